/*
 * Shows a paged list of ManitoListInfo items fetched through ManitoListPresenter, loads further
 * pages on pull-up, and opens a ManitoPageActivity for a tapped entry. initData, onLoadMore and
 * showManitoList all share pageIndex. The first request resets it to 1, each load-more increments
 * it before sending, and showManitoList clears the adapter only while it is 1 or less. Load more
 * stays enabled only while the last page came back full. Page start and end are reported to
 * TCAgentUtils in onResume and onStop.
 */
package com.talvaro.read.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.ManitoListInfo;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.adapter.ManitoListAdapter;
import com.talvaro.read.ui.contract.ManitoListContract;
import com.talvaro.read.ui.presenter.ManitoListPresenter;
import com.talvaro.read.utils.TCAgentUtils;
import com.talvaro.read.view.recyclerview.MyRecyclerView;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;

import java.util.List;
import java.util.Map;

public class ManitoListActivity extends BaseActivity<ManitoListPresenter> implements ManitoListContract.View ,OnLoadMoreListener {

    /**
     * Sent with every request and also used as the threshold that decides whether another page may
     * exist.
     */
    private int pageSize = 20;
    private int pageIndex = 1;

    @BindView(R.id.swipe_target)
    MyRecyclerView mRecyclerView;
    @BindView(R.id.ivBack)
    View ivBack;
    @BindView(R.id.btn_search)
    View btnSearch;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private ManitoListAdapter manitoListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manito_list);
    }

    @Override
    protected void onStop() {
        TCAgentUtils.onPageEnd(mContext, "大神-大神列表");
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgentUtils.onPageStart(mContext, "大神-大神列表");
    }

    @Override
    public void configViews() {
        // A one-column vertical grid, which lays items out like a plain list.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(mContext,
                R.color.color_e3e3e3), UIHelper.dip2px(mContext, 1), 0,0));
        mRecyclerView.setLayoutManager(layoutManager);
        manitoListAdapter = new ManitoListAdapter((Activity) mContext);
        mRecyclerView.setAdapter(manitoListAdapter);
    }

    @Override
    public void initData() {
        initPresenter(new ManitoListPresenter(this));

        Map<String, String> params = AbsHashParams.getMap();
        params.put("pageSize", String.valueOf(pageSize));
        pageIndex = 1;
        params.put("pageIndex", String.valueOf(pageIndex));
        mPresenter.getManitoList(params);
    }

    @Override
    public void bindEvent() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseStartActivity(SearchActivity.class,new Bundle(),false);
            }
        });
        manitoListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Skips taps whose position is beyond the adapter's current count.
                if (manitoListAdapter != null && manitoListAdapter.getCount() > position) {
                    ManitoListInfo info = manitoListAdapter.getItem(position);
                    if(info != null){
                        Intent intent = new Intent(mContext,ManitoPageActivity.class);
                        // ManitoPageActivity reads the author id back under this same key.
                        intent.putExtra(ManitoPageActivity.INTENT_AUTHOR_ID,info.getId());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the load-more indicator when the screen is left.
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        Map<String, String> params = AbsHashParams.getMap();
        params.put("pageSize", String.valueOf(pageSize));
        // Pre-increment, so the first load-more after page 1 asks for page 2.
        params.put("pageIndex", String.valueOf(++pageIndex));
        mPresenter.getManitoList(params);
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
    public void showManitoList(List<ManitoListInfo> list) {
        // The load-more indicator is stopped first, whatever the result.
        swipeToLoadLayout.setLoadingMore(false);
        if(list != null){
            if(list.size() > 0){
                // Only the first page replaces the list contents; later pages append.
                if(pageIndex <= 1){
                    manitoListAdapter.clear();
                }
                manitoListAdapter.addAll(list);
            }
            // A full page of 20 keeps load more on. A page of 19 or fewer, including an empty one,
            // turns it off.
            swipeToLoadLayout.setLoadMoreEnabled(list.size() >= pageSize);
        } else {
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }
    }

}
