/*
 * Pairs an account view with a presenter covering registration, login, verification, password,
 * binding, profile, avatar upload and monthly-pay requests. The view has two callbacks: a generic
 * onSuccess taking any value and an int code, and onFailStatus taking a status and a code.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;

import java.util.Map;

import okhttp3.MultipartBody;

public interface UserInfoContract {

    interface View extends BaseContract.BaseView {
        <T> void onSuccess(T info,int code);
        void onFailStatus(int status,int code);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void register(Map<String, String> maps);
        void login(Map<String, String> maps);
        void verigyLogin(Map<String, String> maps);
        void getVerifyCode(Map<String, String> maps);
        void changePassword(Map<String, String> maps);
        void bindPhone(Map<String, String> maps);
        void checkBind(Map<String, String> maps);
        void getUserInfo(Map<String, String> maps);
        void editUserInfo(Map<String, String> maps);
        void bindAccount(Map<String, String> maps);
        void SetPreference(Map<String, String> maps);
        /**
         * This is the only request that takes an OkHttp MultipartBody.Part alongside its map.
         */
        void uploadAvatar(Map<String, String> maps, MultipartBody.Part part);
        void thirdLogin(Map<String, String> maps);
        void findPassWord(Map<String, String> maps);
        void cancelMonthlyPay(Map<String, String> maps);

        void getActivityStatus(Map<String, String> map);
        void firstLogin(Map<String, String> map);
    }

}
