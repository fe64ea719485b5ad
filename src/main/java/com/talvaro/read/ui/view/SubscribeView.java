/*
 * Draws the subscribe panel at the bottom of the reader and turns a tap on its button into login,
 * recharge or chapter purchase. setSubscribeView picks one of three states from the
 * "guide_activity" preference and the user's point balances in ReadActivity. It also sets the
 * button text and the panel height, and schedules the recharge dialog when the balance is short.
 * onTouchEvent handles the button by hand, checking each touch against a rectangle computed from
 * screen height, panel height and navigation bar height. rechargeView registers this view on
 * EventBus, and a later "RechargeSuccessAndSubscribe" event unregisters it and buys the chapter.
 */
package com.talvaro.read.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.utils.ScreenUtils;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.Chapters;
import com.talvaro.read.manager.ThemeManager;
import com.talvaro.read.ui.activity.LoginActivity;
import com.talvaro.read.ui.activity.ReadActivity;
import com.talvaro.read.utils.TCAgentUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscribeView extends RelativeLayout {
    private int SUBSCRIBE_TYPE_1 = 1;//登录
    private int SUBSCRIBE_TYPE_2 = 2;//充值
    private int SUBSCRIBE_TYPE_3 = 3;//订阅

    /**
     * Holds one of SUBSCRIBE_TYPE_1/2/3 and decides both the button text and the action on tap. It
     * defaults to the subscribe state until setSubscribeView runs.
     */
    private int subscribeType = SUBSCRIBE_TYPE_3;//订阅布局状态
    /**
     * Starts true and no code in this class reassigns it, so every buyChapter call made here
     * passes true.
     */
    private boolean isSubscribe = true;//是否订阅显示

    private Chapters chapter = null;

    /**
     * Set only when ACTION_DOWN lands on the button. A release therefore acts only if the same
     * gesture began on the button.
     */
    private boolean isTouchSubscribe = false;

    /**
     * Time of the last accepted ACTION_DOWN, used to drop presses that come less than 500 ms
     * later.
     */
    private long clickTime;
    private Context context;
    private View layoutSubscribe;
    private TextView tvSubscribe;
    private TextView tvBuyTips;
    private View leftLine,rightLine;

    /**
     * Panel height in pixels. It is 0 until setSubscribeLayout runs, and isTouchPointInView uses
     * it to find the button.
     */
    private int subscribeViewHeight;
    int mScreenHeight;
    /**
     * Pixels taken off the button's computed top. It stays 0 unless all three navigation bar
     * conditions in init hold.
     */
    private int mNavigationHeight;
    boolean hasNavigation;
    boolean navigationEnable;

    public SubscribeView(Context context) {
        super(context);
        init(context);
    }

    public SubscribeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SubscribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Receives events on the posting thread, but only while registered, which rechargeView does.
     * On a successful recharge it unregisters first, so one recharge leads to at most one
     * purchase. It then buys the chapter through ReadActivity.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        if (event.getMessage().equals("RechargeSuccessAndSubscribe")) {//充值成功后订阅图书
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            if (ReadActivity.getInstance() != null) {
                ReadActivity.getInstance().buyChapter(isSubscribe);
            }
        }
    }


    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_reader_subscribe, this);
        layoutSubscribe = findViewById(R.id.layout_subscribe);
        tvSubscribe = (TextView)findViewById(R.id.tvSubscribe);
        tvBuyTips = findViewById(R.id.tvBuyTips);
        leftLine = findViewById(R.id.leftLine);
        rightLine = findViewById(R.id.rightLine);

        Point size = new Point();
        ScreenUtils.getScreenSize(size);
        // Falls back to ScreenUtils.getScreenHeight when getScreenSize leaves y at 0 or below.
        mScreenHeight = size.y > 0 ? size.y : ScreenUtils.getScreenHeight();

        // The stored navigation bar height is used only when the device is marked as notched, has
        // a navigation bar, and gesture navigation is off. In every other case mNavigationHeight
        // keeps its default of 0.
        if (SharedPreferencesUtil.getInstance().getBoolean("has_notch", false)) {
            hasNavigation = SharedPreferencesUtil.getInstance().getBoolean("has_navigation", false);
            navigationEnable = UIHelper.navigationGestureEnabled(context);
            if (hasNavigation && !navigationEnable) {
                mNavigationHeight = SharedPreferencesUtil.getInstance().getInt("navigation_bar_height");
            }
        }
        TCAgentUtils.onPageStart(context, "书籍阅读页-订购页");
    }

    public void setSubscribeLayout(){
        LayoutParams layoutParams = (LayoutParams) layoutSubscribe.getLayoutParams();
        // Example: if dip2px returns 840 for 280 dp, the panel becomes 840 px tall.
        // isTouchPointInView reuses that same value.
        subscribeViewHeight = UIHelper.dip2px(context,280);
        layoutParams.height = subscribeViewHeight;
        layoutSubscribe.setLayoutParams(layoutParams);

    }

    public void setSubscribeView(Chapters chapters) {
        // If the "guide_activity" flag is unset, the login state wins over any balance check.
        if (!SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            subscribeType = SUBSCRIBE_TYPE_1;
        } else if (ReadActivity.getInstance() != null && ReadActivity.getInstance().getUserInfo() != null
                && ReadActivity.getInstance().getUserInfo().getData() != null) {
            String vipMoney = ReadActivity.getInstance().getUserInfo().getData().getVipMoney();//赠送点点
            String extcredits2 = ReadActivity.getInstance().getUserInfo().getData().getExtcredits2();//充值点点
            // A null balance counts as "0". A non-numeric string makes Float.parseFloat throw
            // NumberFormatException.
            float chargeDish = Float.parseFloat(vipMoney == null ? "0" : vipMoney);
            float donationDish = Float.parseFloat(extcredits2 == null ? "0" : extcredits2);

            if (chapters == null) {
                subscribeType = SUBSCRIBE_TYPE_2;
            } else if (chargeDish >= chapters.getChapterMoney() ||
                    donationDish >= chapters.getChapterMoney() ||
                    (chargeDish + donationDish >= chapters.getChapterMoney())) {//点点余额满足订阅章节
                subscribeType = SUBSCRIBE_TYPE_3;
            } else {//点点不足，不满足订阅章节
                subscribeType = SUBSCRIBE_TYPE_2;
            }
        } else {
            // With no ReadActivity or user data, the state falls back to subscribe.
            subscribeType = SUBSCRIBE_TYPE_3;
        }

        if (subscribeType == SUBSCRIBE_TYPE_1) {
            tvSubscribe.setText(R.string.text_reader_subscribe_login);
        } else if (subscribeType == SUBSCRIBE_TYPE_2) {
            tvSubscribe.setText(R.string.text_reader_subscribe_recharge);
        } else {
            tvSubscribe.setText(R.string.text_reader_subscribe);
        }
        setSubscribeLayout();
        // In the recharge state, the recharge dialog opens on its own after 600 ms, as well as
        // when the button is tapped.
        if (subscribeType == SUBSCRIBE_TYPE_2) {
            if (dialogHandler != null) {
                dialogHandler.sendEmptyMessageDelayed(0, 600);
            }
        }

        // Both branches store the argument, so after this call chapter always equals chapters,
        // including null.
        if (this.chapter != null && chapters != null && chapters.getId() != this.chapter.getId()) {
            this.chapter = chapters;
        } else {
            this.chapter = chapters;
        }
    }

    /**
     * Overrides dispatchMessage, so any message sent to it, whatever its what value, opens the
     * recharge dialog. The no-argument Handler is bound to the looper of the thread that creates
     * this view.
     */
    private Handler dialogHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            rechargeView();//充值
        }
    };
    @Override
    protected void onDetachedFromWindow() {
        // Drops the delayed message from setSubscribeView so the dialog cannot open after the view
        // has left the window.
        if (dialogHandler != null){
            dialogHandler.removeCallbacksAndMessages(null); //移除消息队列中所有消息和所有的Runnable
        }
        super.onDetachedFromWindow();
    }
    /**
     * Posts "ReaderViewLoginSubscribe" before starting LoginActivity through ReadActivity with
     * request code 19.
     */
    public void login() {
        EventBus.getDefault().post(new MessageEvent("ReaderViewLoginSubscribe"));
        if (ReadActivity.getInstance() != null) {
            ReadActivity.getInstance().baseStartActivityForResult(LoginActivity.class, 19);
        }
    }

    // 弹出充值页面
    public void rechargeView() {
        // Does nothing without a live ReadActivity. Otherwise it registers for the
        // recharge-success event, guarded against double registration, and builds a non-cancelable
        // bottom dialog around a RechargeView. It hands the dialog back to that view through
        // setDialog before showing it.
        if (ReadActivity.getInstance() != null) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            RechargeView rechargeView = new RechargeView(ReadActivity.getInstance());
            rechargeView.setPropInfoList(ReadActivity.getInstance().getPropInfoList());
            rechargeView.setRechargeInfo(null, ReadActivity.getInstance().getUserInfo());
            DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(rechargeView))
                    .setAdapter(rechargeView.getAdapter()).setCancelable(false).setOnClickListener(rechargeView.onClickListener)
                    .setContentBackgroundResource(getResources().getColor(R.color.transparent))
                    .setGravity(Gravity.BOTTOM).create();
            rechargeView.setDialog(dialog);
            dialog.show();
        }
    }

    public void subscribe() {
        if (ReadActivity.getInstance() != null) {
            ReadActivity.getInstance().buyChapter(isSubscribe);
        }
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press within 500 ms of the last accepted one returns false, so the whole
                // gesture is ignored.
                if (System.currentTimeMillis() - clickTime > 500){
                    clickTime = System.currentTimeMillis();
                }else {
                    return false;
                }
                // Returning true claims the gesture so that MOVE and UP reach this view. A press
                // outside the button falls through and returns false.
                if (isTouchPointInView(tvSubscribe, event.getX(), event.getY())) {
                    tvSubscribe.setBackgroundResource(R.drawable.shape_subscribe_login_pre);
                    isTouchSubscribe = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tvSubscribe.setBackgroundResource(R.drawable.shape_subscribe_login_nor);
                // Runs the action for the current state only on a release inside the button after
                // a press on it. A cancel or a release elsewhere only restores the background and
                // clears the flag.
                if (event.getAction() == MotionEvent.ACTION_UP
                        && isTouchPointInView(tvSubscribe, event.getX(), event.getY()) && isTouchSubscribe) {
                    if (subscribeType == SUBSCRIBE_TYPE_1) {
                        login();
                    } else if (subscribeType == SUBSCRIBE_TYPE_2){
                        TCAgentUtils.onEvent(context, "阅读页订阅页", "充值余额");
                        rechargeView();
                    } else if (subscribeType == SUBSCRIBE_TYPE_3) {
                        TCAgentUtils.onEvent(context, "阅读页订阅页", "订阅");
                        subscribe();
                    }
                    isTouchSubscribe = false;
                    if (ReadActivity.getInstance() != null){
                        ReadActivity.getInstance().resetData();
                    }
                    return true;
                } else {
                    isTouchSubscribe = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isTouchPointInView(tvSubscribe, event.getX(), event.getY()))
                    tvSubscribe.setBackgroundResource(R.drawable.shape_subscribe_login_nor);
                // Keeps receiving the gesture only if it began on the button. Sliding off restores
                // the normal background, but a release back inside still acts.
                return isTouchSubscribe;
        }
        return false;
    }

    /**
     * 判断触摸的坐标是否在view中
     */
    private boolean isTouchPointInView(View view, float x, float y) {
        if (view == null) {
            return false;
        }

        int left = UIHelper.dip2px(context, 15);
        // Uses screen coordinates, not the button's own position. Example: screen 1920, panel 840,
        // 75 dp as 225, no bar: top = 1920 − 840 + 225 = 1305, and bottom adds the button's
        // measured height.
        int top = mScreenHeight - subscribeViewHeight + UIHelper.dip2px(context,75) - mNavigationHeight;

        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();

        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }

    /**
     * desc 改变订阅区域字体颜色
     */
    public void setTextColor(int readTheme) {
        // The night theme gets the dark palette for the tip text and both divider lines; every
        // other theme value gets the light one.
        tvBuyTips.setTextColor(context.getResources().getColor(readTheme == ThemeManager.NIGHT ? R.color.color_9999999 : R.color.gray_black));
        leftLine.setBackgroundColor(context.getResources().getColor(readTheme == ThemeManager.NIGHT? R.color.font_gray_black:R.color.color_d9d9d9));
        rightLine.setBackgroundColor(context.getResources().getColor(readTheme == ThemeManager.NIGHT? R.color.font_gray_black:R.color.color_d9d9d9));

    }
}
