/*
 * Lets the user set a new password, and asks for the old one only when no phone number is stored
 * under the "phone" preference key. initData decides which fields are shown. One shared
 * TextWatcher enables the confirm button once the required fields are long enough, and onClick
 * sends the entered values through the UserInfoPresenter. The forget link opens BindPhoneActivity
 * with request code 25; when that returns RESULT_OK, initData runs again so the old-password row
 * hides if a phone is now stored. A success callback with code 7 closes the screen with RESULT_OK.
 */
package com.talvaro.read.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.listener.OnDialogButtonClickListener;
import com.talvaro.dev.libs.manager.DialogManager;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.contract.UserInfoContract;
import com.talvaro.read.ui.presenter.UserInfoPresenter;

import java.util.Map;

public class ChangePassWordActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View, View.OnClickListener {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.old_password_et)
    EditText oldPasswordEt;
    @BindView(R.id.old_password_ll)
    LinearLayout oldPasswordLl;
    @BindView(R.id.new_password_et)
    EditText newPasswordEt;
    @BindView(R.id.check_password_et)
    EditText checkPasswordEt;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.forget_old_password_tv)
    TextView forgetOldPasswordTv;

    /**
     * Snapshots of the three fields, refreshed both by the TextWatcher and on each confirm click;
     * phoneNumber is read in initData and picks the branch both of them take.
     */
    private String oldPassword,newPassword,checkPassword;
    private String phoneNumber;
    private Map<String, String> map;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 25 is the request code used when launching BindPhoneActivity; re-running initData
        // re-reads the stored phone, so after a successful binding the old-password row and forget
        // link are hidden.
        if(requestCode == 25 && resultCode == RESULT_OK){
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
    }

    @Override
    public void configViews() {
        titleLayout.getTitleTv().setText(R.string.text_change_password);

        // Creates the UserInfoPresenter with this activity as its view, which receives the loading
        // and result callbacks below.
        initPresenter(new UserInfoPresenter(this));
    }

    @Override
    public void initData() {
        // A missing or empty phone means the old password is required; once a phone is stored, the
        // old-password row and the forget link are hidden.
        phoneNumber = SharedPreferencesUtil.getInstance().getString("phone");
        if (TextUtils.isEmpty(phoneNumber)) {
            //修改密码
            oldPasswordLl.setVisibility(View.VISIBLE);
            forgetOldPasswordTv.setVisibility(View.VISIBLE);
        } else {
            //绑定手机号
            oldPasswordLl.setVisibility(View.GONE);
            forgetOldPasswordTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindEvent() {
       confirmTv.setOnClickListener(this);
       forgetOldPasswordTv.setOnClickListener(this);

       // All three fields share one watcher, so an edit in any of them re-evaluates the confirm
       // button.
       oldPasswordEt.addTextChangedListener(textWatcher);
       newPasswordEt.addTextChangedListener(textWatcher);
       checkPasswordEt.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm_tv:
                oldPassword = oldPasswordEt.getText().toString();
                newPassword = newPasswordEt.getText().toString();
                checkPassword = checkPasswordEt.getText().toString();

                map = AbsHashParams.getMap();
                // The old password is sent as "pwd" only when no phone is stored, the same
                // condition that makes its field visible; the new password and its repeat are sent
                // in every case.
                if (TextUtils.isEmpty(phoneNumber)) {
                    map.put("pwd", oldPassword);
                }
                map.put("n_pwd", newPassword);
                map.put("n_pwd_r", checkPassword);
                mPresenter.changePassword(map);
                break;
            case R.id.forget_old_password_tv:
                //忘记旧密码
                DialogManager.getInstance().initDialog(this, getString(R.string.text_please_bind_phone), new OnDialogButtonClickListener() {
                    @Override
                    public void onDialogConfirmClick() {
                        // Request code 25 is the one checked in onActivityResult to reload the
                        // form.
                        baseStartActivityForResult(BindPhoneActivity.class, 25);
                    }

                    @Override
                    public void onDialogCancelClick() {

                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void onFailStatus(int status, int code) {

    }

    @Override
    public <T> void onSuccess(T dataValue, int code) {
        // Only result code 7 is handled; any other success code leaves the screen open.
        if (code == 7) {
            ToastUtils.showSingleToast(R.string.text_find_password_success);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Recomputes whether confirm is enabled on every edit; nothing else in this class changes
     * confirmTv's enabled state.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            oldPassword = oldPasswordEt.getText().toString();
            newPassword = newPasswordEt.getText().toString();
            checkPassword = checkPasswordEt.getText().toString();

            // Worked example with no stored phone: an old password of "abcd" (4 characters) with a
            // 6-character new password and repeat keeps confirm disabled, and one more
            // old-password character enables it. With a phone stored, the old field's length is
            // ignored.
            if (TextUtils.isEmpty(phoneNumber)) {
                //未绑定手机号时需同时填写旧密码
                if (oldPassword.length() >= 5 && newPassword.length() >= 6 && checkPassword.length() >= 6) {
                    confirmTv.setEnabled(true);
                } else {
                    confirmTv.setEnabled(false);
                }
            } else {
                if (newPassword.length() >= 6 && checkPassword.length() >= 6) {
                    confirmTv.setEnabled(true);
                } else {
                    confirmTv.setEnabled(false);
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
