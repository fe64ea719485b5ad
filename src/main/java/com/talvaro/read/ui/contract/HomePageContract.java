/*
 * Pairs a home page view with a presenter whose getNavList takes a string parameter map; the view
 * receives a NavListEntity and a completion signal.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.NavListEntity;

import java.util.Map;

public interface HomePageContract {

    interface View extends BaseContract.BaseView {
        void showNavList(NavListEntity entity);
        void onCompleted();
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getNavList(Map<String, String> maps);
    }

}
