/*
 * Connects ClassifyListFragment's list, swipe layout and empty view to its inflated layout by id,
 * throwing if any id is missing or has the wrong type. unbind sets them back to null.
 */
package com.talvaro.read.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.read.R;
import com.talvaro.read.view.recyclerview.MyRecyclerView;

public class ClassifyListFragment_ViewBinding implements Unbinder {
  private ClassifyListFragment target;

  @UiThread
  public ClassifyListFragment_ViewBinding(ClassifyListFragment target, View source) {
    this.target = target;

    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'myRecyclerView'", MyRecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyListFragment target = this.target;
    // Clearing the target first makes any repeated unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerView = null;
    target.swipeToLoadLayout = null;
    target.emptyLayout = null;
  }
}
