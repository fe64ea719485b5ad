/*
 * Pairs a recommendation view with a presenter whose getIndexTuiList takes a string parameter map.
 * The view receives an IndexTui, or through a generic onSuccess any value with an int flag.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.IndexTui;

import java.util.Map;

/**
 * 首页推荐数据回调
 */
public interface IndexTuiContract {

    interface View extends BaseContract.BaseView {
        void showIndexTuiBean(IndexTui indexTuiBean);
        <T> void onSuccess(T t,int flag);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getIndexTuiList(Map<String, String> params);
    }
}
