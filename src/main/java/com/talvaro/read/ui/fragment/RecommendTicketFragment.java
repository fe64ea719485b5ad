/*
 * Casts recommendation tickets through the shared ticket fragment, supplying the recommendation
 * texts, the balance and the request. vote forwards the map to the presenter, and a successful
 * reply shows the common success message.
 */
package com.talvaro.read.ui.fragment;

import com.talvaro.read.R;
import com.talvaro.read.bean.UserConsumeInfo;
import com.talvaro.read.ui.contract.RecommendTicketContract;
import com.talvaro.read.ui.presenter.RecommendTicketPresenter;

import java.util.Map;

/**
 * 投推荐票
 */
public class RecommendTicketFragment extends TicketFragment<RecommendTicketPresenter> implements RecommendTicketContract.View {

    public RecommendTicketFragment() {
        super(R.string.text_recomm_ticket_num, R.string.text_recomm_ticket_not_enough, R.string.text_recomm_success);
    }

    @Override
    public void configViews() {
        // The presenter is installed before super.configViews(), so the base setup runs with it in
        // place.
        initPresenter(new RecommendTicketPresenter(mContext, this));
        super.configViews();
    }

    @Override
    protected void setConsumeData(UserConsumeInfo userConsumeInfo) {
        // When the reply has no recommendation block, the shown balance is left unchanged.
        if (userConsumeInfo.getRecomm() != null) {
            setTicketData(userConsumeInfo.getRecomm().getRecommCount(), userConsumeInfo.getRecomm().getNotice());
        }
    }

    @Override
    protected void vote(Map<String, String> map) {
        mPresenter.recommend(map);
    }

    @Override
    public void showRecommend() {
        showVoteSuccess();
    }
}
