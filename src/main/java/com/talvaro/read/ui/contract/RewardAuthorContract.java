/*
 * Pairs a view that receives a PropInfo list with a presenter that requests props. saveProp takes
 * a DialogPlus alongside its map, and the view's showSaveProp also takes a DialogPlus.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.PropInfo;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.List;
import java.util.Map;

public interface RewardAuthorContract {

    interface View extends BaseContract.BaseView {
        void showProp(List<PropInfo> propinfo);
        void showSaveProp(DialogPlus dialog);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getProp(Map<String, String> maps);
        void saveProp(Map<String, String> maps, DialogPlus dialog);
    }

}
