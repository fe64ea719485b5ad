/*
 * Pairs a view that receives a ManitoData page with a presenter whose getManitoInfoPage takes a
 * string parameter map.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.ManitoData;

import java.util.Map;

public interface ManitoPageContract {

    interface View extends BaseContract.BaseView {
        void showManitoInfoPage(ManitoData info);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getManitoInfoPage(Map<String, String> maps);
    }

}
