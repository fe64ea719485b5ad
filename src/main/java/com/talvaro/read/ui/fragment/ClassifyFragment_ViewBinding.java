/*
 * Connects ClassifyFragment's view fields to views in its inflated layout by id, and clears them
 * again on unbind. findRequiredView and findRequiredViewAsType throw when an id is missing or, for
 * the typed form, when the view has the wrong class. This makes a layout mismatch fail at bind
 * time rather than later through a null field.
 */
package com.talvaro.read.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.read.R;
import com.talvaro.read.view.recyclerview.MeasureRecyclerView;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  @UiThread
  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    target.btnSearch = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.classifyLayout = Utils.findRequiredView(source, R.id.classify_layout, "field 'classifyLayout'");
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recycler_view, "field 'recommendRecyclerView'", MeasureRecyclerView.class);
    target.layoutWoman = Utils.findRequiredView(source, R.id.layout_woman, "field 'layoutWoman'");
    target.btnWomanAll = Utils.findRequiredView(source, R.id.btn_woman_all, "field 'btnWomanAll'");
    target.womanRecyclerView = Utils.findRequiredViewAsType(source, R.id.woman_recycler_view, "field 'womanRecyclerView'", MeasureRecyclerView.class);
    target.layoutMan = Utils.findRequiredView(source, R.id.layout_man, "field 'layoutMan'");
    target.btnManAll = Utils.findRequiredView(source, R.id.btn_man_all, "field 'btnManAll'");
    target.manRecyclerView = Utils.findRequiredViewAsType(source, R.id.man_recycler_view, "field 'manRecyclerView'", MeasureRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSearch = null;
    target.swipeToLoadLayout = null;
    target.classifyLayout = null;
    target.recommendRecyclerView = null;
    target.layoutWoman = null;
    target.btnWomanAll = null;
    target.womanRecyclerView = null;
    target.layoutMan = null;
    target.btnManAll = null;
    target.manRecyclerView = null;
  }
}
