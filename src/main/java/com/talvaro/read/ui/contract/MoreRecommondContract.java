/*
 * Pairs a view with a presenter whose request of the same name takes a parameter map. The view
 * receives a MoreRecommondInfoEntity, or through a generic onSuccess any value with an int flag.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.MoreRecommondInfoEntity;

import java.util.Map;

public interface MoreRecommondContract {

    interface View extends BaseContract.BaseView {
        void getMoreRecommondInfo(MoreRecommondInfoEntity info);
        <T> void onSuccess(T t,int flag);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getMoreRecommondInfo(Map<String, String> params);
    }

}
