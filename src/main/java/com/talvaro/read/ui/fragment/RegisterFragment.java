/*
 * Drives a phone-number registration screen that also offers QQ, WeChat and Sina Weibo sign-in.
 * Edits to any of the three inputs run a shared TextWatcher, which recolours the code button and
 * enables the register button. Clicks fill a parameter map and pass it to a UserInfoPresenter, and
 * results return through userInfoView keyed by a type code. A successful registration is followed
 * at once by a password login, and either kind of login saves the user, closes the host activity
 * and may fire first-login and preference requests. Third-party sign-in results reach a Handler
 * callback through UIHandler, and a 60-second timer locks the code button after a code is sent.
 */
package com.talvaro.read.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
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
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.frontia.api.FrontiaAuthorization;
import com.talvaro.dev.libs.base.fragment.BaseFragment;
import com.talvaro.dev.libs.manager.ActivityManager;
import com.talvaro.dev.libs.manager.DialogManager;
import com.talvaro.dev.libs.utils.IdnoUtil;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.R;
import com.talvaro.read.bean.UserInfoEntity;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.manager.UserInfoManager;
import com.talvaro.read.ui.activity.LoginActivity;
import com.talvaro.read.ui.activity.WebH5Activity;
import com.talvaro.read.ui.contract.UserInfoContract;
import com.talvaro.read.ui.presenter.UserInfoPresenter;
import com.mob.tools.utils.UIHandler;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.util.HashMap;
import java.util.Map;

public class RegisterFragment extends BaseFragment implements View.OnClickListener,PlatformActionListener {
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.get_verify_code_tv)
    TextView getVerifyCodeTv;
    @BindView(R.id.verify_code_et)
    EditText verifyCodeEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.register_tv)
    TextView registerTv;
    @BindView(R.id.eye_iv)
    ImageView eyeIv;
    @BindView(R.id.switch_eye_ll)
    LinearLayout switchEyeLl;
    @BindView(R.id.qq_login_iv)
    ImageView qqLoginIv;
    @BindView(R.id.wx_login_iv)
    ImageView wxLoginIv;
    @BindView(R.id.sina_login_iv)
    ImageView sinaLoginIv;
    @BindView(R.id.user_agreement_tv)
    TextView userAgreementTv;
    @BindView(R.id.user_agreement_ll)
    LinearLayout userAgreementLl;

    /**
     * True while the password is shown as plain text; only the eye toggle in onClick flips it.
     */
    private boolean isEye=false;
    /**
     * These hold the last values read from the three inputs; after registration succeeds, the
     * login request reuses phoneNum and passWord, so it sends whatever the fields held when they
     * were last read.
     */
    private String phoneNum,veriftyCode,passWord;
    private UserInfoPresenter userInfoPresenter;
    /**
     * Parameter map for the latest request, replaced with AbsHashParams.getMap() before each one
     * is built.
     */
    private Map<String,String> map;
    private FrontiaAuthorization authorization;
    /**
     * Read from shared preferences before a SetPreference request and written back under the same
     * key when that request reports type 15.
     */
    private String preference;
    /**
     * Set by the third-party callback and stored under "platformName" once the third-party login
     * succeeds (type 5).
     */
    private String platformName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields against the view returned by the base class, so any bound
        // field used before this point is null.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_register;
    }

    @Override
    public void configViews() {
        // Every result of a request made through this presenter arrives in userInfoView.
        userInfoPresenter=new UserInfoPresenter(userInfoView);
        userAgreementTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        userAgreementTv.getPaint().setAntiAlias(true);//去锯齿
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {
        registerTv.setOnClickListener(this);
        switchEyeLl.setOnClickListener(this);
        getVerifyCodeTv.setOnClickListener(this);
        qqLoginIv.setOnClickListener(this);
        wxLoginIv.setOnClickListener(this);
        sinaLoginIv.setOnClickListener(this);
        userAgreementLl.setOnClickListener(this);
        phoneEt.addTextChangedListener(textWatcher);
        verifyCodeEt.addTextChangedListener(textWatcher);
        passwordEt.addTextChangedListener(textWatcher);
    }

    /**
     * One watcher serves all three inputs, so any edit re-reads every field, not only the one that
     * changed.
     */
    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            phoneNum=phoneEt.getText().toString();
            veriftyCode=verifyCodeEt.getText().toString();
            passWord=passwordEt.getText().toString();
            // The button turns green only for a number IdnoUtil accepts as a mobile phone; while
            // the countdown runs, onTick puts the grey colour back each second.
            if (IdnoUtil.isMobilePhone(phoneNum)){
                getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_29ada3));
            }else {
                getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_9999999));
            }
            // With a valid phone, code "123" and password "abcdef", the button stays disabled
            // because the code has only 3 characters; a fourth character enables it.
            if (IdnoUtil.isMobilePhone(phoneNum) && veriftyCode.length()>=4 && passWord.length()>=6){
                registerTv.setEnabled(true);
            }else {
                registerTv.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.wx_login_iv://微信登录
                // Each provider follows the same steps: this fragment becomes the listener, and
                // any existing authorization is removed so that showUser asks again. The outcome
                // arrives in onComplete, onError or onCancel.
                Platform weChatPlatform = ShareSDK.getPlatform(Wechat.NAME);
                weChatPlatform.setPlatformActionListener(this);
                // Only WeChat checks for a valid client first; without one, a tip toast shows and
                // no authorization starts.
                if (weChatPlatform.isClientValid()){
                    if (weChatPlatform.isAuthValid()){
                        weChatPlatform.removeAccount(true);
                        ShareSDK.removeCookieOnAuthorize(true);
                    }
                    weChatPlatform.showUser(null);
                }else {
                    ToastUtils.showSingleToast(R.string.text_weixin_tips);
                }
                break;
            case R.id.qq_login_iv://QQ登录
                Platform qqPlatform = ShareSDK.getPlatform(QQ.NAME);
                qqPlatform.setPlatformActionListener(this);
                if (qqPlatform.isAuthValid()){
                    qqPlatform.removeAccount(true);
                    ShareSDK.removeCookieOnAuthorize(true);
                }
                qqPlatform.showUser(null);
                break;
            case R.id.sina_login_iv://新浪微博登录
                Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                platform.setPlatformActionListener(this);
                if (platform.isAuthValid()){
                    platform.removeAccount(true);
                    ShareSDK.removeCookieOnAuthorize(true);
                }
                platform.showUser(null);
                break;
            case R.id.get_verify_code_tv://获取验证码
                phoneNum=phoneEt.getText().toString();
                map= AbsHashParams.getMap();
                map.put("mob",phoneNum);
                map.put("pType","1");
                // An invalid number shows a toast and sends nothing; a successful request comes
                // back as type 1, which starts the countdown.
                if (IdnoUtil.isMobilePhone(phoneNum)){
                    userInfoPresenter.getVerifyCode(map);
                }else {
                    ToastUtils.showSingleToast(R.string.text_input_true_phone);
                }
                break;
            case R.id.switch_eye_ll://显示密码
                if(isEye){//隐藏密码
                    eyeIv.setBackgroundResource(R.mipmap.by_icon);
                    // The class-text flag plus the password variation masks the input; the visible
                    // branch sets only the visible-password variation.
                    passwordEt.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isEye=false;
                }else {//显示密码
                    eyeIv.setBackgroundResource(R.mipmap.zy_icon);
                    passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isEye=true;
                }
                //光标移到末尾
                passWord=passwordEt.getText().toString();
                // Puts the cursor after the last character once the input type has changed, e.g.
                // at position 8 for an 8-character password.
                if(passWord.length()!=0){//字符串长度不为0
                    passwordEt.setSelection(passWord.length());
                }
                break;
            case R.id.register_tv://注册
                // The TextWatcher enables this button only while all three inputs pass its checks,
                // so the values read here normally satisfy them.
                phoneNum=phoneEt.getText().toString();
                veriftyCode=verifyCodeEt.getText().toString();
                passWord=passwordEt.getText().toString();
                map=AbsHashParams.getMap();
                map.put("mob",phoneNum);
                map.put("mobKey",veriftyCode);
                map.put("pwd",passWord);
                // Success comes back as type 0, which then logs in with the same phoneNum and
                // passWord.
                userInfoPresenter.register(map);
                break;
            case R.id.user_agreement_ll://用户协议
                Intent agreementIntent=new Intent(getActivity(), WebH5Activity.class);
                agreementIntent.putExtra("showNavigationBar",true);
                agreementIntent.putExtra("navTitle",mContext.getResources().getString(R.string.text_luochen_agreement));
                agreementIntent.putExtra("url","https://clients.novel-app.example/h5/UserAgreement.html");
                startActivity(agreementIntent);
                break;

        }
    }

    /**
     * 三方登录
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Each listener method tags a message 23, 22 or 21 and hands it to callback through
        // UIHandler; callback then shows the toasts and makes the request.
        Message message=new Message();
        message.what=23;
        message.obj=platform;
        UIHandler.sendMessage(message,callback);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        throwable.printStackTrace();
        Message message=new Message();
        message.what=22;
        // The action travels in arg1 for the error and cancel cases, but callback does not read
        // it.
        message.arg1=action;
        message.obj=platform;
        UIHandler.sendMessage(message,callback);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message message=new Message();
        message.what=21;
        message.arg1=action;
        message.obj=platform;
        UIHandler.sendMessage(message,callback);
    }

    /**
     * Returns false for every message; only what 23 issues a request, a third-party login built
     * from the platform's stored account data.
     */
    Handler.Callback callback=new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 21://取消
                    ToastUtils.showToast(R.string.text_cancle);
                    break;
                case 22://出错
                    ToastUtils.showToast(R.string.text_error);
                    break;
                case 23://授权完成
                    Platform platform=(Platform)msg.obj;
                    String openId=platform.getDb().getUserId();
                    String token=platform.getDb().getToken();
                    String nickName=platform.getDb().getUserIcon();
                    String avatar=platform.getDb().getUserName();
                    String gender=platform.getDb().getUserGender();
                    platformName=platform.getDb().getPlatformNname();
                    String unionId;

                    String oType=null;
                    map=AbsHashParams.getMap();
                    // QQ gives oType "1", SinaWeibo gives "2" and Wechat gives "4"; any other
                    // platform name leaves oType null in the map.
                    if ("QQ".equals(platformName)){
                        oType="1";
                    }
                    if ("SinaWeibo".equals(platformName)){
                        oType="2";
                    }
                    if ("Wechat".equals(platformName)){
                        oType="4";
                        // Only WeChat adds union_id, read from the WeChat platform's stored data,
                        // or an empty string if getPlatform returns null.
                        Platform wechatplatform = ShareSDK.getPlatform(Wechat.NAME);
                        if (wechatplatform!=null){
                            unionId = wechatplatform.getDb().get("unionid");
                        }else {
                            unionId = "";
                        }
                        map.put("union_id",unionId);
                    }
                    String sexStr;
                    // Maps "m" to "0" and every other value, including "f" and a missing gender,
                    // to "1".
                    if ("m".equals(gender)){
                        sexStr="0";
                    }else if ("f".equals(gender)){
                        sexStr="1";
                    }else {
                        sexStr="1";
                    }
                    map.put("oType",oType);
                    map.put("open_id",openId);
                    map.put("access_token",token);
                    map.put("Avatar",nickName);
                    map.put("nickname",avatar);
                    map.put("Gender",sexStr);
                    // The result returns to userInfoView as type 5.
                    userInfoPresenter.thirdLogin(map);
            }
            return false;
        }
    };

    /**
     * Runs for 60 s in 1 s ticks. It starts only after a code is sent (type 1) and is cancelled
     * after registration succeeds and in onDestroyView.
     */
    private CountDownTimer timer=new CountDownTimer(60000L,1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_9999999));
            // Integer division of the remaining time, so 42,500 ms left shows as "42s".
            getVerifyCodeTv.setText(millisUntilFinished/1000L+"s");
        }

        @Override
        public void onFinish() {
            // Re-enables the button and recolours it from the current phone input, using the same
            // rule as the TextWatcher.
            getVerifyCodeTv.setClickable(true);
            getVerifyCodeTv.setText(getString(R.string.text_get_verify_code));
            phoneNum=phoneEt.getText().toString();
            if (IdnoUtil.isMobilePhone(phoneNum)){
                getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_29ada3));
            }else {
                getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_9999999));
            }
        }
    };

    /**
     * Receives every presenter result, keyed by type. The extra presenters created below report
     * here too, which is how types 14 and 15 arrive.
     */
    private UserInfoContract.View userInfoView =new UserInfoContract.View(){

        @Override
        public void showLoading() {
            showDialog();
        }

        @Override
        public void hideLoading() {
            dismissDialog();
        }

        @Override
        public <T> void onSuccess(T data, int type) {
            switch (type){
                case 5://三方登录
                    UserInfoEntity userInfoEntity= (UserInfoEntity) data;
                    // With no data the user is not saved, yet the activity still closes and the
                    // success toast still shows.
                    if (userInfoEntity.getData()!=null){
                        UserInfoManager.getInstance().saveUserInfo(userInfoEntity);
                        SharedPreferencesUtil.getInstance().putString("platformName",platformName);
                        TalkingDataAppCpa.onLogin(userInfoEntity.getData().getUid());

                    }
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    ToastUtils.showToast(R.string.text_login_success);
                    // The default is true, so a device with no flag yet counts as a first login
                    // until type 14 clears it. The follow-ups go through presenters of their
                    // own, which the closing page's onDestroyView does not cancel.
                    if (SharedPreferencesUtil.getInstance().getBoolean("isFirstLogin",true)){//首次登陆
                        new UserInfoPresenter(userInfoView).firstLogin(AbsHashParams.getMap());
                    }
                    //监听偏好状态，若不为空配置标签
                    preference=SharedPreferencesUtil.getInstance().getString("preference");
                    if (!TextUtils.isEmpty(preference)){
                        map= AbsHashParams.getMap();
                        map.put("type","1");
                        map.put("value",preference);
                        new UserInfoPresenter(userInfoView).SetPreference(map);
                    }
                    break;
                case 0://注册
                    ToastUtils.showToast(R.string.text_register_success);
                    // Stops the code countdown before the login request, whose result comes back
                    // as type 2.
                    if (timer!=null){
                        timer.cancel();
                    }
                    //注册成功直接登陆
                    map=AbsHashParams.getMap();
                    // The login sends phoneNum under "account" and passWord under "pwd", as last
                    // read from the inputs.
                    map.put("account",phoneNum);
                    map.put("pwd",passWord);
                    userInfoPresenter.login(map);
                    break;
                case 2://登录
                    UserInfoEntity loginUserInfoEntity= (UserInfoEntity) data;
                    // This branch is reached only through the login that follows a registration,
                    // so it reports onRegister to TalkingData rather than onLogin.
                    if (loginUserInfoEntity.getData()!=null){
                        UserInfoManager.getInstance().saveUserInfo(loginUserInfoEntity);
                        TalkingDataAppCpa.onRegister(loginUserInfoEntity.getData().getUid());
                    }
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    // Same first-login and preference follow-ups as the third-party branch.
                    if (SharedPreferencesUtil.getInstance().getBoolean("isFirstLogin",true)){//是否是首次登陆
                        new UserInfoPresenter(userInfoView).firstLogin(AbsHashParams.getMap());
                    }
                    //监听偏好状态，若不为空配置标签
                    preference=SharedPreferencesUtil.getInstance().getString("preference");
                    if (!TextUtils.isEmpty(preference)){
                        map= AbsHashParams.getMap();
                        map.put("type","1");
                        map.put("value",preference);
                        new UserInfoPresenter(userInfoView).SetPreference(map);
                    }
                    break;
                case 1://获取验证码
                    ToastUtils.showSingleToast(R.string.text_verify_success);
                    // The button stays unclickable until the timer's onFinish.
                    getVerifyCodeTv.setClickable(false);
                    timer.start();
                    break;
                case 14://首次登录
                    String coupon= (String) data;
                    // A null, empty or "0" coupon shows no dialog; in every case the first-login
                    // flag is cleared below.
                    if (!TextUtils.isEmpty(coupon) && !"0".equals(coupon)){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The login page has closed by now, so the dialog goes on the
                                // screen the reader returned to.
                                DialogManager.getInstance().createPlus(ActivityManager.getInstance().currentActivity(),coupon).show();
                            }
                        },1000);
                    }
                    SharedPreferencesUtil.getInstance().putBoolean("isFirstLogin",false);//标记已非首次登陆
                    break;
                case 15://设置偏好
                    // Writes back the value read from the same key just before the request was
                    // sent.
                    SharedPreferencesUtil.getInstance().putString("preference",preference);
                    break;
            }
        }

        @Override
        public void onFailStatus(int code, int loadType) {
            // Only load type 1 with code 2035 is handled. The host is cast to LoginActivity, so
            // any other host fails here; it switches to item 1 and hands the typed phone number to
            // its login fragment.
            if (loadType==1 && 2035==code){
                ((LoginActivity)getActivity()).setCurrentItem(1);
                ((LoginActivity)getActivity()).loginFragment.setPhoneNum(phoneNum);
            }

        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (authorization!=null){
            authorization.onActivityResult(requestCode,resultCode,data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (userInfoPresenter!=null){
            userInfoPresenter.unSubscribe();
        }
        // Cancelling stops the ticks from updating the code button once the view is gone.
        if (timer!=null){
            timer.cancel();
        }
        if (authorization!=null){
            authorization.clearAuthorizationInfo(FrontiaAuthorization.MediaType.BAIDU.toString());
        }
    }
}
