/*
 * Fetches the initial classify data for a category screen through BookApi.bookClassInit, with the
 * request on the io scheduler and the reply handled on the Android main thread. onNext gives the
 * view only the unwrapped data, and only when the reply succeeds and carries data. A failed reply
 * shows the server message as a toast, and onCompleted then notifies the view. No loading state is
 * shown before the request.
 */
package com.talvaro.read.ui.presenter;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.ClassifyInfoEntity;
import com.talvaro.read.ui.contract.ClassifyContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassifyPresenter extends RxPresenter<ClassifyContract.View> implements ClassifyContract.Presenter {

    public ClassifyPresenter(ClassifyContract.View view) {
        super(view);
    }

    @Override
    public void bookClassInit(Map<String, String> data) {
        addSubscribe(BookApi.getInstance().bookClassInit(data).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(newMySubscriber(new SimpleMyCallBack<ClassifyInfoEntity>() {
            @Override
            public void onError(HttpExceptionEntity e) {
                super.onError(e);
            }

            @Override
            public void onNext(ClassifyInfoEntity entity) {
                // A successful reply whose data is null is dropped silently, with no view call and
                // no toast.
                if (entity.isSuccess()) {
                    if (entity.getData()!=null) {
                        mView.showBookClassInit(entity.getData());
                    }
                }else {
                    ToastUtils.showSingleToast(entity.getMessage());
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
