/*
 * Binds CatalogFragment's chapter list, fast scroller and header text from its inflated layout and
 * clears them on unbind. The fragment uses all three in configViews and in its scroll listener, so
 * this binding must exist first; a missing id or a wrong view type throws in the constructor.
 */
package com.talvaro.read.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.talvaro.read.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CatalogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private CatalogFragment target;

  @UiThread
  public CatalogFragment_ViewBinding(CatalogFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.fastScroller, "field 'fastScroller'", FastScroller.class);
    target.tvHeaderView = Utils.findRequiredViewAsType(source, R.id.tv_header_view, "field 'tvHeaderView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogFragment target = this.target;
    // A repeated unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.fastScroller = null;
    target.tvHeaderView = null;
  }
}
