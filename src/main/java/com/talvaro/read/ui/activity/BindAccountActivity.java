/*
 * Lets a signed-in user see which QQ, WeChat or Sina Weibo logins are linked to the account and
 * add new ones. initData either loads the bind state or first sends the user to LoginActivity, and
 * the presenter's reply (what 9) shows each platform as bound or clickable. A click authorizes
 * through ShareSDK, whose listener callbacks are forwarded as messages to callback. On success
 * callback packs the platform's user data into map for bindAccount. A finished bind (what 10)
 * queries the bind state again so the rows refresh.
 */
package com.talvaro.read.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.baidu.frontia.api.FrontiaStorage;
import com.bumptech.glide.Glide;
import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;
import com.talvaro.read.bean.UserInfo;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.contract.UserInfoContract;
import com.talvaro.read.ui.presenter.UserInfoPresenter;
import com.talvaro.read.view.recyclerview.glide.GlideCircleTransform;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户绑定
 */

public class BindAccountActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View, View.OnClickListener, PlatformActionListener {
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.user_avatar_iv)
    ImageView userAvatarIv;
    @BindView(R.id.qq_bind_tv)
    TextView qqBindTv;
    @BindView(R.id.qq_unbind_ll)
    LinearLayout qqUnbindLl;
    @BindView(R.id.qq_rl)
    RelativeLayout qqRl;
    @BindView(R.id.wx_unbind_ll)
    LinearLayout wxUnbindLl;
    @BindView(R.id.wx_rl)
    RelativeLayout wxRl;
    @BindView(R.id.sina_bind_tv)
    TextView sinaBindTv;
    @BindView(R.id.sina_unbind_ll)
    LinearLayout sinaUnbindLl;
    @BindView(R.id.sina_rl)
    RelativeLayout sinaRl;
    @BindView(R.id.wx_bind_tv)
    TextView wxBindTv;

    /**
     * Request parameters, rebuilt from AbsHashParams.getMap() for each presenter call.
     */
    private Map<String, String> map;
    private FrontiaAuthorization authorization;//百度登录对象
    private FrontiaStorage storage; //百度云同步对象
    /**
     * Set from preferences in getData, then overwritten in callback with the authorizing
     * platform's name, which decides oType.
     */
    private String platformName;

    /**
     * 请求Code
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 19 is the login started by initData. OK loads the bind state and passes
        // RESULT_OK on to this screen's caller; any other result closes the screen.
        if (requestCode == 19) {
            if (resultCode == RESULT_OK) {
                getData();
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
        setContentView(R.layout.activity_bind_account);
        ButterKnife.bind(this);
    }

    @Override
    public void configViews() {
        titleLayout.getTitleTv().setText(R.string.text_user_bind);
        initPresenter(new UserInfoPresenter(this));
    }

    @Override
    public void initData() {
        // The stored boolean "guide_activity" decides whether the user counts as signed in; if it
        // is not set, login runs first and onActivityResult continues from there.
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            getData();
        } else {
            startActivityForResult(new Intent(this, LoginActivity.class), 19);
        }
    }

    /**
     * 绑定用户信息
     */
    private void getData() {
        platformName = SharedPreferencesUtil.getInstance().getString("platformName");
        map = AbsHashParams.getMap();
        // checkBind's reply arrives as what 9 in onSuccess. Meanwhile the avatar loads, showing
        // lc_default_avatar while loading and on error, and is cropped round.
        mPresenter.checkBind(map);
        Glide.with(this).load(SharedPreferencesUtil.getInstance().getString("avatar")).error(R.mipmap.lc_default_avatar).placeholder(R.mipmap.lc_default_avatar).transform(new GlideCircleTransform(mContext)).into(userAvatarIv);

    }

    @Override
    public void bindEvent() {
        qqRl.setOnClickListener(this);
        wxRl.setOnClickListener(this);
        sinaRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Platform platform;
        switch (v.getId()) {
            case R.id.qq_rl:
                platform = ShareSDK.getPlatform(QQ.NAME);
                platform.setPlatformActionListener(this);
                // An existing authorization is removed first, so showUser authorizes again and
                // onComplete receives credentials from this attempt.
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                    ShareSDK.removeCookieOnAuthorize(true);
                }
                platform.showUser(null);
                break;
            case R.id.wx_rl:
                platform = ShareSDK.getPlatform(Wechat.NAME);
                platform.setPlatformActionListener(this);
                // WeChat is tried only when isClientValid passes; otherwise a tip toast shows and
                // no authorization starts.
                if (platform.isClientValid()) {
                    if (platform.isAuthValid()) {
                        platform.removeAccount(true);
                        ShareSDK.removeCookieOnAuthorize(true);
                    }
                    platform.showUser(null);
                } else {
                    ToastUtils.showSingleToast(R.string.text_weixin_tips);
                }
                break;
            case R.id.sina_rl:
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                platform.setPlatformActionListener(this);
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                    ShareSDK.removeCookieOnAuthorize(true);
                }
                platform.showUser(null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (authorization != null) {
            authorization.clearAuthorizationInfo(FrontiaAuthorization.MediaType.BAIDU.toString());
        }
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading() {
        dismissDialog();
    }

    /**
     * 展示加载框
     */
    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public <T> void onSuccess(T t, int what) {
        switch (what) {
            case 9:
                UserInfo userInfo = (UserInfo) t;
                // All three platforms follow the same pattern. When bound, the bound label shows,
                // the unbind layout hides and the row stops taking clicks; when not bound it is
                // the reverse, so only unbound platforms reach onClick.
                if (userInfo.isQq()) {
                    qqBindTv.setVisibility(View.VISIBLE);
                    qqUnbindLl.setVisibility(View.GONE);
                    qqRl.setClickable(false);
                } else {
                    qqBindTv.setVisibility(View.GONE);
                    qqUnbindLl.setVisibility(View.VISIBLE);
                    qqRl.setClickable(true);
                }
                if (userInfo.isWechat()) {
                    wxBindTv.setVisibility(View.VISIBLE);
                    wxUnbindLl.setVisibility(View.GONE);
                    wxRl.setClickable(false);
                } else {
                    wxBindTv.setVisibility(View.GONE);
                    wxUnbindLl.setVisibility(View.VISIBLE);
                    wxRl.setClickable(true);
                }
                if (userInfo.isSina()) {
                    sinaBindTv.setVisibility(View.VISIBLE);
                    sinaUnbindLl.setVisibility(View.GONE);
                    sinaRl.setClickable(false);
                } else {
                    sinaBindTv.setVisibility(View.GONE);
                    sinaUnbindLl.setVisibility(View.VISIBLE);
                    sinaRl.setClickable(true);
                }
                break;
            case 10:
                // what 10 is a finished bind: checking again leads back to what 9, which turns the
                // new platform's row to bound.
                mPresenter.checkBind(AbsHashParams.getMap());
                ToastUtils.showToast("绑定成功");
                break;
            default:
                break;
        }

    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // The listener callbacks touch no views. Each posts a Message to callback through
        // UIHandler with the Platform in obj: what 23 for complete, 22 for error and 21 for
        // cancel, with the action in arg1 for errors and cancels.
        Message message = new Message();
        message.what = 23;
        message.obj = platform;
        UIHandler.sendMessage(message, callback);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        throwable.printStackTrace();
        Message message = new Message();
        message.what = 22;
        message.arg1 = action;
        message.obj = platform;
        UIHandler.sendMessage(message, callback);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message message = new Message();
        message.what = 21;
        message.arg1 = action;
        message.obj = platform;
        UIHandler.sendMessage(message, callback);
    }

    /**
     * Handles the forwarded listener results: 21 and 22 only show a toast, while 23 builds and
     * sends the bind request.
     */
    Handler.Callback callback = new Handler.Callback() {
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 21: {
                    // 取消
                    ToastUtils.showToast("绑定取消");
                }
                break;
                case 22: {
                    // 失败
                    ToastUtils.showToast("绑定失败");
                }
                break;
                case 23: {
                    Platform platform = (Platform) message.obj;
                    // Id, token, icon, name and gender are read from the platform's db, filled by
                    // the authorization that just completed.
                    String userId = platform.getDb().getUserId();
                    String userToken = platform.getDb().getToken();
                    String userIconURL = platform.getDb().getUserIcon();
                    String userName = platform.getDb().getUserName();
                    String userGender = platform.getDb().getUserGender();
                    platformName = platform.getDb().getPlatformNname();
                    map = AbsHashParams.getMap();
                    String oType = null;

                    // oType comes from the platform name: QQ is 1, SinaWeibo 2 and Wechat 4; any
                    // other name leaves it null in the request.
                    if ("QQ".equals(platformName)) {
                        oType = "1";
                    } else if ("SinaWeibo".equals(platformName)) {
                        oType = "2";
                    } else if ("Wechat".equals(platformName)) {
                        oType = "4";
                        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                        // Wechat also sends union_id, which stays an empty string when getPlatform
                        // returns null.
                        String unionid = "";//共有账号平台标识
                        if (wechat != null) {
                            unionid = wechat.getDb().get("unionid");
                        }
                        map.put("union_id", unionid);
                    }
                    String Gender = null;
                    // Gender maps "m" to "0" and anything else, including "f" or null, to "1"; for
                    // example userGender "f" sends Gender "1".
                    if ("m".equals(userGender)) {
                        Gender = "0";
                    } else if ("f".equals(userGender)) {
                        Gender = "1";
                    } else {
                        Gender = "1";
                    }
                    map.put("oType", oType);
                    map.put("open_id", userId);
                    map.put("access_token", userToken);
                    map.put("Avatar", userIconURL);
                    map.put("nickname", userName);
                    map.put("Gender", Gender);
                    // The reply comes back as what 10 in onSuccess.
                    mPresenter.bindAccount(map);
                }
                break;
            }
            return false;
        }
    };

    @Override
    public void onFailStatus(int method, int status) {

    }


}
