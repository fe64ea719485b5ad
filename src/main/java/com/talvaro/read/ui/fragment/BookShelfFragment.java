/*
 * Shows the user's bookshelf as a three-column grid of covers and handles opening, pinning,
 * deleting and commenting on books. Shelf contents are rebuilt on pool threads from the local book
 * database, the server's "hot" recommended list and the server bookcase list, then published to
 * the volatile bookShelfBooks field. A Handler then applies them to the views on the main thread.
 * Long-pressing a cover opens a bottom sheet of operations. Manage mode turns taps into
 * multi-selection for batch deletion, which goes through the presenter when the "guide_activity"
 * preference is set and stays local otherwise.
 */
package com.talvaro.read.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.talvaro.dev.libs.base.fragment.BaseFragment;
import com.talvaro.dev.libs.listener.OnDialogButtonClickListener;
import com.talvaro.dev.libs.manager.DialogManager;
import com.talvaro.dev.libs.utils.NetworkUtils;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ThreadPoolUtils;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.MainActivity;
import com.talvaro.read.R;
import com.talvaro.read.bean.BookShelfList;
import com.talvaro.read.bean.DialogBookOperateBean;
import com.talvaro.read.bean.RecommendBook;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.db.BookCaseDBManager;
import com.talvaro.read.ui.activity.BookCommentActivity;
import com.talvaro.read.ui.activity.BookDetailActivity;
import com.talvaro.read.ui.activity.ReadActivity;
import com.talvaro.read.ui.adapter.BookShelfCoverAdapter;
import com.talvaro.read.ui.contract.RecommendContract;
import com.talvaro.read.ui.presenter.BookShelfPresenter;
import com.talvaro.read.utils.TCAgentUtils;
import com.talvaro.read.utils.WrapContentLGridLayoutManager;
import com.talvaro.read.view.recyclerview.MyRecyclerView;
import com.talvaro.read.view.recyclerview.adapter.DialogBottomAdapter;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the contract view: the presenter reports list and delete results back through
 * showBookShelfList. Pull-to-refresh arrives through onRefresh.
 */
public class BookShelfFragment extends BaseFragment<BookShelfPresenter> implements RecommendContract.View, OnRefreshListener {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    MyRecyclerView bookShelfCoverRv;
    @BindView(R.id.empty_view)
    View emptyView;
    /**
     * Replaced with a freshly built list on pool threads and read on the main thread; volatile
     * publishes the new reference.
     */
    private volatile List<RecommendBook> bookShelfBooks;
    /**
     * Adapter positions are used directly as indexes into bookShelfBooks throughout, so both must
     * hold the same books in the same order.
     */
    private BookShelfCoverAdapter bookShelfCoverAdapter;
    /**
     * Server "hot" books from the last type 0 result; showOrder puts them ahead of the local
     * books, and addBookShelf drops an entry once the user opens or pins it.
     */
    private List<RecommendBook> recommendBooks;
    private BookShelfList mBookShelfList;
    private UIHandler mUIHandler;
    /**
     * Pin counter for this fragment instance: the first pin in a session stores order 1, the next
     * 2, and so on; unpinning stores 0.
     */
    private int orderTop = 0;

    /**
     * When true, taps toggle selection instead of opening the reader.
     */
    private boolean delStatus;
    /**
     * Position of the book that the current bottom sheet, manage-mode tap or single delete
     * response refers to; dialog actions read it when they run, not when the sheet opened.
     */
    private int bookPosition;
    private DialogPlus dialogPlus;
    private DialogBottomAdapter adapter;
    private List<DialogBookOperateBean> operateBeanList;
    /**
     * Pending index for the consume dialog: -1 means none; items 3 to 6 of the sheet set it to 0
     * to 3, and userConsumeDialog resets it.
     */
    private int dialogPosition = -1;
    private ThreadPoolUtils mThreadPoolUtils;
    private CallBackSync mCallBackSync;
    private NetWorkCallable netWorkCallable;
    private NoNetWorkCallable noNetWorkCallable;
    /**
     * Cached by newInstance and cleared in onDestroyView, so the next newInstance after a
     * destroyed view builds a fresh fragment.
     */
    private static BookShelfFragment instance;

    public static BookShelfFragment newInstance() {
        if (instance == null) {
            instance = new BookShelfFragment();
        }
        return instance;
    }

    /**
     * Runs on the main thread for message 0x00. A non-empty list makes the grid visible, hands the
     * whole list to the adapter and stops the refresh indicator; an empty list shows the empty
     * view instead.
     */
    private void showRecyclerView() {
        if (bookShelfBooks.size() > 0) {
            if (emptyView != null) {
                swipeToLoadLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            if (bookShelfCoverAdapter != null) {
                bookShelfCoverAdapter.addAllFixed(bookShelfBooks);
            }
            if (bookShelfCoverRv != null) {
                bookShelfCoverRv.requestLayout();
            }
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setRefreshing(false);
            }
        } else {
            swipeToLoadLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles message 0x01: clears the adapter and lets the recycler view switch to the empty
     * placeholder.
     */
    private void showEmptyView() {
        if (bookShelfCoverAdapter != null) {
            bookShelfCoverAdapter.clear();
        }
        if (bookShelfCoverRv != null) {
            bookShelfCoverRv.setEmptyView(emptyView);
        }
    }

    /**
     * Needs configViews to have run first, since operateBeanList and the thread pool are created
     * there. The seven entries must stay in this order because DialogBookOperateClick switches on
     * grid index: 0 pin toggle, 1 delete, 2 comments, 3 to 6 consume dialogs.
     */
    @Override
    public void initData() {
        refreshData();
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_zd), R.mipmap.zd_icon));
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_sc), R.mipmap.sc_icon));
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_pl), R.mipmap.pl2_icon));
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_ds), R.mipmap.ds_icon));
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_yp), R.mipmap.icon_zdtc_yp));
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_tj), R.mipmap.tj_icon));
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_pf), R.mipmap.pf_icon));
        adapter = new DialogBottomAdapter(getSupportActivity(), operateBeanList);
    }

    @Override
    public void onDestroyView() {
        // Drops the cached singleton so newInstance stops returning a fragment whose views are
        // gone.
        instance = null;
        super.onDestroyView();
    }

    /**
     * Online, the presenter request's answer returns through showBookShelfList type 0, which then
     * runs CallBackSync; offline, the shelf is read only from the local database.
     */
    public void refreshData() {
        // Silently does nothing until configViews has created the pool.
        if (mThreadPoolUtils == null)
            return;

        if (NetworkUtils.isAvailable(mContext)) {
            mThreadPoolUtils.execute(netWorkCallable);
        } else {
            mThreadPoolUtils.execute(noNetWorkCallable);
        }
    }

    @Override
    public void configViews() {
        // Created before any pool task can post to it.
        mUIHandler = new UIHandler(this);
        initPresenter(new BookShelfPresenter(this));
        // Starts as an empty list rather than null so clicks and showRecyclerView can index it
        // before the first load finishes.
        bookShelfBooks = new ArrayList<>(32);
        recommendBooks = new ArrayList<>();
        operateBeanList = new ArrayList<>();

        bookShelfCoverRv.setHasFixedSize(true);
        bookShelfCoverAdapter = new BookShelfCoverAdapter(mContext);
        WrapContentLGridLayoutManager gridLayoutManager = new WrapContentLGridLayoutManager(mContext, 3);
        bookShelfCoverRv.setLayoutManager(gridLayoutManager);
        bookShelfCoverRv.setAdapter(bookShelfCoverAdapter);
        bookShelfCoverRv.setSwipeToLoadLayout(swipeToLoadLayout);

        TextView textView = (TextView) emptyView.findViewById(R.id.empty_tv);
        TextView manageTv = (TextView) emptyView.findViewById(R.id.emptyView_tv);
        ImageView emptyIv = (ImageView) emptyView.findViewById(R.id.empty_iv);

        textView.setText(R.string.text_bookshelf_none);
        manageTv.setVisibility(View.VISIBLE);
        emptyIv.setBackgroundResource(R.mipmap.zwjl_icon);
        // Empty-shelf action switches the main activity to its first page.
        manageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().setCurrentItem(0);
            }
        });

        // The three tasks are built once here and reused on every refresh.
        mThreadPoolUtils = ThreadPoolUtils.getInstance();
        netWorkCallable = new NetWorkCallable();
        noNetWorkCallable = new NoNetWorkCallable();
        mCallBackSync = new CallBackSync();
    }

    @Override
    public void bindEvent() {
        bookShelfCoverAdapter.setOnItemClickListener(bookShlefCoverClick);
        bookShelfCoverAdapter.setOnItemLongClickListener(bookShlefCoverLongClick);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    /**
     * Once true, NetWorkCallable stops sending local book ids; setSyncStatus(false) makes the next
     * online refresh send them again.
     */
    private boolean syncData;

    public void setSyncStatus(boolean syncData) {
        this.syncData = syncData;
    }

    //书架封面点击事件
    private RecyclerArrayAdapter.OnItemClickListener bookShlefCoverClick = new RecyclerArrayAdapter.OnItemClickListener() {
        // In normal mode, taps on positions 0 to 2 are logged with a 1-based index, so position 0
        // logs "1"; the log happens before the bounds check. The tapped book is then dropped from
        // the recommended list and opened in ReadActivity. REORDER_TO_FRONT brings an existing
        // reader activity forward instead of stacking a new one. In manage mode the tap only
        // records the position, toggles selection and reports the new selected count to
        // BookCaseFragment.
        @Override
        public void onItemClick(int position) {
            if (!delStatus) {
                if (position < 3) {
                    TCAgentUtils.onEvent(mContext, "我的书架", "推荐书" + (position + 1));
                }
                if (position >= bookShelfBooks.size())
                    return;
                addBookShelf(position);

                Intent intent = new Intent(getActivity(), ReadActivity.class);
                intent.putExtra("RecommendBooksBean", (Serializable) bookShelfCoverAdapter.getItem(position));
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            } else {
                bookPosition = position;
                //选中item
                bookShelfCoverAdapter.switchSelectedState(position);
                BookCaseFragment.newInstance().setSelCount(bookShelfCoverAdapter.getSelectedItems().size());
            }

        }
    };
    //书架封面长按点击事件
    private RecyclerArrayAdapter.OnItemLongClickListener bookShlefCoverLongClick = new RecyclerArrayAdapter.OnItemLongClickListener() {
        // Returning true consumes the long press so no click follows it.
        @Override
        public boolean onItemLongClick(final int position) {
            showBottomDialog(position);
            return true;
        }
    };

    /**
     * refreshData only queues work, so the indicator is stopped at once; showRecyclerView stops it
     * again when the data arrives.
     */
    @Override
    public void onRefresh() {
        refreshData();
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    /**
     * Fills the sheet header from bookShelfBooks at the given position and reuses the shared
     * operation adapter. Item 0 is relabelled to cancel-pin or pin depending on the book's pin
     * state. Creating DialogBookOperateClick also sets bookPosition. The "into book" button opens
     * the detail screen through BookCaseFragment with request code 0x29, so that fragment receives
     * the result. Every dismissal checks dialogPosition and opens the consume dialog when an item
     * 3 to 6 was chosen.
     */
    private void showBottomDialog(final int position) {
        View contentView = inflater.inflate(R.layout.dialog_bottom_bookshelf, null);
        ImageView bookIv = (ImageView) contentView.findViewById(R.id.book_iv);
        TextView bookNameTv = (TextView) contentView.findViewById(R.id.book_name_tv);
        TextView bookAuthorTv = (TextView) contentView.findViewById(R.id.author_tv);
        // The cover path is appended to a fixed base address, and the placeholder shows until the
        // image loads.
        Glide.with(mContext).load("https://res.example/" + bookShelfBooks.get(position).getCover()).placeholder(R.mipmap.lc_book_image).into(bookIv);
        bookNameTv.setText(bookShelfBooks.get(position).getBooktitle());
        bookAuthorTv.setText(bookShelfBooks.get(position).getAuthor() + getString(R.string.text_book_zhu));

        GridView operateGv = (GridView) contentView.findViewById(R.id.book_operate_gv);
        operateGv.setAdapter(adapter);
        if (bookShelfBooks.get(position).isTop()) {
            operateBeanList.set(0, new DialogBookOperateBean(getString(R.string.book_cancle_zd), R.mipmap.zd_icon));
        } else {
            operateBeanList.set(0, new DialogBookOperateBean(getString(R.string.book_zd), R.mipmap.zd_icon));
        }
        adapter.setList(operateBeanList);
        operateGv.setOnItemClickListener(new DialogBookOperateClick(position));

        dialogPlus = DialogPlus.newDialog(getSupportActivity())
                .setContentHolder(new ViewHolder(contentView))
                .setContentBackgroundResource(getResources().getColor(R.color.transparent))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.into_book_tv) {
                            Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                            intent.putExtra("BookId", bookShelfBooks.get(position).getId());
                            BookCaseFragment.newInstance().startActivityForResult(intent, 0x29);
                            dialog.dismiss();
                        }
                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // The bounds check guards against bookShelfBooks having been replaced by a
                        // shorter list while the sheet was open.
                        if (dialogPosition >= 0 && bookPosition < bookShelfBooks.size()) {
                            userConsumeDialog(bookShelfBooks.get(bookPosition).getId(), dialogPosition);
                        }
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .create();
        dialogPlus.show();
    }

    /**
     * Handles taps in the sheet's operation grid, using the book position captured in bookPosition
     * when the sheet was built.
     */
    private class DialogBookOperateClick implements AdapterView.OnItemClickListener {

        public DialogBookOperateClick(int position) {
            bookPosition = position;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0://置顶
                {
                    showDialog(false);
                    //每次置顶排序位置都不同
                    mThreadPoolUtils.execute(new Runnable() {
                        @Override
                        public void run() {
                            RecommendBook recommendBook = bookShelfBooks.get(bookPosition);
                            if (recommendBook.isTop()) {
                                recommendBook.setTop(false);
                                recommendBook.setOrderTop(0);
                                recommendBook.setTouchTime(String.valueOf(System.currentTimeMillis()));
                                BookCaseDBManager.getInstance().update(recommendBook);
                                showOrder();
                            } else {
                                addBookShelf(bookPosition);
                                orderTop++;
                                recommendBook.setTop(true);
                                recommendBook.setIsRecommend("0");
                                recommendBook.setOrderTop(orderTop);
                                recommendBook.setTouchTime(String.valueOf(System.currentTimeMillis()));
                                BookCaseDBManager.getInstance().update(recommendBook);
                                showOrder();
                            }
                        }
                    });
                    // The sheet closes at once while the task runs; its dismiss handler opens
                    // nothing unless dialogPosition was already set.
                    dialogPlus.dismiss();
                }
                break;
                case 1://删除
                {
                    // Deletion happens only after the confirmation dialog.
                    DialogManager.getInstance().initDialog(mContext, mContext.getString(R.string.text_delete_ok), new OnDialogButtonClickListener() {
                        @Override
                        public void onDialogConfirmClick() {
                            try {
                                // A stale position, for example after a refresh shortened the
                                // list, does nothing and leaves the sheet open.
                                if (bookPosition > bookShelfBooks.size() - 1)
                                    return;

                                showDialog(false);
                                final RecommendBook recommendBook = bookShelfBooks.get(bookPosition);
                                // Recommended books ("1") are removed from the recommended list,
                                // the shelf list and the adapter, and from the database on a pool
                                // thread; the server is never asked.
                                if ("1".equals(recommendBook.getIsRecommend())) {
                                    addBookShelf(bookPosition);
                                    bookShelfBooks.remove(bookPosition);
                                    bookShelfCoverAdapter.remove(bookPosition);
                                    if (bookShelfCoverAdapter.getCount() == 0) {
                                        showEmptyView();
                                    }
                                    mThreadPoolUtils.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            BookCaseDBManager.getInstance().deleteRecommendBook(recommendBook.getId());
                                        }
                                    });
                                    dismissDialog();
                                } else {
                                    // With the preference set, other books are deleted on the
                                    // server first; clearing selectList makes the type 1 result
                                    // take its single-book branch, which uses bookPosition.
                                    if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                                        Map<String, String> stringMap = AbsHashParams.getMap();
                                        stringMap.put("bids", recommendBook.getId());
                                        selectList = null;
                                        mPresenter.deleteBook(stringMap);
                                    } else {
                                        // Without the preference, deletion is local: lists and
                                        // adapter now, database row on a pool thread.
                                        bookShelfBooks.remove(bookPosition);
                                        bookShelfCoverAdapter.remove(bookPosition);
                                        if (bookShelfCoverAdapter.getCount() == 0) {
                                            showEmptyView();
                                        }
                                        mThreadPoolUtils.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                BookCaseDBManager.getInstance().delete(recommendBook.getId());
                                            }
                                        });
                                        dismissDialog();
                                    }
                                }
                                dialogPlus.dismiss();
                            } catch (Exception e) {
                                ToastUtils.showToast("操作出现异常,请稍后重试!");
                            }
                        }

                        @Override
                        public void onDialogCancelClick() {
                        }
                    }).show();
                }
                break;
                case 2://评论
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("BookId", bookShelfBooks.get(bookPosition).getId());
                    mContext.baseStartActivity(BookCommentActivity.class, bundle);
                }
                break;
                case 3:
                case 4:
                case 5:
                case 6:
                    // Maps grid items 3 to 6 onto consume-dialog indexes 0 to 3; for example item
                    // 4 gives 1, and the dismiss handler then opens the dialog with index 1.
                    dialogPosition = position - 3;
                    dialogPlus.dismiss();
                    break;
            }
        }
    }

    /**
     * Only acts on books flagged "1": removes the first recommendBooks entry with the same id and
     * stops; bookShelfBooks itself is left unchanged.
     */
    private void addBookShelf(int bookPosition) {
        RecommendBook recommendBook = bookShelfBooks.get(bookPosition);
        if ("1".equals(recommendBook.getIsRecommend()) && recommendBooks != null) {
            for (Iterator<RecommendBook> iterator = recommendBooks.iterator(); iterator.hasNext(); ) {
                if (iterator.next().getId().equals(recommendBook.getId())) {
                    iterator.remove();
                    return;
                }
            }
        }
    }

    /**
     * Resets dialogPosition first so later dismissals of the sheet do not reopen this dialog.
     */
    public void userConsumeDialog(String bookId, int userConsumeDialogIndex) {
        dialogPosition = -1;
        UserConsumeDialogFragment fragment = new UserConsumeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BookId", bookId);
        bundle.putInt("UserConsumeDialogIndex", userConsumeDialogIndex);
        fragment.setArguments(bundle);
        fragment.show(getChildFragmentManager(), "");
    }

    /**
     * Enters manage mode: the adapter redraws in its "manage" type and taps start selecting.
     */
    public void showDelStatus() {
        this.delStatus = true;
        bookShelfCoverAdapter.setType("manage");
        bookShelfCoverAdapter.notifyDataSetChanged();
    }

    /**
     * Leaves manage mode, dropping every selection.
     */
    public void hiddenDelStatus() {
        this.delStatus = false;
        bookShelfCoverAdapter.setType("");
        bookShelfCoverAdapter.clearSelectedState();
        bookShelfCoverAdapter.notifyDataSetChanged();

    }

    /**
     * Toggles between all and none: if every item is already selected the selection is cleared,
     * otherwise all are selected; either way BookCaseFragment gets the new count.
     */
    public void selAllBook() {
        if (bookShelfCoverAdapter.getItemCount() == bookShelfCoverAdapter.getSelectedItems().size()) {
            bookShelfCoverAdapter.clearSelectedState();
            BookCaseFragment.newInstance().setSelCount(bookShelfCoverAdapter.getSelectedItems().size());
        } else {
            bookShelfCoverAdapter.selectAllItems();
            BookCaseFragment.newInstance().setSelCount(bookShelfCoverAdapter.getSelectedItems().size());
        }
    }

    /**
     * Shared between batch delete and the delete response: non-null tells showBookShelfList type 1
     * to remove these books, null means the single book at bookPosition.
     */
    List<RecommendBook> selectList;

    /**
     * Asks for confirmation, then deletes the selected books on the server or locally depending on
     * the "guide_activity" preference; with nothing selected it only shows a toast.
     */
    public void delSelBook() {
        selectList = bookShelfCoverAdapter.getSelectedItem();
        if (selectList != null && selectList.size() > 0) {
            DialogManager.getInstance().initDialog(mContext, getString(R.string.text_delete_ok), new OnDialogButtonClickListener() {
                @Override
                public void onDialogConfirmClick() {
                    StringBuilder builder = new StringBuilder();
                    // Collects ids of selected books not flagged "1", comma-joined; ids A and B
                    // give "A,B," and the trailing comma is cut below, giving "A,B".
                    if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                        // collect the ids of non-recommended books for the server request
                        for (RecommendBook recommendBook : selectList) {
                            if (!"1".equals(recommendBook.getIsRecommend())) {
                                builder.append(recommendBook.getId()).append(",");
                            }
                        }
                    } else {
                        // Local-only path: removes the selection from both lists and the adapter
                        // and leaves manage mode in BookCaseFragment.
                        bookShelfBooks.removeAll(selectList);
                        if (recommendBooks != null) recommendBooks.removeAll(selectList);
                        bookShelfCoverAdapter.deleteSelectedItem("0");
                        BookCaseFragment.newInstance().showStatus(false);
                        selectList = null;
                    }

                    if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                        // If every selected book was recommended there is nothing to send, so they
                        // are removed locally as in the offline path. Otherwise recommended books
                        // in the selection are removed later by the type 1 handler, which walks
                        // all of selectList.
                        if (builder.length() != 0) {
                            Map<String, String> map = AbsHashParams.getMap();
                            builder.replace(builder.length() - 1, builder.length(), "");
                            map.put("bids", builder.toString());
                            mPresenter.deleteBook(map);
                        } else {
                            bookShelfBooks.removeAll(selectList);
                            if (recommendBooks != null) recommendBooks.removeAll(selectList);
                            bookShelfCoverAdapter.deleteSelectedItem("0");
                            BookCaseFragment.newInstance().showStatus(false);
                            selectList = null;
                        }
                    }
                }

                @Override
                public void onDialogCancelClick() {
                    // Cancelling discards the selection snapshot.
                    selectList = null;
                }
            }).show();
        } else {
            ToastUtils.showToast("请先选择需要删除的书籍!");
        }
    }


    /**
     * Runs on a pool thread. The list is rebuilt as the in-memory recommended books, or the
     * database's recommended rows when that list is empty, followed by every database book. It
     * then replaces bookShelfBooks and posts 0x00. A null database result leaves the shelf
     * untouched.
     */
    private void showOrder() {
        List<RecommendBook> books = BookCaseDBManager.getInstance().queryAllData();
        List<RecommendBook> recBookList = BookCaseDBManager.getInstance().queryAllRecData();
        if (books != null) {
            List<RecommendBook> shelfBooks = new ArrayList<>(32);
            if (recommendBooks != null && recommendBooks.size() > 0) {
                shelfBooks.addAll(recommendBooks);//推荐书籍
            } else if (recBookList.size() > 0) {
                shelfBooks.addAll(recBookList);
            }
            shelfBooks.addAll(books);//完整书籍列表
            bookShelfBooks = shelfBooks;
            mUIHandler.sendEmptyMessage(0x00);
        }
    }

    /**
     * Type 0 is the bookcase response: it stores the result, takes its hot list, shows at most
     * three of it on BookCaseFragment (subList 0..3 when longer) and merges the rest on a pool
     * thread. Type 1 is a successful server delete.
     */
    @Override
    public <T> void showBookShelfList(T bookShelfList, int type) {
        switch (type) {
            case 0:
                mBookShelfList = (BookShelfList) bookShelfList;
                if (mBookShelfList != null) {
                    recommendBooks = mBookShelfList.getHot();
                    BookCaseFragment.newInstance().showRecomandBook(recommendBooks.size() > 3 ? recommendBooks.subList(0, 3) : recommendBooks);
                    mThreadPoolUtils.execute(mCallBackSync);
                }
                break;
            case 1://删除
                //先删除adapter,再删除本地数据库
                if (selectList != null && selectList.size() > 0) {
                    if (recommendBooks != null) recommendBooks.removeAll(selectList);
                    for (RecommendBook recommendBook : selectList) {
                        bookShelfBooks.remove(recommendBook);
                        bookShelfCoverAdapter.remove(recommendBook);
                    }
                    if (BookCaseFragment.newInstance() != null) {
                        BookCaseFragment.newInstance().showStatus(false);
                    }
                    mThreadPoolUtils.execute(new Runnable() {
                        @Override
                        public void run() {
                            for (RecommendBook recommendBook : selectList) {
                                BookCaseDBManager.getInstance().delete(recommendBook.getId());
                            }
                            selectList = null;
                        }
                    });
                } else {
                    // Single delete from the bottom sheet: the book at bookPosition is removed
                    // from the list, the adapter and, on a pool thread, the database.
                    final String bookId = bookShelfBooks.get(bookPosition).getId();
                    bookShelfBooks.remove(bookPosition);
                    bookShelfCoverAdapter.remove(bookPosition);
                    mThreadPoolUtils.execute(new Runnable() {
                        @Override
                        public void run() {
                            BookCaseDBManager.getInstance().delete(bookId);
                        }
                    });
                }
                dismissDialog();
                ToastUtils.showToast(R.string.text_delete_success);
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookshelf;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a running refresh indicator so it is not left spinning when the page returns.
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Page-visit analytics start and end follow the fragment's visibility to the user.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            TCAgentUtils.onPageStart(mContext, "书架");
        } else {
            TCAgentUtils.onPageEnd(mContext, "书架");
        }
    }

    /**
     * Merges the server bookcase with local data on a pool thread. The shelf starts as every
     * database book. Server entries whose id matches a local recommended row or a local book are
     * dropped, first writing the server's update info when lastUpdate differs. Entries in the
     * locally deleted list are dropped too, and the rest are appended and saved. For example,
     * server [A, B, C], local books [A], deleted [C] gives shelf [A, B], and only B is saved.
     */
    private class CallBackSync implements Runnable {

        @Override
        public void run() {
            List<RecommendBook> shelfBooks = new ArrayList<>(32);
            List<RecommendBook> recBookList = BookCaseDBManager.getInstance().queryAllRecData();
            List<RecommendBook> deleteBookList = BookCaseDBManager.getInstance().queryAllDeleteData();
            // Set by showBookShelfList just before this task is queued.
            List<RecommendBook> bookCases = mBookShelfList.getBookCase();
            boolean needRefresh = false;
            List<RecommendBook> books = BookCaseDBManager.getInstance().queryAllData();
            shelfBooks.addAll(books);

            if (bookCases != null && bookCases.size() > 0) {
                //服务器列表在本地列表中存在，则删除该书籍
                if (recBookList.size() > 0) {
                    // Removal goes through the iterator because bookCases is being walked; break
                    // stops at the first id match.
                    for (Iterator<RecommendBook> iterator = bookCases.iterator(); iterator.hasNext(); ) {
                        RecommendBook book1 = iterator.next();
                        for (RecommendBook book2 : recBookList) {
                            if (book1.getId().equals(book2.getId())) {
                                if (!book1.getLastUpdate().equals(book2.getLastUpdate())) {
                                    BookCaseDBManager.getInstance().setUpdateInfo(book1.getId(), book1.getLastUpdate(), book1.getLastUpdateId(), book1.getLastUpdateTitle());
                                }
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }

                if (books.size() > 0) {
                    for (Iterator<RecommendBook> iterator = bookCases.iterator(); iterator.hasNext(); ) {
                        RecommendBook book1 = iterator.next();
                        for (RecommendBook book2 : books) {
                            if (book1.getId().equals(book2.getId())) {
                                if (!book1.getLastUpdate().equals(book2.getLastUpdate())) {
                                    BookCaseDBManager.getInstance().setUpdateInfo(book1.getId(), book1.getLastUpdate(), book1.getLastUpdateId(), book1.getLastUpdateTitle());
                                }
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }

                //服务器列表存在客户端已删除的书籍，则删除该书籍
                if (deleteBookList.size() > 0) {
                    // removeAll matches by RecommendBook.equals, not by the id comparison used
                    // above.
                    bookCases.removeAll(deleteBookList);
                }
                if (bookCases.size() > 0) {
                    needRefresh = true;
                    shelfBooks.addAll(bookCases);
                }
            }

            // Published before the message is posted, so the handler reads the new list.
            bookShelfBooks = shelfBooks;
            if (shelfBooks.size() > 0) {
                mUIHandler.sendEmptyMessage(0x00);
            } else {
                mUIHandler.sendEmptyMessage(0x01);
            }
            // New server books are saved after the UI message is posted, so the grid can show them
            // before the write finishes.
            if (needRefresh)
                BookCaseDBManager.getInstance().saveInfos(bookCases);
        }
    }

    /**
     * Holds the fragment through a WeakReference, so a queued message does not keep it alive;
     * messages that arrive after it is collected are ignored.
     */
    private static class UIHandler extends Handler {
        private WeakReference<BookShelfFragment> fragmentRef;

        UIHandler(BookShelfFragment shelfFragment) {
            fragmentRef = new WeakReference<BookShelfFragment>(shelfFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final BookShelfFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            switch (msg.what) {
                // After showing the list, the loading dialog is closed 500 ms later through
                // message 0x04.
                case 0x00:
                    fragment.showRecyclerView();
                    if (fragment.mUIHandler != null) {
                        fragment.mUIHandler.sendEmptyMessageDelayed(0x04, 500);
                    }
                    break;
                case 0x01:
                    fragment.showEmptyView();
                    break;
                // Moves a book to just after the recommended block: arg2 is the source position
                // and the target is 1 plus the recommended count, so with two recommended books a
                // book at 7 moves to 3. The adapter moves only when arg1 is 1, but the list always
                // does.
                case 0x03:
                    int fromPosition = msg.arg2;
                    int toPosition;

                    if (fragment.recommendBooks == null) {
                        toPosition = 1;
                    } else {
                        toPosition = 1 + fragment.recommendBooks.size();
                    }
                    if (msg.arg1 == 1) {
                        if (fragment.bookShelfCoverAdapter != null) {
                            fragment.bookShelfCoverAdapter.move(fromPosition, toPosition);
                        }
                    }

                    // Removing before inserting shifts later items, so the book lands at the
                    // target index of the shortened list; any failure shows a toast, and 0x04
                    // still runs from finally.
                    try {
                        RecommendBook recommendBook = fragment.bookShelfBooks.get(fromPosition);
                        fragment.bookShelfBooks.remove(fromPosition);
                        fragment.bookShelfBooks.add(toPosition, recommendBook);
                    } catch (Exception e) {
                        ToastUtils.showLongToast("书籍置顶失败，请刷新列表后重试!");
                    } finally {
                        if (fragment.mUIHandler != null) {
                            fragment.mUIHandler.sendEmptyMessageDelayed(0x04, 500);
                        }
                    }
                    break;
                case 0x04:
                    fragment.dismissDialog();
                    break;
            }
        }
    }

    /**
     * Offline refresh: copies the database books into a new list and posts 0x00, or posts 0x01
     * when the result is null or empty.
     */
    private class NoNetWorkCallable implements Runnable {

        @Override
        public void run() {
            List<RecommendBook> books = BookCaseDBManager.getInstance().queryAllData();
            if (books != null && books.size() > 0) {
                bookShelfBooks = new ArrayList<>(books);
                mUIHandler.sendEmptyMessage(0x00);
            } else {
                mUIHandler.sendEmptyMessage(0x01);
            }
        }
    }

    /**
     * Online refresh. The first time after the "guide_activity" preference is set, all local book
     * ids are sent comma-joined as "bids" (ids X and Y give "X,Y", no books give ""). Otherwise
     * the request carries only the base parameters. The response comes back through
     * showBookShelfList type 0.
     */
    private class NetWorkCallable implements Runnable {

        @Override
        public void run() {
            Map<String, String> params = AbsHashParams.getMap();
            // The flag is set before the request is sent, so a failed request still counts as
            // synced until setSyncStatus(false) resets it.
            if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity") && !syncData) {
                syncData = true;
                StringBuilder builder = new StringBuilder();
                List<RecommendBook> books = BookCaseDBManager.getInstance().queryAllData();
                if (books != null && !books.isEmpty()) {
                    for (RecommendBook book : books) {
                        builder.append(book.getId()).append(",");
                    }
                    builder.replace(builder.length() - 1, builder.length(), "");
                }
                params.put("bids", builder.toString());
            }
            mPresenter.getBookShelfList(params);
        }
    }
}
