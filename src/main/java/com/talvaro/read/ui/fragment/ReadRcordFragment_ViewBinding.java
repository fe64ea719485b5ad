/*
 * Binds ReadRcordFragment's three annotated view fields from the inflated layout and sets them
 * back to null on unbind.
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

public class ReadRcordFragment_ViewBinding implements Unbinder {
  private ReadRcordFragment target;

  @UiThread
  public ReadRcordFragment_ViewBinding(ReadRcordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // message names the field.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.bookShelfCoverRv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'bookShelfCoverRv'", MyRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadRcordFragment target = this.target;
    // Unbinding works once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.bookShelfCoverRv = null;
    target.emptyView = null;
  }
}
