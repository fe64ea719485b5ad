/*
 * Pairs a view that receives SysData with a presenter whose sysInit takes a string parameter map.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.SysData;

import java.util.Map;

public interface SysinitContract {

    interface View extends BaseContract.BaseView {
        void showInit(SysData data);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void sysInit(Map<String, String> maps);
    }

}
