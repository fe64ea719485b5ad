/*
 * Connects SearchResultActivity's view fields to the views in its layout and later clears them.
 * The one-argument constructor looks the views up from the window's decor view, and the
 * two-argument form accepts any root view. unbind sets every field back to null and may run only
 * once per binding.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.read.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist, and the typed lookups also check its class. The
    // quoted text names the field in the resulting error.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.btnClear = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear'");
    target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnSearch = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.btnClear = null;
    target.btnBack = null;
    target.btnSearch = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
