/*
 * Extends the parent binding so the shared phone, code and title views are bound first, then adds
 * the password field. unbind clears this class's field and then lets the parent clear its own.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.talvaro.read.R;

public class ForgetPassWordActivity_ViewBinding extends PhoneCodeActivity_ViewBinding {
  private ForgetPassWordActivity target;

  @UiThread
  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target, View source) {
    // The parent binds the inherited fields under the same root before this class assigns its own.
    super(target, source);

    this.target = target;

    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgetPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordEt = null;

    // Called last, so the parent's state check and field clearing still run after this class's
    // field is nulled.
    super.unbind();
  }
}
