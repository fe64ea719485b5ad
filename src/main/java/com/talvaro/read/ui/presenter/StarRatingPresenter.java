/*
 * Submits a book rating from the caller's map and tells the view when the server accepts it.
 * bookIntegral shows loading, runs the BookApi request on an IO thread, and handles the BaseEntity
 * reply on the Android main thread. On success it calls showBookIntegral; on failure it toasts the
 * server's message.
 */
package com.talvaro.read.ui.presenter;

import android.content.Context;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.base.BaseEntity;
import com.talvaro.read.ui.contract.StarRatingContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StarRatingPresenter extends RxPresenter<StarRatingContract.View> implements StarRatingContract.Presenter {
    public StarRatingPresenter(Context context,StarRatingContract.View view) {
        super(view);
    }

    @Override
    public void bookIntegral(Map<String, String> map) {
        // Loading starts before the request is subscribed.
        mView.showLoading();
        addSubscribe(
                BookApi.getInstance().bookIntegral(map)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                            @Override
                            public void onError(HttpExceptionEntity e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseEntity entity) {
                                if (entity.isSuccess()){
                                   // showBookIntegral carries no data, so the view learns only
                                   // that the rating was accepted.
                                   mView.showBookIntegral();
                                }else {
                                    ToastUtils.showSingleToast(entity.getMessage());
                                }
                            }
                        }))
        );
    }
}
