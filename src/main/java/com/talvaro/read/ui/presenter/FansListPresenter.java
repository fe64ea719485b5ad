/*
 * Requests the fans list through BookApi.getMoreProp with the caller's parameter map and feeds the
 * result to the fans-list view. The view's loading state starts first. The request runs on the io
 * scheduler, and every callback runs on the Android main thread.
 */
package com.talvaro.read.ui.presenter;

import android.content.Context;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.FansInfoEntity;
import com.talvaro.read.ui.contract.FansListContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FansListPresenter extends RxPresenter<FansListContract.View> implements FansListContract.Presenter{

    public FansListPresenter(Context mContext,FansListContract.View view) {
        super(view);
    }

    @Override
    public void getMoreProp(Map<String, String> data) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance().getMoreProp(data).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(newMySubscriber(new SimpleMyCallBack<FansInfoEntity>() {
            @Override
            public void onError(HttpExceptionEntity e) {
                super.onError(e);
            }

            @Override
            public void onNext(FansInfoEntity entity) {
                if (entity.isSuccess()) {
                    if (entity.getData()!=null) {
                        // The whole entity, not just its data, goes to the view, but only after
                        // the null check on getData passes.
                        mView.showMoreProp(entity);
                    }
                }else {
                    ToastUtils.showSingleToast(entity.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                // The base completion handling runs first, and only then is the view told that the
                // request finished.
                super.onCompleted();
                mView.onCompleted();
            }
        })));
    }
}
