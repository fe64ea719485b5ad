/*
 * Loads the reward props a user can give and saves a chosen prop, both through BookApi with a map
 * built by the caller. Each request runs on an IO thread and delivers its result on the Android
 * main thread. There the view is updated on success, or the server's message is toasted. getProp
 * and saveProp are independent calls. Only saveProp shows loading, and it hands the DialogPlus it
 * was given back to the view through showSaveProp.
 */
package com.talvaro.read.ui.presenter;

import android.content.Context;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.UserConsumeEntity;
import com.talvaro.read.bean.base.BaseEntity;
import com.talvaro.read.ui.contract.RewardAuthorContract;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RewardAuthorPresenter extends RxPresenter<RewardAuthorContract.View> implements RewardAuthorContract.Presenter {
    public RewardAuthorPresenter(Context context,RewardAuthorContract.View view) {
        super(view);
    }

    @Override
    public void getProp(Map<String, String> map) {
        // Unlike saveProp, no showLoading call comes first, so the prop list loads without a
        // loading state.
        addSubscribe(
                BookApi.getInstance().getProp(map)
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
                                    // Both data and its reward must be non-null; if either is
                                    // missing, the response is dropped with no view call and no
                                    // toast. For example, a success reply with data present but
                                    // reward null shows nothing.
                                    if (null!=entity.getData()&&null!=entity.getData().getReward()){
                                        mView.showProp(entity.getData().getReward().getProps());
                                    }
                                }else {
                                    ToastUtils.showSingleToast(entity.getMessage());
                                }
                            }
                        }))
        );
    }

    @Override
    public void saveProp(Map<String, String> map ,final DialogPlus dialog) {
        mView.showLoading();
        addSubscribe(
                BookApi.getInstance().saveProp(map)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                            @Override
                            public void onError(HttpExceptionEntity e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseEntity entity) {
                                if (entity.isSuccess()){
                                   // The same dialog that started the save is passed back, so the
                                   // view acts on it only after the server confirms.
                                   mView.showSaveProp(dialog);
                                }else {
                                    ToastUtils.showSingleToast(entity.getMessage());
                                }
                            }
                        }))
        );
    }
}
