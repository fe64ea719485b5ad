/*
 * Fills three view fields of a BookShelfFragment from its inflated layout and clears them on
 * unbind; a second unbind throws IllegalStateException.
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

public class BookShelfFragment_ViewBinding implements Unbinder {
  private BookShelfFragment target;

  @UiThread
  public BookShelfFragment_ViewBinding(BookShelfFragment target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // bookShelfCoverRv is bound to the swipe_target id rather than to an id named after the field.
    target.bookShelfCoverRv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'bookShelfCoverRv'", MyRecyclerView.class);
    // emptyView is looked up as a plain View with no type check, unlike the other two fields.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is set to null before the fields are cleared, so a repeated call hits the check above
    // instead of clearing again.
    this.target = null;

    target.swipeToLoadLayout = null;
    target.bookShelfCoverRv = null;
    target.emptyView = null;
  }
}
