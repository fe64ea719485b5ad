/*
 * Pairs a view whose setAccountCallBack receives a UserInfoEntity with a presenter whose
 * setAccount takes a string parameter map.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.UserInfoEntity;

import java.util.Map;

public interface SetAccountContract {

    interface View extends BaseContract.BaseView {
        void setAccountCallBack(UserInfoEntity entity);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void setAccount(Map<String, String> maps);
    }

}
