/*
 * Loads more recommended books through BookApi.getMoreRecommondInfo after showing the view's
 * loading state. The request runs on the io scheduler and the callbacks on the Android main
 * thread. A successful reply calls two view methods in turn, and a failed one shows its message as
 * a toast.
 */
package com.talvaro.read.ui.presenter;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.MoreRecommondInfoEntity;
import com.talvaro.read.ui.contract.MoreRecommondContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoreRecommondPresenter extends RxPresenter<MoreRecommondContract.View> implements MoreRecommondContract.Presenter {

    public MoreRecommondPresenter(MoreRecommondContract.View view) {
        super(view);
    }

    @Override
    public void getMoreRecommondInfo(Map<String, String> data) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance().getMoreRecommondInfo(data).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(newMySubscriber(new SimpleMyCallBack<MoreRecommondInfoEntity>() {
            @Override
            public void onError(HttpExceptionEntity e) {
                super.onError(e);
            }

            @Override
            public void onNext(MoreRecommondInfoEntity entity) {
                if (entity.isSuccess()) {
                    // onSuccess is called with the fixed value 1 before getMoreRecommondInfo, and
                    // neither call checks getData for null.
                    mView.onSuccess(entity, 1);
                    mView.getMoreRecommondInfo(entity);
                }else {
                    ToastUtils.showSingleToast(entity.getMessage());
                }
            }
        })));
    }
}
