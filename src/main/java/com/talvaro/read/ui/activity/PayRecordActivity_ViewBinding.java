/*
 * ButterKnife binding for PayRecordActivity. The constructor finds the title bar, recycler view,
 * swipe-to-load layout, balance text and the empty and error views under a root view and writes
 * them to the activity's package-visible fields; unbind sets them back to null. The empty and
 * error views are bound as plain View, so any view type is accepted for those ids, while the
 * others must match their declared class.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;
import com.talvaro.read.view.recyclerview.MyRecyclerView;

public class PayRecordActivity_ViewBinding implements Unbinder {
  private PayRecordActivity target;

  @UiThread
  public PayRecordActivity_ViewBinding(PayRecordActivity target) {
    // With only the activity given, the lookup starts at the window's decor view, which requires
    // the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayRecordActivity_ViewBinding(PayRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view is not of
    // the given class, and names the field in the message.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyRecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.accountMoneyTv = Utils.findRequiredViewAsType(source, R.id.account_money_tv, "field 'accountMoneyTv'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordActivity target = this.target;
    // Target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.accountMoneyTv = null;
    target.emptyView = null;
    target.errorView = null;
  }
}
