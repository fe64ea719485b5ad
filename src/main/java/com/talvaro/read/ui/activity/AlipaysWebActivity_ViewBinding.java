/*
 * Binds the activity's WebView and title layout fields to views in its layout by id, and clears
 * them again on unbind, so the activity may use those fields only between the two calls.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;

public class AlipaysWebActivity_ViewBinding implements Unbinder {
  private AlipaysWebActivity target;

  @UiThread
  public AlipaysWebActivity_ViewBinding(AlipaysWebActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlipaysWebActivity_ViewBinding(AlipaysWebActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or it has another type, naming the field in the message.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlipaysWebActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.titleLayout = null;
  }
}
