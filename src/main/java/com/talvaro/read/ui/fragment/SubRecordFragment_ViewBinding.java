/*
 * Connects the refresh layout, list, empty view and error view fields of a SubRecordFragment to
 * the views under a given root, and clears them on unbind.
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

public class SubRecordFragment_ViewBinding implements Unbinder {
  private SubRecordFragment target;

  @UiThread
  public SubRecordFragment_ViewBinding(SubRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing, and the typed lookups also throw when the view has
    // a different class.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SubRecordFragment target = this.target;
    // Nulling target first makes a second unbind() fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.swipeTarget = null;
    target.emptyView = null;
    target.errorView = null;
  }
}
