/*
 * Pairs a recharge view that receives a UserInfo and a RechargeInfo with a presenter whose
 * getUserInfo and getMoneyList each take a string parameter map.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.RechargeInfo;
import com.talvaro.read.bean.UserInfo;

import java.util.Map;

public interface RechargeContract {

    interface View extends BaseContract.BaseView {
        void showUserInfo(UserInfo data);
        void showMoneyList(RechargeInfo data);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getUserInfo(Map<String, String> maps);
        void getMoneyList(Map<String, String> maps);
    }

}
