/*
 * Shows the top-up panel: a grid of amounts, the remaining balance, an optional "more" link and
 * numbered notices, all built in init from the pay-page data held by the ReadActivity instance.
 * Tapping an amount makes it the only checked item, stores its value in payMoney and opens a
 * payment-method dialog. Choosing a method passes a fixed code to pay, which starts
 * RechargeDialogActivity with that code and the amount. The balance text comes from user info
 * fetched through RechargePresenter and rendered by updateView. The view listens on the default
 * EventBus from construction until it is detached, and closes the DialogPlus given by setDialog
 * after a successful top-up.
 */
package com.talvaro.read.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.base.view.BaseFrameLayout;
import com.talvaro.dev.libs.manager.DialogManager;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.R;
import com.talvaro.read.bean.MoneyItem;
import com.talvaro.read.bean.PayPageData;
import com.talvaro.read.bean.PropInfo;
import com.talvaro.read.bean.RechargeInfo;
import com.talvaro.read.bean.UserInfo;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.activity.PaymentActivity;
import com.talvaro.read.ui.activity.ReadActivity;
import com.talvaro.read.ui.activity.RechargeDialogActivity;
import com.talvaro.read.ui.adapter.RechargeGridViewAdapter;
import com.talvaro.read.ui.contract.RechargeContract;
import com.talvaro.read.ui.fragment.UserConsumeDialogFragment;
import com.talvaro.read.ui.listener.OnItemClickListener;
import com.talvaro.read.ui.presenter.RechargePresenter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值界面
 */
public class RechargeView extends BaseFrameLayout<RechargePresenter> implements
        RechargeContract.View {

    private Context context;
    private TextView tvLeaveMoney;
    private RechargeGridViewAdapter adapter;
    /**
     * Prop list handed to the reward sheet that onDismissListener opens; setPropInfoList replaces
     * it as a whole.
     */
    private List<PropInfo> propInfoList = new ArrayList<>();
    private UserInfo userInfo = null;
    private List<MoneyItem> moneyList;
    /**
     * Book id passed to the consume dialog by onUserConsumeDismissListener; it stays "0" until
     * setBookId is called.
     */
    private String bookId = "0";
    /**
     * Selected amount as a decimal string. "0" means no amount has been chosen yet, which makes
     * pay show a tip instead of starting payment.
     */
    private String payMoney = "0";
    /**
     * DialogPlus hosting this view, set by setDialog; while it is null, a successful top-up event
     * has no effect here.
     */
    private DialogPlus dialog = null;

    public RechargeView(Context context) {
        super(context);
        init(context);
    }

    public RechargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RechargeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        // Balances the register call in init, so the bus stops delivering events to a view that
        // has left the window.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the thread that posted the event, and only the "RechargeSuccess" message is acted
     * on.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        if (event.getMessage().equals("RechargeSuccess")) {
            // 充值成功后关闭弹窗并通知订阅
            postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (dialog != null) {
                        dialog.dismiss();
                        EventBus.getDefault().post(new MessageEvent("RechargeSuccessAndSubscribe"));
                    }
                }
            }, 10);
        }
    }

    /**
     * Order matters here. The layout must be inflated before the findViewById calls, and
     * initPresenter must run before updateUserInfo, which uses mPresenter. Without a ReadActivity
     * instance or pay data, the grid gets no adapter and the text views keep their layout
     * defaults.
     */
    private void init(Context context) {

        this.context = context;
        EventBus.getDefault().register(this);
        LayoutInflater.from(context).inflate(R.layout.view_recharge_money, this);
        tvLeaveMoney = (TextView) findViewById(R.id.tvMoney);
        TextView tvMore = (TextView) findViewById(R.id.tvMore);
        TextView tvRechargeTips = (TextView) findViewById(R.id.recharge_tips);
        GridView gridViewRecharge = (GridView) findViewById(R.id.gridViewRecharge);
        initPresenter(new RechargePresenter(context, this));
        if (ReadActivity.getInstance() != null) {

            PayPageData payData = ReadActivity.getInstance().getPayData();
            if (payData != null) {
                moneyList = payData.getMoneys();
                // 充值界面"更多"链接
                String moreTxt = payData.getMoreTxt();
                // A null or blank label hides the link; any other label is shown as given.
                if (moreTxt != null && moreTxt.trim().length() > 0) {
                    tvMore.setVisibility(VISIBLE);
                    tvMore.setText(moreTxt);
                } else {
                    tvMore.setVisibility(GONE);
                }
                adapter = new RechargeGridViewAdapter(context, moneyList);
                // Grid taps go to onItemClickListener below, which drives the selection and the
                // payment dialog.
                adapter.setOnItemClickListener(onItemClickListener);
                gridViewRecharge.setAdapter(adapter);
                updateUserInfo();
                // 充值说明
                List<String> notices = payData.getNotices();
                // Numbers each notice and joins them with newlines, leaving no trailing newline.
                // For notices ["A", "B"] the text becomes "1、A\n2、B".
                StringBuilder stringBuilder = new StringBuilder(128);
                for (int iCount = 0; iCount < notices.size(); iCount++) {
                    stringBuilder.append(String.format("%d、", iCount + 1)
                            + notices.get(iCount));
                    if (iCount != notices.size() - 1) {
                        stringBuilder.append("\n");
                    }
                }
                tvRechargeTips.setText(stringBuilder.toString());
                SharedPreferencesUtil.getInstance().putString("auth_id", payData.getAuth_id());
            }
        }
    }

    public void setDialog(DialogPlus dialog) {
        this.dialog = dialog;
    }

    /**
     * Formats text_leave_money with the two balance values from the user data. The text is left
     * untouched while no user info or data is held.
     */
    public void updateView() {
        if (userInfo != null && userInfo.getData() != null) {
            tvLeaveMoney.setText(String.format(context.getString(R.string.text_leave_money), userInfo.getData().getVipMoney(), userInfo.getData().getExtcredits2()));
        }
    }

    public void setPayMoney(String money) {
        this.payMoney = money;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setPropInfoList(List<PropInfo> propInfoList) {
        this.propInfoList = propInfoList;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * A null argument keeps the previously held user info, and the balance text is refreshed in
     * both cases.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            this.userInfo = userInfo;
        }
        updateView();
    }

    @Override
    public void showMoneyList(RechargeInfo rechargeInfo) {

    }

    /**
     * Only the user info is kept, and a null one leaves the old value in place; the grid is then
     * redrawn from moneyList.
     */
    public void setRechargeInfo(RechargeInfo rechargeInfo,
                                UserInfo userInfo) {

        if (userInfo != null) {
            this.userInfo = userInfo;
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the adapter over moneyList only if init did not, so callers get the grid's own
     * instance whenever one exists.
     */
    public BaseAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RechargeGridViewAdapter(context, moneyList);
        }
        return adapter;
    }

    /**
     * 关闭及更多点击监听器
     */
    public com.orhanobut.dialogplus.OnClickListener onClickListener = new com.orhanobut.dialogplus.OnClickListener() {

        // The close icon and rvLayout only dismiss. The more link dismisses and then opens
        // PaymentActivity. Any other id is ignored.
        @Override
        public void onClick(DialogPlus dialog, View view) {

            int id = view.getId();
            if (id == R.id.ivClose || id == R.id.rvLayout) {
                dialog.dismiss();
            } else if (id == R.id.tvMore) {
                dialog.dismiss();
                if (context != null) {
                    Intent intent = new Intent(context,
                            PaymentActivity.class);
                    context.startActivity(intent);
                }
            }
        }
    };

    /**
     * Requires the context to be a BaseActivity, because the fragment is shown through its support
     * fragment manager. The book id and the dialog index are passed in as arguments.
     */
    public void userConsumeDialog(String bookId, int index) {
        UserConsumeDialogFragment userConsumeDialogFragment = new UserConsumeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BookId", bookId);
        bundle.putInt("UserConsumeDialogIndex", index);
        userConsumeDialogFragment.setArguments(bundle);
        userConsumeDialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), "");
    }

    /**
     * Each of the three payment buttons first closes this dialog and then calls pay with its own
     * fixed code. That code travels together with the amount already stored in payMoney.
     */
    public void showRechargeDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_view, null);
        final Dialog dialog = DialogManager.getInstance().initDialog(context, view, null);
        dialog.show();

        view.findViewById(R.id.tvAlipay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                pay(1107);
            }
        });

        view.findViewById(R.id.tvWeiXinPay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                pay(1102);
            }
        });

        view.findViewById(R.id.tvBank).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                pay(240);
            }
        });
    }

    /**
     * Starts payment only when a method code is given and an amount has been picked. A payType of
     * 0, or a payMoney of "0", shows the selection tip instead.
     */
    public void pay(int payType) {
        if (payType != 0
                && !payMoney.equals("0")) {
            Bundle bundle = new Bundle();
            bundle.putInt("payType", payType);
            // payMoney must hold an integer string at this point; for example, "30" becomes a
            // totalMoney of 30.
            bundle.putInt("totalMoney", Integer.valueOf(payMoney));
            Intent intent = new Intent();
            intent.setClass(context, RechargeDialogActivity.class);
            intent.putExtras(bundle);
            // Brings an existing RechargeDialogActivity to the front instead of stacking a new
            // one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        } else {
            ToastUtils.showSingleToast(R.string.text_recharge_select_tips);
        }
    }

    OnItemClickListener onItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(int position) {

            // Clears the checked and recommend flags on every item so that only the tapped one
            // ends up marked. For example, tapping position 2 makes that item the sole checked
            // item and stores its value in payMoney before the method dialog opens.
            for (int i = 0; i < moneyList.size(); i++) {
                moneyList.get(i).setRecommend(false);
                moneyList.get(i).setChecked(false);
            }
            payMoney = String.valueOf(moneyList.get(position).getValue());
            moneyList.get(position).setChecked(true);
            moneyList.get(position).setRecommend(true);
            adapter.notifyDataSetChanged();
            showRechargeDialog();
        }
    };

    /**
     * When the attached dialog closes, opens a bottom RewardAuthor sheet with no recharge info and
     * the current propInfoList. That sheet is wired to its own click and dismiss listeners.
     */
    OnDismissListener onDismissListener = new OnDismissListener() {

        @Override
        public void onDismiss(DialogPlus dialog) {

            final RewardAuthor rewardAuthor = new RewardAuthor(context);
            rewardAuthor.setRechargeInfo(null);
            rewardAuthor.setPropInfoList(propInfoList);
            DialogPlus.newDialog(context)
                    .setContentHolder(new ViewHolder(rewardAuthor))
                    .setOnClickListener(rewardAuthor.onClickListener)
                    .setOnDismissListener(rewardAuthor.onDismissListener)
                    .setContentBackgroundResource(getResources().getColor(
                            R.color.transparent)).setGravity(Gravity.BOTTOM)
                    .create().show();
        }
    };

    /**
     * Opens the consume dialog for the current bookId at index 0 whenever the attached DialogPlus
     * closes.
     */
    public OnDismissListener onUserConsumeDismissListener = new OnDismissListener() {

        @Override
        public void onDismiss(DialogPlus dialog) {
            userConsumeDialog(bookId, 0);
        }
    };

    /**
     * 更新用户信息
     */
    public void updateUserInfo() {
        // Fetches user info through the presenter only when the "guide_activity" preference is
        // true. Otherwise nothing is requested and the balance text stays as it is.
        if (SharedPreferencesUtil.getInstance().getBoolean(
                "guide_activity")) {

            mPresenter.getUserInfo(AbsHashParams.getMap());
        }
    }
}
