/*
 * Backs the recharge screen with two independent requests, getUserInfo and getMoneyList. Each
 * shows the view's loading state, calls BookApi on the io scheduler and handles the reply on the
 * Android main thread. Both hand their subscription to the presenter base, and neither overrides
 * onCompleted. A failed reply in either is shown as a toast; the two differ only in how a
 * successful reply's data is checked.
 */
package com.talvaro.read.ui.presenter;

import android.content.Context;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.RechargeInfoEntity;
import com.talvaro.read.bean.UserInfoEntity;
import com.talvaro.read.ui.contract.RechargeContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargePresenter extends RxPresenter<RechargeContract.View> implements RechargeContract.Presenter{

    public RechargePresenter(Context mContext, RechargeContract.View view) {
        super(view);
    }

    @Override
    public void getUserInfo(Map<String, String> data) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance().getUserInfo(data).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {
            @Override
            public void onError(HttpExceptionEntity e) {
                super.onError(e);
            }

            @Override
            public void onNext(UserInfoEntity entity) {
                if (entity.isSuccess()) {
                    // User info data is passed without a null check, so showUserInfo must accept
                    // null.
                    mView.showUserInfo(entity.getData());
                }else {
                    ToastUtils.showSingleToast(entity.getMessage());
                }
            }
        })));
    }

    @Override
    public void getMoneyList(Map<String, String> data) {
        // Calling both methods starts two loading states and two separate subscriptions. Nothing
        // orders their replies, so either may reach the view first.
        mView.showLoading();
        addSubscribe(BookApi.getInstance().getMoneyList(data).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(newMySubscriber(new SimpleMyCallBack<RechargeInfoEntity>() {
            @Override
            public void onError(HttpExceptionEntity e) {
                super.onError(e);
            }

            @Override
            public void onNext(RechargeInfoEntity entity) {
                if (entity.isSuccess()) {
                    // Unlike getUserInfo, the money list is shown only when data is present. A
                    // successful reply with null data leaves the view unchanged and shows no
                    // toast.
                    if (entity.getData()!=null) {
                        mView.showMoneyList(entity.getData());
                    }
                }else {
                    ToastUtils.showSingleToast(entity.getMessage());
                }
            }
        })));
    }
}
