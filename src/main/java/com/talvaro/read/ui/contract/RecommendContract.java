/*
 * Unlike its sibling contracts, this is a class holding public View and Presenter interfaces. The
 * view's one generic callback takes an int flag, and the presenter's two requests take maps.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;

import java.util.Map;

public class RecommendContract {

    public interface View extends BaseContract.BaseView {
        <T> void showBookShelfList(T t,int flag);
    }

    public interface Presenter extends BaseContract.BasePresenter {
        void getBookShelfList(Map<String, String> params);
        void deleteBook(Map<String, String> params);
    }

}
