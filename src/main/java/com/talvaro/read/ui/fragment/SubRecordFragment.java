/*
 * Base for the subscription record screens, which differ only in the period code each one returns.
 * It requests pages of 40 records through UserRecordPresenter, replaces the list when page 1
 * arrives and appends later pages. Pull-up loads the next page until the server's total is
 * covered. The first load and a retry from the error view both start at page 1.
 */
package com.talvaro.read.ui.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.dev.libs.base.fragment.BaseFragment;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.UserRecordEntity;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.adapter.SubscribeRecordAdapter;
import com.talvaro.read.ui.contract.UserRecordContract;
import com.talvaro.read.ui.presenter.UserRecordPresenter;
import com.talvaro.read.view.recyclerview.MyRecyclerView;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;

import java.util.Map;

/**
 * 订阅记录列表，按时间段(getType)分页，每页40条
 */
public abstract class SubRecordFragment extends BaseFragment<UserRecordPresenter> implements UserRecordContract.View, OnLoadMoreListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    MyRecyclerView swipeTarget;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.error_view)
    View errorView;

    private SubscribeRecordAdapter subscribeRecordAdapter;
    /**
     * The page last requested. It is set when the request is sent and read in onSuccess to choose
     * between replacing and appending.
     */
    private int pageIndex;
    /**
     * The total record count from the last reply, kept as a double so the page count in onLoadMore
     * divides without truncation.
     */
    private double total;

    /**
     * 时间段：1近一周 2近一月 3近一年
     */
    protected abstract String getType();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sub_record;
    }

    @Override
    public void configViews() {
        initPresenter(new UserRecordPresenter(this));
        subscribeRecordAdapter = new SubscribeRecordAdapter(activity);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        // A one-pixel narrow divider, inset 15dp on both sides.
        swipeTarget.addItemDecoration(new DividerDecoration(ContextCompat.getColor(activity, R.color.common_divider_narrow), 1, UIHelper.dip2px(activity, 15), UIHelper.dip2px(activity, 15)));
        swipeTarget.setAdapter(subscribeRecordAdapter);
        swipeTarget.setSwipeToLoadLayout(swipeToLoadLayout);
        swipeTarget.setErrorView(errorView);
        ((TextView) emptyView.findViewById(R.id.empty_tv)).setText(R.string.none_sub_record);
        errorView.findViewById(R.id.errorView_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSubRecord(1);
            }
        });
    }

    @Override
    public void initData() {
        getSubRecord(1);
    }

    @Override
    public void bindEvent() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void getSubRecord(int index) {
        pageIndex = index;
        Map<String, String> map = AbsHashParams.getMap();
        map.put("type", getType());
        // This page size must match the 40 used in onLoadMore.
        map.put("pageSize", "40");
        map.put("pageIndex", String.valueOf(pageIndex));
        mPresenter.getSubRecord(map);
    }

    @Override
    public <T> void onSuccess(T data, int flag) {
        UserRecordEntity subRecord = (UserRecordEntity) data;
        total = subRecord.getTotal();
        // Page 1 replaces the list, so a first load or a retry never stacks on old rows.
        if (pageIndex == 1) {
            subscribeRecordAdapter.clear();
        }
        subscribeRecordAdapter.addAll(subRecord.getData());
        swipeTarget.setEmptyView(emptyView);
        // The loading-more indicator is turned off after each successful page.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        // The page count is ceil(total / 40). A total of 85 gives ceil(2.125) = 3, so pages 2 and
        // 3 load and the next pull-up shows the no-more toast. A total of 0 stops at once.
        if (pageIndex < Math.ceil(total / 40)) {
            getSubRecord(pageIndex + 1);
        } else {
            ToastUtils.showSingleToast(R.string.none_more);
            // The indicator is turned off here too, since no request will finish it.
            swipeToLoadLayout.setLoadingMore(false);
        }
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
