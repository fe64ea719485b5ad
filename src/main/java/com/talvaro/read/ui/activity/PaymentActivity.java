/*
 * Recharge screen. On load it asks PaymentPresenter for payment info, and showPaymentInfo fills
 * the coin and read balances, the amount grid, the tip text and the preselected amount. The user
 * picks an amount in the grid and a payment method row, which update payMoney and payType, and the
 * pay button hands both to RechargeDialogActivity. The screen is subscribed to EventBus from
 * bindEvent until onDestroy and closes itself when a RechargeSuccess message is posted.
 */
package com.talvaro.read.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;
import com.talvaro.read.bean.PaymentBean;
import com.talvaro.read.bean.PaymentListItemBean;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.adapter.PaymentAmountAdapter;
import com.talvaro.read.ui.contract.PaymentContract;
import com.talvaro.read.ui.presenter.PaymentPresenter;
import com.talvaro.read.utils.TCAgentUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付中心
 */

public class PaymentActivity extends BaseActivity<PaymentPresenter> implements PaymentContract.View {
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.payment_activity_account_coin)
    TextView coinText;
    @BindView(R.id.payment_activity_account_read)
    TextView readText;
    @BindView(R.id.activity_payment_amount_gridView)
    GridView payAmountView;
    @BindView(R.id.activity_payment_weixin_pay_icon)
    ImageView weixinImg;
    @BindView(R.id.activity_payment_alipay_pay_icon)
    ImageView alipayImg;
    @BindView(R.id.activity_payment_tip_text)
    TextView tipTextView;

    private PaymentAmountAdapter paymentAmountAdapter;
    /**
     * Payment method code passed to the recharge dialog. The default equals the value the alipay
     * row sets, and the weixin row sets 1102.
     */
    private int payType = 1107;
    /**
     * The chosen amount; 0 means nothing is selected and blocks the pay button.
     */
    private int payMoney = 0;
    /**
     * Kept so the grid click handler can update the checked flags on the same list the adapter
     * shows.
     */
    private PaymentBean paymentBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
    }

    @Override
    public void configViews() {
        titleLayout.getTitleTv().setText(R.string.text_pay);
        initPresenter(new PaymentPresenter(this));
    }

    @Override
    public void initData() {
        mPresenter.getPaymentInfo(AbsHashParams.getMap());
        // A transparent ColorDrawable replaces the grid's default selector highlight.
        payAmountView.setSelector(new ColorDrawable(0));
        payAmountView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View arg1, int arg2, long arg3) {
                // The adapter and paymentBean are assigned together in showPaymentInfo, so this
                // check also keeps paymentBean from being read before the info has arrived.
                if (paymentAmountAdapter != null) {
                    // Exactly one item ends up checked: the clicked position is set, every other
                    // one is cleared, and the adapter is refreshed. For example, tapping position
                    // 2 of four marks only item 2 and takes its value as payMoney.
                    for (int i=0; i<paymentBean.getMoneys().size(); i++) {
                        PaymentListItemBean listItemBean = paymentBean.getMoneys().get(i);
                        if (i == arg2) {
                            listItemBean.setChecked(true);
                            payMoney = listItemBean.getValue();
                        }else {
                            listItemBean.setChecked(false);
                        }
                    }
                    paymentAmountAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void bindEvent() {
        // Pairs with the unregister in onDestroy; without it, the RechargeSuccess subscriber below
        // is never called.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        TCAgentUtils.onPageStart(mContext,"特殊渠道支付界面");
        super.onResume();
    }

    @Override
    public void onPause() {
        TCAgentUtils.onPageEnd(mContext,"特殊渠道支付界面");
        super.onPause();
    }

    @Override
    public void showPaymentInfo(PaymentBean paymentBean) {
        if (paymentBean != null){
            this.paymentBean =paymentBean;
            coinText.setText(paymentBean.getUserInfo().getData().getVipMoney());
            readText.setText(paymentBean.getUserInfo().getData().getExtcredits2());
            paymentAmountAdapter = new PaymentAmountAdapter(this, paymentBean.getMoneys());
            payAmountView.setAdapter(paymentAmountAdapter);
            tipTextView.setText(paymentBean.getTipsContent());
            // Takes the value of the server-checked item as the initial amount. If several are
            // checked the last one wins; if none is checked, payMoney keeps its previous value.
            for (PaymentListItemBean paymentListItemBean: paymentBean.getMoneys()) {
                  if (paymentListItemBean.isChecked()){
                      payMoney = paymentListItemBean.getValue();
                  }
            }
            // The auth_id from the response is stored in preferences under that key.
            SharedPreferencesUtil.getInstance().putString("auth_id", paymentBean.getAuth_id());
        }
    }
    @Override
    public void hideLoading() {
        dismissDialog();
    }
    /**
     * POSTING delivers the event on the thread that posted it; any message other than
     * RechargeSuccess is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        if (event.getMessage().equals( "RechargeSuccess")){
            finish();
        }
    }
    @Override
    public void showLoading() {
        showDialog();
    }
    @OnClick({R.id.activity_payment_weixin_pay, R.id.activity_payment_alipay_pay, R.id.activity_payment_pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_payment_weixin_pay:
                payType = 1102;
                weixinImg.setImageResource(R.mipmap.pay_icon_selected);
                alipayImg.setImageResource(R.mipmap.pay_icon_unselected);
                break;
            case R.id.activity_payment_alipay_pay:
                payType = 1107;
                weixinImg.setImageResource(R.mipmap.pay_icon_unselected);
                alipayImg.setImageResource(R.mipmap.pay_icon_selected);
                break;
            case R.id.activity_payment_pay_btn:
                // No dialog opens until an amount has been chosen.
                if (payMoney == 0 || payType == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("payType", payType);
                bundle.putInt("totalMoney", payMoney);
                Intent intent = new Intent();
                intent.setClass(this, RechargeDialogActivity.class);
                intent.putExtras(bundle);
                // REORDER_TO_FRONT brings an already running RechargeDialogActivity to the front
                // instead of stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
