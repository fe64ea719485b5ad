/*
 * Shows the user's reading history, loaded from the read-record database, in a pull-to-refresh
 * list that swaps to an empty-state view when there are no records. Tapping a row opens the
 * reader, while a long-press or the row's view click opens a bottom sheet of eight book actions
 * built in initData. The sheet's action handler stores the row index in bookPosition, and the
 * action callbacks, the sheet's dismiss listener and the presenter's delete callback all read the
 * book from that index. Actions at grid positions 4–7 only record an index; the dismiss listener
 * then opens UserConsumeDialogFragment at that index.
 */
package com.talvaro.read.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.MainActivity;
import com.talvaro.read.R;
import com.talvaro.read.bean.DialogBookOperateBean;
import com.talvaro.read.bean.RecommendBook;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.db.ReadRecordDBManager;
import com.talvaro.read.ui.activity.BookCommentActivity;
import com.talvaro.read.ui.activity.BookDetailActivity;
import com.talvaro.read.ui.activity.ManageBookShelfActivity;
import com.talvaro.read.ui.activity.ReadActivity;
import com.talvaro.read.ui.adapter.BookShelfListAdapter;
import com.talvaro.read.ui.contract.RecommendContract;
import com.talvaro.read.ui.presenter.BookShelfPresenter;
import com.talvaro.read.utils.ShareUtils;
import com.talvaro.read.utils.TCAgentUtils;
import com.talvaro.read.utils.WrapContentLinearLayoutManager;
import com.talvaro.read.view.popupwindow.OnPopupWindowClickListener;
import com.talvaro.read.view.popupwindow.PopupWindowModel;
import com.talvaro.read.view.popupwindow.PopupWindowView;
import com.talvaro.read.view.recyclerview.MyRecyclerView;
import com.talvaro.read.view.recyclerview.adapter.DialogBottomAdapter;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 阅读记录
 */
public class ReadRcordFragment extends BaseFragment<BookShelfPresenter> implements RecommendContract.View, OnRefreshListener {

    /**
     * Overflow popup entries; initData adds a single batch-management entry.
     */
    private List<PopupWindowModel> popupWindowModels;
    private List<RecommendBook> bookShelfBooks;
    private BookShelfListAdapter bookShelfListAdapter;

    /**
     * Shared instance handed out by newInstance and cleared in onDestroyView.
     */
    private static ReadRcordFragment instance;

    private View bottomDialogView;
    /**
     * Index into bookShelfBooks of the book whose sheet was opened last; written by the
     * DialogBookOperateClick constructor and read by its actions, the dismiss listener and
     * showBookShelfList.
     */
    private int bookPosition;
    private GridView gridView;
    private DialogBottomAdapter adapter;
    /**
     * The eight sheet actions; the order of the adds in initData fixes which grid position maps to
     * which switch case in DialogBookOperateClick, and slot 0 is swapped between the pin and unpin
     * labels.
     */
    private List<DialogBookOperateBean> operateBeanList;
    private DialogPlus dialogPlus;
    /**
     * Incremented on each pin so a later pin gets a larger orderTop; it starts at 0 for each new
     * fragment and is not read back from the database.
     */
    private int orderTop = 0;
    private PopupWindowView popupWindowView;
    /**
     * -1 means no consume dialog is pending; actions 4–7 set it to 0–3, and userConsumeDialog
     * resets it once the dialog is shown.
     */
    private int dialogPosition = -1;
    /**
     * Set on page start so a page-end event is sent only after a matching start.
     */
    private boolean pageStarted;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    MyRecyclerView bookShelfCoverRv;
    @BindView(R.id.empty_view)
    View emptyView;

    /**
     * Lazily created; callers get the same object until onDestroyView clears it.
     */
    public static ReadRcordFragment newInstance() {
        if (instance == null) {
            instance = new ReadRcordFragment();
        }
        return instance;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookshelf;
    }

    @Override
    public void initData() {
        // The lists and adapter used here are created in configViews, which must have run first or
        // these calls throw NullPointerException.
        getReadBook();
        // Grid positions follow this order: 0 pin, 1 delete, 2 comments, 3 share, 4–7
        // consume-dialog tabs.
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_zd), R.mipmap.zd_icon));
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_sc), R.mipmap.sc_icon));
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_pl), R.mipmap.pl2_icon));
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_fx), R.mipmap.fx_icon));
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_ds), R.mipmap.ds_icon));
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_yp), R.mipmap.yp_icon));
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_tj), R.mipmap.tj_icon));
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_pf), R.mipmap.pf_icon));
        adapter = new DialogBottomAdapter(getSupportActivity(), operateBeanList);
        popupWindowModels.add(new PopupWindowModel(R.string.text_batch_management, R.mipmap.plgl_icon, 4));
    }

    /**
     * Reloads every record from the database, replaces the adapter contents, toggles list and
     * empty view, stops the refresh spinner and dismisses the loading dialog. On a null or empty
     * result the adapter is cleared but bookShelfBooks keeps its previous contents.
     */
    public void getReadBook() {
       List<RecommendBook> recommendBooks = ReadRecordDBManager.getInstance().queryAllData();
        if (recommendBooks != null && recommendBooks.size() > 0) {
            // bookShelfBooks now refers to the list returned by the query, so the sheet and the
            // action handlers index the same rows the adapter was filled from.
            bookShelfBooks = recommendBooks;
            bookShelfListAdapter.clear();
            bookShelfListAdapter.setAll(bookShelfBooks);
            if (emptyView != null) {
                swipeToLoadLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        } else {
            bookShelfListAdapter.clear();
            showEmptyView();
        }
        // Stops the spinner on both branches, whether the reload came from a swipe or not.
        if (null != swipeToLoadLayout) {
            swipeToLoadLayout.setRefreshing(false);
        }
        dismissDialog();
    }

    private void showEmptyView() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Clears the shared reference so newInstance does not return a fragment whose views are
        // gone.
        instance = null;
        super.onDestroyView();
    }

    @Override
    public void configViews() {
        // Creates the presenter, the collections and the adapter, then wires the list, swipe
        // layout and empty-state view.
        initPresenter(new BookShelfPresenter(this));
        bookShelfBooks = new ArrayList<>();
        popupWindowModels = new ArrayList<>();
        operateBeanList = new ArrayList<>();
        bookShelfListAdapter = new BookShelfListAdapter(getSupportActivity());
        bookShelfCoverRv.setHasFixedSize(true);
        // This second adapter, built on mContext, replaces the one created above and is the
        // instance attached to the list and used everywhere else.
        bookShelfListAdapter = new BookShelfListAdapter(mContext);
        bookShelfCoverRv.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        bookShelfCoverRv.setAdapter(bookShelfListAdapter);
        UIHelper.closeDefaultAnimator(bookShelfCoverRv);
        bookShelfCoverRv.setSwipeToLoadLayout(swipeToLoadLayout);
        bookShelfCoverRv.setEmptyView(emptyView);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        TextView emptyViewTv = emptyView.findViewById(R.id.emptyView_tv);
        ImageView emptyIv = emptyView.findViewById(R.id.empty_iv);
        emptyTv.setText("暂无阅读记录~");
        emptyViewTv.setVisibility(View.VISIBLE);
        emptyIv.setBackgroundResource(R.mipmap.zwjl_icon);
        // The empty-state button switches MainActivity's pager to item 0 through its static
        // instance.
        emptyViewTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getInstance().setCurrentItem(0);
            }
        });
    }

    @Override
    public void bindEvent() {
        // Listeners go on the adapter created in configViews, so this must run after it.
        bookShelfListAdapter.setOnItemClickListener(bookShlefListClick);
        bookShelfListAdapter.setOnItemLongClickListener(bookShlefListLongClick);
        bookShelfListAdapter.setOnViewClickListener(onViewClickListener);
        swipeToLoadLayout.setOnRefreshListener(ReadRcordFragment.this);
    }

    /**
     * Opens the reader with the tapped record as a serializable extra; REORDER_TO_FRONT brings an
     * existing ReadActivity forward rather than stacking a new one.
     */
    private RecyclerArrayAdapter.OnItemClickListener bookShlefListClick = new RecyclerArrayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(getActivity(), ReadActivity.class);
            intent.putExtra("RecommendBooksBean", (Serializable) bookShelfListAdapter.getItem(position));
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    };

    private RecyclerArrayAdapter.OnItemLongClickListener bookShlefListLongClick = new RecyclerArrayAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(int position) {
            showBottomDialog(position);
            // Returning true consumes the long-press so no click follows it.
            return true;
        }
    };

    private BookShelfListAdapter.OnViewClickListener onViewClickListener = new BookShelfListAdapter.OnViewClickListener() {
        @Override
        public void onViewClick(View view, int position) {
            showBottomDialog(position);
        }
    };

    /**
     * Builds a fresh sheet each time from bookShelfBooks[position]. The position must be a valid
     * index, or get throws IndexOutOfBoundsException.
     */
    private void showBottomDialog(final int position) {
        bottomDialogView = inflater.inflate(R.layout.dialog_bottom_bookshelf, null);
        ImageView bookIv = bottomDialogView.findViewById(R.id.book_iv);
        TextView bookNameTv = bottomDialogView.findViewById(R.id.book_name_tv);
        TextView authorTv = bottomDialogView.findViewById(R.id.author_tv);
        // The record's cover is a relative path appended to a fixed image host.
        Glide.with(mContext).load("https://res.bookapp.example/" + bookShelfBooks.get(position).getCover())
                .placeholder(R.mipmap.lc_book_image).into(bookIv);
        bookNameTv.setText(bookShelfBooks.get(position).getBooktitle());
        authorTv.setText(bookShelfBooks.get(position).getAuthor() + getString(R.string.text_book_zhu));
        gridView = bottomDialogView.findViewById(R.id.book_operate_gv);
        gridView.setAdapter(adapter);
        // The operation list and adapter are shared by every sheet, so slot 0 is relabelled each
        // time to match this book's pin state.
        if (bookShelfBooks.get(position).isTop()) {
            operateBeanList.set(0, new DialogBookOperateBean(getString(R.string.book_cancle_zd), R.mipmap.zd_icon));
        } else {
            operateBeanList.set(0, new DialogBookOperateBean(getString(R.string.book_zd), R.mipmap.zd_icon));
        }
        adapter.setList(operateBeanList);
        // Building the handler sets bookPosition at once, before the sheet is shown.
        gridView.setOnItemClickListener(new DialogBookOperateClick(position));
        dialogPlus = DialogPlus.newDialog(getSupportActivity())
                .setContentHolder(new ViewHolder(bottomDialogView))
                .setContentBackgroundResource(getResources().getColor(R.color.transparent))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Opens the book's detail screen with request code 41, started through
                        // BookCaseFragment's shared instance so the result goes to that fragment.
                        if (view.getId() == R.id.into_book_tv) {
                            Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                            intent.putExtra("BookId", bookShelfBooks.get(position).getId());
                            BookCaseFragment.newInstance().startActivityForResult(intent, 41);
                            dialog.dismiss();
                        }
                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // A pending dialogPosition, set by actions 4–7, opens the consume dialog
                        // for the book at bookPosition; other dismissals leave it at -1 and
                        // nothing opens.
                        if (dialogPosition >= 0 && bookPosition <= bookShelfBooks.size()) {
                            userConsumeDialog(bookShelfBooks.get(bookPosition).getId(), dialogPosition);
                        }
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .create();
        dialogPlus.show();
    }

    /**
     * Shows the consume dialog for the given book, opened at the given option index.
     */
    public void userConsumeDialog(String bookId, int dialogPosition) {
        // Reset first so later sheet dismissals do not reopen the dialog.
        this.dialogPosition = -1;
        UserConsumeDialogFragment consumeDialogFragment = new UserConsumeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BookId", bookId);
        bundle.putInt("UserConsumeDialogIndex", dialogPosition);
        consumeDialogFragment.setArguments(bundle);
        consumeDialogFragment.show(getChildFragmentManager(), "");
    }

    private class DialogBookOperateClick implements AdapterView.OnItemClickListener {
        public DialogBookOperateClick(int position) {
            bookPosition = position;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                // Pin toggle. Unpinning clears the flag and orderTop, stamps the touch time, saves
                // and reloads the order through showOrder. Pinning bumps orderTop, so the first
                // pin gets 1 and the next 2, moves the row to the top of the adapter and saves.
                case 0:
                    if (bookShelfBooks != null && bookShelfBooks.size() > bookPosition) {
                        RecommendBook bean = bookShelfBooks.get(bookPosition);
                        if (bean.isTop()) {
                            bean.setTop(false);
                            bean.setOrderTop(0);
                            bean.setTouchTime(String.valueOf(System.currentTimeMillis()));
                            ReadRecordDBManager.getInstance().update(bean);
                            showOrder();
                        } else {
                            orderTop++;
                            bean.setTop(true);
                            bean.setOrderTop(orderTop);
                            bookShelfListAdapter.move(bookPosition, 0);
                            bookShelfListAdapter.notifyItemChanged(0);
                            ReadRecordDBManager.getInstance().update(bean);
                        }
                    }
                    dialogPlus.dismiss();
                    break;
                // Delete. When the guide_activity preference is true the delete goes through the
                // presenter with a bids parameter and finishes in showBookShelfList with type 1.
                // Otherwise the record is deleted from the database and the list is reloaded.
                case 1:
                    if (bookShelfBooks != null && bookShelfBooks.size() > bookPosition) {
                        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                            Map<String, String> params = AbsHashParams.getMap();
                            params.put("bids", bookShelfBooks.get(bookPosition).getId());
                            mPresenter.deleteBook(params);
                        } else {
                            ReadRecordDBManager.getInstance().delete(bookShelfBooks.get(bookPosition).getId());
                            if (bookShelfBooks.size() == 0) {
                                showEmptyView();
                            } else {
                                onRefresh();
                            }
                        }
                        dialogPlus.dismiss();
                    }
                    break;
                // Opens the book's comment screen with its id; the sheet stays open.
                case 2:
                    Bundle bundle = new Bundle();
                    bundle.putString("BookId", bookShelfBooks.get(bookPosition).getId());
                    mContext.baseStartActivity(BookCommentActivity.class, bundle);
                    break;
                // Dismisses the sheet, then shares a book-page link built from the id, with the
                // title, an empty description and the cover as thumbnail.
                case 3:
                    dialogPlus.dismiss();
                    String url = "https://m.bookapp.example/book/" + bookShelfBooks.get(bookPosition).getId();
                    String thumbUrl = "https://res.bookapp.example/" + bookShelfBooks.get(bookPosition).getCover();
                    ShareUtils.showShare(mContext, url, bookShelfBooks.get(bookPosition).getBooktitle(), "", thumbUrl);
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                    // Positions 4–7 map to consume-dialog indices 0–3. For example, tapping
                    // position 6 stores 2, and the dismiss below makes the listener open
                    // UserConsumeDialogFragment with index 2.
                    dialogPosition = position - 4;
                    dialogPlus.dismiss();
                    break;
            }
        }
    }

    /**
     * The popup is created once with the first non-null activity and reused; its size is 116 by 56
     * dp converted to pixels. The click listener is set again on every show.
     */
    public void initPopup(View view, Activity mActivity) {
        if (mActivity != null) {
            if (popupWindowView == null) {
                popupWindowView = new PopupWindowView(mActivity);
                popupWindowView.initView(UIHelper.dip2px(mActivity, 116), UIHelper.dip2px(mActivity, 56), UIHelper.dip2px(mActivity, -1),
                        R.mipmap.icon_sj_zkgd, popupWindowModels);
            }
            popupWindowView.showPopupWindow(view);
            popupWindowView.setOnPopupWindowClickListener(popupWindowClickListener);
        }
    }

    /**
     * Every popup entry opens batch management with request code 5 through BookCaseFragment's
     * shared instance, so that fragment receives the result.
     */
    private OnPopupWindowClickListener popupWindowClickListener = new OnPopupWindowClickListener() {
        @Override
        public void onPopWindowClick(int openType, PopupWindowModel popupWindowModel) {
            Intent intent = new Intent(getActivity(), ManageBookShelfActivity.class);
            intent.putExtra("bookcase", "1");
            intent.putExtra("modelType", 3);
            BookCaseFragment.newInstance().startActivityForResult(intent, 5);
        }
    };

    /**
     * Pull-to-refresh reloads from the database; getReadBook has already stopped the spinner.
     */
    @Override
    public void onRefresh() {
        getReadBook();
        if (null != swipeToLoadLayout) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    /**
     * Copies the database rows into the existing bookShelfBooks list in place, then refills the
     * adapter. If the query returns null, the adapter is refilled with the unchanged list.
     */
    private void showOrder() {
        List<RecommendBook> bookCaseList =  ReadRecordDBManager.getInstance().queryAllData();
        if (bookCaseList != null) {
            bookShelfBooks.clear();
            bookShelfBooks.addAll(bookCaseList);
        }
        bookShelfListAdapter.setAll(bookShelfBooks);
    }

    @Override
    public <T> void showBookShelfList(T data, int type) {
        if (type == 1) {
            ReadRecordDBManager.getInstance().delete(bookShelfBooks.get(bookPosition).getId());
            bookShelfListAdapter.remove(bookPosition);
            if (bookShelfBooks.size() == 0) {
                showEmptyView();
            } else {
                onRefresh();
            }
            ToastUtils.showToast("删除书籍成功");
        }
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
    public void onResume() {
        super.onResume();
        // Batch management deletes records in its own screen and its result goes to
        // BookCaseFragment, so the list is reloaded whenever this screen is back in front.
        getReadBook();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a spinner left running when the screen goes to the background.
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            TCAgentUtils.onPageStart(mContext, "读过");
            pageStarted = true;
        } else if (pageStarted) {
            TCAgentUtils.onPageEnd(mContext, "读过");
            pageStarted = false;
        }
    }
}
