/*
 * Shows paged search results for a keyword and search type, plus a second list of recommended
 * books passed in through the arguments. setKeywords resets paging and calls getSearch, which asks
 * the presenter for one page. showSearchResult replaces the list on page 1, appends later pages
 * and turns load more on only after a full page. onLoadMore, hideLoading and showSearchResult
 * share pageIndex and awaitingMore to move the page number forward and back, and checkData
 * switches between the list and the empty view and ends the start-up loading animation.
 */
package com.talvaro.read.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.dev.libs.base.fragment.BaseFragment;
import com.talvaro.dev.libs.utils.AppUtils;
import com.talvaro.read.R;
import com.talvaro.read.bean.SearchRecommendBookInfo;
import com.talvaro.read.bean.SearchResultEntity;
import com.talvaro.read.bean.SearchResultInfo;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.activity.BookDetailActivity;
import com.talvaro.read.ui.adapter.SearchResultAdapter;
import com.talvaro.read.ui.adapter.SearchSameBookAdapter;
import com.talvaro.read.ui.contract.SearchResultContract;
import com.talvaro.read.ui.presenter.SearchResultPresenter;
import com.talvaro.read.view.recyclerview.MyRecyclerView;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.Map;

/**
 * 搜索结果展示
 */

public class SearchResultFragment extends BaseFragment<SearchResultPresenter> implements SearchResultContract.View, OnLoadMoreListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    MyRecyclerView mRecyclerView;
    @BindView(R.id.tvJudgeView)
    TextView mTvJudgeView;
    @BindView(R.id.none_layout)
    View noneLayout;
    @BindView(R.id.recycler_view)
    MyRecyclerView sameBookRecyclerView;
    @BindView(R.id.tv_loading)
    View tvLoading;
    @BindView(R.id.loading_iv)
    ImageView loading;

    /**
     * Page length sent with each request; a reply with at least this many items keeps load more
     * enabled.
     */
    private int pageSize = 20;
    /**
     * 1-based number of the page last requested.
     */
    private int pageIndex = 1;
    /**
     * True from onLoadMore until a reply is shown; tells hideLoading whether to step pageIndex
     * back.
     */
    private boolean awaitingMore = false;

    private SearchResultAdapter searchResultAdapter;
    private SearchSameBookAdapter sameBookAdapter;

    private String keywords;
    /**
     * Search type sent as the type parameter; it is 0 when the arguments leave it out.
     */
    private int type = 0;

    private AnimationDrawable animationDrawable;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void configViews() {
        initPresenter(new SearchResultPresenter(this));
        searchResultAdapter = new SearchResultAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(getActivity(), R.color.color_e5e5e5), 1, 0, 0));
        mRecyclerView.setAdapter(searchResultAdapter);
        mRecyclerView.setHasFixedSize(true);

        sameBookAdapter = new SearchSameBookAdapter(getActivity());
        sameBookRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        sameBookRecyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(getActivity(), R.color.color_e5e5e5), 1, 0, 0));
        sameBookRecyclerView.setAdapter(sameBookAdapter);
        sameBookRecyclerView.setHasFixedSize(true);

        // The loading animation starts as soon as the views are set up and runs until checkData or
        // a tap on the overlay stops it.
        loading.setBackgroundResource(R.drawable.loading);
        animationDrawable = (AnimationDrawable) loading.getBackground();
        animationDrawable.start();
        tvLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvLoading.setVisibility(View.GONE);
                animationDrawable.stop();
            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", 0);
            keywords = bundle.getString("keywords");
            // Starts the first search; getSearch sends nothing while the presenter is unset or
            // keywords is empty.
            setKeywords(keywords, type);
            // Recommended books come from the "book" entry and are added once; a later setKeywords
            // does not reload them.
            ArrayList<SearchRecommendBookInfo> books = getArguments().getParcelableArrayList("book");
            if (books != null) {
                sameBookAdapter.addAll(books);
            }
        }
    }

    @Override
    public void bindEvent() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Load more stays off until showSearchResult receives a full page.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        searchResultAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SearchResultInfo searchResultInfo = searchResultAdapter.getItem(position);
                if (searchResultInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("BookId", searchResultInfo.getId());
                    mContext.baseStartActivity(BookDetailActivity.class, bundle, false);
                }
            }
        });
        sameBookAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SearchRecommendBookInfo searchResultInfo = sameBookAdapter.getItem(position);
                if (searchResultInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("BookId", searchResultInfo.getId());
                    mContext.baseStartActivity(BookDetailActivity.class, bundle, false);
                }
            }
        });
        mTvJudgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whether to open or download the app is decided from the label that onResume
                // sets, so both places must use the same text.
                if (TextUtils.equals(mTvJudgeView.getText().toString().trim(), "打开悠空网APP")) {
                    AppUtils.openApp("com.yokong.reader");
                } else {
                    AppUtils.downLoadApk(mContext, "com.yokong.reader");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the label is updated when the user returns after installing
        // or removing the app.
        if (AppUtils.checkApkExist(mContext, "com.yokong.reader")) {
            mTvJudgeView.setText("打开悠空网APP");
        } else {
            mTvJudgeView.setText("下载悠空网APP");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a running load-more spinner when the screen is left; the page number is not
        // changed here.
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    public void setKeywords(String keywords, int type) {
        this.keywords = keywords;
        this.type = type;
        // A new keyword restarts at page 1 and drops any pending load more, so the next reply
        // replaces the list.
        this.pageIndex = 1;
        this.awaitingMore = false;
        getSearch();
    }

    public void getSearch() {
        // An empty or null keyword sends no request, so the earlier results and loading state stay
        // as they are.
        if (!TextUtils.isEmpty(this.keywords) && mPresenter != null) {
            Map<String, String> params = AbsHashParams.getMap();
            params.put("content", keywords);
            params.put("type", String.valueOf(type));
            // labels is always sent empty.
            params.put("labels", "");
            params.put("pageSize", String.valueOf(pageSize));
            params.put("page", String.valueOf(pageIndex));
            mPresenter.getSearchInfo(params);
        }
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request is sent, and stepped back if no result arrives.
        pageIndex++;
        awaitingMore = true;
        getSearch();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
        // Runs after a failed request too: a page that did not arrive is asked for again next time.
        if (awaitingMore) {
            // showSearchResult clears awaitingMore, so this step back happens only when no reply
            // has been shown for the pending page. For example, if page 3 was requested and
            // nothing arrived, pageIndex returns to 2 and the next pull requests page 3 again.
            awaitingMore = false;
            pageIndex--;
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void showSearchResult(SearchResultEntity mData) {
        // Clearing the flag first keeps hideLoading from stepping back a page that did arrive.
        awaitingMore = false;
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
        // A null reply leaves the list and the load-more state unchanged.
        if (mData != null) {
            // Page 1 replaces the list; later pages are appended.
            if (pageIndex <= 1) {
                searchResultAdapter.clear();
            }
            if (mData.getData() != null && mData.getData().size() > 0) {
                searchResultAdapter.setSearchKeywords(keywords);
                searchResultAdapter.addAll(mData.getData());
            }
            // Only a full page keeps load more on. With pageSize 20, a reply of 20 items enables
            // it and a reply of 13 turns it off, and an empty or missing page also turns it off.
            swipeToLoadLayout.setLoadMoreEnabled(mData.getData() != null && mData.getData().size() >= pageSize);
        }
        checkData();
    }

    @Override
    public void onCompleted() {
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
        checkData();
    }

    public void checkData() {
        // Decided by the adapter's count, so a later page that brings nothing still shows the
        // earlier items.
        if (searchResultAdapter.getItemCount() <= 0) {
            swipeToLoadLayout.setVisibility(View.GONE);
            noneLayout.setVisibility(View.VISIBLE);
        } else {
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            noneLayout.setVisibility(View.GONE);
        }
        // The start-up loading overlay is hidden on any reply or completion.
        tvLoading.setVisibility(View.GONE);
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

}
