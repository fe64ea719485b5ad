/*
 * Binds the view fields of a WellChosenFragment. The constructor looks up each id in the source
 * view and assigns the result to the matching field of target, passing a description naming that
 * field for the error raised when a required view cannot be bound. unbind then sets target to null
 * and clears every field it assigned, so a second call throws. The lifecycle code that calls the
 * constructor and unbind is not in this file.
 */
package com.talvaro.read.ui.fragment.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jude.rollviewpager.RollPagerView;
import com.talvaro.read.R;
import com.talvaro.read.ui.view.FemaleTagView;
import com.talvaro.read.ui.view.HomePageRecommendView;
import com.talvaro.read.ui.view.RecommendTypeView;
import com.talvaro.read.ui.view.RecommendWeekView;
import com.talvaro.read.ui.view.SameBookView;
import com.talvaro.read.ui.view.TodayRecommendView;

public class WellChosenFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks this binding as already cleared.
     */
    private WellChosenFragment target;

    @UiThread
    public WellChosenFragment_ViewBinding(WellChosenFragment target, View source) {
        // Fields are assigned in the constructor, so they are usable as soon as the binding exists
        // and until unbind runs.
        this.target = target;

        // The quoted field name appears only in the error message, so it should match the field it
        // describes.
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'nestedScrollView'", NestedScrollView.class);
        target.mImageCycleView = Utils.findRequiredViewAsType(source, R.id.image_cycle_view, "field 'mImageCycleView'", RollPagerView.class);
        target.textAds = Utils.findRequiredViewAsType(source, R.id.text_ads, "field 'textAds'", TextView.class);
        target.ncyRecommend = Utils.findRequiredViewAsType(source, R.id.ncy_recommend, "field 'ncyRecommend'", HomePageRecommendView.class);
        target.todayRecommend = Utils.findRequiredViewAsType(source, R.id.today_recommend, "field 'todayRecommend'", TodayRecommendView.class);
        target.girlRecommend = Utils.findRequiredViewAsType(source, R.id.girl_recommend, "field 'girlRecommend'", HomePageRecommendView.class);
        target.girlRecommendType = Utils.findRequiredViewAsType(source, R.id.girl_recommend_type, "field 'girlRecommendType'", RecommendTypeView.class);
        target.sameBookView = Utils.findRequiredViewAsType(source, R.id.sameBookView, "field 'sameBookView'", SameBookView.class);
        target.trLayout = Utils.findRequiredViewAsType(source, R.id.tr_layout, "field 'trLayout'", ImageView.class);
        target.boyRecommend = Utils.findRequiredViewAsType(source, R.id.boy_recommend, "field 'boyRecommend'", HomePageRecommendView.class);
        target.boyRecommendType = Utils.findRequiredViewAsType(source, R.id.boy_recommend_type, "field 'boyRecommendType'", RecommendTypeView.class);
        target.weekRecommend = Utils.findRequiredViewAsType(source, R.id.week_recommend, "field 'weekRecommend'", TodayRecommendView.class);
        target.hotRecommend = Utils.findRequiredViewAsType(source, R.id.hot_recommend, "field 'hotRecommend'", TodayRecommendView.class);
        target.newRecommend = Utils.findRequiredViewAsType(source, R.id.new_recommend, "field 'newRecommend'", HomePageRecommendView.class);
        target.weekRecommend2 = Utils.findRequiredViewAsType(source, R.id.week_recommend2, "field 'weekRecommend2'", RecommendWeekView.class);
        target.femaleTagView = Utils.findRequiredViewAsType(source, R.id.female_tag_view, "field 'femaleTagView'", FemaleTagView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WellChosenFragment target = this.target;
        // A second unbind fails fast instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer points
        // at the fragment afterwards.
        this.target = null;

        // After this point every bound field is null, which is why the fragment's lifecycle code
        // checks mSwipeToLoadLayout for null before using it.
        target.mSwipeToLoadLayout = null;
        target.nestedScrollView = null;
        target.mImageCycleView = null;
        target.textAds = null;
        target.ncyRecommend = null;
        target.todayRecommend = null;
        target.girlRecommend = null;
        target.girlRecommendType = null;
        target.sameBookView = null;
        target.trLayout = null;
        target.boyRecommend = null;
        target.boyRecommendType = null;
        target.weekRecommend = null;
        target.hotRecommend = null;
        target.newRecommend = null;
        target.weekRecommend2 = null;
        target.femaleTagView = null;
    }
}
