/*
 * Loads a ranking list. getTopList shows loading and calls BookApi.getRankList on the io
 * scheduler. On the Android main thread it hands a successful reply to the view's getTopList, then
 * calls the view's onComplete when the stream completes.
 */
package com.talvaro.read.ui.presenter;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.RankListInfoEntity;
import com.talvaro.read.ui.contract.RanklistContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RankListPresenter extends RxPresenter<RanklistContract.View> implements RanklistContract.Presenter{

    public RankListPresenter(RanklistContract.View view) {
        super(view);
    }

    @Override
    public void getTopList(Map<String, String> data) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance().getRankList(data).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(newMySubscriber(new SimpleMyCallBack<RankListInfoEntity>() {
            @Override
            public void onError(HttpExceptionEntity e) {
                super.onError(e);
            }

            @Override
            public void onNext(RankListInfoEntity entity) {
                // There is no else branch and no toast, so an unsuccessful reply is ignored apart
                // from the later completion. The whole entity is passed, and its data is not
                // checked for null.
                if (entity.isSuccess()) {
                    mView.getTopList(entity);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The view method called here is onComplete, not onCompleted.
                mView.onComplete();
            }
        })));
    }
}
