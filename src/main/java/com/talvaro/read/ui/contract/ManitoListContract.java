/*
 * Pairs a view that receives a list of ManitoListInfo with a presenter whose getManitoList takes a
 * string parameter map.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.ManitoListInfo;

import java.util.List;
import java.util.Map;

public interface ManitoListContract {

    interface View extends BaseContract.BaseView {
        void showManitoList(List<ManitoListInfo> info);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getManitoList(Map<String, String> maps);
    }

}
