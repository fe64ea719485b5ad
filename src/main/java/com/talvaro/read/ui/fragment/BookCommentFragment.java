/*
 * Shows a paged list of comments for one book, filtered by the comment type passed in the
 * arguments. configViews reads BookId, CommentType and BookDetail from the arguments, creates the
 * presenter, adapter and divider and registers with EventBus, and bindEvent posts
 * setRefreshing(true) to start the first load. onRefresh resets pageIndex to 1 and onLoadMore
 * advances it, and both send the same filter parameters to BookCommentPresenter.getTopic.
 * showTopic replaces or appends the results, and onCompleted stops the spinners and shows the
 * empty hint. The host BookCommentActivity is reached through its static instance to update the
 * comment count and expand its app bar.
 */
package com.talvaro.read.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.base.fragment.BaseFragment;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.BookCommentEntity;
import com.talvaro.read.bean.BookDetail;
import com.talvaro.read.bean.ReplayComment;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.activity.BookCommentActivity;
import com.talvaro.read.ui.adapter.BookCommentAdapter;
import com.talvaro.read.ui.contract.BookCommentContract;
import com.talvaro.read.ui.presenter.BookCommentPresenter;
import com.talvaro.read.view.recyclerview.MyRecyclerView;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书籍评论页面
 */

public class BookCommentFragment extends BaseFragment<BookCommentPresenter> implements BookCommentContract.View, OnRefreshListener, OnLoadMoreListener {
    private BookCommentAdapter bookCommentAdapter;

    @BindView(R.id.swipe_target)
    MyRecyclerView mRecyclerview;

    @BindView(R.id.tvCommentEmpty)
    TextView tvCommentEmpty;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    protected String bookId;

    /**
     * configViews overwrites this default from the arguments; with no arguments it becomes the
     * empty string, which the filter expressions treat like any type other than digest or author,
     * so both flags are -1.
     */
    private String commentType = "CommentAll";//参评论类型(CommentAll\CommentDigset\CommentAuthor)
    BookDetail bookDetail = null;
    /**
     * Total reported by the server with the last non-empty page; it is read only through getTotal.
     */
    private int total = 0;
    private int pageSize = 20;
    /**
     * 1-based page number shared by refresh and load-more.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_book_comment;
    }

    @Override
    public void initData() {
    }

    @Override
    public void configViews() {
        initPresenter(new BookCommentPresenter(mContext, this));
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        this.bookId = bundle != null ? bundle.getString("BookId") : "";
        this.commentType = bundle != null ? bundle.getString("CommentType") : "";
        this.bookDetail = bundle != null ? (BookDetail) bundle.getParcelable("BookDetail") : null;

        // The adapter starts with an empty list and is filled by showTopic.
        bookCommentAdapter = new BookCommentAdapter(mContext, new ArrayList<>(), bookId, bookDetail);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        DividerDecoration divider = new DividerDecoration(ContextCompat.getColor(activity, R.color.color_e5e5e5),
                1, UIHelper.dip2px(getActivity(), 15), UIHelper.dip2px(getActivity(), 15));
        mRecyclerview.addItemDecoration(divider);
        mRecyclerview.setAdapter(bookCommentAdapter);
        mRecyclerview.setHasFixedSize(true);
        // 隐藏评论为空的提示
        tvCommentEmpty.setVisibility(View.GONE);
        //监听RecyclerView滚动事件
        mRecyclerview.addOnScrollListener(onScrollListener);
    }

    @Override
    public void bindEvent() {
        //swipeToLoadLayout
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Posted so that refreshing starts only after the layout is attached.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running spinner so it is not still showing when the page resumes.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }

        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onDestroyView() {
        mRecyclerview.removeOnScrollListener(onScrollListener);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        if (event.getMessage().equals("RefreshComment")) {
            onRefresh();
        }
    }

    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRefresh() {
        // Load-more is switched back on because showTopic turns it off after an empty page.
        this.swipeToLoadLayout.setLoadMoreEnabled(true);
        Map<String, String> params = AbsHashParams.getMap();
        params.put("bid", bookId);
        params.put("pageSize", pageSize + "");
        params.put("pageIndex", (this.pageIndex = 1) + "");
        // Each flag is 1 only for its own type: "CommentAuthor" gives isDigset -1 and isAuthor 1,
        // and "CommentAll" gives -1 for both.
        params.put("isDigset", (this.commentType.equals("CommentAll") || !this.commentType.equals("CommentDigset") ? -1 : 1) + "");
        params.put("isAuthor", (this.commentType.equals("CommentAll") || !this.commentType.equals("CommentAuthor") ? -1 : 1) + "");
        mPresenter.getTopic(params);
    }

    @Override
    public void onLoadMore() {
        Map<String, String> params = AbsHashParams.getMap();
        params.put("bid", bookId);
        params.put("pageSize", pageSize + "");
        // The page number is raised before the request and is not lowered when the page comes back
        // empty, so an empty page 3 leaves pageIndex at 3.
        this.pageIndex = this.pageIndex + 1;
        params.put("pageIndex", this.pageIndex + "");
        params.put("isDigset", (this.commentType.equals("CommentAll") || !this.commentType.equals("CommentDigset") ? -1 : 1) + "");
        params.put("isAuthor", (this.commentType.equals("CommentAll") || !this.commentType.equals("CommentAuthor") ? -1 : 1) + "");
        mPresenter.getTopic(params);
    }

    @Override
    public void showTopic(BookCommentEntity bookComments) {
        // For a non-empty page the total is stored, the list is cleared on page 1, and the rows
        // are appended; for an empty page the list is cleared on page 1 and load-more is turned
        // off, which ends paging.
        if (bookComments != null && bookComments.getData() != null && bookComments.getData().size() > 0) {
            setTotal(bookComments.getTotal());
            if (this.pageIndex <= 1) {
                this.bookCommentAdapter.clear();
            }
            this.bookCommentAdapter.addAll(bookComments.getData());
        } else {
            if (this.pageIndex <= 1) {
                this.bookCommentAdapter.clear();
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
            this.swipeToLoadLayout.setLoadMoreEnabled(false);
        }
        // The empty hint is only hidden here; onCompleted is what shows it.
        if (this.bookCommentAdapter.getCount() > 0) {
            this.tvCommentEmpty.setVisibility(View.GONE);
        }
        // Passes the host pager's current page index to the activity so it can update the comment
        // count.
        if (BookCommentActivity.getInstance() != null && BookCommentActivity.getInstance().getViewPager() != null) {
            BookCommentActivity.getInstance().setTvCommentCount(BookCommentActivity.getInstance().getViewPager().getCurrentItem());
        }
    }

    @Override
    public void showReplyComment(List<ReplayComment> data) {

    }

    @Override
    public void onCompleted() {
        // Both spinners are stopped whichever request just finished.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
        if (this.bookCommentAdapter.getCount() <= 0) {
            this.tvCommentEmpty.setVisibility(View.VISIBLE);
        }
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The adapter is updated only once configViews has created it; configViews then sets
     * bookDetail again from the arguments.
     */
    public void setBookDetail(BookDetail bd) {
        this.bookDetail = bd;
        if (this.bookCommentAdapter != null) {
            this.bookCommentAdapter.setBookDetail(bd);
        }
    }

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Once scrolling stops with the first row fully visible and not every row fully
            // visible, the host's app bar expands: with 20 rows and row 7 the last fully visible,
            // 8 does not equal 20, so it expands, while with 5 rows all visible, 5 equals 5 and it
            // does not.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerview.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition() + 1;
                //判断是否是第一项并且不显示所有元素
                if (firstVisibleItemPosition == 0 && bookCommentAdapter.getCount() != lastVisibleItemPosition) {
                    BookCommentActivity.getInstance().getAppBarLayout().setExpanded(true,true);
                }
            }
        }
    };
}
