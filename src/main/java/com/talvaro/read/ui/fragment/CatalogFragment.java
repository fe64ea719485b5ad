/*
 * Lists a book's chapters with a fast scroller and a sticky header, and opens the reader at a
 * tapped chapter. The chapters come from BookInfoCache when they are cached under the numeric book
 * id and still match the last-update string given to newInstance; otherwise initData asks
 * VersionPresenter, and showBookToc fills the list and caches the result. setBookId must run
 * before configViews and initData, because both read bookId. The list scrolls so the saved chapter
 * sits about five rows below the top.
 */
package com.talvaro.read.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.talvaro.dev.libs.base.fragment.BaseFragment;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.BookChapters;
import com.talvaro.read.bean.BookChaptersWrap;
import com.talvaro.read.bean.Chapters;
import com.talvaro.read.bean.RecommendBook;
import com.talvaro.read.bean.VersionInfoEntity;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.manager.BookInfoCache;
import com.talvaro.read.manager.SettingManager;
import com.talvaro.read.ui.activity.ReadActivity;
import com.talvaro.read.ui.adapter.CatalogRecyclerViewMenuAdapter;
import com.talvaro.read.ui.contract.VersionContract;
import com.talvaro.read.ui.listener.OnItemClickListener;
import com.talvaro.read.ui.presenter.VersionPresenter;
import com.talvaro.read.view.CatalogScrollerViewProvider;
import com.talvaro.read.view.recyclerview.ListViewDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.Map;

/**
 * 目录
 */

public class CatalogFragment extends BaseFragment<VersionPresenter> implements VersionContract.View, OnRefreshListener, OnItemClickListener {

    @BindView(R.id.recycler_view)
    protected SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.fastScroller)
    protected FastScroller fastScroller;
    @BindView(R.id.tv_header_view)
    protected TextView tvHeaderView;
    private CatalogRecyclerViewMenuAdapter catalogRecyclerViewMenuAdapter;
    private RecommendBook recommendBook;
    protected String bookId;
    /**
     * Stays empty when no argument was given, which turns off the staleness check so any cached
     * contents are used.
     */
    private String lastUpdateDate = "";


    /**
     * The value is kept in the fragment's arguments under Book_Last_Update, where configViews
     * reads it back.
     */
    public static CatalogFragment newInstance(String lastUpdate){
        CatalogFragment catalogFragment = new CatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Book_Last_Update", lastUpdate);
        catalogFragment.setArguments(bundle);
        return catalogFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_catalog;
    }

    @Override
    public void configViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            lastUpdateDate = bundle.getString("Book_Last_Update", "");
        }

        // The presenter is created here, so initData, which calls mPresenter, must run after
        // configViews.
        initPresenter(new VersionPresenter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ListViewDecoration(UIHelper.dip2px(mContext, 15), UIHelper.dip2px(mContext, 15)));
        recyclerView.addOnScrollListener(onScrollListener);
        catalogRecyclerViewMenuAdapter = new CatalogRecyclerViewMenuAdapter(mContext);
        catalogRecyclerViewMenuAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(catalogRecyclerViewMenuAdapter);
        fastScroller.setRecyclerView(recyclerView);
        fastScroller.setViewProvider(new CatalogScrollerViewProvider());
        // bookId must already be set here; a later setBookId leaves the adapter holding the old
        // id.
        catalogRecyclerViewMenuAdapter.setBookId(bookId);
        catalogRecyclerViewMenuAdapter.setChapterId(SettingManager.getInstance().getChapter(bookId));
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void initData() {
        // A null, empty or blank id stops here, before Integer.parseInt, which would throw on it;
        // a non-numeric id still reaches parseInt.
        if (bookId == null || bookId.trim().equals("")) {
            return;
        }
        // The cache is keyed by the numeric id. On a miss, or when the last update given by the
        // detail page differs from the cached one, the contents are requested, and the result
        // arrives in showBookToc.
        BookChaptersWrap bookChaptersWrap = BookInfoCache.getInstance().getChapter(Integer.parseInt(bookId));
        // Example: cached last update "A" with argument "B" triggers a request, while an empty
        // argument uses the cached copy whatever its date.
        if (bookChaptersWrap == null || (!TextUtils.isEmpty(lastUpdateDate) && !lastUpdateDate.equals(bookChaptersWrap.getLastUpdate()))) {
            Map<String, String> params = AbsHashParams.getMap();
            params.put("bid", bookId);
            mPresenter.getBookToc(params);
        } else {
            catalogRecyclerViewMenuAdapter.setChaptersList(bookChaptersWrap.getBookChapters().getChapters());
            // setChapterId returns the adapter position of the saved chapter; position 12 scrolls
            // to 7, while positions 0 to 5 are used unchanged.
            int position = catalogRecyclerViewMenuAdapter.setChapterId(SettingManager.getInstance().getChapter(bookId));
            if (position > 5) {
                position -= 5;
            }
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Keeps the header text on the top row's content description, and lets the row just below the
     * header push it up the same way the bookmark list does.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //处理滚动时的逻辑
            View stickyInfoView = recyclerView.findChildViewUnder(tvHeaderView.getMeasuredWidth() / 2, 5);
            if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                tvHeaderView.setText(String.valueOf(stickyInfoView.getContentDescription()));
            }
            //使RecyclerView的第二个可见条目的顶部撞上stickyHeader的底部时把stickyHeader上移
            View transInfoView = recyclerView.findChildViewUnder(tvHeaderView.getMeasuredWidth() / 2, tvHeaderView.getMeasuredHeight() + 1);
            if (transInfoView != null && transInfoView.getTag() != null) {
                int tag = (int) transInfoView.getTag();
                // Distance from the header's bottom to the row's top; a negative value moves the
                // header up by that much.
                int dealtY = transInfoView.getTop() - tvHeaderView.getMeasuredHeight();
                // Only rows tagged HAS_STICKY_VIEW push the header, and one whose top has reached
                // 0 or less resets the offset; NONE_STICKY_VIEW resets it, and other tags leave it
                // unchanged.
                if (tag == CatalogRecyclerViewMenuAdapter.HAS_STICKY_VIEW) {
                    if (transInfoView.getTop() > 0) {
                        tvHeaderView.setTranslationY(dealtY);
                    } else {
                        tvHeaderView.setTranslationY(0);
                    }
                } else if (tag == CatalogRecyclerViewMenuAdapter.NONE_STICKY_VIEW) {
                    tvHeaderView.setTranslationY(0);
                }
            }
        }
    };

    /**
     * Saves the tapped chapter as the book's current chapter before any routing, so a reader
     * opened next can start from it.
     */
    @Override
    public void onItemClick(int position) {
        Chapters chapters = catalogRecyclerViewMenuAdapter.getItem(position);
        if (chapters != null) {
            SettingManager.getInstance().setChapter(bookId,chapters.getId());
            if (ReadActivity.getInstance() != null) {
                // The same book jumps within the open reader; any other book switches the reader
                // to recommendBook, and both cases then finish the activities.
                if (ReadActivity.getInstance().getBookId().equals(bookId)) {
                    ReadActivity.getInstance().jumpToChapter(chapters.getId());
                } else {
                    ReadActivity.getInstance().setRecommendBook(recommendBook, null);
                }
                ReadActivity.getInstance().finishAllActivity();
            } else {
                // With no reader open, ReadActivity starts with recommendBook as its extra even
                // when that is null.
                Intent intent = new Intent(getContext(), ReadActivity.class);
                intent.putExtra("RecommendBooksBean", recommendBook);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        }
    }

    public void setBookId(String bookId, RecommendBook recommendBook) {
        this.bookId = bookId;
        this.recommendBook = recommendBook;
    }

    /**
     * Passes the sort order to the adapter; before configViews the adapter is null and the call
     * does nothing.
     */
    public void compareSort(boolean isSort) {
        if(catalogRecyclerViewMenuAdapter !=null){
            catalogRecyclerViewMenuAdapter.compareSort(isSort);
        }
    }

    @Override
    public void onSuccess(VersionInfoEntity response) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * A null result leaves the list unchanged and caches nothing.
     */
    @Override
    public void showBookToc(BookChapters bookChapters) {
        if (bookChapters != null) {
            catalogRecyclerViewMenuAdapter.setChaptersList(bookChapters.getChapters());
            int position = catalogRecyclerViewMenuAdapter.setChapterId(SettingManager.getInstance().getChapter(bookId));
            if (position > 5) {
                position -= 5;
            }
            // Uses the same five-row offset as the cached path in initData.
            recyclerView.scrollToPosition(position);
            BookChaptersWrap bookChaptersWrap = new BookChaptersWrap();
            // Cached with the argument's last update, so the next initData given the same value
            // reads the cache; an empty value is stored as empty.
            bookChaptersWrap.setLastUpdate(lastUpdateDate);
            bookChaptersWrap.setBookChapters(bookChapters);
            // bookId passed the blank check in initData before the request was sent.
            BookInfoCache.getInstance().addCache(Integer.parseInt(bookId), bookChaptersWrap);
        }
    }
}
