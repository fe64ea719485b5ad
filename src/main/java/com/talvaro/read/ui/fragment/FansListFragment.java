/*
 * Shows the fan ranking for one book through FansListPresenter, with pull-to-refresh. initData
 * reads the book id from the host activity's intent. bindEvent posts setRefreshing(true) for the
 * first load. onRefresh sends bid and iType "1" to the presenter. The presenter answers through
 * two callbacks: showMoreProp replaces the adapter rows, and onCompleted stops both swipe
 * indicators and shows or hides the empty text. Load-more is turned off at each refresh, and its
 * callback does nothing.
 */
package com.talvaro.read.ui.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.dev.libs.base.fragment.BaseFragment;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.FansInfoEntity;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.adapter.FansListAdapter;
import com.talvaro.read.ui.contract.FansListContract;
import com.talvaro.read.ui.presenter.FansListPresenter;
import com.talvaro.read.view.recyclerview.MyRecyclerView;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.Map;

/**
 * FansRewardFragment extends this class and overrides only configViews and onRefresh, so the bound
 * views, bookId and the adapter field stay package-visible for that subclass.
 */
public class FansListFragment extends BaseFragment<FansListPresenter>
        implements FansListContract.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tvRewardEmpty)
    TextView tvRewardEmpty;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    MyRecyclerView mRecyclerview;
    /**
     * Starts as an empty string, so the request map always gets a non-null bid, even when the
     * intent has no "BookId" extra.
     */
    String bookId = "";
    /**
     * Created in configViews; the subclass assigns its own instance there in a different mode.
     */
    FansListAdapter fansListAdapter;

    @Override
    public void configViews() {
        initPresenter(new FansListPresenter(mContext, this));
        // The adapter starts with no rows; rows arrive only through showMoreProp.
        fansListAdapter = new FansListAdapter(mContext, new ArrayList<>(), FansListAdapter.FANS_TYPE_RANKING);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        mRecyclerview.addItemDecoration(new DividerDecoration(ContextCompat.getColor(activity, R.color.color_e5e5e5),
                1,
                UIHelper.dip2px(getActivity(), 15),
                UIHelper.dip2px(getActivity(), 15)));
        mRecyclerview.setAdapter(fansListAdapter);
        mRecyclerview.setHasFixedSize(true);
        // Stays hidden until onCompleted checks the row count, so the empty text does not show
        // before the first response.
        tvRewardEmpty.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The book id comes from the hosting activity's intent, not from fragment arguments;
        // without the extra, bookId stays "".
        if (getActivity().getIntent().hasExtra("BookId")) {
            bookId = getActivity().getIntent().getStringExtra("BookId");
        }
    }

    @Override
    public void bindEvent() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // post defers setRefreshing(true) until the layout's message queue runs, after the view is
        // attached, so the first refresh starts on a laid-out view.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_fans_list;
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
    public void onPause() {
        super.onPause();
        // Both indicators are stopped on pause. onCompleted tests the same flags before clearing
        // them, so a response that arrives later does no harm.
        if (swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(false);
        if (swipeToLoadLayout.isLoadingMore())
            swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off at every refresh and never turned back on in this class, so
        // pull-to-refresh is the only way data is fetched.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // Base parameters come from AbsHashParams.getMap(); bid and iType are added to that map
        // before the request.
        Map<String, String> map = AbsHashParams.getMap();
        map.put("bid", bookId);
        // "1" selects this list; FansRewardFragment makes the same call with "0".
        map.put("iType", "1");
        mPresenter.getMoreProp(map);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showMoreProp(FansInfoEntity entity) {
        // Null, missing or empty data leaves the current rows untouched, so an empty response
        // keeps the last list on screen.
        if (null != entity && null != entity.getData() && entity.getData().size() > 0) {
            // Clearing before addAll makes each response replace the rows rather than append to
            // them.
            fansListAdapter.clear();
            fansListAdapter.addAll(entity.getData());
        }
    }

    @Override
    public void onCompleted() {
        if (swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(false);
        if (swipeToLoadLayout.isLoadingMore())
            swipeToLoadLayout.setLoadingMore(false);
        // The empty text shows only while the adapter has no rows.
        if (fansListAdapter.getCount() <= 0) {
            tvRewardEmpty.setVisibility(View.VISIBLE);
        } else {
            tvRewardEmpty.setVisibility(View.GONE);
        }
    }
}
