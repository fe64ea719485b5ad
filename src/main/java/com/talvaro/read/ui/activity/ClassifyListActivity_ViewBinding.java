/*
 * Connects the classify list screen's views to the activity's fields and releases them again. The
 * two-argument constructor looks up each view by its resource id under one root view and stores it
 * on the activity. unbind() clears those same fields, and a second call throws.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.read.R;
import com.talvaro.read.view.recyclerview.MeasureRecyclerView;

public class ClassifyListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind() sets this to null, which is how a repeated
   * unbind is detected.
   */
  private ClassifyListActivity target;

  @UiThread
  public ClassifyListActivity_ViewBinding(ClassifyListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyListActivity_ViewBinding(ClassifyListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if no view with the id exists, and the message names the quoted
    // field; the typed form also casts the found view to the given class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Views held only as plain View fields use the untyped lookup, so no cast is done.
    target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnClassify = Utils.findRequiredViewAsType(source, R.id.btn_classify, "field 'btnClassify'", TextView.class);
    target.classifySelect = Utils.findRequiredView(source, R.id.classify_select, "field 'classifySelect'");
    target.classifyRecyclerView = Utils.findRequiredViewAsType(source, R.id.classify_recycler_view, "field 'classifyRecyclerView'", MeasureRecyclerView.class);
    target.textCountRecyclerView = Utils.findRequiredViewAsType(source, R.id.text_count_recycler_view, "field 'textCountRecyclerView'", MeasureRecyclerView.class);
    target.vipRecyclerView = Utils.findRequiredViewAsType(source, R.id.vip_recycler_view, "field 'vipRecyclerView'", MeasureRecyclerView.class);
    target.stateRecyclerView = Utils.findRequiredViewAsType(source, R.id.state_recycler_view, "field 'stateRecyclerView'", MeasureRecyclerView.class);
    target.btnCancel = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is detached before the fields are cleared, so a second unbind() fails the check
    // above instead of silently doing nothing.
    this.target = null;

    // Dropping the references lets the views be collected, and the activity must not touch these
    // fields afterwards.
    target.tabLayout = null;
    target.viewPager = null;
    target.tvTitle = null;
    target.btnBack = null;
    target.btnClassify = null;
    target.classifySelect = null;
    target.classifyRecyclerView = null;
    target.textCountRecyclerView = null;
    target.vipRecyclerView = null;
    target.stateRecyclerView = null;
    target.btnCancel = null;
  }
}
