package com.talvaro.dev.libs.base.rx;

/**
 * Base of every screen contract: views show and hide a loading state, presenters can drop their
 * running requests.
 */
public interface BaseContract {

    interface BaseView {
        void showLoading();

        void hideLoading();
    }

    interface BasePresenter {
        void unSubscribe();
    }
}
