/*
 * Looks up three required views of a BookCommentFragment in its inflated layout and stores them in
 * the fragment's fields, then nulls those fields again in unbind. The constructor must run before
 * the fragment touches the fields, and unbind may run only once.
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

public class BookCommentFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value afterwards marks the bindings as cleared.
   */
  private BookCommentFragment target;

  @UiThread
  public BookCommentFragment_ViewBinding(BookCommentFragment target, View source) {
    this.target = target;

    target.tvCommentEmpty = Utils.findRequiredViewAsType(source, R.id.tvCommentEmpty, "field 'tvCommentEmpty'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The mRecyclerview field is bound to the swipe_target id, not to an id named after the field.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerview'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCommentFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentEmpty = null;
    target.swipeToLoadLayout = null;
    target.mRecyclerview = null;
  }
}
