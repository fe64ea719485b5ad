/*
 * Connects RegisterFragment's twelve view fields to its layout. The constructor, reached through
 * ButterKnife.bind, finds each view by id in source and assigns it to the matching field, and
 * unbind later sets them all to null. Utils.findRequiredViewAsType fails with an error naming the
 * field when a view is missing or has another type, so the layout must contain every id.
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

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are bound; it is null after unbind, which is how a second unbind is
   * detected.
   */
  private RegisterFragment target;

  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.getVerifyCodeTv = Utils.findRequiredViewAsType(source, R.id.get_verify_code_tv, "field 'getVerifyCodeTv'", TextView.class);
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verify_code_et, "field 'verifyCodeEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.registerTv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'registerTv'", TextView.class);
    target.eyeIv = Utils.findRequiredViewAsType(source, R.id.eye_iv, "field 'eyeIv'", ImageView.class);
    target.switchEyeLl = Utils.findRequiredViewAsType(source, R.id.switch_eye_ll, "field 'switchEyeLl'", LinearLayout.class);
    target.qqLoginIv = Utils.findRequiredViewAsType(source, R.id.qq_login_iv, "field 'qqLoginIv'", ImageView.class);
    target.wxLoginIv = Utils.findRequiredViewAsType(source, R.id.wx_login_iv, "field 'wxLoginIv'", ImageView.class);
    target.sinaLoginIv = Utils.findRequiredViewAsType(source, R.id.sina_login_iv, "field 'sinaLoginIv'", ImageView.class);
    target.userAgreementTv = Utils.findRequiredViewAsType(source, R.id.user_agreement_tv, "field 'userAgreementTv'", TextView.class);
    target.userAgreementLl = Utils.findRequiredViewAsType(source, R.id.user_agreement_ll, "field 'userAgreementLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null again and must not be used until it is bound
    // again.
    target.phoneEt = null;
    target.getVerifyCodeTv = null;
    target.verifyCodeEt = null;
    target.passwordEt = null;
    target.registerTv = null;
    target.eyeIv = null;
    target.switchEyeLl = null;
    target.qqLoginIv = null;
    target.wxLoginIv = null;
    target.sinaLoginIv = null;
    target.userAgreementTv = null;
    target.userAgreementLl = null;
  }
}
