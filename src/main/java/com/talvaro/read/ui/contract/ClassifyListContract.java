/*
 * Pairs a category list view with a presenter whose filter request takes a string parameter map;
 * the view receives a ClassifyBookInfoEntity and a completion signal.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.ClassifyBookInfoEntity;

import java.util.Map;

public interface ClassifyListContract {

    interface View extends BaseContract.BaseView {
        void showFilter(ClassifyBookInfoEntity info);
        void onCompleted();
    }

    interface Presenter extends BaseContract.BasePresenter {
        void filter(Map<String, String> maps);
    }

}
