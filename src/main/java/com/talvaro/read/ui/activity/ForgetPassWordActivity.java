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
 * 找回密码：手机号、短信验证码和新密码
 */
public class ForgetPassWordActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View, View.OnClickListener {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.get_verify_code_tv)
    TextView getVerifyCodeTv;
    @BindView(R.id.verify_code_et)
    EditText verifyCodeEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;

    private Map<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
    }

    @Override
    public void configViews() {
        titleLayout.getTitleTv().setText(R.string.text_find_password);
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
        passwordEt.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        String phone = phoneEt.getText().toString();
        switch (v.getId()) {
            case R.id.get_verify_code_tv:
                if (IdnoUtil.isMobilePhone(phone)) {
                    map = AbsHashParams.getMap();
                    map.put("mob", phone);
                    map.put("pType", "2");
                    mPresenter.getVerifyCode(map);
                } else {
                    ToastUtils.showSingleToast(R.string.text_input_true_phone);
                }
                break;
            case R.id.confirm_tv:
                map = AbsHashParams.getMap();
                map.put("mob", phone);
                map.put("mobKey", verifyCodeEt.getText().toString());
                map.put("pwd", passwordEt.getText().toString());
                mPresenter.findPassWord(map);
                break;
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            confirmTv.setEnabled(IdnoUtil.isMobilePhone(phoneEt.getText().toString())
                    && verifyCodeEt.getText().length() >= 4 && passwordEt.getText().length() >= 6);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 获取验证码后60秒内不可再次获取
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long l) {
            getVerifyCodeTv.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            getVerifyCodeTv.setClickable(true);
            getVerifyCodeTv.setText(R.string.text_get_verify_code);
        }
    };

    @Override
    public <T> void onSuccess(T info, int code) {
        if (code == 1) {
            ToastUtils.showSingleToast(R.string.text_verify_success);
            getVerifyCodeTv.setClickable(false);
            timer.start();
        } else if (code == 6) {
            ToastUtils.showSingleToast(R.string.text_find_password_success);
            setResult(RESULT_OK);
            finish();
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
        timer.cancel();
        super.onDestroy();
    }
}
