/*
 * Recovers a password with a phone number, an SMS code (purpose "2") and a new password. It
 * extends the parent's input check and text listener to the password field. It adds the password
 * to the confirm map as pwd before calling the presenter's findPassWord. Success code 6 ends the
 * screen with RESULT_OK.
 */
package com.talvaro.read.ui.activity;

import android.widget.EditText;

import butterknife.BindView;

import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.R;

import java.util.Map;

/**
 * 找回密码：手机号、短信验证码和新密码
 */
public class ForgetPassWordActivity extends PhoneCodeActivity {

    @BindView(R.id.password_et)
    EditText passwordEt;

    public ForgetPassWordActivity() {
        super(R.layout.activity_forget_password, R.string.text_find_password, "2");
    }

    @Override
    protected boolean isInputValid() {
        // Adds a password of at least 6 characters to the parent's phone and code rule. For
        // example, a 5-character password keeps confirm disabled even when phone and code are
        // valid.
        return super.isInputValid() && passwordEt.getText().length() >= 6;
    }

    @Override
    public void bindEvent() {
        // super registers the click listeners and the phone and code watchers; this line adds the
        // same watcher to the password box.
        super.bindEvent();
        passwordEt.addTextChangedListener(textWatcher);
    }

    @Override
    protected void confirm(Map<String, String> map) {
        map.put("pwd", passwordEt.getText().toString());
        mPresenter.findPassWord(map);
    }

    @Override
    public <T> void onSuccess(T info, int code) {
        super.onSuccess(info, code);
        // Code 6 marks a successful reset. Code 1 from the SMS request is handled by the parent
        // call above.
        if (code == 6) {
            ToastUtils.showSingleToast(R.string.text_find_password_success);
            setResult(RESULT_OK);
            finish();
        }
    }
}
