/*
 * Loads a user's consumption data for a dialog and hands it to the view. getUserConsumeData shows
 * loading, runs the BookApi request on an IO thread, and observes the UserConsumeEntity on the
 * Android main thread. On success the view receives getData(); otherwise the server's message is
 * shown as a toast.
 */
package com.talvaro.read.ui.presenter;

import android.content.Context;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.UserConsumeEntity;
import com.talvaro.read.ui.contract.UserConsumeDialogContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserConsumeDialogPresenter extends RxPresenter<UserConsumeDialogContract.View> implements UserConsumeDialogContract.Presenter {
    public UserConsumeDialogPresenter(Context context,UserConsumeDialogContract.View view) {
        super(view);
    }

    @Override
    public void getUserConsumeData(Map<String, String> map) {
        mView.showLoading();
        // The subscription goes through addSubscribe, with the presenter's other subscriptions.
        addSubscribe(
                BookApi.getInstance().userConsumeData(map)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(newMySubscriber(new SimpleMyCallBack<UserConsumeEntity>() {
                            @Override
                            public void onError(HttpExceptionEntity e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(UserConsumeEntity entity) {
                                if (entity.isSuccess()){
                                    // getData() is passed without a null check. getProp in the
                                    // reward presenter reads the same entity type but checks data
                                    // and reward first.
                                    mView.showUserConsumeInfo(entity.getData());
                                }else {
                                    ToastUtils.showSingleToast(entity.getMessage());
                                }
                            }
                        }))
        );
    }
}
