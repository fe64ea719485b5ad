/*
 * Shared base for screens that take a phone number and an SMS code. A subclass passes its layout,
 * title and code purpose to the constructor and implements confirm. Clicks build a parameter map
 * with mob. The code button adds pType and asks the presenter for a code; confirm adds mobKey and
 * hands the map to the subclass. Result code 1 starts a 60-second countdown that blocks new
 * requests. One text watcher re-runs isInputValid on every edit to enable or disable confirm.
 */
package com.talvaro.read.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.IdnoUtil;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.contract.UserInfoContract;
import com.talvaro.read.ui.presenter.UserInfoPresenter;

import java.util.Map;

/**
 * 手机号+短信验证码页（绑定手机、找回密码）：获取验证码后60秒内不可再次获取，输入有效时才可确认
 */
public abstract class PhoneCodeActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View, View.OnClickListener {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.get_verify_code_tv)
    TextView getVerifyCodeTv;
    @BindView(R.id.verify_code_et)
    EditText verifyCodeEt;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;

    /**
     * Read in onCreate and configViews. Set only through the constructor, so each subclass fixes
     * them once.
     */
    private final int layoutRes;
    private final int titleRes;
    private final String pType;

    /**
     * pType：验证码用途，2找回密码 3绑定手机
     */
    protected PhoneCodeActivity(int layoutRes, int titleRes, String pType) {
        this.layoutRes = layoutRes;
        this.titleRes = titleRes;
        this.pType = pType;
    }

    /**
     * 提交已填好mob和mobKey的参数
     */
    protected abstract void confirm(Map<String, String> map);

    /**
     * The phone must pass IdnoUtil.isMobilePhone and the code must have at least 4 characters.
     * Subclasses may narrow this further, as the watcher calls the overridden version.
     */
    protected boolean isInputValid() {
        return IdnoUtil.isMobilePhone(phoneEt.getText().toString()) && verifyCodeEt.getText().length() >= 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
    }

    @Override
    public void configViews() {
        titleLayout.getTitleTv().setText(titleRes);
        // The presenter is created here, so mPresenter is null until configViews has run.
        initPresenter(new UserInfoPresenter(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindEvent() {
        getVerifyCodeTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        phoneEt.addTextChangedListener(textWatcher);
        verifyCodeEt.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        String phone = phoneEt.getText().toString();
        // mob is put in for both buttons; the branches below add their own keys.
        Map<String, String> map = AbsHashParams.getMap();
        map.put("mob", phone);
        switch (v.getId()) {
            case R.id.get_verify_code_tv:
                if (IdnoUtil.isMobilePhone(phone)) {
                    // pType is sent only with the code request, never with confirm.
                    map.put("pType", pType);
                    mPresenter.getVerifyCode(map);
                } else {
                    ToastUtils.showSingleToast(R.string.text_input_true_phone);
                }
                break;
            case R.id.confirm_tv:
                // Confirm sends the fields as typed; the input rules apply only through the button
                // state set by textWatcher.
                map.put("mobKey", verifyCodeEt.getText().toString());
                confirm(map);
                break;
        }
    }

    /**
     * Protected so subclasses can attach it to extra inputs; each edit re-evaluates isInputValid.
     */
    protected TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            confirmTv.setEnabled(isInputValid());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Runs for 60 000 ms and ticks every 1 000 ms. The label uses integer division, so 45 300 ms
     * left shows "45s".
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getVerifyCodeTv.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the button after the countdown so a new code can be requested.
            getVerifyCodeTv.setClickable(true);
            getVerifyCodeTv.setText(R.string.text_get_verify_code);
        }
    };

    @Override
    public <T> void onSuccess(T info, int code) {
        // Code 1 means the code was sent. The button is made unclickable before the countdown
        // starts, which keeps repeated taps from sending more requests.
        if (code == 1) {
            ToastUtils.showSingleToast(R.string.text_verify_success);
            getVerifyCodeTv.setClickable(false);
            timer.start();
        }
    }

    @Override
    public void onFailStatus(int status, int code) {

    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not update views after the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
