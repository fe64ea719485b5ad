/*
 * Shows the user's auto-subscription records as a paged list in which a row can be swiped open to
 * delete it. configViews wires the list, the presenter and the error retry, and initData asks the
 * presenter for page 1. onSuccess fills the adapter and clears it only for page 1. Reaching the
 * end of the list calls onLoadMore, which requests the next page while pageIndex is below the page
 * count worked out from total. A swipe delete stores the row in position, and the presenter's
 * reply removes that row. The edit button opens a manager screen whose OK result reloads page 1.
 */
package com.talvaro.read.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;
import com.talvaro.read.bean.UserRecord;
import com.talvaro.read.bean.UserRecordEntity;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.adapter.AutoSubRecordAdapter;
import com.talvaro.read.ui.contract.UserRecordContract;
import com.talvaro.read.ui.presenter.UserRecordPresenter;
import com.talvaro.read.ui.view.AutoSubRecyclerView;
import com.talvaro.read.utils.TCAgentUtils;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 自动订阅类
 */

public class AutoSubRecordActivity extends BaseActivity<UserRecordPresenter> implements UserRecordContract.View, OnLoadMoreListener {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.error_view)
    View errorView;
    @BindView(R.id.swipe_target)
    AutoSubRecyclerView swipeTarget;

    private AutoSubRecordAdapter autoSubRecordAdapter;
    /**
     * Request parameters, rebuilt from AbsHashParams.getMap() before every presenter call and then
     * filled with paging or delete keys.
     */
    private Map<String, String> map;
    /**
     * Page last requested, starting at 1; onLoadMore pre-increments it before sending, and
     * onSuccess clears the adapter only when it is 1.
     */
    private int pageIndex;
    /**
     * Total record count from the latest page reply; it is a double so total / 40 in onLoadMore
     * keeps its fraction for Math.ceil.
     */
    private double total;
    /**
     * Adapter row of the last delete request, read when the delete reply (what 3) arrives so that
     * row can be removed.
     */
    private int position;
    /**
     * 请求Code
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 38 matches the edit screen launched in bindEvent; only an OK result
        // reloads, and resetting pageIndex to 1 makes onSuccess replace the rows instead of
        // appending.
        if (requestCode == 38 && resultCode == RESULT_OK) {
            map = AbsHashParams.getMap();
            pageIndex = 1;
            map.put("pageSize", "40");
            map.put("pageIndex", String.valueOf(pageIndex));
            mPresenter.getAutoSubRecord(map);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_subcribe);
    }

    @Override
    protected void onResume() {
        TCAgentUtils.onPageStart(mContext, "自动订阅");
        super.onResume();
    }

    /**
     * 配置View
     */
    @Override
    public void configViews() {
        titleLayout.getTitleTv().setText(R.string.text_auto_subscribe);
        titleLayout.getRightTextTv().setText(R.string.text_edit);
        titleLayout.getRightTextTv().setVisibility(View.VISIBLE);

        // mPresenter is used by initData and by the retry click, so it is created here with this
        // activity as the view that receives onSuccess.
        initPresenter(new UserRecordPresenter(this));
        autoSubRecordAdapter = new AutoSubRecordAdapter(this);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.addItemDecoration(new DividerDecoration(ContextCompat.getColor(this, R.color.common_divider_narrow), 1, UIHelper.dip2px(this, 15), UIHelper.dip2px(this, 15)));
        swipeTarget.setHasFixedSize(true);
        swipeTarget.setSwipeMenuCreator(swipeMenuCreator);
        swipeTarget.setSwipeMenuItemClickListener(menuItemClickListener);
        swipeTarget.setAdapter(autoSubRecordAdapter);
        swipeTarget.setSwipeToLoadLayout(swipeToLoadLayout);
        swipeTarget.setErrorView(errorView);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_tv);
        TextView errorTv = (TextView) errorView.findViewById(R.id.errorView_tv);
        emptyTv.setText(R.string.none_auto_sub_record);
        // Tapping the error text retries from page 1 with the same parameters as initData.
        errorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map = AbsHashParams.getMap();
                pageIndex = 1;
                map.put("pageSize", "40");
                map.put("pageIndex", String.valueOf(pageIndex));
                mPresenter.getAutoSubRecord(map);
            }
        });
    }

    @Override
    public void initData() {
        map = AbsHashParams.getMap();
        pageIndex = 1;
        // Page size 40 must match the divisor in onLoadMore, or the page count worked out there
        // will be wrong.
        map.put("pageSize", "40");
        map.put("pageIndex", String.valueOf(pageIndex));
        mPresenter.getAutoSubRecord(map);
    }

    @Override
    public void bindEvent() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        titleLayout.getRightTextTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit opens only when rows exist. The list travels in the Bundle as Serializable,
                // so the cast throws ClassCastException unless the adapter's list type implements
                // Serializable. Request code 38 sends the result back to onActivityResult.
                if(autoSubRecordAdapter.getList().size()!=0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userRecordList", (Serializable) autoSubRecordAdapter.getList());
                    baseStartActivityForResult(ManageSubRecordActivity.class, bundle, 38);
                }
            }
        });
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading() {
        dismissDialog();
    }

    /**
     * 展示加载框
     */
    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public <T> void onSuccess(T t, int what) {
        switch (what) {
            // what 2 is a page of records: total feeds the page count in onLoadMore, page 1
            // replaces the rows while later pages append, and loading-more is stopped in both
            // cases.
            case 2:
                UserRecordEntity userRecordEntity = (UserRecordEntity) t;
                total = userRecordEntity.getTotal();
                List<UserRecord> autoSubRecords = userRecordEntity.getData();
                if (pageIndex == 1) autoSubRecordAdapter.clear();
                autoSubRecordAdapter.addAll(autoSubRecords);
                swipeTarget.setEmptyView(emptyView);
                swipeToLoadLayout.setLoadingMore(false);
                break;
            case 3:
                // what 3 follows a delete: position is the row chosen in menuItemClickListener,
                // and it is removed only once the presenter reports success.
                autoSubRecordAdapter.remove(position);
                ToastUtils.showSingleToast(R.string.text_delete_success_record);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Example: total 85 gives ceil(2.125) = 3 pages, so loads go from pageIndex 1 to 2 and
        // then 2 to 3; at 3 the toast shows and the spinner stops. With total 0 the bound is 0 and
        // every load-more ends here.
        if (pageIndex < Math.ceil(total / 40)) {
            map = AbsHashParams.getMap();
            map.put("pageSize", "40");
            map.put("pageIndex", String.valueOf(++pageIndex));
            mPresenter.getAutoSubRecord(map);
        }else {
            ToastUtils.showSingleToast(R.string.none_more);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     *删除Menu
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Each row gets a single right-side item as wide as R.dimen.spacing_dp_60, so menu
            // position 0 in the click listener is always delete.
            int width = getResources().getDimensionPixelSize(R.dimen.spacing_dp_60);
            {
                // 添加删除项
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setBackgroundColor(getResources().getColor(R.color.color_29ada3))
                        .setText(R.string.delete)
                        .setTextColor(Color.WHITE)
                        .setTextSize(13)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);// 添加菜单到右
            }
        }
    };

    /**
     * 菜单Menu点击事件
     */
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu closes before the request is sent, whatever the presenter later reports.
            int adapterPosition = menuBridge.getAdapterPosition(), menuPosition = menuBridge.getPosition();
            menuBridge.closeMenu();
            switch (menuPosition) {
                case 0:
                    // The row is saved for onSuccess what 3, and the item's bid is sent as bids
                    // for the presenter's delete.
                    position = adapterPosition;
                    map = AbsHashParams.getMap();
                    map.put("bids",autoSubRecordAdapter.getItem(adapterPosition).getBid());
                    mPresenter.delAutoSubRecord(map);
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        TCAgentUtils.onPageEnd(mContext, "自动订阅");
        // Clearing loading-more on pause keeps an unfinished load-more state from staying set
        // while the screen is hidden.
        if (swipeToLoadLayout.isLoadingMore()){
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

}
