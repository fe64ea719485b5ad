/*
 * Lists the books that carry one label, taken from the intent extra "tag", and fetches them page
 * by page through a SearchResultPresenter. initData stores the label, shows it as the title and
 * requests page 1, and each pull-up load requests the next page. getSearch raises pageIndex before
 * sending and marks the page as not received. showSearchResult marks it received and appends the
 * results, clearing the list first on page 1. Load-more stays enabled only after a full page, and
 * tapping a row opens the book detail screen for that row's id.
 */
package com.talvaro.read.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.SearchResultEntity;
import com.talvaro.read.bean.SearchResultInfo;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.adapter.BookLabelListAdapter;
import com.talvaro.read.ui.contract.SearchResultContract;
import com.talvaro.read.ui.presenter.SearchResultPresenter;
import com.talvaro.read.view.recyclerview.MyRecyclerView;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;

import java.util.Map;

public class BookLabelListActivity extends BaseActivity<SearchResultPresenter> implements SearchResultContract.View, OnLoadMoreListener {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    MyRecyclerView mRecyclerView;
    @BindView(R.id.searchTitle)
    TextView searchTitle;

    /**
     * Number of items requested per page; a response shorter than this counts as the last page.
     */
    private int pageSize = 20;
    /**
     * Last page number requested, 0 before any request; getSearch increments it before sending, so
     * the first request sends 1.
     */
    private int pageIndex = 0;
    /**
     * False from sending a request until its page is shown; hideLoading reads it to undo the page
     * increment.
     */
    private boolean pageReceived = true;
    /**
     * Label to search for; while it is empty, getSearch sends nothing.
     */
    private String tags = "";

    private BookLabelListAdapter bookLabelListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_label_list);
        if (ReadActivity.getInstance() != null) {
            ReadActivity.getInstance().addActivity(this);
        }

    }

    @Override
    public void configViews() {
        initPresenter(new SearchResultPresenter(this));

        bookLabelListAdapter = new BookLabelListAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(this, R.color.color_e5e5e5), 1, UIHelper.dip2px(this, 0), UIHelper.dip2px(this, 0)));
        mRecyclerView.setAdapter(bookLabelListAdapter);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void initData() {
        // Without a non-empty tag extra, nothing is requested and the list stays empty.
        if (getIntent().hasExtra("tag")) {
            String tag = getIntent().getStringExtra("tag");
            if (!TextUtils.isEmpty(tag)) {
                tags = tag;
                searchTitle.setText(tags);

                getSearch();
            }
        }
    }

    @Override
    public void bindEvent() {
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Load-more stays off until showSearchResult receives a full page.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        bookLabelListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap is ignored when getItem returns null; otherwise the book's id goes to
                // BookDetailActivity under the key BookId.
                SearchResultInfo book = bookLabelListAdapter.getItem(position);
                if (book != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("BookId", book.getId());
                    baseStartActivity(BookDetailActivity.class, bundle, false);
                }
            }
        });

        findViewById(R.id.back_iv).setOnClickListener(onClickListener);
        findViewById(R.id.search_iv).setOnClickListener(onClickListener);
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back_iv:
                    finish();
                    break;
                case R.id.search_iv:
                    baseStartActivity(SearchActivity.class, false);
                    break;

            }

        }
    };

    @Override
    public void hideLoading() {
        dismissDialog();
        // Runs after a failed request too: a page that did not arrive is asked for again next time.
        if (!pageReceived) {
            pageIndex--;
            pageReceived = true;
            // Also stops a running load-more spinner, so the user can pull again for the same page
            // number.
            if (mSwipeToLoadLayout.isLoadingMore()) {
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    public void getSearch() {
        if (!TextUtils.isEmpty(tags)) {
            Map<String, String> tmpMap = AbsHashParams.getMap();
            tmpMap.put("pageSize", "" + pageSize);
            // Pre-increment: the first call sends 1 and the next load-more sends 2; if page 2
            // never arrives, hideLoading sets pageIndex back to 1 and the retry sends 2 again.
            tmpMap.put("pageIndex", "" + (++pageIndex));
            tmpMap.put("type", "0");
            tmpMap.put("labels", tags);
            tmpMap.put("content", "");
            // Set before the request so that hideLoading, running without a result, knows to roll
            // back pageIndex.
            pageReceived = false;
            mPresenter.getSearchInfo(tmpMap);
        }
    }

    @Override
    public void onLoadMore() {
        //上拉加载更多
        getSearch();
    }

    @Override
    public void showSearchResult(SearchResultEntity ret) {
        // Ends the load-more spinner whatever the response holds.
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }

        if (null != ret && null != ret.getData()) {
            pageReceived = true;
            // Page 1 replaces any earlier rows; later pages are appended.
            if (pageIndex <= 1) {
                bookLabelListAdapter.clear();
            }
            bookLabelListAdapter.addAll(ret.getData());
        }

        // Enabled only for a non-null list of at least pageSize items: with pageSize 20, a page of
        // 20 allows another pull, while a page of 7 or a null result ends paging.
        mSwipeToLoadLayout.setLoadMoreEnabled(null == ret || null == ret.getData() || ret.getData().size() < pageSize ? false : true);

    }

    @Override
    public void onCompleted() {
        // Also stops a running load-more spinner when the request completes.
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }
}
