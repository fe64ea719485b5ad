/*
 * Assigns FansListFragment's three view fields from views found by id under the given root, and
 * nulls them again on unbind. findRequiredViewAsType throws if an id is absent or the view has
 * another type, so the layout must contain all three ids.
 */
package com.talvaro.read.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.read.R;
import com.talvaro.read.view.recyclerview.MyRecyclerView;

public class FansListFragment_ViewBinding implements Unbinder {
  private FansListFragment target;

  @UiThread
  public FansListFragment_ViewBinding(FansListFragment target, View source) {
    this.target = target;

    target.tvRewardEmpty = Utils.findRequiredViewAsType(source, R.id.tvRewardEmpty, "field 'tvRewardEmpty'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The field name and the id differ: mRecyclerview is found under R.id.swipe_target.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerview'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansListFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRewardEmpty = null;
    target.swipeToLoadLayout = null;
    target.mRecyclerview = null;
  }
}
