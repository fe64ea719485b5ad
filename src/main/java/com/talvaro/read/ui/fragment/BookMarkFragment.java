/*
 * Shows the saved bookmarks of one book in a swipe-menu list, deletes a bookmark after a confirm
 * dialog, and opens the reader at a tapped bookmark. setBookId has to come before initData, since
 * bookId selects which bookmarks SettingManager returns and which book deletions and saved
 * progress apply to. configViews builds the list, adapter, swipe menu and scroll listener;
 * initData fills the adapter and switches between the header and the empty view. While scrolling,
 * the header text follows the top row and is pushed up as the next marked row reaches it.
 */
package com.talvaro.read.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.base.fragment.BaseFragment;
import com.talvaro.dev.libs.listener.OnDialogButtonClickListener;
import com.talvaro.dev.libs.manager.DialogManager;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.RecommendBook;
import com.talvaro.read.bean.support.BookMark;
import com.talvaro.read.manager.SettingManager;
import com.talvaro.read.ui.activity.ReadActivity;
import com.talvaro.read.ui.adapter.BookMarkRecyclerViewMenuAdapter;
import com.talvaro.read.ui.listener.OnItemClickListener;
import com.talvaro.read.view.recyclerview.ListViewDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.EventBus;

/**
 * 书签
 */

public class BookMarkFragment extends BaseFragment implements OnItemClickListener {
    @BindView(R.id.recycler_view)
    protected SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.tv_header_view)
    protected TextView tvHeaderView;
    @BindView(R.id.bookmark_empty_view)
    protected LinearLayout bookmarkEmptyView;

    /**
     * Book opened by the reader when the tapped bookmark's book differs from the reader's current
     * one; may be null.
     */
    private RecommendBook recommendBook;
    private BookMarkRecyclerViewMenuAdapter bookMarkRecyclerViewMenuAdapter;
    /**
     * Id of the book whose bookmarks are listed; set through setBookId and read by initData and
     * both click paths.
     */
    protected String bookId;
    /**
     * On each scroll, the row under the header's horizontal centre, 5 px from the top, supplies
     * its content description as the header text, and the row just below the header's bottom edge
     * decides the header's vertical offset.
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
                // The tag is cast to int, so any row tag that reaches here must be an Integer.
                int tag = (int) transInfoView.getTag();
                // Distance from the header's bottom to the row's top; with a 40 px header and a
                // row top at 25, dealtY is -15 and the header moves 15 px up, as if pushed by the
                // row.
                int dealtY = transInfoView.getTop() - tvHeaderView.getMeasuredHeight();
                // Only rows tagged 2 push the header, and one whose top has reached 0 or less
                // resets the offset; rows tagged NONE_STICKY_VIEW reset it too, and any other tag
                // leaves it unchanged.
                if (tag == 2) {
                    if (transInfoView.getTop() > 0) {
                        tvHeaderView.setTranslationY(dealtY);
                    } else {
                        tvHeaderView.setTranslationY(0);
                    }
                } else if (tag == BookMarkRecyclerViewMenuAdapter.NONE_STICKY_VIEW) {
                    tvHeaderView.setTranslationY(0);
                }
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookmark;
    }

    @Override
    public void configViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Both decoration arguments are 15 dp converted to pixels for the current screen.
        recyclerView.addItemDecoration(new ListViewDecoration(UIHelper.dip2px(mContext, 15), UIHelper.dip2px(mContext, 15)));
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        bookMarkRecyclerViewMenuAdapter = new BookMarkRecyclerViewMenuAdapter(mContext);
        bookMarkRecyclerViewMenuAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(bookMarkRecyclerViewMenuAdapter);
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    public void bindEvent() {

    }


    @Override
    public void initData() {
        // Loads this book's bookmarks, so bookId should already be set by setBookId.
        bookMarkRecyclerViewMenuAdapter.setBookMarkList(SettingManager.getInstance().getBookMarks(bookId));
        // The header and empty view are first reset to the non-empty state and then flipped when
        // the list has no rows, so a reload that finds bookmarks shows the list again.
        tvHeaderView.setVisibility(View.VISIBLE);
        tvHeaderView.setText(mContext.getString(R.string.text_reader_bookmark));
        bookmarkEmptyView.setVisibility(View.GONE);
        if (bookMarkRecyclerViewMenuAdapter.getItemCount() <= 0) {
            tvHeaderView.setVisibility(View.GONE);
            bookmarkEmptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Chooses between the two delete labels when a swipe menu is built; onCreateMenu sets it back
     * to true each time, so a false value affects only the next menu built.
     */
    boolean isCreateMenu = true;
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            // Each row gets one right-side delete item whose width comes from the spacing_dp_70
            // dimension and whose height fills the row.
            int width = getResources().getDimensionPixelSize(R.dimen.spacing_dp_70);
            swipeRightMenu.addMenuItem(new SwipeMenuItem(mContext)
                    .setBackground(R.drawable.selector_f25449)
                    .setImage(R.mipmap.icon_delt)
                    .setText(isCreateMenu ? R.string.delete : R.string.text_bookmark_delete)
                    .setTextSize(13)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
            isCreateMenu = true;
        }
    };

    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The position is kept as a final local so the dialog's confirm callback can still use
            // it after the menu has closed.
            final int adapterPosition = menuBridge.getAdapterPosition();
            menuBridge.closeMenu();
            DialogManager.getInstance().initDialog(mContext, getString(R.string.text_bookmark_delete_tips), getString(R.string.text_bookmark_bnt_del),
                    new OnDialogButtonClickListener() {
                        @Override
                        public void onDialogConfirmClick() {
                            // The bookmark is removed from storage while getItem still returns it,
                            // and only then from the adapter; in the reverse order getItem would
                            // read the row that moved into this position.
                            SettingManager.getInstance()
                                    .removeBookMark(bookId, bookMarkRecyclerViewMenuAdapter.getItem(adapterPosition));
                            bookMarkRecyclerViewMenuAdapter.removeItem(adapterPosition);
                            // Posts a ReaderViewBookMark event on the default EventBus so
                            // subscribers can react to the changed bookmark set.
                            EventBus.getDefault().post(new MessageEvent("ReaderViewBookMark"));
                            // Deleting the last bookmark shows the empty view, the same way
                            // initData does.
                            if (bookMarkRecyclerViewMenuAdapter.getItemCount() <= 0) {
                                tvHeaderView.setVisibility(View.GONE);
                                bookmarkEmptyView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onDialogCancelClick() {
                        }
                    }).show();
        }
    };

    /**
     * Saves the bookmark's chapter and start and end positions as reading progress, then routes to
     * the reader.
     */
    @Override
    public void onItemClick(int position) {
        BookMark bookMark = bookMarkRecyclerViewMenuAdapter.getItem(position);
        if (bookMark != null) {
            SettingManager.getInstance().saveReadProgress(bookId, bookMark.getChapter(), bookMark.getStartPos(), bookMark.getEndPos(), SettingManager.getInstance().getIsCn());
            // When a reader is open on the same book, it jumps to the bookmark; on another book
            // with recommendBook known, it switches books; otherwise the method returns, and
            // finishAllActivity does not run.
            if (ReadActivity.getInstance() != null) {
                if (ReadActivity.getInstance().getBookId().equals(bookId)) {
                    ReadActivity.getInstance().setPosition(bookMark);
                } else if (recommendBook != null) {
                    ReadActivity.getInstance().setRecommendBook(recommendBook, null);
                } else {
                    return;
                }
                ReadActivity.getInstance().finishAllActivity();
            } else if (recommendBook != null) {
                Intent intent = new Intent(getContext(), ReadActivity.class);
                intent.putExtra("RecommendBooksBean", recommendBook);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        }
    }

    /**
     * Must be called before initData, which reads bookId to load the list.
     */
    public void setBookId(String bookId, RecommendBook recommendBook) {
        this.bookId = bookId;
        this.recommendBook = recommendBook;
    }

}
