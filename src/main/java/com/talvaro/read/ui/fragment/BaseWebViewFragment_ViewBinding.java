/*
 * Fills BaseWebViewFragment's four view fields from views found by id under the given root; a
 * missing view or one of the wrong type throws, and the message names the field. unbind nulls the
 * same fields again and can run only once.
 */
package com.talvaro.read.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.read.R;

public class BaseWebViewFragment_ViewBinding implements Unbinder {
  private BaseWebViewFragment target;

  @UiThread
  public BaseWebViewFragment_ViewBinding(BaseWebViewFragment target, View source) {
    this.target = target;

    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'nestedScrollView'", NestedScrollView.class);
    target.viewBanner = Utils.findRequiredView(source, R.id.view_banner, "field 'viewBanner'");
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebViewFragment target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's null checks on mSwipeToLoadLayout depend on this clearing after its view is
    // gone.
    target.mSwipeToLoadLayout = null;
    target.nestedScrollView = null;
    target.viewBanner = null;
    target.mWebView = null;
  }
}
