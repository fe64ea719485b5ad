/*
 * Pairs a view that has three callbacks, general, male and female, each taking a BaseEntity, with
 * a presenter that has six requests, each taking a string parameter map.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.base.BaseEntity;

import java.util.Map;

public interface WellChosenContract {

    interface View extends BaseContract.BaseView {
        void showWellChosen(BaseEntity list);
        void showWellChosenMale(BaseEntity list);
        void showWellChosenFemale(BaseEntity list);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getWellChosen(Map<String, String> maps);
        void getWellChosenMale(Map<String, String> maps);
        void getWellChosenFemale(Map<String, String> maps);
        /**
         * Unlike the three getWellChosen requests, getFreePage, getCompletePage and getManitoPage
         * have no matching view callback in this contract.
         */
        void getFreePage(Map<String, String> maps);
        void getCompletePage(Map<String, String> maps);
        void getManitoPage(Map<String, String> maps);
    }
}
