/*
 * Base screen for voting tickets on a book. configViews registers on the event bus and sets the
 * title, and onDestroyView unregisters. initData reads the book id and draws a first state with
 * count 0 and no notice. bindEvent wires the amount choices, the help link and the vote button.
 * setTicketData sets the shown count, the highlighted choice and one of three button states, and
 * subclasses call it again with new data. Subclasses supply setConsumeData, which is fed by
 * "UserConsumeData" events, and vote, which receives the bid/num parameters; they call
 * showVoteSuccess after a vote goes through.
 */
package com.talvaro.read.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.base.fragment.BaseFragment;
import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.R;
import com.talvaro.read.bean.UserConsumeInfo;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.activity.WebH5Activity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 投票页（月票、推荐票）：显示剩余票数，选择张数（1、2、3张或全部）后投给本书
 */
public abstract class TicketFragment<P extends BaseContract.BasePresenter> extends BaseFragment<P> implements BaseContract.BaseView {

    @BindView(R.id.tvTicketTitle) TextView tvTicketTitle;
    @BindView(R.id.tvTicketCount) TextView tvTicketCount;
    @BindView(R.id.tvHelp) TextView tvHelp;
    @BindView(R.id.ticketNumLayout) LinearLayout ticketNumLayout;
    @BindView(R.id.btnTicket) TextView btnTicket;
    /**
     * The three button states: the user must log in, there are too few tickets, or the user can
     * vote; ticketType always holds one of them.
     */
    private int TICKET_TYPE_1 = 1; //未登录
    private int TICKET_TYPE_2 = 2; //票数不足
    private int TICKET_TYPE_3 = 3; //可投票
    /**
     * Starts in the login state until setTicketData has checked the preference flag.
     */
    private int ticketType = TICKET_TYPE_1;
    private final int titleRes;
    private final int notEnoughRes;
    private final int successRes;
    private String bookId;
    private int ticketCount = 0;
    private String notice = null;
    /**
     * Index of the selected child of ticketNumLayout. The last child means "all remaining tickets"
     * (see getNum).
     */
    private int index = 0;

    protected TicketFragment(int titleRes, int notEnoughRes, int successRes) {
        this.titleRes = titleRes;
        this.notEnoughRes = notEnoughRes;
        this.successRes = successRes;
    }

    protected abstract void setConsumeData(UserConsumeInfo userConsumeInfo);

    protected abstract void vote(Map<String, String> map);

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ticket;
    }

    @Override
    public void configViews() {
        EventBus.getDefault().register(this);
        tvTicketTitle.setText(getString(titleRes) + "：");
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments the book id is an empty string, and it is still sent as "bid".
        bookId = bundle != null ? bundle.getString("bookId") : "";
        // Draws before any consume data arrives. With count 0, every choice is either the login
        // state or the not-enough state.
        setTicketData(ticketCount, notice);
    }

    @Override
    public void bindEvent() {
        for (int i = 0; i < ticketNumLayout.getChildCount(); i++) {
            // The loop index is copied to a final local so that each anonymous listener keeps its
            // own position.
            final int position = i;
            ticketNumLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    index = position;
                    // Redraws with the stored count and notice, so the highlight and the button
                    // state follow the new choice.
                    setTicketData(ticketCount, notice);
                }
            });
        }
        tvHelp.setOnClickListener(onClickListener);
        btnTicket.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvHelp:
                    // The help link does nothing until a notice URL has come in through
                    // setTicketData.
                    if (notice != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", notice);
                        mContext.baseStartActivity(WebH5Activity.class, bundle);
                    }
                    break;
                case R.id.btnTicket:
                    // The button's action depends on the state set in setTicketData: post a login
                    // request, show the not-enough toast, or build the vote parameters for the
                    // subclass.
                    if (ticketType == TICKET_TYPE_1) {
                        EventBus.getDefault().post(new MessageEvent("UserConsumeDataLogin"));
                    } else if (ticketType == TICKET_TYPE_2) {
                        ToastUtils.showSingleToast(notEnoughRes);
                    } else {
                        Map<String, String> map = AbsHashParams.getMap();
                        map.put("bid", bookId);
                        // The amount is recomputed here from the current choice and count, not
                        // taken from the button text.
                        map.put("num", getNum() + "");
                        vote(map);
                    }
                    break;
            }
        }
    };

    /**
     * 选中的张数，"全部"为剩余票数
     */
    private int getNum() {
        // Example with four children: indices 0, 1 and 2 give 1, 2 and 3 tickets, and index 3
        // gives the whole ticketCount, which may be 0.
        return index == ticketNumLayout.getChildCount() - 1 ? ticketCount : index + 1;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        // Only "UserConsumeData" events that carry an object reach the subclass; the object is
        // cast to UserConsumeInfo without a type check.
        if (event.getMessage().equals("UserConsumeData") && event.getObject() != null) {
            setConsumeData((UserConsumeInfo) event.getObject());
        }
    }

    protected void setTicketData(int count, String notice) {
        this.ticketCount = count;
        this.notice = notice;
        for (int i = 0; i < ticketNumLayout.getChildCount(); i++) {
            ticketNumLayout.getChildAt(i).setSelected(i == index);
        }
        // The count shows as 0 while the user is treated as logged out, whatever count was passed.
        tvTicketCount.setText("0");
        // The login state is chosen only from the "guide_activity" preference flag being false;
        // the count is not looked at then.
        if (!SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            ticketType = TICKET_TYPE_1;
            btnTicket.setText(R.string.text_ticket_login);
        } else {
            tvTicketCount.setText(count + "");
            // Example: count 2 with choice 3 gives 3 > 2, so too few tickets; choosing "all" with
            // count 0 gives 0, which is also too few.
            if (getNum() <= 0 || getNum() > count) {
                ticketType = TICKET_TYPE_2;
                btnTicket.setText(notEnoughRes);
            } else {
                ticketType = TICKET_TYPE_3;
                btnTicket.setText("投票");
            }
        }
    }

    protected void showVoteSuccess() {
        // Three events tell other screens to refresh after a vote, then the subclass's success
        // text is shown.
        EventBus.getDefault().post(new MessageEvent("UserConsumeDataSuccess"));
        EventBus.getDefault().post(new MessageEvent("BookDetail"));
        EventBus.getDefault().post(new MessageEvent("RechargeUserConsumeDialog"));
        ToastUtils.showSingleToast(successRes);
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }
}
