/*
 * Pairs a view that receives a UserConsumeInfo with a presenter whose getUserConsumeData takes a
 * string parameter map.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.UserConsumeInfo;

import java.util.Map;

public interface UserConsumeDialogContract {

    interface View extends BaseContract.BaseView {
        void showUserConsumeInfo(UserConsumeInfo entity);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getUserConsumeData(Map<String, String> maps);
    }

}
