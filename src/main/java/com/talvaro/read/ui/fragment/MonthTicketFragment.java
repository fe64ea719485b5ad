/*
 * Casts monthly tickets through the shared ticket fragment, supplying the month-ticket texts, the
 * balance and the request. vote forwards the map to the presenter, and a successful reply shows
 * the common success message.
 */
package com.talvaro.read.ui.fragment;

import com.talvaro.read.R;
import com.talvaro.read.bean.UserConsumeInfo;
import com.talvaro.read.ui.contract.MonthTicketContract;
import com.talvaro.read.ui.presenter.MonthTicketPresenter;

import java.util.Map;

/**
 * 投月票
 */
public class MonthTicketFragment extends TicketFragment<MonthTicketPresenter> implements MonthTicketContract.View {

    public MonthTicketFragment() {
        super(R.string.text_month_ticket_num, R.string.text_month_ticket_not_enough, R.string.text_ticket_success);
    }

    @Override
    public void configViews() {
        // The presenter is installed before super.configViews(), so the base setup runs with it in
        // place.
        initPresenter(new MonthTicketPresenter(mContext, this));
        super.configViews();
    }

    @Override
    protected void setConsumeData(UserConsumeInfo userConsumeInfo) {
        // When the reply has no ticket block, the shown balance is left unchanged.
        if (userConsumeInfo.getTicket() != null) {
            setTicketData(userConsumeInfo.getTicket().getTicketCount(), userConsumeInfo.getTicket().getNotice());
        }
    }

    @Override
    protected void vote(Map<String, String> map) {
        mPresenter.ticket(map);
    }

    @Override
    public void showTicket() {
        showVoteSuccess();
    }
}
