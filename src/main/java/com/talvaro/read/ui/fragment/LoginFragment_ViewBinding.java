/*
 * Connects LoginFragment's @BindView fields to the views of an inflated layout and disconnects
 * them again. The constructor looks up each id in the given source view and casts it to the
 * field's type. unbind sets every field back to null so the fragment stops holding the views.
 * ButterKnife.bind(this, view) in LoginFragment creates this binding.
 */
package com.talvaro.read.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.read.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the binding as already cleared.
   */
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or the view is not of
    // the given class. The quoted field name appears in that error.
    target.verifyPhoneEt = Utils.findRequiredViewAsType(source, R.id.verify_phone_et, "field 'verifyPhoneEt'", EditText.class);
    target.getVerifyCodeTv = Utils.findRequiredViewAsType(source, R.id.get_verify_code_tv, "field 'getVerifyCodeTv'", TextView.class);
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verify_code_et, "field 'verifyCodeEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.forgetPasswordTv = Utils.findRequiredViewAsType(source, R.id.forget_password_tv, "field 'forgetPasswordTv'", TextView.class);
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
    target.switchLoginTv = Utils.findRequiredViewAsType(source, R.id.switch_login_tv, "field 'switchLoginTv'", TextView.class);
    target.verifyLoginLl = Utils.findRequiredViewAsType(source, R.id.verify_login_ll, "field 'verifyLoginLl'", LinearLayout.class);
    target.passwordLoginLl = Utils.findRequiredViewAsType(source, R.id.password_login_ll, "field 'passwordLoginLl'", LinearLayout.class);
    target.qqLoginIv = Utils.findRequiredViewAsType(source, R.id.qq_login_iv, "field 'qqLoginIv'", ImageView.class);
    target.wxLoginIv = Utils.findRequiredViewAsType(source, R.id.wx_login_iv, "field 'wxLoginIv'", ImageView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back, "field 'backImage'", ImageView.class);
    target.sinaLoginIv = Utils.findRequiredViewAsType(source, R.id.sina_login_iv, "field 'sinaLoginIv'", ImageView.class);
    target.userAgreementTv = Utils.findRequiredViewAsType(source, R.id.user_agreement_tv, "field 'userAgreementTv'", TextView.class);
    target.userAgreementTv1 = Utils.findRequiredViewAsType(source, R.id.user_agreement_tv1, "field 'userAgreementTv1'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind fails at once rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer references the fragment afterward.
    this.target = null;

    // After this, fragment code reading these fields gets null until the fragment is bound again.
    target.verifyPhoneEt = null;
    target.getVerifyCodeTv = null;
    target.verifyCodeEt = null;
    target.phoneEt = null;
    target.passwordEt = null;
    target.forgetPasswordTv = null;
    target.loginTv = null;
    target.switchLoginTv = null;
    target.verifyLoginLl = null;
    target.passwordLoginLl = null;
    target.qqLoginIv = null;
    target.wxLoginIv = null;
    target.backImage = null;
    target.sinaLoginIv = null;
    target.userAgreementTv = null;
    target.userAgreementTv1 = null;
  }
}
