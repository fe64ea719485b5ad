/*
 * Shows a paged list of books for one category, filtered by channel, type, order, length, state
 * and vip. Every refresh or load-more sends all of these filters, plus the page size and page
 * index, to the presenter through filter. showFilter replaces the list on page 1 and appends on
 * later pages. It shows the empty view when nothing is listed and enables load-more only after a
 * full page arrives. Tapping a book opens BookDetailActivity with that book's id.
 */
package com.talvaro.read.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.dev.libs.base.fragment.BaseFragment;
import com.talvaro.dev.libs.utils.NetworkUtils;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.ClassifyBookInfo;
import com.talvaro.read.bean.ClassifyBookInfoEntity;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.activity.BookDetailActivity;
import com.talvaro.read.ui.adapter.ClassifyBookListAdapter;
import com.talvaro.read.ui.contract.ClassifyListContract;
import com.talvaro.read.ui.presenter.ClassifyListPresenter;
import com.talvaro.read.view.recyclerview.MyRecyclerView;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;

import java.util.Map;

/**
 * 分类详情列表
 */
public class ClassifyListFragment extends BaseFragment<ClassifyListPresenter> implements ClassifyListContract.View, OnRefreshListener, OnLoadMoreListener {

    /**
     * pageSize serves both as the request size and as the "full page" test in showFilter.
     * pageIndex starts at 1.
     */
    private int pageSize = 20;
    private int pageIndex = 1;
    private int type = 0;
    private int order = 0;
    private int channelId = 1;//1.男频,2.女频

    private int length = 0;
    private int state = 0;
    /**
     * The default vip value is sent as "-1". length, state and vip change only through their
     * setters, never from the arguments.
     */
    private int vip = -1;

    @BindView(R.id.swipe_target)
    MyRecyclerView myRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.empty_layout)
    View emptyLayout;

    private ClassifyBookListAdapter classifyBookListAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_classify_list;
    }

    @Override
    public void configViews() {
        initPresenter(new ClassifyListPresenter(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myRecyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(getActivity(), R.color.color_e3e3e3), UIHelper.dip2px(getActivity(), 1.0f), 0, 0));
        myRecyclerView.setLayoutManager(linearLayoutManager);
        myRecyclerView.setHasFixedSize(true);
        classifyBookListAdapter = new ClassifyBookListAdapter(getActivity());
        myRecyclerView.setAdapter(classifyBookListAdapter);
    }

    @Override
    public void initData() {
        // Only type, order and channelId come from the arguments; a missing key keeps the defaults
        // of 0, 0 and 1.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", 0);
            order = bundle.getInt("order", 0);
            channelId = bundle.getInt("channelId", 1);
        }
    }

    @Override
    public void bindEvent() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isAvailable(mContext) && swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(true);
                }
            }
        });
        classifyBookListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("BookId", String.valueOf(((ClassifyBookInfo) classifyBookListAdapter.getItem(position)).getId()));
                mContext.baseStartActivity(BookDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes showFilter clear the list before adding the new results.
        pageIndex = 1;
        filter();
    }

    @Override
    public void onLoadMore() {
        // The index advances before the request, so filter asks for the next page.
        pageIndex += 1;
        filter();
    }

    /**
     * Each setter stores its filter and then starts the refresh spinner. That refresh resets to
     * page 1 and calls filter with the new value. Without network, or once the view is unbound,
     * the value is only stored until the next refresh.
     */
    public void setType(int type) {
        this.type = type;
        if (NetworkUtils.isAvailable(mContext) && swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    public void setLength(int length) {
        this.length = length;
        if (NetworkUtils.isAvailable(mContext) && swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    public void setState(int state) {
        this.state = state;
        if (NetworkUtils.isAvailable(mContext) && swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    public void setVip(int vip) {
        this.vip = vip;
        if (NetworkUtils.isAvailable(mContext) && swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    public void filter() {
        // With defaults the request is order=0, type=0, length=0, state=0, vip=-1, channelid=1,
        // pageSize=20, pageIndex=1. Note the lower-case key "channelid" here.
        Map<String, String> parameters = AbsHashParams.getMap();
        parameters.put("order", String.valueOf(order));
        parameters.put("type", String.valueOf(type));
        parameters.put("length", String.valueOf(length));
        parameters.put("state", String.valueOf(state));
        parameters.put("vip", String.valueOf(vip));
        parameters.put("channelid", String.valueOf(channelId));
        parameters.put("pageSize", String.valueOf(pageSize));
        parameters.put("pageIndex", String.valueOf(pageIndex));
        mPresenter.filter(parameters);
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void showFilter(ClassifyBookInfoEntity data) {
        // Both spinners are stopped first, whatever the result.
        onCompleted();
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            // Example: page 1 returns 20 books, which replace the list, and load-more is enabled.
            // Page 2 then returns 7 books, which are appended for 27 in total, and load-more turns
            // off. An empty page 1 clears the list and shows the empty view. An empty later page
            // keeps the list.
            if (pageIndex == 1) {
                classifyBookListAdapter.clear();
            }
            classifyBookListAdapter.addAll(data.getData());
        } else {
            if (pageIndex == 1) {
                classifyBookListAdapter.clear();
            }
        }
        emptyLayout.setVisibility(classifyBookListAdapter != null && classifyBookListAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        swipeToLoadLayout.setLoadMoreEnabled(data != null && data.getData() != null && data.getData().size() >= pageSize);
    }

    @Override
    public void onCompleted() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

}
