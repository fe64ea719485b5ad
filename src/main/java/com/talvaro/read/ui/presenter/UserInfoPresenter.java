/*
 * Sends account requests to the server and routes each result to the view. The requests cover
 * registration, verification codes, several login styles, password and binding changes, profile
 * edits, avatar upload, and preferences. Every method follows the same path: it shows loading,
 * builds a BookApi call, and subscribes on the IO scheduler while delivering on the Android main
 * thread. It then hands the subscription to addSubscribe from the RxPresenter base. A successful
 * response reaches mView.onSuccess with a fixed integer tag from 0 to 16, one per method, so a
 * view that issues several of these requests tells the answers apart by that tag. A response whose
 * success flag is false is shown as a toast of the server message.
 */
package com.talvaro.read.ui.presenter;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.FirstLoginEntity;
import com.talvaro.read.bean.UserInfoEntity;
import com.talvaro.read.bean.base.BaseEntity;
import com.talvaro.read.ui.contract.UserInfoContract;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The view given to the constructor is stored by the base as mView, and every callback below calls
 * it from the main thread because of observeOn.
 */
public class UserInfoPresenter extends RxPresenter<UserInfoContract.View> implements UserInfoContract.Presenter {

    public UserInfoPresenter(UserInfoContract.View view) {
        super(view);
    }

    @Override
    public void register(Map<String, String> map) {
        // Loading is shown on the caller's thread before the request is subscribed. No method in
        // this class calls a matching hide, so dismissing it is left to the view or the shared
        // subscriber code.
        mView.showLoading();
        // The request runs on the IO scheduler and is also unsubscribed there. observeOn moves
        // onNext and onError to the main thread so the view and toasts can be touched directly.
        addSubscribe(BookApi.getInstance()
                .register(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        // Transport and HTTP errors are left entirely to the base callback's
                        // default handling; the view gets no tagged callback for them.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserInfoEntity userInfo) {
                        // Registration success is reported with tag 0. On failure only a toast
                        // appears and onFailStatus is not called, so the view is not told of the
                        // failure directly.
                        if (userInfo.isSuccess()) {
                            mView.onSuccess(userInfo, 0);
                        } else {
                            ToastUtils.showSingleToast(userInfo.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void getVerifyCode(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .getVerifyCode(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseEntity verifyCode) {
                        if (verifyCode.isSuccess()) {
                            mView.onSuccess(verifyCode, 1);
                        } else {
                            // Unlike registration, a failed code request also reports the server's
                            // status code with tag 1 before the toast, so the view can react to
                            // the specific code.
                            mView.onFailStatus(verifyCode.getCode(), 1);
                            ToastUtils.showSingleToast(verifyCode.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void login(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .login(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserInfoEntity userInfo) {
                        if (userInfo.isSuccess()) {
                            // Login success uses tag 2, and the whole UserInfoEntity is passed
                            // rather than its data.
                            mView.onSuccess(userInfo, 2);
                        } else {
                            // A failed login passes the server code to onFailStatus under the same
                            // tag 2 used for success, then shows the message.
                            mView.onFailStatus(userInfo.getCode(), 2);
                            ToastUtils.showSingleToast(userInfo.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void getUserInfo(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserInfoEntity userInfo) {
                        if (userInfo.isSuccess()) {
                            // User info success uses tag 3 and passes the whole entity.
                            mView.onSuccess(userInfo, 3);
                        } else {
                            ToastUtils.showSingleToast(userInfo.getMessage());
                        }
                    }
                })));
    }


    @Override
    public void verigyLogin(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .verifyLogin(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserInfoEntity verifyCode) {
                        if (verifyCode.isSuccess()) {
                            // Success uses tag 4; a failure only toasts.
                            mView.onSuccess(verifyCode, 4);
                        } else {
                            ToastUtils.showSingleToast(verifyCode.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void thirdLogin(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .thirdLogin(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserInfoEntity verifyCode) {
                        if (verifyCode.isSuccess()) {
                            // Third-party login success uses tag 5 with the whole entity.
                            mView.onSuccess(verifyCode, 5);
                        } else {
                            ToastUtils.showSingleToast(verifyCode.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void findPassWord(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .findPassWord(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseEntity verifyCode) {
                        if (verifyCode.isSuccess()) {
                            // Tag 6 carries the BaseEntity itself, since this response has no
                            // typed payload.
                            mView.onSuccess(verifyCode, 6);
                        } else {
                            ToastUtils.showSingleToast(verifyCode.getMessage());
                        }
                    }
                })));
    }


    @Override
    public void changePassword(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .changePassword(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseEntity verifyCode) {
                        if (verifyCode.isSuccess()) {
                            // Tag 7, with the BaseEntity passed as is.
                            mView.onSuccess(verifyCode, 7);
                        } else {
                            ToastUtils.showSingleToast(verifyCode.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void bindPhone(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .bindPhone(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseEntity verifyCode) {
                        if (verifyCode.isSuccess()) {
                            // Tag 8, with the BaseEntity passed as is.
                            mView.onSuccess(verifyCode, 8);
                        } else {
                            ToastUtils.showSingleToast(verifyCode.getMessage());
                        }
                    }
                })));
    }


    @Override
    public void checkBind(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .checkBind(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserInfoEntity verifyCode) {
                        if (verifyCode.isSuccess()) {
                            // Unlike the login methods, this passes getData() rather than the
                            // entity under tag 9. The view must handle the payload type, not
                            // UserInfoEntity, for this tag.
                            mView.onSuccess(verifyCode.getData(), 9);
                        } else {
                            ToastUtils.showSingleToast(verifyCode.getMessage());
                        }  //查询帐号是否绑定
                    }
                })));
    }


    @Override
    public void bindAccount(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .bindAccount(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserInfoEntity verifyCode) {
                        if (verifyCode.isSuccess()) {
                            // Tag 10 passes the whole entity, even though the neighbouring
                            // checkBind passes only its data.
                            mView.onSuccess(verifyCode, 10);
                        } else {
                            ToastUtils.showSingleToast(verifyCode.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void editUserInfo(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .editUserInfo(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserInfoEntity verifyCode) {
                        if (verifyCode.isSuccess()) {
                            // Tag 11 passes only getData(), so the view receives the edited user
                            // payload.
                            mView.onSuccess(verifyCode.getData(), 11);
                        } else {
                            ToastUtils.showSingleToast(verifyCode.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void getActivityStatus(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .getActivityStatus(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserInfoEntity verifyCode) {
                        if (verifyCode.isSuccess()) {
                            // Tag 12 passes only getData().
                            mView.onSuccess(verifyCode.getData(), 12);
                        } else {
                            ToastUtils.showSingleToast(verifyCode.getMessage());
                        }
                    }
                })));
    }


    /**
     * 上传头像
     */
    @Override
    public void uploadAvatar(Map<String, String> map, MultipartBody.Part files) {
        mView.showLoading();
        // This is the only request here that calls getInstance with an explicit base address
        // instead of the default instance. The form fields and the file part are sent together in
        // one multipart upload.
        addSubscribe(BookApi.getInstance("https://www.novel-reader.example/")
                .uploadAvatar(map, files)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserInfoEntity verifyCode) {
                        if (verifyCode.isSuccess()) {
                            // Tag 13 passes getData() from the upload response.
                            mView.onSuccess(verifyCode.getData(), 13);
                        } else {
                            ToastUtils.showSingleToast(verifyCode.getMessage());
                        }
                    }
                })));

    }

    @Override
    public void firstLogin(Map<String, String> map) {
        mView.showLoading();
        // The response type here is FirstLoginEntity rather than UserInfoEntity, so the payload
        // under tag 14 is that entity's data type.
        addSubscribe(BookApi.getInstance()
                .firstLogin(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<FirstLoginEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(FirstLoginEntity verifyCode) {
                        if (verifyCode.isSuccess()) {
                            // Tag 14 passes getData().
                            mView.onSuccess(verifyCode.getData(), 14);
                        } else {
                            ToastUtils.showSingleToast(verifyCode.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void cancelMonthlyPay(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .cancelMonthlyPay(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseEntity verifyCode) {
                        if (verifyCode.isSuccess()) {
                            // Tag 15 passes the BaseEntity.
                            mView.onSuccess(verifyCode, 15);
                        } else {
                            ToastUtils.showSingleToast(verifyCode.getMessage());
                        }
                    }
                })));
    }

    /**
     * The contract method is SetPreference while the API method is setPreference. Tag 16 is used
     * for its result.
     */
    @Override
    public void SetPreference(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .setPreference(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseEntity verifyCode) {
                        if (verifyCode.isSuccess()) {
                            // Tag 16 passes the BaseEntity.
                            mView.onSuccess(verifyCode, 16);
                        } else {
                            ToastUtils.showSingleToast(verifyCode.getMessage());
                        }
                    }
                })));
    }
}
