/*
 * Loads a manito info page through BookApi.manitoInfoPage and hands its data to the view. The
 * request is subscribed on the io scheduler and observed on the Android main thread. The
 * subscription is handed to the presenter base through addSubscribe.
 */
package com.talvaro.read.ui.presenter;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.ManitoEntity;
import com.talvaro.read.ui.contract.ManitoPageContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManitoPagePresenter extends RxPresenter<ManitoPageContract.View> implements ManitoPageContract.Presenter{

    public ManitoPagePresenter(ManitoPageContract.View view) {
        super(view);
    }

    @Override
    public void getManitoInfoPage(Map<String, String> data) {
        addSubscribe(BookApi.getInstance().manitoInfoPage(data).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(newMySubscriber(new SimpleMyCallBack<ManitoEntity>() {
            @Override
            public void onError(HttpExceptionEntity e) {
                super.onError(e);
            }

            @Override
            public void onNext(ManitoEntity entity) {
                if (entity.isSuccess()) {
                    // The success flag alone decides the branch: the data goes to the view even
                    // when it is null. A failed reply only shows its message as a toast.
                    mView.showManitoInfoPage(entity.getData());
                }else {
                    ToastUtils.showSingleToast(entity.getMessage());
                }
            }
        })));
    }
}
