/*
 * Pairs a rank list view with a presenter whose getTopList takes a parameter map. The view has
 * three callbacks: a typed RankListInfoEntity one, a generic onSuccess with an int flag, and
 * onComplete.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.RankListInfoEntity;

import java.util.Map;

public interface RanklistContract {

    interface View extends BaseContract.BaseView {
        void getTopList(RankListInfoEntity rankListInfo);
        <T> void onSuccess(T t,int flag);
        void onComplete();
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getTopList(Map<String, String> maps);
    }






}
