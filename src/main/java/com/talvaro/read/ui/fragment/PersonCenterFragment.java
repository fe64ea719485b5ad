/*
 * Shows the user's profile screen (name, avatar, two coin balances and today's sign-in state) and
 * sends taps on each row to another activity. Each onResume calls setData, which either starts
 * user-info and sign requests through the two presenters or, when the "guide_activity" preference
 * is false, fills in placeholder values. Results come back through the userInfoView and signView
 * callbacks, which write into the ButterKnife-bound views and set hasSetAccount. onClick later
 * reads hasSetAccount to decide where a tap on the name goes. The presenters are created in
 * configViews and unsubscribed in onDestroyView, and newInstance hands out one shared static
 * instance until that point.
 */
package com.talvaro.read.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.talvaro.dev.libs.base.fragment.BaseFragment;
import com.talvaro.dev.libs.utils.ScreenUtils;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.read.R;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.SignInfo;
import com.talvaro.read.bean.SignInfoEntity;
import com.talvaro.read.bean.UserInfo;
import com.talvaro.read.bean.UserInfoEntity;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.activity.BindAccountActivity;
import com.talvaro.read.ui.activity.FeedBackActivity;
import com.talvaro.read.ui.activity.LoginActivity;
import com.talvaro.read.ui.activity.MyMessageActivity;
import com.talvaro.read.ui.activity.PaymentActivity;
import com.talvaro.read.ui.activity.PersonAccountActivity;
import com.talvaro.read.ui.activity.PersonInfoActivity;
import com.talvaro.read.ui.activity.SetAccountActivity;
import com.talvaro.read.ui.activity.SettingActivity;
import com.talvaro.read.ui.activity.SignActivity;
import com.talvaro.read.ui.activity.WebH5Activity;
import com.talvaro.read.ui.contract.SignContract;
import com.talvaro.read.ui.contract.UserInfoContract;
import com.talvaro.read.ui.presenter.SignInfoPresenter;
import com.talvaro.read.ui.presenter.UserInfoPresenter;
import com.talvaro.read.utils.TCAgentUtils;
import com.talvaro.read.view.recyclerview.glide.GlideBorderCircleTransform;
import com.talvaro.read.view.recyclerview.glide.GlideCircleTransform;

import java.util.Map;

public class PersonCenterFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.luochen_money_tv)
    TextView luochenMoneyTv;
    @BindView(R.id.read_money_tv)
    TextView readMoneyTv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.person_info_rl)
    RelativeLayout personInfoRl;
    @BindView(R.id.bind_account_rl)
    RelativeLayout bindAccountRl;
    @BindView(R.id.set_rl)
    RelativeLayout setRl;
    @BindView(R.id.account_money_rl)
    RelativeLayout accountMoneyRl;
    @BindView(R.id.sign_rl)
    RelativeLayout signRl;
    @BindView(R.id.sign_activity_tv)
    TextView signActivityTv;
    @BindView(R.id.sign_red_iv)
    ImageView signRedIv;
    @BindView(R.id.btnRecharge)
    TextView btnRecharge;
    @BindView(R.id.help_center_rl)
    RelativeLayout helpCenterRl;
    @BindView(R.id.account_vip_rl)
    RelativeLayout accountVipRl;
    /**
     * Static cache returned by newInstance; it outlives individual calls and is kept until the
     * fragment's view is destroyed.
     */
    private static PersonCenterFragment instance = null;
    private UserInfoPresenter userInfoPresenter;
    private SignInfoPresenter signInfoPresenter;

    /**
     * Creates the fragment lazily on the first call and returns that same object on later calls
     * while instance is non-null.
     */
    public static PersonCenterFragment newInstance() {
        if (instance == null) {
            instance = new PersonCenterFragment();
        }
        return instance;
    }

    /**
     * True when the last type-3 user-info response had an account containing "guest". The
     * user_name_tv click reads it to choose between SetAccountActivity and login. It keeps its
     * previous value when a later request fails, because onFailStatus does nothing.
     */
    private boolean hasSetAccount = false;

    @Override
    public void configViews() {
        // setData calls both presenters without a null check, so they must be created before the
        // first onResume reaches setData.
        userInfoPresenter = new UserInfoPresenter(userInfoView);
        signInfoPresenter = new SignInfoPresenter(signView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from any activity launched here requests the data
        // again.
        setData();
    }

    private void setData() {
        // The "guide_activity" preference chooses between real requests and the placeholder state.
        // The same flag gates the avatar, name and recharge taps in onClick.
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            // Both user-info calls share this one param map; the sign request fetches its own map
            // below.
            Map<String, String> params = AbsHashParams.getMap();
            userInfoPresenter.getUserInfo(params);
            userInfoPresenter.getActivityStatus(params);
            BookApi.setInstanceUrl();
            Map<String, String> signParam = AbsHashParams.getMap();
            // The sign request adds a fixed tid of "talvaro_com" to the common params.
            signParam.put("tid", "talvaro_com");
            signInfoPresenter.getTodaySign(signParam);
        } else {
            // Placeholder state: "--" balances styled by showMoneyData, the logo in a 1dp #F6F6F6
            // bordered circle, a clickable name, the seventh-day sign text and a visible red dot.
            userNameTv.setText(R.string.text_none_login);
            showMoneyData(luochenMoneyTv, "--", " 书币");
            showMoneyData(readMoneyTv, "--", " 阅读币");
            Glide.with(getActivity()).load(R.mipmap.logo_icon).transform(new GlideBorderCircleTransform(mContext, ScreenUtils.dpToPxInt(1.0F), Color.parseColor("#F6F6F6"))).into(avatarIv);
            userNameTv.setClickable(true);
            signActivityTv.setText(R.string.text_sign_seventh_day);
            signRedIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示金额通用设置
     */
    private void showMoneyData(TextView view, String value, String last) {
        // Joins value and last, then enlarges (1.6x) and colors only the first value.length()
        // characters. For example, value "--" and last " 书币" give "-- 书币", with characters 0–1
        // styled and the suffix left plain. value must be non-null; an empty value gives
        // zero-length spans and so no styling.
        StringBuilder sb = new StringBuilder();
        sb.append(value);
        sb.append(last);
        SpannableString spannableString = new SpannableString(sb.toString());
        RelativeSizeSpan relativeSpan = new RelativeSizeSpan(1.6f);
        // With INCLUSIVE_EXCLUSIVE, text later inserted at index 0 would take the style, but text
        // appended right after the value would not.
        spannableString.setSpan(relativeSpan, 0, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#341F11")), 0, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
    }

    /**
     * Callback for UserInfoPresenter. The loading hooks and onFailStatus do nothing, so after a
     * failure the views keep whatever they showed before.
     */
    private UserInfoContract.View userInfoView = new UserInfoContract.View() {

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public <T> void onSuccess(T data, int type) {
            // Only type 3 is handled; a response with any other type is ignored.
            if (type == 3) {
                UserInfo userInfo = ((UserInfoEntity) data).getData();
                if (userInfo != null) {
                    String back = userInfo.getAccount();
                    // An account containing "guest" shows the set-account prompt and leaves the
                    // name clickable. Any other account, including a null one, shows the nickname
                    // and makes the name unclickable.
                    if (back != null && back.contains("guest")) {
                        hasSetAccount = true;
                        userNameTv.setText(R.string.text_set_account);
                    } else {
                        hasSetAccount = false;
                        userNameTv.setText(userInfo.getNickName());
                        userNameTv.setClickable(false);
                    }
                    if (userInfo.getData() != null) {
                        UserInfo.UserMoney userMoney = userInfo.getData();
                        // Balances are set here as raw strings, without the showMoneyData styling
                        // used for the placeholders.
                        luochenMoneyTv.setText(userMoney.getVipMoney());
                        readMoneyTv.setText(userMoney.getExtcredits2());
                    }
                    // The default avatar serves as the placeholder while the image loads and as
                    // the fallback on error, and it is cropped to a circle.
                    Glide.with(getActivity()).load(userInfo.getAvatar())
                            .error(R.mipmap.lc_default_head_avatar)
                            .placeholder(R.mipmap.lc_default_head_avatar)
                            .transform(new GlideCircleTransform(mContext))
                            .into(avatarIv);
                }
            }

        }

        @Override
        public void onFailStatus(int code, int type) {

        }
    };

    /**
     * Callback for SignInfoPresenter; its loading hooks do nothing.
     */
    private SignContract.View signView = new SignContract.View() {

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void onSuccess(SignInfoEntity data, int type) {
            SignInfo signInfo = data.getData();
            if (signInfo != null) {
                // If the user has signed today, the formatted string shows the amount earned and
                // the red dot is hidden. If not, the seventh-day text and the red dot appear, as
                // in the placeholder state.
                if (signInfo.isTodayIsSign()) {
                    signActivityTv.setText(String.format(getString(R.string.text_today_sign_get_money), signInfo.getTodatyGetMoney()));
                    signRedIv.setVisibility(View.GONE);
                } else {
                    signActivityTv.setText(R.string.text_sign_seventh_day);
                    signRedIv.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {
        // Every listener goes to onClick, which switches on the view id.
        avatarIv.setOnClickListener(this);
        userNameTv.setOnClickListener(this);
        personInfoRl.setOnClickListener(this);
        bindAccountRl.setOnClickListener(this);
        setRl.setOnClickListener(this);
        accountMoneyRl.setOnClickListener(this);
        signRl.setOnClickListener(this);
        btnRecharge.setOnClickListener(this);
        helpCenterRl.setOnClickListener(this);
        accountVipRl.setOnClickListener(this);
        // These two rows have no ButterKnife field, so they are looked up on getView(), which must
        // already be non-null when bindEvent runs.
        getView().findViewById(R.id.my_message_rl).setOnClickListener(this);
        getView().findViewById(R.id.feed_back_rl).setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds to the view returned by the base class, so the @BindView fields are
        // filled from that inflated layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Cancels user-info and sign requests and drops the cached instance so newInstance() creates a new
     * fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (userInfoPresenter != null) {
            userInfoPresenter.unSubscribe();
        }
        if (signInfoPresenter != null) {
            signInfoPresenter.unSubscribe();
        }
        instance = null;
    }

    @Override
    public void onClick(View v) {
        // This login intent is built up front. The avatar, name and recharge cases reuse it, each
        // with request code 19, when their checks fail.
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        switch (v.getId()) {
            case R.id.avatar_iv:
                // The avatar opens PersonInfoActivity only when "guide_activity" is true, whereas
                // person_info_rl opens it with no check.
                if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                    TCAgentUtils.onEvent(mContext, "我的", "头像");
                    startActivityForResult(new Intent(getActivity(), PersonInfoActivity.class), 36);
                } else {
                    startActivityForResult(intent, 19);
                }
                break;
            case R.id.person_info_rl:
                //个人资料
                TCAgentUtils.onEvent(mContext, "我的", "个人资料");
                startActivityForResult(new Intent(getActivity(), PersonInfoActivity.class), 36);
                break;
            case R.id.bind_account_rl:
                mContext.baseStartActivity(BindAccountActivity.class);
                break;
            case R.id.my_message_rl:
                mContext.baseStartActivity(MyMessageActivity.class);
                break;
            case R.id.user_name_tv:
                // The flag must be true and the last account must be a guest for
                // SetAccountActivity to open; any other combination opens login.
                if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity") && hasSetAccount) {
                    startActivity(new Intent(mContext, SetAccountActivity.class));
                } else {
                    startActivityForResult(intent, 19);
                }
                break;
            case R.id.set_rl:
                TCAgentUtils.onEvent(mContext, "我的", "系统设置");
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), 39);
                break;
            case R.id.account_money_rl:
                TCAgentUtils.onEvent(mContext, "我的", "个人账户");
                startActivityForResult(new Intent(getActivity(), PersonAccountActivity.class), 49);
                break;
            case R.id.sign_rl:
                TCAgentUtils.onEvent(mContext, "我的", "签到");
                startActivityForResult(new Intent(getActivity(), SignActivity.class), 40);
                break;
            case R.id.btnRecharge:
                TCAgentUtils.onEvent(mContext, "我的", "充值");
                if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                    startActivityForResult(new Intent(getActivity(), PaymentActivity.class), 48);
                } else {
                    startActivityForResult(intent, 19);
                }
                break;
            case R.id.help_center_rl:
                TCAgentUtils.onEvent(mContext, "我的", "帮助中心");
                // The help page address travels to WebH5Activity as the "url" extra.
                Intent intentHelp = new Intent(getActivity(), WebH5Activity.class);
                intentHelp.putExtra("url", "https://clients.example/h5/help.html");
                startActivity(intentHelp);
                break;
            case R.id.feed_back_rl:
                mContext.baseStartActivity(FeedBackActivity.class);
                break;
            case R.id.account_vip_rl:
                // The VIP row passes no url extra, only the "monthly" action, and uses request
                // code 48 like recharge.
                Intent intentvip = new Intent(getActivity(), WebH5Activity.class);
                intentvip.setAction("monthly");
                startActivityForResult(intentvip, 48);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive while mContext is still null; in that case no page start or end is
        // reported.
        if (mContext == null) {
            return;
        }
        if (isVisibleToUser) {
            TCAgentUtils.onPageStart(mContext, "我的");
        } else {
            TCAgentUtils.onPageEnd(mContext, "我的");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_person_center;
    }
}
