/*
 * Fetches the manito list through BookApi.manitoList with the given parameter map, running the
 * request on the io scheduler and the callbacks on the Android main thread. There is no loading
 * state and no completion override. onNext passes the data of a successful reply to the view and
 * toasts the message of a failed one.
 */
package com.talvaro.read.ui.presenter;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.ManitoListInfoEntity;
import com.talvaro.read.ui.contract.ManitoListContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManitoListPresenter extends RxPresenter<ManitoListContract.View> implements ManitoListContract.Presenter {

    public ManitoListPresenter(ManitoListContract.View view) {
        super(view);
    }

    @Override
    public void getManitoList(Map<String, String> data) {
        addSubscribe(BookApi.getInstance().manitoList(data).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(newMySubscriber(new SimpleMyCallBack<ManitoListInfoEntity>() {
            @Override
            public void onError(HttpExceptionEntity e) {
                super.onError(e);
            }

            @Override
            public void onNext(ManitoListInfoEntity entity) {
                if (entity.isSuccess()) {
                    // getData is passed without a null check, so showManitoList must cope with
                    // null.
                    mView.showManitoList(entity.getData());
                }else {
                    ToastUtils.showSingleToast(entity.getMessage());
                }
            }
        })));
    }
}
