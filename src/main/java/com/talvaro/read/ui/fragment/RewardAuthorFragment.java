/*
 * Shows the reward items a reader can give for a book, lets the reader pick one of four slots, and
 * then sends the reward, asks for login or leads to recharge. Reward data arrives through an
 * EventBus "UserConsumeData" message and goes to setRewardData, which trims the list, chooses a
 * selection through setRewardView and fills the slots through updatePropView. The selection
 * (selectPropInfo and index) and the button mode (rewardType) are fields shared by these methods,
 * so a button click acts on whatever setRewardView last stored. A reward is sent through the
 * presenter, and showSaveProp then broadcasts follow-up messages.
 */
package com.talvaro.read.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.base.fragment.BaseFragment;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.R;
import com.talvaro.read.bean.PropInfo;
import com.talvaro.read.bean.RewardPropInfo;
import com.talvaro.read.bean.UserConsumeInfo;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.activity.WebH5Activity;
import com.talvaro.read.ui.contract.RewardAuthorContract;
import com.talvaro.read.ui.presenter.RewardAuthorPresenter;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RewardAuthorFragment extends BaseFragment<RewardAuthorPresenter> implements RewardAuthorContract.View {

    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.btnRewardAuthor)
    TextView tvRewardAuthor;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    @BindView(R.id.propItemLayout1)
    View propItemLayout1;
    @BindView(R.id.propItemLayout2)
    View propItemLayout2;
    @BindView(R.id.propItemLayout3)
    View propItemLayout3;
    @BindView(R.id.propItemLayout4)
    View propItemLayout4;

    /**
     * 书籍id
     */
    private String bookId;
    /**
     * 奖励打赏信息
     */
    private RewardPropInfo rewardPropInfo;
    /**
     * 打赏 显示的状态
     */
    private int REWARD_TYPE_LOGIN = 1;
    private int REWARD_TYPE_RECHARGE = 2;
    private int REWARD_TYPE_REWARD = 3;
    /**
     * Button mode read by the click listener and set only in setRewardView. It starts as REWARD,
     * so a click before any data arrives calls rewardAuthor, which shows the select-item toast
     * because nothing is selected yet.
     */
    private int rewardType = REWARD_TYPE_REWARD;
    /**
     * 选中的奖励道具
     */
    private PropInfo selectPropInfo = null;
    /**
     * 标记当前选中的选项
     */
    private int index = 0;
    /**
     * 是否登录了打赏
     */
    private boolean isLoginReward = false;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_reward_author;
    }

    @Override
    public void configViews() {
        initPresenter(new RewardAuthorPresenter(mContext, this));
        // Paired with the unregister in onDestroy; without this registration the UserConsumeData
        // handler never runs and the slots stay empty.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // A missing arguments bundle leaves bookId empty, but a bundle without the "bookId" key
        // still gives null.
        bookId = (bundle != null ? bundle.getString("bookId") : "");
    }

    @Override
    public void bindEvent() {
        tvRewardAuthor.setOnClickListener(onClickListener);
        tvHelp.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvHelp:
                    // The help page URL comes from the reward data, so the tap does nothing until
                    // setRewardData has stored it.
                    if (rewardPropInfo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", rewardPropInfo.getNotice());
                        mContext.baseStartActivity(WebH5Activity.class, bundle);
                    }
                    break;
                case R.id.btnRewardAuthor:
                    if (rewardType == REWARD_TYPE_LOGIN) {
                        // Remembers that login was started from this button, so the
                        // UserConsumeData message that follows sends the reward without a second
                        // tap.
                        isLoginReward = true;
                        EventBus.getDefault().post(new MessageEvent("UserConsumeDataLogin"));
                    } else if (rewardType == REWARD_TYPE_RECHARGE) {
                        // Sends the selected item's price with the message, or 0 when nothing is
                        // selected.
                        EventBus.getDefault().post(new MessageEvent("Recharge", selectPropInfo != null ? selectPropInfo.getPrice() : 0));
                    } else if (rewardType == REWARD_TYPE_REWARD) {
                        rewardAuthor();
                    }
                    break;
            }
        }
    };

    /**
     * POSTING mode runs this on whichever thread posted the message, so the views below are
     * updated on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        String type = event.getMessage();
        if (type.equals("UserConsumeData")) {
            UserConsumeInfo mUserConsumeInfo = (UserConsumeInfo) event.getObject();
            if (mUserConsumeInfo != null) {
                setRewardData(mUserConsumeInfo.getReward());
                // The flag is cleared before rewardAuthor, so a later data refresh does not send a
                // second reward.
                if (isLoginReward) {
                    isLoginReward = false;
                    rewardAuthor();
                }
            }
        }
    }

    /**
     * 设置打赏数据
     */
    public void setRewardData(RewardPropInfo mReward) {
        if (mReward != null) {
            rewardPropInfo = mReward;
            // An empty or missing item list leaves the selection, button and slots untouched,
            // though rewardPropInfo has already been replaced.
            if (rewardPropInfo.getProps() != null && rewardPropInfo.getProps().size() > 0) {
                // 去掉价格为500的道具，不显示
                for (int i = 0; i < rewardPropInfo.getProps().size(); i++) {
                    PropInfo propInfo = rewardPropInfo.getProps().get(i);
                    if (propInfo.getPrice() == 500) {
                        // Only the first item priced 500 is removed from the list that getProps
                        // returns. The break ends the index loop right after the removal, so the
                        // shifted elements are never walked.
                        rewardPropInfo.getProps().remove(propInfo);
                        break;
                    }
                }
                // On first load the second item (index 1) is selected; with items priced 100, 200
                // and 1000 that is the 200 one. With fewer than two items nothing is selected and
                // the button keeps its current mode.
                if (selectPropInfo == null) {
                    if (rewardPropInfo.getProps().size() >= 2) {
                        setRewardView(rewardPropInfo.getProps().get(1), 1, rewardPropInfo.getVipMoney());
                    }
                } else {
                    // Later loads keep the stored index while it still fits the list and pick up
                    // that slot's fresh item. If the list shrank, for example index 3 with three
                    // items left, the old item object is kept together with its old index.
                    if (index < rewardPropInfo.getProps().size()) {
                        setRewardView(rewardPropInfo.getProps().get(index), index, rewardPropInfo.getVipMoney());
                    } else {
                        setRewardView(selectPropInfo, index, rewardPropInfo.getVipMoney());
                    }
                }
                updatePropView();
            }
        }
    }

    /**
     * 设置默认选中数据
     */
    public void setRewardView(PropInfo propInfo, int index, float vipMoney) {
        selectPropInfo = propInfo;
        this.index = index;
        // Reset to 0 first, so the login branch shows 0 instead of a balance.
        tvMoney.setText("0");
        // While the guide_activity preference is false, the mode is LOGIN regardless of balance or
        // selected item.
        if (!SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            rewardType = REWARD_TYPE_LOGIN;
            tvRewardAuthor.setText(R.string.text_reward_login);
        } else {
            // The balance is cut to a whole number for display, so 12.9 shows as 12. The
            // comparison below uses the full float, so 12.9 against a price of 12 gives REWARD.
            tvMoney.setText("" + (int) vipMoney);
            if (propInfo == null) {
                rewardType = REWARD_TYPE_RECHARGE;
            } else if (vipMoney >= propInfo.getPrice()) {
                rewardType = REWARD_TYPE_REWARD;
                tvRewardAuthor.setText(R.string.text_reward_author);
            } else {
                rewardType = REWARD_TYPE_RECHARGE;
            }
        }
        // 按钮的点击状态
        if (rewardType == REWARD_TYPE_LOGIN) {
            tvRewardAuthor.setText(R.string.text_reward_login);
            tvRewardAuthor.setEnabled(true);
        } else if (rewardType == REWARD_TYPE_RECHARGE) {
            tvRewardAuthor.setText(R.string.text_recharge_tips);
        } else if (rewardType == REWARD_TYPE_REWARD) {
            tvRewardAuthor.setText(R.string.text_reward_author);
            tvRewardAuthor.setEnabled(true);
        }

        // The selected slot is the disabled one, so the disabled look marks the selection, and the
        // slot's name and price views follow its state. For example, index 1 disables
        // propItemLayout2 and enables the other three slots.
        propItemLayout1.setEnabled(index != 0);
        propItemLayout1.findViewById(R.id.tvPropName).setEnabled(propItemLayout1.isEnabled());
        propItemLayout1.findViewById(R.id.tvPropPrice).setEnabled(propItemLayout1.isEnabled());
        propItemLayout2.setEnabled(index != 1);
        propItemLayout2.findViewById(R.id.tvPropName).setEnabled(propItemLayout2.isEnabled());
        propItemLayout2.findViewById(R.id.tvPropPrice).setEnabled(propItemLayout2.isEnabled());
        propItemLayout3.setEnabled(index != 2);
        propItemLayout3.findViewById(R.id.tvPropName).setEnabled(propItemLayout3.isEnabled());
        propItemLayout3.findViewById(R.id.tvPropPrice).setEnabled(propItemLayout3.isEnabled());
        propItemLayout4.setEnabled(index != 3);
        propItemLayout4.findViewById(R.id.tvPropName).setEnabled(propItemLayout4.isEnabled());
        propItemLayout4.findViewById(R.id.tvPropPrice).setEnabled(propItemLayout4.isEnabled());
    }

    /**
     * 更新选中的View
     */
    public void updatePropView() {
        // At most four items are shown and items past index 3 are ignored. Slots beyond the list's
        // length keep whatever they showed before.
        if (rewardPropInfo.getProps() != null && rewardPropInfo.getProps().size() > 0) {
            for (int i = 0; i < rewardPropInfo.getProps().size(); i++) {
                PropInfo propInfo = rewardPropInfo.getProps().get(i);
                if (i == 0) {
                    updatePropView(propItemLayout1, propInfo, i);
                } else if (i == 1) {
                    updatePropView(propItemLayout2, propInfo, i);
                } else if (i == 2) {
                    updatePropView(propItemLayout3, propInfo, i);
                } else if (i == 3) {
                    updatePropView(propItemLayout4, propInfo, i);
                }
            }
        }
    }

    /**
     * 更新选中的View
     */
    public void updatePropView(View layout, final PropInfo propInfo, final int position) {
        // Icons are chosen by slot position, not by item data.
        ImageView ivPropIcon = layout.findViewById(R.id.ivPropIcon);
        if (position == 0) {
            ivPropIcon.setImageResource(R.mipmap.xl_icon);
        } else if (position == 1) {
            ivPropIcon.setImageResource(R.mipmap.ys_icon);
        } else if (position == 2) {
            ivPropIcon.setImageResource(R.mipmap.jj_icon);
        } else if (position == 3) {
            ivPropIcon.setImageResource(R.mipmap.hg_icon);
        }
        TextView tvPropName = layout.findViewById(R.id.tvPropName);
        // Name and price are read from the list by position rather than from the propInfo
        // argument; when called from the loop above, both refer to the same item.
        tvPropName.setText(rewardPropInfo.getProps().get(position).getTitle());
        TextView tvPropPrice = layout.findViewById(R.id.tvPropPrice);
        tvPropPrice.setText(getContext().getString(R.string.text_reward_luochen_money, String.valueOf(rewardPropInfo.getProps().get(position).getPrice())));
        // The listener captures this propInfo and position, so a tap selects the item the slot
        // held when it was last filled. setRewardView already disables the slot through its index,
        // and the tapped view is disabled again here.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRewardView(propInfo, position, rewardPropInfo.getVipMoney());
                v.setEnabled(false);
            }
        });
    }

    /**
     * Left empty; the slots are filled only from setRewardData.
     */
    @Override
    public void showProp(List<PropInfo> propInfoList) {

    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    public void rewardAuthor() {
        if (selectPropInfo != null) {
            // Asks for one unit of the selected item for this book: bid is the book id, num is
            // fixed at 1 and iType is the item id. No dialog is passed to the presenter.
            Map<String, String> params = AbsHashParams.getMap();
            params.put("bid", bookId);
            params.put("num", "1");
            params.put("iType", selectPropInfo.getId() + "");
            mPresenter.saveProp(params, null);
        } else {
            ToastUtils.showSingleToast(R.string.text_reward_prop_select);
        }
    }

    @Override
    public void showSaveProp(DialogPlus dialog) {
        // Announces the successful reward through three EventBus messages before the toast; what
        // happens next depends on their subscribers.
        EventBus.getDefault().post(new MessageEvent("UserConsumeDataSuccess"));
        EventBus.getDefault().post(new MessageEvent("BookDetail"));
        EventBus.getDefault().post(new MessageEvent("RechargeUserConsumeDialog"));
        ToastUtils.showSingleToast(R.string.text_reward_success);
    }

}
