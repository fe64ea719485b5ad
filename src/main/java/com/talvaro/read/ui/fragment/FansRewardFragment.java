/*
 * Shows a book's reward list by reusing FansListFragment's views, lifecycle, presenter callbacks
 * and empty-text handling. Two things differ: the adapter mode set in configViews, and the iType
 * sent in onRefresh. Row replacement and stopping the refresh follow the parent unchanged.
 */
package com.talvaro.read.ui.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.adapter.FansListAdapter;
import com.talvaro.read.ui.presenter.FansListPresenter;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.Map;

/**
 * 打赏
 *
 */

public class FansRewardFragment extends FansListFragment {

    /**
     * Same presenter, list, divider and empty-text setup as FansListFragment; only the adapter
     * mode FANS_TYPE_REWARDS differs.
     */
    @Override
    public void configViews() {
        initPresenter(new FansListPresenter(mContext, this));
        fansListAdapter = new FansListAdapter(mContext, new ArrayList<>(), FansListAdapter.FANS_TYPE_REWARDS);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        mRecyclerview.addItemDecoration(new DividerDecoration(ContextCompat.getColor(activity, R.color.color_e5e5e5),
                1,
                UIHelper.dip2px(getActivity(), 15),
                UIHelper.dip2px(getActivity(), 15)));
        mRecyclerview.setAdapter(fansListAdapter);
        mRecyclerview.setHasFixedSize(true);
        tvRewardEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off here just as in the parent, because this override replaces the
        // parent's onRefresh entirely.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        Map<String, String> map = AbsHashParams.getMap();
        map.put("bid", bookId);
        // "0" is the only request difference from the parent, which sends "1". bid is the same
        // book id read by the inherited initData.
        map.put("iType", "0");
        mPresenter.getMoreProp(map);
    }
}
