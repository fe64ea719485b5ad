/*
 * Connects five view fields of a PhoneCodeActivity to the views in its layout, and later
 * disconnects them. A constructor looks up each view by id under a root view and stores it on the
 * activity. unbind() nulls those fields and can succeed only once per binding.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;

public class PhoneCodeActivity_ViewBinding implements Unbinder {
  private PhoneCodeActivity target;

  @UiThread
  public PhoneCodeActivity_ViewBinding(PhoneCodeActivity target) {
    // When no root is given, the search starts at the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneCodeActivity_ViewBinding(PhoneCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, and the
    // message names the field.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.getVerifyCodeTv = Utils.findRequiredViewAsType(source, R.id.get_verify_code_tv, "field 'getVerifyCodeTv'", TextView.class);
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verify_code_et, "field 'verifyCodeEt'", EditText.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneCodeActivity target = this.target;
    // Clearing target first makes a second unbind() fail here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.phoneEt = null;
    target.getVerifyCodeTv = null;
    target.verifyCodeEt = null;
    target.confirmTv = null;
  }
}
