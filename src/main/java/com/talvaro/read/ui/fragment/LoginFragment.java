/*
 * Drives the sign-in page, where a reader signs in with a phone number and password, with a phone
 * number and a texted code, or through QQ, Sina Weibo or WeChat authorization. Clicks and text
 * edits go through onClick and one shared TextWatcher, and both branch on loginWay, so that field
 * decides which inputs are read and which presenter call is made. Each request goes through a
 * UserInfoPresenter whose results return to userInfoView, keyed by a type number. A sign-in result
 * saves the user, closes the host activity with RESULT_OK and starts follow-up requests.
 * Third-party authorization callbacks are posted through UIHandler to callback, which builds the
 * third-party sign-in request.
 */
package com.talvaro.read.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talvaro.dev.libs.base.fragment.BaseFragment;
import com.talvaro.dev.libs.listener.OnDialogButtonClickListener;
import com.talvaro.dev.libs.manager.ActivityManager;
import com.talvaro.dev.libs.manager.DialogManager;
import com.talvaro.dev.libs.utils.IdnoUtil;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.R;
import com.talvaro.read.bean.UserInfoEntity;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.manager.UserInfoManager;
import com.talvaro.read.ui.activity.ForgetPassWordActivity;
import com.talvaro.read.ui.activity.LoginActivity;
import com.talvaro.read.ui.activity.WebH5Activity;
import com.talvaro.read.ui.contract.UserInfoContract;
import com.talvaro.read.ui.presenter.UserInfoPresenter;
import com.mob.tools.utils.UIHandler;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends BaseFragment implements View.OnClickListener,PlatformActionListener{

    @BindView(R.id.verify_phone_et)
    EditText verifyPhoneEt;
    @BindView(R.id.get_verify_code_tv)
    TextView getVerifyCodeTv;
    @BindView(R.id.verify_code_et)
    EditText verifyCodeEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.forget_password_tv)
    TextView forgetPasswordTv;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.switch_login_tv)
    TextView switchLoginTv;
    @BindView(R.id.verify_login_ll)
    LinearLayout verifyLoginLl;
    @BindView(R.id.password_login_ll)
    LinearLayout passwordLoginLl;
    @BindView(R.id.qq_login_iv)
    ImageView qqLoginIv;
    @BindView(R.id.wx_login_iv)
    ImageView wxLoginIv;
    @BindView(R.id.back)
    ImageView backImage;
    @BindView(R.id.sina_login_iv)
    ImageView sinaLoginIv;
    @BindView(R.id.user_agreement_tv)
    TextView userAgreementTv;
    @BindView(R.id.user_agreement_tv1)
    TextView userAgreementTv1;

    /**
     * The page starts in code mode. configViews and the switch click keep the visible layout and
     * the switch label in step with this value.
     */
    private int loginWay = 18;//登录方式 密码17 或者验证码 18

    private String phoneNum; // 手机号

    private String passWord; // 密码

    private String verifyPhoneNum; // 手机验证码登录手机号

    private String veriftyCode; //验证码

    private UserInfoPresenter userInfoPresenter;
    /**
     * Every request path reassigns this from AbsHashParams.getMap() before adding its keys, so one
     * request's keys are not added to the previous request's map.
     */
    private Map<String, String> map;

    /**
     * Set by callback when an authorization completes. It is written to preferences only when the
     * type-5 result carries user data.
     */
    private String platformName;

    /**
     * Read from preferences after each sign-in. The type-15 result writes this same value back
     * under the same key.
     */
    private String preference;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initData() {

    }

    @Override
    public void configViews() {
        // Results of every request made through this presenter arrive at userInfoView.
        // onDestroyView later unsubscribes it.
        userInfoPresenter = new UserInfoPresenter(userInfoView);
        // Only the current mode's layout is shown. The switch label names the other mode, the one
        // a click would switch to.
        if (loginWay == 18) {
            passwordLoginLl.setVisibility(View.GONE);
            verifyLoginLl.setVisibility(View.VISIBLE);
                switchLoginTv.setText(R.string.text_password_login);

        } else {
            passwordLoginLl.setVisibility(View.VISIBLE);
            verifyLoginLl.setVisibility(View.GONE);
                switchLoginTv.setText(R.string.text_pbone_login);
        }
    }

    @Override
    public void bindEvent() {
        // All four inputs share one watcher, which rechecks only the current mode's pair,
        // whichever field changed.
        phoneEt.addTextChangedListener(textWatcher);
        passwordEt.addTextChangedListener(textWatcher);
        verifyPhoneEt.addTextChangedListener(textWatcher);
        verifyCodeEt.addTextChangedListener(textWatcher);

        switchLoginTv.setOnClickListener(this);
        loginTv.setOnClickListener(this);
        backImage.setOnClickListener(this);
        getVerifyCodeTv.setOnClickListener(this);
        forgetPasswordTv.setOnClickListener(this);
        qqLoginIv.setOnClickListener(this);
        wxLoginIv.setOnClickListener(this);
        sinaLoginIv.setOnClickListener(this);
        userAgreementTv.setOnClickListener(this);
        userAgreementTv1.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                mContext.finish();
                break;
            case R.id.forget_password_tv:
                // Opens password recovery with request code 24.
                startActivityForResult(new Intent(getActivity(), ForgetPassWordActivity.class), 24);
                break;
            case R.id.get_verify_code_tv:
                // The map is filled before the phone check, but the request goes out only if
                // IdnoUtil accepts the number. Otherwise a toast asks for a valid number and
                // nothing is sent.
                verifyPhoneNum = verifyPhoneEt.getText().toString();
                map = AbsHashParams.getMap();
                map.put("mob", verifyPhoneNum);
                map.put("pType", "4");
                if (IdnoUtil.isMobilePhone(verifyPhoneNum)) {
                    userInfoPresenter.getVerifyCode(map);
                } else {
                    ToastUtils.showSingleToast(R.string.text_input_true_phone);
                }

                break;
            // 登录
            case R.id.login_tv:
                //密码登录
                if (loginWay == 17) {
                    phoneNum = phoneEt.getText().toString();
                    passWord = passwordEt.getText().toString();
                    map = AbsHashParams.getMap();
                    map.put("account", phoneNum);
                    map.put("pwd", passWord);
                    userInfoPresenter.login(map);
                } else if (loginWay == 18) {
                    // Code mode sends the typed number and code. A type-4 result also cancels the
                    // countdown.
                    verifyPhoneNum = verifyPhoneEt.getText().toString();
                    veriftyCode = verifyCodeEt.getText().toString();
                    map = AbsHashParams.getMap();
                    map.put("mob", verifyPhoneNum);
                    map.put("mobKey", veriftyCode);
                    userInfoPresenter.verigyLogin(map);
                }
                break;
            case R.id.qq_login_iv:
                // A still-valid earlier authorization is removed first, with cookies cleared on
                // authorize, so showUser asks for authorization again rather than reusing the
                // stored account. The outcome comes back through onComplete, onError or onCancel.
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(this);
                if (qq.isAuthValid()) {
                    qq.removeAccount(true);
                    ShareSDK.removeCookieOnAuthorize(true);
                }
                qq.showUser(null);
                break;
            case R.id.sina_login_iv:
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                sina.setPlatformActionListener(this);
                if (sina.isAuthValid()) {
                    sina.removeAccount(true);
                    ShareSDK.removeCookieOnAuthorize(true);
                }
                sina.showUser(null);
                break;
            case R.id.switch_login_tv:
                // The mode, the visible layout and the label flip together. The label again names
                // the mode a click would switch to.
                if (loginWay == 18) {
                    passwordLoginLl.setVisibility(View.VISIBLE);
                    verifyLoginLl.setVisibility(View.GONE);
                    loginWay = 17;
                        switchLoginTv.setText(R.string.text_pbone_login);
                } else {
                    passwordLoginLl.setVisibility(View.GONE);
                    verifyLoginLl.setVisibility(View.VISIBLE);
                    loginWay = 18;
                        switchLoginTv.setText(R.string.text_password_login);
                }
                // Rechecks the login button for the inputs now shown. The watcher ignores its
                // arguments and reads the fields itself, so null and zeros are accepted.
                textWatcher.onTextChanged(null, 0, 0, 0);
                break;
            case R.id.user_agreement_tv:
                // Both agreement links open WebH5Activity with a navigation bar, a title from
                // resources and a page address.
                Intent intent = new Intent(getActivity(), WebH5Activity.class);
                intent.putExtra("showNavigationBar", true);
                intent.putExtra("navTitle",
                        mContext.getResources().getString(R.string.text_luochen_agreement));
                intent.putExtra("url", "https://clients.reader.example/h5/UserAgreement.html");
                startActivity(intent);
                break;
            case R.id.user_agreement_tv1:
                Intent privacyIntent = new Intent(mContext, WebH5Activity.class);
                privacyIntent.putExtra("showNavigationBar", true);
                privacyIntent.putExtra("navTitle",
                        getResources().getString(R.string.text_luochen_agreement1));
                privacyIntent.putExtra("url", "https://www.reader.example/app/private/privacy.html");
                startActivity(privacyIntent);
                break;
            case R.id.wx_login_iv:
                Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                wx.setPlatformActionListener(this);
                // WeChat, unlike QQ and Weibo, first needs isClientValid. If it fails, only a tip
                // toast is shown and no authorization starts.
                if (wx.isClientValid()) {
                    if (wx.isAuthValid()) {
                        wx.removeAccount(true);
                        ShareSDK.removeCookieOnAuthorize(true);
                    }
                    wx.showUser(null);
                } else {
                    ToastUtils.showSingleToast(R.string.text_weixin_tips);
                }
                break;
        }
    }

    /**
     * Only onTextChanged does work. On every edit it recomputes the login button state, and in
     * code mode the get-code color, from the current field contents.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (loginWay == 17) {
                phoneNum = phoneEt.getText().toString();
                passWord = passwordEt.getText().toString();
                // Only lengths are checked. For example, phone "138" with password "12345" enables
                // the button, while "12" or "1234" keeps it disabled.
                if (phoneNum.length() < 3 || passWord.length() < 5) {
                    loginTv.setEnabled(false);
                } else {
                    loginTv.setEnabled(true);
                }
            } else if (loginWay == 18) {
                verifyPhoneNum = verifyPhoneEt.getText().toString();
                veriftyCode = verifyCodeEt.getText().toString();
                // The get-code text turns the accent color when the number passes IdnoUtil's check
                // and grey otherwise. This changes color only, and the click handler checks the
                // number again.
                if (IdnoUtil.isMobilePhone(verifyPhoneNum)) {
                     getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_29ada3));
                } else {
                     getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_9999999));
                }
                // Both conditions must hold. A valid number with a 3-character code keeps the
                // button disabled, and 4 or more characters enable it.
                if (IdnoUtil.isMobilePhone(verifyPhoneNum) && veriftyCode.length() >= 4) {
                    loginTv.setEnabled(true);
                } else {
                    loginTv.setEnabled(false);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * A 60-second countdown ticking every second. It starts after a type-1 result, which also
     * makes the get-code view unclickable. onDestroyView and the type-4 result cancel it.
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
                getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_9999999));
                // Remaining milliseconds are shown as whole seconds, e.g. millisUntilFinished =
                // 59000 gives "59s".
                getVerifyCodeTv.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // The label comes back and the color is recomputed from whatever number is typed now,
            // since it may have changed during the countdown.
            getVerifyCodeTv.setClickable(true);
                getVerifyCodeTv.setText(getString(R.string.text_get_verify_code));
            verifyPhoneNum = verifyPhoneEt.getText().toString();
            if (IdnoUtil.isMobilePhone(verifyPhoneNum)) {
                 getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_29ada3));
            } else {
                 getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_9999999));
            }
        }
    };

    /**
     * Receives every presenter result, including those of the extra presenters made for
     * follow-ups, so one switch on type handles them all.
     */
    private UserInfoContract.View userInfoView = new UserInfoContract.View() {
        @Override
        public <T> void onSuccess(T result, int type) {
            switch (type) {
                case 1:
                    // 获取验证码成功倒计时开始
                    ToastUtils.showSingleToast(R.string.text_verify_success);
                        getVerifyCodeTv.setClickable(false);
                    timer.start();

                    break;
                case 2:
                    // User data is saved and reported only when present, but the activity closes
                    // with RESULT_OK either way.
                    UserInfoEntity infoEntity = (UserInfoEntity) result;
                    if (infoEntity.getData() != null) {
                        UserInfoManager.getInstance().saveUserInfo(infoEntity);
                        TalkingDataAppCpa.onLogin(infoEntity.getData().getUid());
                    }
                    getActivity().setResult(AppCompatActivity.RESULT_OK);
                    getActivity().finish();
                    ToastUtils.showToast(R.string.text_login_success);
                    // "isFirstLogin" defaults to true when absent, and only case 14 sets it false.
                    // Until a type-14 result arrives, every login sends firstLogin again. The
                    // follow-ups go through presenters of their own, which the closing page's
                    // onDestroyView does not cancel.
                    boolean isFirstLogin = SharedPreferencesUtil.getInstance().getBoolean("isFirstLogin",true);
                    if(isFirstLogin){
                        new UserInfoPresenter(userInfoView).firstLogin(AbsHashParams.getMap());
                    }
                    // A non-empty stored preference is sent with type "1" after every sign-in.
                    preference = SharedPreferencesUtil.getInstance().getString("preference");
                    if(!TextUtils.isEmpty(preference)){
                        map = AbsHashParams.getMap();
                        map.put("type","1");
                        map.put("value", preference);
                        new UserInfoPresenter(userInfoView).SetPreference(map);
                    }
                    break;
                case 4:
                    // The same steps as case 2, but the code countdown is stopped first.
                    if (timer != null) {
                        timer.cancel();
                    }
                    UserInfoEntity userInfoEntity = (UserInfoEntity) result;
                    if (userInfoEntity.getData() != null) {
                        UserInfoManager.getInstance().saveUserInfo(userInfoEntity);
                        TalkingDataAppCpa.onLogin(userInfoEntity.getData().getUid());
                    }
                    getActivity().setResult(AppCompatActivity.RESULT_OK);
                    getActivity().finish();
                    ToastUtils.showToast(R.string.text_login_success);
                    boolean isFirstLoginVerify = SharedPreferencesUtil.getInstance().getBoolean("isFirstLogin",true);
                    if(isFirstLoginVerify){
                        new UserInfoPresenter(userInfoView).firstLogin(AbsHashParams.getMap());
                    }
                    preference = SharedPreferencesUtil.getInstance().getString("preference");
                    if(!TextUtils.isEmpty(preference)){
                        map = AbsHashParams.getMap();
                        map.put("type","1");
                        map.put("value", preference);
                        new UserInfoPresenter(userInfoView).SetPreference(map);
                    }
                    break;

                case 5:
                    // The same as case 2, except platformName, set by callback before this request
                    // was sent, is also stored when data is present.
                    UserInfoEntity oauthUserInfoEntity = (UserInfoEntity) result;
                    if (oauthUserInfoEntity.getData() != null) {
                        UserInfoManager.getInstance().saveUserInfo(oauthUserInfoEntity);
                        SharedPreferencesUtil.getInstance().putString("platformName",platformName);
                        TalkingDataAppCpa.onLogin(oauthUserInfoEntity.getData().getUid());
                    }
                    getActivity().setResult(AppCompatActivity.RESULT_OK);
                    getActivity().finish();
                    ToastUtils.showToast(R.string.text_login_success);

                    if(SharedPreferencesUtil.getInstance().getBoolean("isFirstLogin",true)){
                        new UserInfoPresenter(userInfoView).firstLogin(AbsHashParams.getMap());
                    }
                    preference = SharedPreferencesUtil.getInstance().getString("preference");
                    if(!TextUtils.isEmpty(preference)){
                        map = AbsHashParams.getMap();
                        map.put("type","1");
                        map.put("value", preference);
                        new UserInfoPresenter(userInfoView).SetPreference(map);
                    }
                    break;
                case 15:
                    // Writes back the preference string that was read and sent after sign-in.
                    SharedPreferencesUtil.getInstance().putString("preference",preference);
                    break;
                case 14:
                    // result is cast to String here. A non-empty value other than "0" is shown in
                    // a dialog one second later, and isFirstLogin is cleared even when no dialog
                    // shows.
                    String coupon  = (String)result;
                    if(!TextUtils.isEmpty(coupon)&&!"0".equals(coupon)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The login page has closed by now, so the dialog goes on the
                                // screen the reader returned to.
                                DialogManager.getInstance().createPlus(ActivityManager.getInstance().currentActivity(), coupon).show();
                            }
                        }, 1000);
                    }
                    SharedPreferencesUtil.getInstance().putBoolean("isFirstLogin",false);
                    break;
                    default:
                        break;
            }
        }

        @Override
        public void onFailStatus(int errorCode, int type) {
            // Only a type-2 failure with error code 2004 is handled in this class. Confirming the
            // dialog moves LoginActivity to page 0, so the host must be a LoginActivity.
            if (type == 2 &&
                    2004 == errorCode) {
                DialogManager.getInstance().initDialog(getActivity(), getString(R.string.text_none_account),
                        new OnDialogButtonClickListener() {
                            @Override
                            public void onDialogConfirmClick() {
                                ((LoginActivity) getActivity()).setCurrentItem(0);
                            }

                            @Override
                            public void onDialogCancelClick() {

                            }
                        }).show();
            }
        }

        @Override
        public void hideLoading() {
            // The loading dialog comes from BaseFragment's showDialog and dismissDialog.
            dismissDialog();
        }

        @Override
        public void showLoading() {
            showDialog();
        }
    };

    /**
     * 通过传递的手机号添加到登录页面
     */
    public void setPhoneNum(String phoneNum){
        // Fills the phone field of both modes and puts the cursor at the end of the password-mode
        // one. setText fires the watcher, so the button state updates. The views must be bound and
        // the number non-null, since its length is read.
        phoneEt.setText(phoneNum);
        verifyPhoneEt.setText(phoneNum);
        phoneEt.setSelection(phoneNum.length());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Sets the @BindView fields from the view BaseFragment inflated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the main presenter's subscriptions and the countdown, so neither keeps updating
        // the views after they are released.
        super.onDestroyView();
        if (userInfoPresenter != null) {
            userInfoPresenter.unSubscribe();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**三方授权成功**/
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Results are not handled here but sent through UIHandler to callback. 23 marks success,
        // 22 an error and 21 a cancel.
        Message msg=new Message();
        msg.what = 23;
        msg.obj = platform;
        UIHandler.sendMessage(msg, callback);
    }

    /**三分授权有异常或错误**/
    public void onError(Platform platform, int action, Throwable throwable) {
        // Prints the stack trace, then passes the action and platform on as message 22.
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = 22;
        msg.arg1 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, callback);
    }

    /**三方授权取消**/

    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = 21;
        msg.arg1 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, callback);

    }

    Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch(msg.what){
                case 21: {
                    ToastUtils.showToast(R.string.text_cancle);
                }break;
                case 22: {
                    ToastUtils.showToast(R.string.text_error);
                }break;
                case 23: {
                    // Reads the authorized account from the platform's local store: id, token,
                    // avatar, nickname, gender and platform name.
                    Platform platform = (Platform) msg.obj;
                    String userId = platform.getDb().getUserId();
                    String access_token = platform.getDb().getToken();
                    String imageUrl = platform.getDb().getUserIcon();
                    String nickName = platform.getDb().getUserName();
                    String gender = platform.getDb().getUserGender();
                    // Kept in the field so case 5 can store it once sign-in succeeds.
                    platformName = platform.getDb().getPlatformNname();
                    String porject;
                     map = AbsHashParams.getMap();
                    // Maps the platform name to oType: QQ gives "1", SinaWeibo "2", and Wechat "4"
                    // plus its unionid. Any other name puts null.
                    if("QQ".equals(platformName)){
                        porject="1";
                    }else if("SinaWeibo".equals(platformName)){
                        porject="2";
                    }else if("Wechat".equals(platformName)){
                        porject="4";
                        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                        String unionid = "";
                        // unionid stays empty when the WeChat platform lookup returns null.
                        if (wechat != null) {
                            PlatformDb wechatDb = wechat.getDb();
                            unionid = wechatDb.get("unionid");
                        }
                        map.put("union_id",unionid);
                    }
                    else{
                        porject=null;
                    }
                    String sex;
                    // "m" maps to "0". Every other value, "f" or unknown, maps to "1".
                    if("m".equals(gender)){
                        sex="0";
                    }else if("f".equals(gender)){
                        sex="1";
                    }else{
                        sex="1";
                    }
                    map.put("oType",porject);
                    map.put("open_id", userId);
                    map.put("access_token", access_token);
                    map.put("Avatar", imageUrl);
                    map.put("nickname", nickName);
                    map.put("Gender", sex);
                    userInfoPresenter.thirdLogin(map);
                }
                break;
            }
            // Under the Handler.Callback contract, returning false leaves the message unconsumed,
            // so the handler's own handleMessage may still run.
            return false;
        }
    };
}
