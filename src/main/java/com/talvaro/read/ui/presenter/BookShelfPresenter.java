/*
 * Loads the user's book shelf and deletes books from it through BookApi, running each request on
 * an IO scheduler and handling the result on the Android main thread. Both successes go to the
 * same view method, showBookShelfList, and its second argument tells them apart: 0 with the list
 * data after a load, 1 with the whole delete response after a deletion. Failures toast the server
 * message. Neither method overrides onCompleted, so the loading shown here is not hidden in this
 * class.
 */
package com.talvaro.read.ui.presenter;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.RecommendEntity;
import com.talvaro.read.bean.base.BaseEntity;
import com.talvaro.read.ui.contract.RecommendContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookShelfPresenter extends RxPresenter<RecommendContract.View> implements RecommendContract.Presenter {

    /**
     * Unlike the other presenters in this package, this one takes no Context.
     */
    public BookShelfPresenter(RecommendContract.View view) {
        super(view);
    }

    @Override
    public void getBookShelfList(Map<String, String> queryMap) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .getBookCase(queryMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<RecommendEntity>(){
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(RecommendEntity entity) {
                        if(entity.isSuccess()){
                            // Tag 0 marks a shelf load; entity.getData() is passed without a null
                            // check.
                            mView.showBookShelfList(entity.getData(),0);
                        }else {
                            ToastUtils.showSingleToast(entity.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void deleteBook(Map<String, String> queryMap) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .deleteBook(queryMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>(){
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        if(entity.isSuccess()){
                            // Tag 1 marks a delete, and the whole BaseEntity is passed instead of
                            // list data, so the view must check the tag before using the first
                            // argument.
                            mView.showBookShelfList(entity,1);
                        }else {
                            ToastUtils.showSingleToast(entity.getMessage());
                        }
                    }
                })));
    }
}
