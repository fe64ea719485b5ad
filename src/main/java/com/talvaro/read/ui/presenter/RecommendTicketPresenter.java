/*
 * Sends a recommendation request built from the caller's parameter map and reports the result to
 * the view. recommend shows loading, runs the BookApi call on an IO thread, and handles the
 * response on the Android main thread. A successful BaseEntity calls showRecommend; otherwise the
 * server's message is shown as a toast. The subscription goes through addSubscribe, with the
 * presenter's other subscriptions.
 */
package com.talvaro.read.ui.presenter;

import android.content.Context;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.base.BaseEntity;
import com.talvaro.read.ui.contract.RecommendTicketContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendTicketPresenter extends RxPresenter<RecommendTicketContract.View> implements RecommendTicketContract.Presenter {
    public RecommendTicketPresenter(Context context,RecommendTicketContract.View view) {
        super(view);
    }

    @Override
    public void recommend(Map<String, String> map) {
        // Loading is shown before the request is subscribed, so it appears before any network work
        // starts.
        mView.showLoading();
        addSubscribe(
                BookApi.getInstance().recomm(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        // Errors get no handling here beyond the inherited callback.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // showRecommend takes no data, so only the success flag decides the
                        // outcome.
                        if (entity.isSuccess()){
                            mView.showRecommend();
                        }else {
                            ToastUtils.showSingleToast(entity.getMessage());
                        }
                    }
                }))
        );
    }
}
