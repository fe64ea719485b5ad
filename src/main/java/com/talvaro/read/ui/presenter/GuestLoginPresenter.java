/*
 * Performs a guest login. guestLogin shows the view's loading state, sends the parameter map to
 * BookApi.guestLogin on the io scheduler, and handles the reply on the Android main thread. A
 * successful reply with user data is handed whole to the view's loginBack, and a failed one is
 * toasted. onCompleted tells the view the request has ended.
 */
package com.talvaro.read.ui.presenter;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.UserInfoEntity;
import com.talvaro.read.ui.contract.GuestLoginContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GuestLoginPresenter extends RxPresenter<GuestLoginContract.View> implements GuestLoginContract.Presenter{

    public GuestLoginPresenter(GuestLoginContract.View view) {
        super(view);
    }

    @Override
    public void guestLogin(Map<String, String> data) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance().guestLogin(data).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {
            @Override
            public void onError(HttpExceptionEntity e) {
                super.onError(e);
            }

            @Override
            public void onNext(UserInfoEntity entity) {
                if (entity.isSuccess()) {
                    // loginBack is skipped when a successful reply has no data, and no toast
                    // appears in that case either.
                    if (entity.getData()!=null) {
                        mView.loginBack(entity);
                    }
                }else {
                    // The failure message goes through showToast, not showSingleToast.
                    ToastUtils.showToast(entity.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mView.onCompleted();
            }
        })));
    }
}
