/*
 * Pairs a view with a presenter whose getMoreProp request takes a string parameter map; the view
 * receives a FansInfoEntity and a completion signal.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.FansInfoEntity;

import java.util.Map;

public interface FansListContract {

    interface View extends BaseContract.BaseView {
        void showMoreProp(FansInfoEntity entity);
        void onCompleted();
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getMoreProp(Map<String, String> maps);
    }

}
