/*
 * Pairs a view whose showRecommend carries no data with a presenter whose recommend takes a string
 * parameter map.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;

import java.util.Map;

public interface RecommendTicketContract {

    interface View extends BaseContract.BaseView {

        void showRecommend();
    }

    interface Presenter extends BaseContract.BasePresenter {
        void recommend(Map<String, String> maps);
    }
}
