/*
 * Sends the initialisation request and passes the returned system data to the view. sysInit shows
 * loading, runs the BookApi call on an IO thread, and observes the result on the Android main
 * thread.
 */
package com.talvaro.read.ui.presenter;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.SysDataEntity;
import com.talvaro.read.ui.contract.SysinitContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SysInitPresenter extends RxPresenter<SysinitContract.View> implements SysinitContract.Presenter {

    public SysInitPresenter(SysinitContract.View view) {
        super(view);
    }

    /**
     * 初始化请求
     */
    @Override
    public void sysInit(Map<String, String> sysInfo) {
        // sysInfo is the request's parameter map and is passed straight to the API.
        mView.showLoading();
        addSubscribe(
                BookApi.getInstance().sysInit(sysInfo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<SysDataEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(SysDataEntity entity) {
                        if (entity.isSuccess()){
                            // Only getData() is handed on; the success flag and the message stay
                            // here.
                            mView.showInit(entity.getData());
                        }else {
                            // This failure path uses showToast, while the other presenters here
                            // use showSingleToast.
                            ToastUtils.showToast(entity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The override adds nothing beyond the inherited completion handling.
                        super.onCompleted();
                    }
                }))
        );
    }
}
