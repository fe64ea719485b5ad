/*
 * Connects AutoSubRecordActivity's view fields to the views with matching ids under a root view;
 * the one-argument constructor uses the window's decor view as that root. Each lookup is required,
 * so a missing id or a wrong view type throws during binding. unbind later nulls the fields.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;
import com.talvaro.read.ui.view.AutoSubRecyclerView;

public class AutoSubRecordActivity_ViewBinding implements Unbinder {
  private AutoSubRecordActivity target;

  @UiThread
  public AutoSubRecordActivity_ViewBinding(AutoSubRecordActivity target) {
    // The decor view holds the content layout, so every id in it can be found from there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoSubRecordActivity_ViewBinding(AutoSubRecordActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", AutoSubRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoSubRecordActivity target = this.target;
    // unbind works only once: target is cleared first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.swipeToLoadLayout = null;
    target.emptyView = null;
    target.errorView = null;
    target.swipeTarget = null;
  }
}
