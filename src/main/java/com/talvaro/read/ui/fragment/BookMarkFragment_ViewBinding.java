/*
 * Binds the bookmark fragment's swipe list, header text and empty-view container from its inflated
 * layout into its fields, and nulls them in unbind. Each lookup is required, so a missing id or a
 * view of the wrong type fails in the constructor rather than later.
 */
package com.talvaro.read.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.read.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class BookMarkFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what makes a second unbind throw.
   */
  private BookMarkFragment target;

  @UiThread
  public BookMarkFragment_ViewBinding(BookMarkFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.tvHeaderView = Utils.findRequiredViewAsType(source, R.id.tv_header_view, "field 'tvHeaderView'", TextView.class);
    target.bookmarkEmptyView = Utils.findRequiredViewAsType(source, R.id.bookmark_empty_view, "field 'bookmarkEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMarkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the clearing below runs at most
    // once.
    this.target = null;

    target.recyclerView = null;
    target.tvHeaderView = null;
    target.bookmarkEmptyView = null;
  }
}
