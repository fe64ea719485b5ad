/*
 * ButterKnife binding for BookCommentActivity. The constructor looks up each annotated view by id
 * under a root view and assigns it to the activity field of the same name. A missing view or one
 * of the wrong type makes the lookup fail. unbind sets those six fields back to null and can be
 * called only once.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.read.R;
import com.talvaro.read.ui.view.CommentEditView;

public class BookCommentActivity_ViewBinding implements Unbinder {
  private BookCommentActivity target;

  @UiThread
  public BookCommentActivity_ViewBinding(BookCommentActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookCommentActivity_ViewBinding(BookCommentActivity target, View source) {
    this.target = target;

    // Each string names the field for the error message when that id is absent.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.commentEditView = Utils.findRequiredViewAsType(source, R.id.commentEditView, "field 'commentEditView'", CommentEditView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCommentActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCommentCount = null;
    target.appBarLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.commentEditView = null;
  }
}
