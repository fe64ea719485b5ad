/*
 * Sets WebH5Activity's web view and title bar fields to the views with matching ids, and nulls
 * them on unbind. Views are found through the window decor view unless a source view is given. A
 * missing or wrongly typed view throws, and the field's name appears in the message.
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

public class WebH5Activity_ViewBinding implements Unbinder {
  private WebH5Activity target;

  @UiThread
  public WebH5Activity_ViewBinding(WebH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebH5Activity_ViewBinding(WebH5Activity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebH5Activity target = this.target;
    // unbind works once per binding object. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.titleLayout = null;
  }
}
