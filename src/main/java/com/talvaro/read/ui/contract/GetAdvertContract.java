/*
 * Pairs a view that receives an AdvertInfo configuration with a presenter whose single request
 * takes a string parameter map, and it declares no completion callback.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.AdvertInfo;

import java.util.Map;

public interface GetAdvertContract {

    interface View extends BaseContract.BaseView {
        void showAdvertConfig(AdvertInfo data);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getAdvertConfig(Map<String, String> maps);
    }

}
