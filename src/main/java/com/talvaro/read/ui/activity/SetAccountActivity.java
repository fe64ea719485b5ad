/*
 * Lets a user set an account name and password. Both fields share one watcher, which enables the
 * submit view only when both inputs are long enough. A click sends the values to
 * SetAccountPresenter, and setAccountCallBack stores the returned user info and closes the screen.
 * The presenter is created in configViews, which must happen before any click reaches onClick. The
 * presenter's loading callbacks show and dismiss the base activity's dialog.
 */
package com.talvaro.read.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;
import com.talvaro.read.bean.UserInfoEntity;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.manager.UserInfoManager;
import com.talvaro.read.ui.contract.SetAccountContract;
import com.talvaro.read.ui.presenter.SetAccountPresenter;

import java.util.Map;

public class SetAccountActivity extends BaseActivity<SetAccountPresenter> implements View.OnClickListener, SetAccountContract.View {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;

    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.login_tv)
    TextView loginTv;

    @BindView(R.id.tv_tip)
    TextView tipText;
    private String phoneNum;
    private String passWord;
    /**
     * Runs on every change to either field and reads both fields, so editing one rechecks the
     * pair.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            phoneNum = phoneEt.getText().toString();
            passWord = passwordEt.getText().toString();

            // Example: a 5-character phone and a 6-character password enable the button. A
            // 4-character phone disables it, however long the password is.
            if (phoneNum.length() >= 5 && passWord.length() >= 6) {
                loginTv.setEnabled(true);
            } else {
                loginTv.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_account);

    }

    @Override
    public void configViews() {
        initPresenter(new SetAccountPresenter(this));
    }

    @Override
    public void initData() {
        titleLayout.getTitleTv().setText(R.string.text_set_account);
    }

    @Override
    public void bindEvent() {
        phoneEt.addTextChangedListener(textWatcher);
        passwordEt.addTextChangedListener(textWatcher);
        loginTv.setOnClickListener(this);
        tipText.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.login_tv:
                // Reads the fields again here instead of relying on the copies kept by the
                // watcher.
                phoneNum = phoneEt.getText().toString();
                passWord = passwordEt.getText().toString();
                // Starts from AbsHashParams' base map and adds the two credentials under "account"
                // and "pass".
                Map<String, String> map = AbsHashParams.getMap();
                map.put("account", phoneNum);
                map.put("pass", passWord);
                mPresenter.setAccount(map);
                break;

            case R.id.tv_tip:

                finish();

                break;

        }
    }


    @Override
    public void setAccountCallBack(UserInfoEntity data) {
        // Saves the returned user through UserInfoManager before showing the toast and finishing.
        UserInfoManager.getInstance().saveUserInfo(data);
        ToastUtils.showLongToast("设置账户成功");
        finish();

    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog();

    }
}
