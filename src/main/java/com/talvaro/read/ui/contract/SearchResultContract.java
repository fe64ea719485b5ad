/*
 * Pairs a view with a presenter whose getSearchInfo takes a string parameter map; the view
 * receives a SearchResultEntity and a completion signal.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.SearchResultEntity;

import java.util.Map;

public interface SearchResultContract {

    interface View extends BaseContract.BaseView {
        void showSearchResult(SearchResultEntity info);
        void onCompleted();
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getSearchInfo(Map<String, String> maps);
    }

}
