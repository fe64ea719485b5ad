/*
 * Connects WellFreePageFragment's four view fields to views in its layout and clears them again.
 * The constructor looks each one up by id in source with findRequiredViewAsType, which throws if a
 * view is missing or of the wrong type, so the layout must contain all four; unbind sets the
 * fields back to null.
 */
package com.talvaro.read.ui.fragment.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.read.R;
import com.talvaro.read.ui.view.HomePageRecommendView;

public class WellFreePageFragment_ViewBinding implements Unbinder {
  private WellFreePageFragment target;

  @UiThread
  public WellFreePageFragment_ViewBinding(WellFreePageFragment target, View source) {
    this.target = target;

    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'nestedScrollView'", NestedScrollView.class);
    target.timeRecommend = Utils.findRequiredViewAsType(source, R.id.time_recommend, "field 'timeRecommend'", HomePageRecommendView.class);
    target.freeRecommend = Utils.findRequiredViewAsType(source, R.id.free_recommend, "field 'freeRecommend'", HomePageRecommendView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WellFreePageFragment target = this.target;
    // target is cleared before the fields, so a second unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeToLoadLayout = null;
    target.nestedScrollView = null;
    target.timeRecommend = null;
    target.freeRecommend = null;
  }
}
