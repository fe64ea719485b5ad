/*
 * Connects ChangePassWordActivity's view fields to the views in its layout and clears them again.
 * The one-argument constructor searches the activity's decor view. The two-argument constructor
 * assigns every field from the given root. unbind nulls them and drops the target, so a binding
 * can be released only once.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;

public class ChangePassWordActivity_ViewBinding implements Unbinder {
  private ChangePassWordActivity target;

  @UiThread
  public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type; the quoted field name appears in that error message.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.oldPasswordEt = Utils.findRequiredViewAsType(source, R.id.old_password_et, "field 'oldPasswordEt'", EditText.class);
    target.oldPasswordLl = Utils.findRequiredViewAsType(source, R.id.old_password_ll, "field 'oldPasswordLl'", LinearLayout.class);
    target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.new_password_et, "field 'newPasswordEt'", EditText.class);
    target.checkPasswordEt = Utils.findRequiredViewAsType(source, R.id.check_password_et, "field 'checkPasswordEt'", EditText.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    target.forgetOldPasswordTv = Utils.findRequiredViewAsType(source, R.id.forget_old_password_tv, "field 'forgetOldPasswordTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassWordActivity target = this.target;
    // A second unbind call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.oldPasswordEt = null;
    target.oldPasswordLl = null;
    target.newPasswordEt = null;
    target.checkPasswordEt = null;
    target.confirmTv = null;
    target.forgetOldPasswordTv = null;
  }
}
