/*
 * A settings screen covering the app version, cache size and clearing, push on and off, the
 * privacy page, the sex-preference screen and a login/logout toggle. Two presenters serve it:
 * VersionPresenter as the base activity's presenter, and a separate UserInfoPresenter for
 * cancelling the monthly plan, both sharing this activity's loading methods. Cache work runs on a
 * thread pool and reports back through a Handler as message 1 (cleared) or 2 (size ready). The
 * 'guide_activity' preference is read as the logged-in state: it picks the toggle's label and
 * decides whether a tap logs out or opens LoginActivity with request code 19.
 */
package com.talvaro.read.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.kyleduo.switchbutton.SwitchButton;
import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.listener.OnDialogButtonClickListener;
import com.talvaro.dev.libs.manager.DialogManager;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ThreadPoolUtils;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;
import com.talvaro.read.bean.BookChapters;
import com.talvaro.read.bean.VersionInfoEntity;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.db.BookCaseDBManager;
import com.talvaro.read.db.ReadRecordDBManager;
import com.talvaro.read.manager.ApkManager;
import com.talvaro.read.manager.CacheManager;
import com.talvaro.read.manager.UserInfoManager;
import com.talvaro.read.ui.contract.UserInfoContract;
import com.talvaro.read.ui.contract.VersionContract;
import com.talvaro.read.ui.presenter.UserInfoPresenter;
import com.talvaro.read.ui.presenter.VersionPresenter;
import com.talvaro.read.utils.TCAgentUtils;

public class SettingActivity extends BaseActivity<VersionPresenter> implements VersionContract.View, View.OnClickListener, UserInfoContract.View {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.old_version_tv)
    TextView oldVersionTv;
    @BindView(R.id.cache_size_tv)
    TextView cacheSizeTv;
    @BindView(R.id.clear_cache_rl)
    RelativeLayout clearCacheRl;
    @BindView(R.id.agree_rl)
    RelativeLayout agreeRl;
    @BindView(R.id.switch_login_tv)
    TextView switchLoginTv;
    @BindView(R.id.set_sex_rl)
    RelativeLayout setSexRl;
    @BindView(R.id.push_sb)
    SwitchButton pushSb;
    @BindView(R.id.cancel_monthly_rl)
    RelativeLayout cancelMonthlyRl;

    /**
     * A second presenter, separate from mPresenter; its results come back through
     * UserInfoContract's onSuccess(T, int).
     */
    private UserInfoPresenter userInfoPresenter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 19 is the one used when opening LoginActivity below. After a successful return the
        // flag is read again to relabel the toggle, and RESULT_OK is passed on to this screen's
        // caller only when the flag is now set.
        if (requestCode == 19 && resultCode == RESULT_OK) {
            if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                switchLoginTv.setText(R.string.text_exit_login);
                cancelMonthlyRl.setVisibility(View.GONE);
                setResult(RESULT_OK);
            } else {
                switchLoginTv.setText(R.string.text_login);
                cancelMonthlyRl.setVisibility(View.GONE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @Override
    public void configViews() {
        titleLayout.getTitleTv().setText(R.string.text_reader_setup);
        // Defaults to true, so push shows as on when no value was ever stored. If this ran after
        // bindEvent had attached the listener, restoring the state would also show a toast and
        // call the push service.
        pushSb.setChecked(SharedPreferencesUtil.getInstance().getBoolean("isPush", true));
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            switchLoginTv.setText(R.string.text_exit_login);
            cancelMonthlyRl.setVisibility(View.GONE);
        } else {
            switchLoginTv.setText(R.string.text_login);
            cancelMonthlyRl.setVisibility(View.GONE);
        }
        // VersionPresenter becomes mPresenter, while the UserInfoPresenter is kept only in its
        // field.
        initPresenter(new VersionPresenter(this));
        userInfoPresenter = new UserInfoPresenter(this);
        // The size is measured off the main thread and shown when message 2 arrives.
        getCacheSize();
    }

    @Override
    public void initData() {
        oldVersionTv.setText(ApkManager.getInstance().getVersionName(this));
    }

    @Override
    public void bindEvent() {
        clearCacheRl.setOnClickListener(this);
        switchLoginTv.setOnClickListener(this);
        cancelMonthlyRl.setOnClickListener(this);
        setSexRl.setOnClickListener(this);
        agreeRl.setOnClickListener(this);
        // Each toggle both switches the push service and stores the new state under "isPush",
        // which configViews reads back on the next visit.
        pushSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    JPushInterface.resumePush(getApplicationContext());
                    ToastUtils.showSingleToast(R.string.text_push_no);
                } else {
                    JPushInterface.stopPush(getApplicationContext());
                    ToastUtils.showSingleToast(R.string.text_push_off);
                }
                SharedPreferencesUtil.getInstance().putBoolean("isPush", isChecked);
            }
        });
    }

    @Override
    protected void onResume() {
        // Start and end use the same page label so the pair matches; each is sent before the
        // superclass call.
        TCAgentUtils.onPageStart(mContext, "系统设置");
        super.onResume();
    }

    @Override
    public void onPause() {
        TCAgentUtils.onPageEnd(mContext, "系统设置");
        super.onPause();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_cache_rl:
                // Clearing starts only after the user confirms; cancel does nothing.
                DialogManager.getInstance().initDialog(this, getString(R.string.text_is_clear_cache), new OnDialogButtonClickListener() {
                    @Override
                    public void onDialogConfirmClick() {
                        clearCache();
                    }

                    @Override
                    public void onDialogCancelClick() {

                    }
                }).show();
                break;
            case R.id.agree_rl:             //用户隐私协议
                Intent intent = new Intent(mContext, WebH5Activity.class);
                intent.putExtra("showNavigationBar", true);
                intent.putExtra("navTitle", getResources().getString(R.string.text_luochen_agreement1));
                intent.putExtra("url", "https://www.novelapp.example/app/private/privacy.html");
                startActivity(intent);
                break;
            case R.id.switch_login_tv:
                // Logged in: book-case records, reading records and user info are deleted on a
                // pool thread. The label change and RESULT_OK follow on the main thread after a
                // fixed 1000 ms delay, which does not wait for the deletions to finish.
                if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                    ThreadPoolUtils.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            BookCaseDBManager.getInstance().deleteAll();
                            ReadRecordDBManager.getInstance().deleteAll();
                            UserInfoManager.getInstance().clearUserInfo();
                        }
                    });
                    switchLoginTv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            switchLoginTv.setText(R.string.text_login);
                            setResult(RESULT_OK);
                        }
                    }, 1000);
                } else {
                    // Logged out: opens login, and the outcome is handled in onActivityResult
                    // under code 19.
                    baseStartActivityForResult(LoginActivity.class, 19);
                }
                break;
            case R.id.set_sex_rl:
                startActivity(new Intent(this, SetSexActivity.class));
                break;
            case R.id.cancel_monthly_rl:
                DialogManager.getInstance().initDialog(this, getString(R.string.text_cancel_monthly_info), new OnDialogButtonClickListener() {
                    @Override
                    public void onDialogConfirmClick() {
                        // The params map comes from AbsHashParams with nothing added. The result
                        // arrives in onSuccess(T, int), which shows the cancellation toast.
                        userInfoPresenter.cancelMonthlyPay(AbsHashParams.getMap());
                    }

                    @Override
                    public void onDialogCancelClick() {

                    }
                }).show();
                break;
        }
    }

    @Override
    public void showBookToc(BookChapters bookChapters) {

    }

    @Override
    public void onSuccess(VersionInfoEntity versionInfoEntity) {

    }

    /**
     * Both presenters show and hide the same dialog through these two methods.
     */
    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    /**
     * Created on the main thread as a field initialiser, so its messages are handled there and may
     * update views; the pool threads only send messages and never touch views themselves.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Toast.makeText(SettingActivity.this, R.string.text_clear_cache_success, Toast.LENGTH_SHORT).show();
                    // After a clear, the size is written as 0.00K directly instead of being
                    // measured again.
                    cacheSizeTv.setText(getString(R.string.text_cache_size) + " (0.00K)");
                    break;
                case 2:
                    // msg.obj carries the string returned by CacheManager.getCacheSize, shown in
                    // brackets after the label.
                    String cacheSize = (String) msg.obj;
                    cacheSizeTv.setText(getString(R.string.text_cache_size) + " (" + cacheSize + ")");
                    break;
            }
        }
    };

    private void clearCache() {
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread, and message 1 is sent only after clearCache returns.
                CacheManager.getInstance().clearCache(false, true);
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * 获取缓存大小
     */
    private void getCacheSize() {
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String size = CacheManager.getInstance().getCacheSize();
                Message message = new Message();
                message.what = 2;
                message.obj = size;
                // Message 2 hands the size string to the handler for display.
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Failures from either presenter are ignored, so no message is shown.
     */
    @Override
    public void onFailStatus(int status, int type) {

    }

    @Override
    public <T> void onSuccess(T data, int requestType) {
        // Any UserInfoContract success shows the cancellation toast regardless of request type;
        // cancelMonthlyPay is the only UserInfoPresenter call this class makes.
        ToastUtils.showToast(R.string.text_cancel_success);
    }
}
