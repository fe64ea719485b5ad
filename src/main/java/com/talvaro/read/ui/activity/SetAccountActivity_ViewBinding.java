/*
 * Connects SetAccountActivity's five view fields to its layout and releases them. The one-argument
 * constructor searches the window's decor view, and the two-argument form accepts any root view.
 * unbind nulls every field and cannot be called twice.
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

public class SetAccountActivity_ViewBinding implements Unbinder {
  private SetAccountActivity target;

  @UiThread
  public SetAccountActivity_ViewBinding(SetAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAccountActivity_ViewBinding(SetAccountActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong class, fails here with an error that names the field.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAccountActivity target = this.target;
    // Clearing target first makes a repeat unbind throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.phoneEt = null;
    target.passwordEt = null;
    target.loginTv = null;
    target.tipText = null;
  }
}
