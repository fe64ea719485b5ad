/*
 * Submits a ticket request through BookApi.ticket. It shows the view's loading state first, runs
 * the call on the io scheduler and handles the reply on the Android main thread. The reply is a
 * plain BaseEntity, so only its success flag and message are read.
 */
package com.talvaro.read.ui.presenter;

import android.content.Context;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.base.BaseEntity;
import com.talvaro.read.ui.contract.MonthTicketContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MonthTicketPresenter extends RxPresenter<MonthTicketContract.View> implements MonthTicketContract.Presenter {

    public MonthTicketPresenter(Context mContext, MonthTicketContract.View view) {
        super(view);
    }

    @Override
    public void ticket(Map<String, String> data) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance().ticket(data).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
            @Override
            public void onError(HttpExceptionEntity e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseEntity entity) {
                if (entity.isSuccess()) {
                    // showTicket takes no data; the view learns only that the server accepted the
                    // request. onCompleted is not overridden, so no completion call reaches the
                    // view from here.
                    mView.showTicket();
                }else {
                    ToastUtils.showSingleToast(entity.getMessage());
                }
            }
        })));
    }
}
