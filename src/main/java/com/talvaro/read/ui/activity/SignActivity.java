/*
 * Daily check-in screen that shows a seven-day strip, running totals and a streak progress bar,
 * and lets a logged-in user check in. Login is read from the "guide_activity" preference. When it
 * is set, requests go through SignInfoPresenter, which calls back into onSuccess with state 0 for
 * the check-in list and state 1 for a completed check-in. A check-in reloads the list, posts an
 * "intentSign" event, shows a reward dialog and finishes two seconds later through the shared
 * Handler. Without login, tapping the button opens LoginActivity with request code 19.
 * onActivityResult then either reloads or closes the screen.
 */
package com.talvaro.read.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.manager.DialogManager;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.views.DownloadProgressView;
import com.talvaro.read.R;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.SignInfo;
import com.talvaro.read.bean.SignInfoEntity;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.contract.SignContract;
import com.talvaro.read.ui.presenter.SignInfoPresenter;
import com.talvaro.read.utils.TCAgentUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到
 */

public class SignActivity extends Activity implements View.OnClickListener, SignContract.View {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.sign_tv)
    TextView signTv;
    @BindView(R.id.sign_status_tv)
    TextView signStatusTv;
    @BindView(R.id.continue_sign_day_tv)
    TextView continueSignDayTv;
    @BindView(R.id.sign_day_num_tv)
    TextView signDayNumTv;
    @BindView(R.id.total_read_money_tv)
    TextView totalReadMoneyTv;
    @BindView(R.id.first_tv)
    TextView firstTv;
    @BindView(R.id.sign_line_v1)
    View signLineV1;
    @BindView(R.id.second_tv)
    TextView secondTv;
    @BindView(R.id.sign_iv1)
    ImageView signIv1;
    @BindView(R.id.sign_line_v2)
    View signLineV2;
    @BindView(R.id.sign_iv2)
    ImageView signIv2;
    @BindView(R.id.third_tv)
    TextView thirdTv;
    @BindView(R.id.sign_line_v3)
    View signLineV3;
    @BindView(R.id.sign_iv3)
    ImageView signIv3;
    @BindView(R.id.fourth_tv)
    TextView fourthTv;
    @BindView(R.id.sign_line_v4)
    View signLineV4;
    @BindView(R.id.sign_iv4)
    ImageView signIv4;
    @BindView(R.id.fifth_tv)
    TextView fifthTv;
    @BindView(R.id.sign_line_v5)
    View signLineV5;
    @BindView(R.id.sign_iv5)
    ImageView signIv5;
    @BindView(R.id.sixth_tv)
    TextView sixthTv;
    @BindView(R.id.sign_line_v6)
    View signLineV6;
    @BindView(R.id.sign_iv6)
    ImageView signIv6;
    @BindView(R.id.seventh_tv)
    TextView seventhTv;
    @BindView(R.id.sign_line_v7)
    View signLineV7;
    @BindView(R.id.sign_iv7)
    ImageView signIv7;
    @BindView(R.id.sign_pv)
    DownloadProgressView signPv;
    @BindView(R.id.first_money_tv)
    TextView firstMoneyTv;
    @BindView(R.id.second_money_tv)
    TextView secondMoneyTv;
    @BindView(R.id.third_money_tv)
    TextView thirdMoneyTv;
    @BindView(R.id.fourth_money_tv)
    TextView fourthMoneyTv;
    @BindView(R.id.fifth_money_tv)
    TextView fifthMoneyTv;
    @BindView(R.id.sixth_money_tv)
    TextView sixthMoneyTv;
    @BindView(R.id.seventh_money_tv)
    TextView seventhMoneyTv;


    /**
     * Request parameters are rebuilt from AbsHashParams.getMap() before each presenter call, and
     * tid is added each time.
     */
    private Map<String, String> map;
    /**
     * Holds the last list received. Index i drives day slot i, for slots 0 to 6.
     */
    private List<SignInfo.SignList> signLists;
    private SignInfoPresenter mPresenter;
    /**
     * Null until a check-in succeeds, so the listeners and timer that dismiss it depend on
     * onSuccess state 1 having run first.
     */
    private DialogPlus signDialog;
    /**
     * Created with the activity, so it posts to the main thread. It carries the delayed
     * dismiss-and-finish, and onDestroy clears it.
     */
    private Handler handler = new Handler();





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 19: 登录页返回
        if(requestCode == 19) {
            // Login succeeded: reload the data and pass RESULT_OK on to whoever started this
            // screen. Any other result, such as backing out of login, closes this screen as well.
            if (resultCode == RESULT_OK) {
                initData();
                setResult(RESULT_OK);
            } else {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        // configViews creates mPresenter, so it must run before initData, which calls the
        // presenter.
        configViews();
        initData();
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgentUtils.onPageStart(this,"每日签到");
    }

    @Override
    protected void onPause() {
        TCAgentUtils.onPageEnd(this,"每日签到");
        super.onPause();
    }

    public void configViews() {
        BookApi.setInstanceUrl();
        mPresenter = new SignInfoPresenter(this);
    }

    public void initData() {
        // 是否登录
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            map = AbsHashParams.getMap();
            // Every request from this screen carries tid "talvaro_com".
            map.put("tid", "talvaro_com");
            mPresenter.getSignList(map);

        } else {
            // Without login, the button stays enabled and shows login text, so a tap reaches the
            // LoginActivity branch of onClick.
            signTv.setEnabled(true);
            signTv.setText(R.string.text_sign_login);
            signStatusTv.setText(R.string.text_none_login);
            signTv.setTextColor(getResources().getColor(R.color.white));

        }
    }


    public void bindEvent() {
        backIv.setOnClickListener(this);
        signTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.sign_tv:
                // Login is checked again at tap time, so a login finished after the screen opened
                // is picked up.
                if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                    map = AbsHashParams.getMap();
                    map.put("tid", "talvaro_com");
                    mPresenter.doSign(map);
                } else {
                    // 去登录
                    startActivityForResult(new Intent(this, LoginActivity.class), 19);
                }
                break;
            default:
                break;
        }
    }

    /**
     * No loading indicator is used on this screen, so both callbacks are empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    //签到弹窗点击事件
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {

            // Closes the reward dialog when it is tapped.
            signDialog.dismiss();

        }
    };

    //签到弹窗dismiss事件
    private OnDismissListener dismissListener = new OnDismissListener() {
        @Override
        public void onDismiss(DialogPlus dialog) {
            // Stops the countdown so its onFinish cannot dismiss a dialog that is already closed.
            if (timer != null) {
                timer.cancel();
            }
        }
    };

    /**
     * The tick interval equals the duration, so onFinish fires once, after 2000 ms, and closes the
     * dialog.
     */
    private CountDownTimer timer = new CountDownTimer(2000L, 2000L) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            signDialog.dismiss();
        }
    };

    //更新签到状态
    private void updateSignStatus(SignInfo.SignList signList, int position) {

        // Maps a list index to its day slot. Indices outside 0 to 6 match no case and are ignored,
        // so only the first seven entries show.
        switch (position) {
            case 0:
                showSignStatus(signList, firstTv, signIv1, firstMoneyTv, signLineV1, position);
                break;
            case 1:
                showSignStatus(signList, secondTv, signIv2, secondMoneyTv, signLineV2, position);
                break;
            case 2:
                showSignStatus(signList, thirdTv, signIv3, thirdMoneyTv, signLineV3, position);
                break;
            case 3:
                showSignStatus(signList, fourthTv, signIv4, fourthMoneyTv, signLineV4, position);
                break;
            case 4:
                showSignStatus(signList, fifthTv, signIv5, fifthMoneyTv, signLineV5, position);
                break;
            case 5:
                showSignStatus(signList, sixthTv, signIv6, sixthMoneyTv, signLineV6, position);
                break;
            case 6:
                showSignStatus(signList, seventhTv, signIv7, seventhMoneyTv, signLineV7, position);
                break;

        }
    }

    //签到以后显示的状态
    private void showSignStatus(SignInfo.SignList signList, TextView dayTv, ImageView signIv,
                                TextView moneyTv, View lineV, int position) {
        // Checked day: teal text, a checked icon, a teal connector line and a visible "+amount"
        // reward. Unchecked day: grey text and line, with the reward hidden.
        if (signList.isHaveSign()) {
            dayTv.setText(String.format(getString(R.string.text_how_day), signList.getNumber()));
            dayTv.setTextColor(getResources().getColor(R.color.color_29ada3));
            // Position 6 is the seventh day and gets its own icon pair instead of the regular
            // checked and unchecked icons.
            if (position == 6) {
                signIv.setBackgroundResource(R.mipmap.hqdbx_icon);
            } else {
                signIv.setBackgroundResource(R.mipmap.qdh_icon);
            }
            lineV.setBackgroundResource(R.color.color_29ada3);
            moneyTv.setVisibility(View.VISIBLE);
            moneyTv.setText("+" + signList.getHaveMoney());
        } else {
            moneyTv.setVisibility(View.GONE);
            dayTv.setText(String.format(getString(R.string.text_how_day), signList.getNumber()));
            dayTv.setTextColor(getResources().getColor(R.color.color_9999999));
            if (position == 6) {
                signIv.setBackgroundResource(R.mipmap.qdbx_icon);
            } else {
                signIv.setBackgroundResource(R.mipmap.qdq_icon);
            }
            lineV.setBackgroundResource(R.color.color_cccccc);
        }
    }

    @Override
    public void onSuccess(SignInfoEntity dataObject, int state) {

        switch (state) {
            case 0:   //签到列表
                SignInfo signInfo = dataObject.getData();
                if (signInfo != null) {
                    // A null or empty list leaves the day slots as they were, but the totals,
                    // button state and progress below still update.
                    if (signInfo.getList() != null && !signInfo.getList().isEmpty()) {
                        signLists = signInfo.getList();
                        int length = signLists.size();
                        for (int i = 0; i < length; i++) {
                            updateSignStatus(signLists.get(i), i);
                        }
                    }
                    // Null totals are shown as an empty string, so the text never reads "null".
                    signDayNumTv.setText(String.format(getString(R.string.text_sign_day), signInfo.getSignTotal() == null ? "" : signInfo.getSignTotal()));
                    totalReadMoneyTv.setText(signInfo.getMoneyTotal() == null ? "" : signInfo
                            .getMoneyTotal());

                    // Already checked in today: the button is greyed and disabled, so it takes no
                    // taps and doSign cannot be sent again.
                    if (signInfo.isTodayIsSign()) {
                        signTv.setText(R.string.text_signed);
                        signStatusTv.setText(R.string.text_signed);
                        signStatusTv.setTextColor(getResources().getColor(R.color.color_29ada3));
                        signTv.setTextColor(getResources().getColor(R.color.color_cccccc));
                        signTv.setEnabled(false);
                    } else {
                        signTv.setText(R.string.text_sign);
                        signStatusTv.setText(R.string.text_none_sign);
                        signStatusTv.setTextColor(getResources().getColor(R.color.font_gray_black));
                        signTv.setTextColor(getResources().getColor(R.color.white));
                        signTv.setEnabled(true);
                    }
                    // The bar is scaled to seven days. For example, continueDays "3" fills 3 of 7.
                    // The value must be a decimal integer string, or parseInt throws
                    // NumberFormatException.
                    signPv.setMaxProgress(7);
                    signPv.setProgress(Integer.parseInt(signInfo.getContinueDays()));
                    continueSignDayTv.setText(signInfo.getContinueDays() + "天");
                }

                break;

            case 1:   //立即签到

                // The list is reloaded so the strip, totals and button reflect the new check-in.
                // The EventBus message lets other subscribers react.
                map = AbsHashParams.getMap();
                map.put("tid", "talvaro_com");
                mPresenter.getSignList(map);
                EventBus.getDefault().post(new MessageEvent("intentSign"));
                // With no data in the response, no dialog is shown and the screen stays open.
                if (dataObject.getData() != null) {

                    SignInfo signInfo1 = dataObject.getData();
                    signDialog = DialogManager.getInstance()
                            .createDialog(SignActivity.this, signInfo1.getTodayMoney(), onClickListener,
                                    dismissListener);
                    signDialog.show();


                    // 2000 ms matches the countdown timer's duration. The Runnable also ends the
                    // screen, so the user returns to the previous screen.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            signDialog.dismiss();
                            // finish is called after the delayed dismissal.
                            finish();

                        }
                    }, 2000L);
                }

                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and removing all handler callbacks (a null token removes every one)
        // stops delayed work from touching the dialog after destruction. unSubscribe stops
        // presenter callbacks from arriving afterwards.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }

    }

}
