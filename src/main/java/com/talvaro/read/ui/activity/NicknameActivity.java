/*
 * Lets the user edit their nickname. The stored name from SharedPreferences is shown as the hint,
 * and a text watcher keeps the clear icon and the save button in step with the typed text. Saving
 * sends a nickName parameter map through UserInfoPresenter.editUserInfo. The nickName field is
 * shared state: it first holds the stored name, then the latest typed text, and the save button,
 * back key, title back text and confirm dialog all test or send that value. A success callback of
 * type 11 stores the name locally and closes the screen with RESULT_OK.
 */
package com.talvaro.read.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class NicknameActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View,View.OnClickListener {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;


    /**
     * Starts as the stored name, then is overwritten with the field's text on every edit, back
     * press or save, so any request sends what is currently typed.
     */
    private String nickName;
    @BindView(R.id.nickname_et)
    EditText nicknameEt;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @BindView(R.id.save_tv)
    TextView saveTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void configViews() {
        titleLayout.getTitleTv().setText(R.string.text_change_nickname);
        initPresenter(new UserInfoPresenter(this));
        showSoftKeyboard();
    }

    @Override
    public void initData() {
        // The stored name only becomes the hint; the field's own text is not set here.
        nickName = SharedPreferencesUtil.getInstance().getString("nickName");
        nicknameEt.setHint(nickName);
    }

    @Override
    public void bindEvent() {
        titleLayout.getLeftTextTv().setOnClickListener(this);
        nicknameEt.addTextChangedListener(textWatcher);
        clearIv.setOnClickListener(this);
        saveTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_text_tv:
                nickName = nicknameEt.getText().toString();
                // Three or more characters count as a savable name, so the user is asked whether
                // to save; shorter input closes the screen with no request. For example, "ab"
                // finishes at once and "abc" shows the dialog.
                if (nickName.length() >= 3){
                    back();
                }else {
                    finish();
                }
                break;
            case R.id.clear_iv:
                nicknameEt.setText("");
                clearIv.setVisibility(View.GONE);
                break;
            case R.id.save_tv:
                nickName = nicknameEt.getText().toString();
                // The watcher enables save only for three or more characters, so this normally
                // sends a name of that length; the map is kept in the shared field.
                map= AbsHashParams.getMap();
                map.put("nickName",nickName);
                mPresenter.editUserInfo(map);
                break;

        }
    }

    /**
     * Confirm sends the same request as the save button, using the nickName read just before the
     * dialog opened, and the screen then closes only from onSuccess. Cancel finishes without
     * sending.
     */
    private void back() {
        DialogManager.getInstance().initDialog(NicknameActivity.this,
                R.string.text_save_nickname, R.string.text_save, R.string.cancel,
                new OnDialogButtonClickListener() {
                    @Override
                    public void onDialogConfirmClick() {
                        map= AbsHashParams.getMap();
                        map.put("nickName",nickName);
                        mPresenter.editUserInfo(map);
                    }

                    @Override
                    public void onDialogCancelClick() {
                        finish();
                    }
                }).show();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(nickName) && !nickName.equals(s.toString())) {
                saveTv.setEnabled(true);
            }

            // Re-reads the field so nickName follows the text. The clear icon shows for any
            // non-empty text, and save is enabled only from three characters: length 2 disables it
            // and length 3 enables it.
            nickName = nicknameEt.getText().toString();
            if (nickName.length() > 0) {
                clearIv.setVisibility(View.VISIBLE);
            } else {
                clearIv.setVisibility(View.GONE);
            }
            if (nickName.length() >= 3) {
                saveTv.setEnabled(true);
            } else {
                saveTv.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            nickName = nicknameEt.getText().toString();
            if (nickName.length() >= 3){
                back();
            }else {
                finish();
            }
            // Handled here so the default back action doesn't close the save dialog's activity
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    /**
     * Request parameters, reused by the save button and by the dialog's confirm handler.
     */
    private  Map<String, String> map;
    @Override
    public <T> void onSuccess(T data, int type) {
        // Only callback type 11 is handled; on it the sent name becomes the stored nickName, which
        // is the hint source on the next visit.
        if (type == 11){
            SharedPreferencesUtil.getInstance().putString("nickName",nickName);
            ToastUtils.showToast(R.string.text_nickname_change_success);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onFailStatus(int status, int type) {
        // A failed request disables save until the next text change runs the watcher and re-checks
        // the length.
        saveTv.setEnabled(false);
    }
}
