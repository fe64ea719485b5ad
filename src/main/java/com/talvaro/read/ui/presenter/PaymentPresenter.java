/*
 * Fetches payment information through BookApi.getPaymentInfo and passes the unwrapped data to the
 * view. Loading is shown before the request, which runs on the io scheduler while its callbacks
 * run on the Android main thread. onCompleted is not overridden, so the view hears nothing when
 * the stream ends.
 */
package com.talvaro.read.ui.presenter;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.PaymentEntity;
import com.talvaro.read.ui.contract.PaymentContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentPresenter extends RxPresenter<PaymentContract.View> implements PaymentContract.Presenter {

    public PaymentPresenter(PaymentContract.View view) {
        super(view);
    }

    @Override
    public void getPaymentInfo(Map<String, String> data) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance().getPaymentInfo(data).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(newMySubscriber(new SimpleMyCallBack<PaymentEntity>() {
            @Override
            public void onError(HttpExceptionEntity e) {
                super.onError(e);
            }

            @Override
            public void onNext(PaymentEntity entity) {
                if (entity.isSuccess()) {
                    // A successful reply with null data is dropped without a toast; only a failed
                    // reply shows its message.
                    if (entity.getData()!=null) {
                        mView.showPaymentInfo(entity.getData());
                    }
                }else {
                    ToastUtils.showSingleToast(entity.getMessage());
                }
            }
        })));
    }
}
