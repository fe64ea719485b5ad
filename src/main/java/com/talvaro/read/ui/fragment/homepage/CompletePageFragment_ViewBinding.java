/*
 * Connects CompletePageFragment's five view fields to views found by id in the source view, and
 * clears them again in unbind. Each lookup throws if the id is missing or the view has another
 * type.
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
import com.talvaro.read.ui.view.TodayRecommendView;

public class CompletePageFragment_ViewBinding implements Unbinder {
  private CompletePageFragment target;

  @UiThread
  public CompletePageFragment_ViewBinding(CompletePageFragment target, View source) {
    this.target = target;

    // The quoted field name only serves the error message when a lookup fails.
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'nestedScrollView'", NestedScrollView.class);
    target.wellChosenRecommend = Utils.findRequiredViewAsType(source, R.id.well_chosen_recommend, "field 'wellChosenRecommend'", HomePageRecommendView.class);
    target.wellSaleRecommend = Utils.findRequiredViewAsType(source, R.id.well_sale_recommend, "field 'wellSaleRecommend'", HomePageRecommendView.class);
    target.newBooksRecommend = Utils.findRequiredViewAsType(source, R.id.new_books_recommend, "field 'newBooksRecommend'", TodayRecommendView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletePageFragment target = this.target;
    // target is cleared before the fields, so a second unbind call finds null and throws
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, which the fragment's null checks on
    // mSwipeToLoadLayout allow for.
    target.mSwipeToLoadLayout = null;
    target.nestedScrollView = null;
    target.wellChosenRecommend = null;
    target.wellSaleRecommend = null;
    target.newBooksRecommend = null;
  }
}
