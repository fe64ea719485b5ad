/*
 * Pairs a view that receives a PaymentBean with a presenter whose getPaymentInfo takes a string
 * parameter map.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.PaymentBean;

import java.util.Map;

public interface PaymentContract {

    interface View extends BaseContract.BaseView {
        void showPaymentInfo(PaymentBean data);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getPaymentInfo(Map<String, String> maps);
    }

}
