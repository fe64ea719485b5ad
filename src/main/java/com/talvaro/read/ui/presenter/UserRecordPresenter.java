/*
 * Fetches a user's payment, subscription and auto-subscription records, and deletes
 * auto-subscription entries, each through one BookApi request. Requests run on the IO scheduler
 * and their results are delivered on the Android main thread. The three fetches pass whatever the
 * server returned to mView.onSuccess with tags 0, 1 and 2, without inspecting a success flag. Only
 * the delete checks isSuccess: it reports success with tag 3 and otherwise shows the server
 * message as a toast.
 */
package com.talvaro.read.ui.presenter;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.UserRecordEntity;
import com.talvaro.read.bean.base.BaseEntity;
import com.talvaro.read.ui.contract.UserRecordContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The view is stored by RxPresenter as mView. Callers must keep the tags 0 to 3 in step with what
 * their onSuccess expects.
 */
public class UserRecordPresenter extends RxPresenter<UserRecordContract.View> implements UserRecordContract.Presenter  {

    public UserRecordPresenter(UserRecordContract.View view) {
        super(view);
    }

    @Override
    public void getPayRecord(Map<String, String> map) {
        // Loading is shown before the request starts, and nothing in this class hides it.
        mView.showLoading();

        // subscribeOn appears twice. In RxJava the one nearest the source decides the thread, and
        // both name io, so the work runs on the IO scheduler either way.
        addSubscribe(BookApi.getInstance()
                .getPayRecord(map)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserRecordEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        // Errors fall through to the base callback's default handling, and the
                        // view gets no tagged call.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserRecordEntity userRecord) {
                        // The payment record entity goes to the view as is with tag 0, whatever
                        // its content.
                        mView.onSuccess(userRecord, 0);
                    }
                })));
    }


    @Override
    public void getSubRecord(Map<String, String> map) {
        mView.showLoading();

        addSubscribe(BookApi.getInstance()
                .getSubRecord(map)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserRecordEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserRecordEntity userRecord) {
                        // The subscription record entity goes to the view with tag 1, unchecked.
                        mView.onSuccess(userRecord, 1);
                    }
                })));
    }

    @Override
    public void getAutoSubRecord(Map<String, String> map) {
        mView.showLoading();

        addSubscribe(BookApi.getInstance()
                .getAutoSubRecord(map)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserRecordEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserRecordEntity userRecord) {
                        // The auto-subscription record entity goes to the view with tag 2,
                        // unchecked.
                        mView.onSuccess(userRecord, 2);
                    }
                })));
    }

    @Override
    public void delAutoSubRecord(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .delAutoSubRecord(map)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseEntity baseData) {
                        // Only the delete path checks isSuccess. A false result toasts the server
                        // message and gives the view no tagged call.
                        if (baseData.isSuccess()) {
                            mView.onSuccess(baseData, 3);
                        } else {
                            ToastUtils.showSingleToast(baseData.getMessage());
                        }
                    }
                })));
    }




}
