/*
 * Lets the user pick a male or female reading preference, shows the choice by swapping colours and
 * icons on two option rows, and saves it. configViews turns the stored "preference" value into one
 * of three looks (male, female, none), and onClick moves between them while keeping the preference
 * field in step. The enter button stays disabled until one side is chosen. Pressing it either
 * saves locally and opens the main screen, or sends the value through the presenter, in which case
 * onSuccess does the saving. Storage and phone-state permissions are requested during setup, and
 * the methods annotated with code 100 react to the outcome.
 */
package com.talvaro.read.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.DeviceUtils;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.MainActivity;
import com.talvaro.read.R;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.contract.UserInfoContract;
import com.talvaro.read.ui.presenter.UserInfoPresenter;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;
import java.util.Map;

/**
 * Acts as its own view for UserInfoPresenter and as the click listener for every tappable control,
 * so all taps arrive in onClick and are told apart by view id.
 */
public class SetSexActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View, View.OnClickListener {


    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.woman_iv)
    ImageView womanIv;
    @BindView(R.id.woman_tv)
    TextView womanTv;
    @BindView(R.id.woman_info_tv)
    TextView womanInfoTv;
    @BindView(R.id.woman_select_iv)
    ImageView womanSelectIv;
    @BindView(R.id.woman_ll)
    LinearLayout womanLl;
    @BindView(R.id.man_iv)
    ImageView manIv;
    @BindView(R.id.man_tv)
    TextView manTv;
    @BindView(R.id.man_info_tv)
    TextView manInfoTv;
    @BindView(R.id.man_select_iv)
    ImageView manSelectIv;
    @BindView(R.id.man_ll)
    LinearLayout manLl;
    @BindView(R.id.into_tv)
    TextView intoTv;
    @BindView(R.id.break_iv)
    ImageView breakIv;
    @BindView(R.id.user_agreement_tv)
    TextView userAgree;
    @BindView(R.id.user_agreement_tv1)
    TextView userAgree1;


    /**
     * Chooses the enter-button path: true saves locally and opens the main screen, false goes
     * through the 'guide_activity' check. configViews sets it to true.
     */
    private boolean isFirst = false;

    /**
     * Current choice: "male", "female", or empty or null when none is made. It is read from shared
     * preferences in configViews, overwritten by row taps, and is the value saved or sent on
     * enter.
     */
    private String preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_sex);
        // Binding must follow setContentView, because the generated binding looks up every
        // @BindView id in the inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        // setFlags replaces the whole flag set rather than adding to it, so anti-aliasing is
        // switched back on in the next line. The same pair is repeated for the second link.
        userAgree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        userAgree.getPaint().setAntiAlias(true);
        userAgree1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        userAgree1.getPaint().setAntiAlias(true);
    }

    @Override
    public void configViews() {

        // The permission request starts before the presenter exists; its results arrive later
        // through the methods annotated with request code 100.
        getPermission();
        // The presenter must be installed before the enter path calls mPresenter.SetPreference.
        initPresenter(new UserInfoPresenter(this));
        hideStatusBar();
        intoTv.setText(R.string.text_open_reader);
        breakIv.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.GONE);
        isFirst = true;
        titleLayout.getTitleTv().setText(R.string.text_set_sex);
        // The stored value decides the starting look; any value other than "male" or "female",
        // including null, falls to the no-selection branch.
        preference = SharedPreferencesUtil.getInstance().getString("preference");

        // The selected side gets dark text and highlighted icons, and the other side gets grey
        // text and unselected icons. Enter is enabled because a choice exists.
        if ("male".equals(preference)) {
            manTv.setTextColor(getResources().getColor(R.color.gray_black));
            manInfoTv.setTextColor(getResources().getColor(R.color.font_gray_black));
            manIv.setImageResource(R.mipmap.icon_xznan);
            manSelectIv.setImageResource(R.mipmap.icon_xz);
            womanTv.setTextColor(getResources().getColor(R.color.color_adadad));
            womanInfoTv.setTextColor(getResources().getColor(R.color.color_bcbcbc));
            womanIv.setImageResource(R.mipmap.nvswx);
            womanSelectIv.setImageResource(R.mipmap.icon_wxq);
            intoTv.setEnabled(true);
        } else if ("female".equals(preference)) {
            womanTv.setTextColor(getResources().getColor(R.color.gray_black));
            womanInfoTv.setTextColor(getResources().getColor(R.color.font_gray_black));
            womanIv.setImageResource(R.mipmap.icon_xznv);
            womanSelectIv.setImageResource(R.mipmap.icon_xz);
            manTv.setTextColor(getResources().getColor(R.color.color_adadad));
            manInfoTv.setTextColor(getResources().getColor(R.color.color_bcbcbc));
            manIv.setImageResource(R.mipmap.nanswx);
            manSelectIv.setImageResource(R.mipmap.icon_wxq);
            intoTv.setEnabled(true);
        } else {
            womanTv.setTextColor(getResources().getColor(R.color.color_adadad));
            womanInfoTv.setTextColor(getResources().getColor(R.color.color_bcbcbc));
            womanIv.setImageResource(R.mipmap.nvswx);
            womanSelectIv.setImageResource(R.mipmap.icon_wxq);
            manTv.setTextColor(getResources().getColor(R.color.color_adadad));
            manInfoTv.setTextColor(getResources().getColor(R.color.color_bcbcbc));
            manIv.setImageResource(R.mipmap.nanswx);
            manSelectIv.setImageResource(R.mipmap.icon_wxq);
            intoTv.setEnabled(false);
        }
    }

    @Override
    public void initData() {

    }


    @Override
    public void bindEvent() {
        manLl.setOnClickListener(this);
        womanLl.setOnClickListener(this);
        intoTv.setOnClickListener(this);
        breakIv.setOnClickListener(this);
        userAgree.setOnClickListener(this);
        userAgree1.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.woman_ll:
                // Switches only when nothing is chosen or the other side is, so tapping the row
                // that is already selected changes nothing. The look matches the female branch of
                // configViews, and preference is updated last so a later enter sees the new value.
                if (TextUtils.isEmpty(preference) || "male".equals(preference)) {
                    womanTv.setTextColor(getResources().getColor(R.color.gray_black));
                    womanInfoTv.setTextColor(getResources().getColor(R.color.font_gray_black));
                    womanIv.setImageResource(R.mipmap.icon_xznv);
                    womanSelectIv.setImageResource(R.mipmap.icon_xz);
                    manTv.setTextColor(getResources().getColor(R.color.color_adadad));
                    manInfoTv.setTextColor(getResources().getColor(R.color.color_bcbcbc));
                    manIv.setImageResource(R.mipmap.nanswx);
                    manSelectIv.setImageResource(R.mipmap.icon_wxq);
                    intoTv.setEnabled(true);
                    preference = "female";
                }
                break;
            case R.id.man_ll:
                // Mirror of the female case. For example, with preference "female", a tap here
                // gives the male look and sets preference to "male".
                if (TextUtils.isEmpty(preference) || "female".equals(preference)) {
                    manTv.setTextColor(getResources().getColor(R.color.gray_black));
                    manInfoTv.setTextColor(getResources().getColor(R.color.font_gray_black));
                    manIv.setImageResource(R.mipmap.icon_xznan);
                    manSelectIv.setImageResource(R.mipmap.icon_xz);
                    womanTv.setTextColor(getResources().getColor(R.color.color_adadad));
                    womanInfoTv.setTextColor(getResources().getColor(R.color.color_bcbcbc));
                    womanIv.setImageResource(R.mipmap.nvswx);
                    womanSelectIv.setImageResource(R.mipmap.icon_wxq);
                    intoTv.setEnabled(true);
                    preference = "male";
                }
                break;
            case R.id.into_tv:
                // With isFirst set, the choice is stored under "preference" and the main screen
                // replaces this one.
                if (isFirst) {
                    SharedPreferencesUtil.getInstance().putString("preference", preference);
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    // Otherwise the 'guide_activity' flag decides. When it is set, the value is
                    // sent to the server as type "1" and is stored only once onSuccess runs. When
                    // it is not set, the value is stored locally at once and the screen closes.
                    if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                        Map<String, String> params = AbsHashParams.getMap();
                        params.put("type", "1");
                        params.put("value", preference);
                        mPresenter.SetPreference(params);
                    } else {
                        SharedPreferencesUtil.getInstance().putString("preference", preference);
                        finish();
                    }
                }
                break;
            case R.id.user_agreement_tv:                //用户协议
                // Both agreement links open the same web page activity with the navigation bar
                // shown, a title from resources and a fixed page address.
                Intent intent = new Intent(mContext, WebH5Activity.class);
                intent.putExtra("showNavigationBar", true);
                intent.putExtra("navTitle", mContext.getResources().getString(R.string.text_luochen_agreement));
                intent.putExtra("url", "https://clients.novelapp.example/h5/UserAgreement.html");
                startActivity(intent);
                break;
            case R.id.user_agreement_tv1:               //隐私协议
                Intent privacyIntent = new Intent(mContext, WebH5Activity.class);
                privacyIntent.putExtra("showNavigationBar", true);
                privacyIntent.putExtra("navTitle", getResources().getString(R.string.text_luochen_agreement1));
                privacyIntent.putExtra("url", "https://www.novelapp.example/app/private/privacy.html");
                startActivity(privacyIntent);
                break;

            case R.id.break_iv:
                // The back control stores nothing: the main screen opens and the current choice is
                // not saved.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    /**
     * Failures are ignored, so after a failed server request the preference stays unsaved and the
     * screen stays open.
     */
    @Override
    public void onFailStatus(int code, int status) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <T> void onSuccess(T data, int code) {
        // Reached after the presenter's request succeeds. Only then is the sent preference stored
        // locally and the screen closed; data and code are not examined.
        SharedPreferencesUtil.getInstance().putString("preference", preference);
        finish();
    }

    private void getPermission() {
        // Request code 100 ties this request to getSucceed and getDefeated, and callback(this)
        // makes the library look for those annotated methods on this activity. When the system
        // asks for a rationale, the library's own rationale dialog is shown.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {

                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                })
                .callback(this)
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    /**
     * 得到权限成功
     */
    @PermissionYes(100)
    private void getSucceed(List<String> grantedPermissions) {
        // Runs after the grant, because reading the IMEI needs the phone-state permission
        // requested above.
        DeviceUtils.getImei(mContext);
        DeviceUtils.getAndroidId(mContext);
    }

    /**
     * 拒绝权限后重新申请
     */
    @PermissionNo(100)
    private void getDefeated(List<String> deniedPermissions) {
        // After a denial, the same request with code 100 is sent again.
        getPermission();
    }
}
