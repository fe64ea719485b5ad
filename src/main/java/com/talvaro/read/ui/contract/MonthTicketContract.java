/*
 * Pairs a view whose showTicket carries no data with a presenter whose ticket request takes a
 * string parameter map.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;

import java.util.Map;

public interface MonthTicketContract {

    interface View extends BaseContract.BaseView {
        void showTicket();
    }

    interface Presenter extends BaseContract.BasePresenter {
        void ticket(Map<String, String> maps);
    }
}
