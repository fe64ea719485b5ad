/*
 * Fetches search keywords and hands the response data to the view. The BookApi request runs on an
 * IO thread, and its result is observed on the Android main thread. The subscription is registered
 * with addSubscribe. A success flag sends entity.getData() to showSearchKeywords; any other
 * response shows the server's message as a toast. No loading state is shown for this request.
 */
package com.talvaro.read.ui.presenter;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.SearchKeywordsEntity;
import com.talvaro.read.ui.contract.SearchContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchPresenter extends RxPresenter<SearchContract.View> implements SearchContract.Presenter {
    public SearchPresenter(SearchContract.View view) {
        super(view);
    }

    @Override
    public void getSearchKeywords(Map<String, String> map) {
        addSubscribe(
                BookApi.getInstance().getSearchKeywords(map)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(newMySubscriber(new SimpleMyCallBack<SearchKeywordsEntity>() {
                            @Override
                            public void onError(HttpExceptionEntity e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(SearchKeywordsEntity entity) {
                                if (entity.isSuccess()){
                                    // getData() is passed on without a null check, so the view
                                    // receives whatever the response carried.
                                    mView.showSearchKeywords(entity.getData());
                                }else {
                                    ToastUtils.showSingleToast(entity.getMessage());
                                }
                            }
                        }))
        );
    }
}
