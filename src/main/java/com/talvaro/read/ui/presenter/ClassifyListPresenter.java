/*
 * Loads a filtered book list for the classify-list screen. filter shows the view's loading state,
 * sends the caller's query map through BookApi on the io scheduler, and handles the reply in an
 * anonymous callback on the Android main thread. A successful reply that carries data goes to the
 * view, and a failed one shows its message as a toast. Completion is then passed on to the view.
 */
package com.talvaro.read.ui.presenter;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.ClassifyBookInfoEntity;
import com.talvaro.read.ui.contract.ClassifyListContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassifyListPresenter extends RxPresenter<ClassifyListContract.View> implements ClassifyListContract.Presenter{

    public ClassifyListPresenter(ClassifyListContract.View view) {
        super(view);
    }

    @Override
    public void filter(Map<String, String> data) {
        // Loading starts before the request is built, so the view's loading state begins ahead of
        // any callback below.
        mView.showLoading();
        addSubscribe(BookApi.getInstance().filter(data).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(newMySubscriber(new SimpleMyCallBack<ClassifyBookInfoEntity>() {
            @Override
            public void onError(HttpExceptionEntity e) {
                super.onError(e);
            }

            @Override
            public void onNext(ClassifyBookInfoEntity entity) {
                // A successful reply with null data is dropped: neither the view nor a toast hears
                // of it, because only an unsuccessful reply reaches the else branch.
                if (entity.isSuccess()) {
                    if (entity.getData()!=null) {
                        mView.showFilter(entity);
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
