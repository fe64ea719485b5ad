/*
 * Pairs a view with a presenter whose guestLogin takes a string parameter map; the view's
 * loginBack receives a UserInfoEntity, and it also has a completion signal.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.UserInfoEntity;

import java.util.Map;

public interface GuestLoginContract {

    interface View extends BaseContract.BaseView {
        void loginBack(UserInfoEntity data);
        void onCompleted();
    }

    interface Presenter extends BaseContract.BasePresenter {
        void guestLogin(Map<String, String> maps);
    }

}
