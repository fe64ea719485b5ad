/*
 * Pairs a search view that receives a SearchKeywordsInfo with a presenter whose getSearchKeywords
 * takes a string parameter map.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.SearchKeywordsInfo;

import java.util.Map;

public interface SearchContract {

    interface View extends BaseContract.BaseView {
        void showSearchKeywords(SearchKeywordsInfo data);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getSearchKeywords(Map<String, String> maps);
    }

}
