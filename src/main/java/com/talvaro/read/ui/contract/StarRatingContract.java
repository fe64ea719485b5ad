/*
 * Pairs a view whose showBookIntegral carries no data with a presenter whose bookIntegral takes a
 * string parameter map.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;

import java.util.Map;

public interface StarRatingContract {

    interface View extends BaseContract.BaseView {

        void showBookIntegral();
    }

    interface Presenter extends BaseContract.BasePresenter {
        void bookIntegral(Map<String, String> maps);
    }
}
