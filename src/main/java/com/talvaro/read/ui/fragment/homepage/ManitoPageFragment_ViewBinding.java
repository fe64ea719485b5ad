/*
 * Connects ManitoPageFragment's five view fields to views found by id in the source view, throwing
 * if an id is absent or the view has another type, and nulls them again in unbind.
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
import com.talvaro.read.ui.view.ManitoListView;

public class ManitoPageFragment_ViewBinding implements Unbinder {
  private ManitoPageFragment target;

  @UiThread
  public ManitoPageFragment_ViewBinding(ManitoPageFragment target, View source) {
    this.target = target;

    // The quoted field names only serve the error message when a lookup fails.
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'nestedScrollView'", NestedScrollView.class);
    target.newRecommend = Utils.findRequiredViewAsType(source, R.id.new_recommend, "field 'newRecommend'", HomePageRecommendView.class);
    target.finishRecommend = Utils.findRequiredViewAsType(source, R.id.finish_recommend, "field 'finishRecommend'", HomePageRecommendView.class);
    target.manitoListView = Utils.findRequiredViewAsType(source, R.id.manito_view, "field 'manitoListView'", ManitoListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManitoPageFragment target = this.target;
    // A second unbind finds target already null and throws, because target is cleared before the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are null from here on, which the fragment's null checks on
    // mSwipeToLoadLayout allow for.
    target.mSwipeToLoadLayout = null;
    target.nestedScrollView = null;
    target.newRecommend = null;
    target.finishRecommend = null;
    target.manitoListView = null;
  }
}
