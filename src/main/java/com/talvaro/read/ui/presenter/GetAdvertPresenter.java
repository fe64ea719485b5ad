/*
 * Fetches the advert configuration through BookApi.getAdvertConfig on the io scheduler and reports
 * it to the view on the Android main thread. No loading state is shown and onCompleted is not
 * overridden. The view hears only of a successful reply, or of a failed one through a toast.
 */
package com.talvaro.read.ui.presenter;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.AdvertEntity;
import com.talvaro.read.ui.contract.GetAdvertContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetAdvertPresenter extends RxPresenter<GetAdvertContract.View> implements GetAdvertContract.Presenter{

    public GetAdvertPresenter(GetAdvertContract.View view) {
        super(view);
    }

    @Override
    public void getAdvertConfig(Map<String, String> data) {
        addSubscribe(BookApi.getInstance().getAdvertConfig(data).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(newMySubscriber(new SimpleMyCallBack<AdvertEntity>() {
            @Override
            public void onError(HttpExceptionEntity e) {
                super.onError(e);
            }

            @Override
            public void onNext(AdvertEntity entity) {
                if (entity.isSuccess()) {
                    // The data is passed without a null check, so showAdvertConfig must accept a
                    // null configuration.
                    mView.showAdvertConfig(entity.getData());
                }else {
                    // The failure message goes through showToast rather than showSingleToast.
                    ToastUtils.showToast(entity.getMessage());
                }
            }
        })));
    }
}
