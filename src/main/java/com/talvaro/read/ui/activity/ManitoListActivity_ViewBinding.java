/*
 * Binds the four view fields of ManitoListActivity by id and clears them on unbind. ivBack and
 * btnSearch are looked up as plain views, while swipeToLoadLayout and mRecyclerView are checked
 * against their declared types. Any missing view fails with the quoted field name. The
 * one-argument constructor searches the window's decor view.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.read.R;
import com.talvaro.read.view.recyclerview.MyRecyclerView;

public class ManitoListActivity_ViewBinding implements Unbinder {
  private ManitoListActivity target;

  @UiThread
  public ManitoListActivity_ViewBinding(ManitoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManitoListActivity_ViewBinding(ManitoListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.btnSearch = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManitoListActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.btnSearch = null;
    target.swipeToLoadLayout = null;
    target.mRecyclerView = null;
  }
}
