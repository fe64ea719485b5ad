/*
 * Pairs a main view that has the no-argument callbacks syncBookShelfCompleted and loginSuccess
 * with a presenter whose login takes three plain strings instead of a parameter map.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;

public interface MainContract {

    interface View extends BaseContract.BaseView {
        void syncBookShelfCompleted();
        void loginSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter {
        void syncBookShelf();
        void login(String phone, String token, String type);
    }

}
