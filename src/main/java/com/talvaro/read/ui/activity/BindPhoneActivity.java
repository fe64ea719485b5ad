/*
 * Binds a phone number to the account through the shared phone-and-SMS-code flow of
 * PhoneCodeActivity, using code purpose "3". The confirm map reaches the presenter's bindPhone
 * call. A success callback with code 8 stores the number and closes the screen with RESULT_OK.
 */
package com.talvaro.read.ui.activity;

import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.R;

import java.util.Map;

/**
 * 绑定手机：手机号和短信验证码，成功后保存手机号并返回RESULT_OK
 */
public class BindPhoneActivity extends PhoneCodeActivity {

    public BindPhoneActivity() {
        super(R.layout.activity_bind_phone, R.string.text_bind_phone, "3");
    }

    @Override
    protected void confirm(Map<String, String> map) {
        mPresenter.bindPhone(map);
    }

    @Override
    public <T> void onSuccess(T info, int code) {
        super.onSuccess(info, code);
        // Code 8 marks a finished binding. Other codes, such as 1 for a sent SMS code, are handled
        // only by the parent call above.
        if (code == 8) {
            // The phone field is read again when the result arrives, so the stored value is
            // whatever the field holds at that moment.
            SharedPreferencesUtil.getInstance().putString("phone", phoneEt.getText().toString());
            ToastUtils.showSingleToast(R.string.text_bind_success);
            setResult(RESULT_OK);
            finish();
        }
    }
}
