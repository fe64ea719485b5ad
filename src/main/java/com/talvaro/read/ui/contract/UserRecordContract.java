/*
 * Pairs a view whose single generic onSuccess takes any value and an int flag with a presenter
 * whose four record requests each take a string parameter map.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;

import java.util.Map;

public interface UserRecordContract {

    interface View extends BaseContract.BaseView {
        <T> void onSuccess(T data,int flag);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getPayRecord(Map<String, String> maps);
        void getSubRecord(Map<String, String> maps);
        void getAutoSubRecord(Map<String, String> maps);

        //自动订阅
        void delAutoSubRecord(Map<String, String> maps);
    }

}
