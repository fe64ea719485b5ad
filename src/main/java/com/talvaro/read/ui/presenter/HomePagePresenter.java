/*
 * Loads the home page navigation list through BookApi.getNavList, with the request on the io
 * scheduler and the callbacks on the Android main thread. The view's loading state starts before
 * the request. A successful reply with data is passed whole to showNavList, and a failed one is
 * toasted.
 */
package com.talvaro.read.ui.presenter;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.NavListEntity;
import com.talvaro.read.ui.contract.HomePageContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePagePresenter extends RxPresenter<HomePageContract.View> implements HomePageContract.Presenter{


    public HomePagePresenter(HomePageContract.View view) {
        super(view);
    }

    @Override
    public void getNavList(Map<String, String> data) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance().getNavList(data).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(newMySubscriber(new SimpleMyCallBack<NavListEntity>() {
            @Override
            public void onError(HttpExceptionEntity e) {
                super.onError(e);
            }

            @Override
            public void onNext(NavListEntity entity) {
                // A successful reply with null data reaches neither the view nor a toast.
                if (entity.isSuccess()) {
                    if (entity.getData()!=null) {
                        mView.showNavList(entity);
                    }
                }else {
                    ToastUtils.showSingleToast(entity.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                // Only the base callback runs on completion; unlike onNext, this override calls
                // nothing on the view.
                super.onCompleted();

            }
        })));
    }
}
