/*
 * Pairs a category view with a presenter whose single request takes a string parameter map; the
 * view receives a ClassifyInfo and a completion signal.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.ClassifyInfo;

import java.util.Map;

public interface ClassifyContract {

    interface View extends BaseContract.BaseView {
        void showBookClassInit(ClassifyInfo info);
        void onCompleted();
    }

    interface Presenter extends BaseContract.BasePresenter {
        void bookClassInit(Map<String, String> maps);
    }

}
