/*
 * Pairs a view that receives a BookChapters table of contents and a VersionInfoEntity with a
 * presenter whose getBookToc and checkVersion each take a string parameter map.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.BookChapters;
import com.talvaro.read.bean.VersionInfoEntity;

import java.util.Map;

public interface VersionContract {

    interface View extends BaseContract.BaseView {
        void showBookToc(BookChapters chapters);
        void onSuccess(VersionInfoEntity entity);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getBookToc(Map<String, String> maps);
        void checkVersion(Map<String, String> maps);
    }

}
