/*
 * Submits account settings from the caller's map and returns the resulting UserInfoEntity to the
 * view. setAccount shows loading, runs the BookApi request on an IO thread, and handles the
 * response on the Android main thread.
 */
package com.talvaro.read.ui.presenter;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.UserInfoEntity;
import com.talvaro.read.ui.contract.SetAccountContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetAccountPresenter extends RxPresenter<SetAccountContract.View> implements SetAccountContract.Presenter {
    public SetAccountPresenter(SetAccountContract.View view) {
        super(view);
    }

    @Override
    public void setAccount(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance().setAccount(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserInfoEntity entity) {
                        if (entity.isSuccess()) {
                            // The full entity is passed rather than just its data, so the view can
                            // read any field it needs.
                            mView.setAccountCallBack(entity);
                        } else {
                            // On failure the server's message is shown as a single toast and the
                            // view callback is skipped.
                            ToastUtils.showSingleToast(entity.getMessage());
                        }
                    }
                })));
    }
}
