/*
 * Pairs a view with a presenter whose three requests each take a parameter map: the sign list,
 * today's sign info and signing. The view has a single onSuccess callback taking a SignInfoEntity
 * and an int flag.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.SignInfoEntity;

import java.util.Map;

public interface SignContract {

    interface View extends BaseContract.BaseView {
        void onSuccess(SignInfoEntity info,int flag);
    }

    interface Presenter extends BaseContract.BasePresenter {
        //签到列表
        void getSignList(Map<String, String> maps);

        //签到信息
        void getTodaySign(Map<String, String> maps);

        //签到
        void doSign(Map<String, String> maps);


    }



}
