/*
 * Handles daily sign-in: reading the sign list, signing in, and reading today's sign record. All
 * three methods share one pattern. Each shows loading, calls a BookApi built with the sign
 * service's base address, and runs on an IO thread observed on the Android main thread. On success
 * each calls the view's onSuccess with a code naming the request. The view must branch on that
 * code, because every response is the same SignInfoEntity type. Failures show the server's message
 * as a toast.
 */
package com.talvaro.read.ui.presenter;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.SignInfoEntity;
import com.talvaro.read.ui.contract.SignContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignInfoPresenter extends RxPresenter<SignContract.View> implements SignContract.Presenter {
    public SignInfoPresenter(SignContract.View view) {
        super(view);
    }

    /***
     * 获取个人签到信息
     */
    @Override
    public void getSignList(Map<String, String> map) {
        mView.showLoading();
        // getInstance gets an explicit base address here instead of the no-argument form the other
        // presenters use, so sign requests go to a separate host.
        addSubscribe(BookApi.getInstance("http://sign.api.example/").getSignList(map)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<SignInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(SignInfoEntity entity) {
                        if (entity.isSuccess()) {
                            // Code 0 marks a sign-list response; doSign uses 1 and getTodaySign
                            // uses 2.
                            mView.onSuccess(entity,0);
                        } else {
                            ToastUtils.showSingleToast(entity.getMessage());
                        }
                    }
                }))
        );
    }

    /***
     * 每日签到
     */
    @Override
    public void doSign(Map<String, String> map) {
        mView.showLoading();
        // This is the same chain as getSignList; only the API method and the result code differ.
        addSubscribe(BookApi.getInstance("http://sign.api.example/").doSign(map)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<SignInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(SignInfoEntity entity) {
                        if (entity.isSuccess()) {
                            // Code 1 tells the view that this response came from signing in, not
                            // from a read.
                            mView.onSuccess(entity,1);
                        } else {
                            ToastUtils.showSingleToast(entity.getMessage());
                        }
                    }
                }))
        );
    }
    /**
     * 获取今日签到个人信息
     */
    @Override
    public void getTodaySign(Map<String, String> map) {
        mView.showLoading();
        // If several sign requests run at once, their replies can arrive in any order and are told
        // apart only by the code.
        addSubscribe(BookApi.getInstance("http://sign.api.example/").getTodaySign(map)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<SignInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(SignInfoEntity entity) {
                        if (entity.isSuccess()) {
                            // Code 2 marks today's sign record.
                            mView.onSuccess(entity,2);
                        } else {
                            ToastUtils.showSingleToast(entity.getMessage());
                        }
                    }
                }))
        );
    }
}
