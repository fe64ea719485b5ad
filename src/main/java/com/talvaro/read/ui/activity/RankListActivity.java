/*
 * Shows two linked lists: a tap in the left list sets possType and the time-range options, and the
 * right list shows the books the presenter returns for the current type, channel and time range.
 * Every request goes through mPresenter.getTopList with pageSize, pageIndex, type, oid and
 * channelid. The reply comes back to getTopList, which replaces the right list for page 1 and
 * appends to it for later pages. possType, channelid, pos and pageIndex are shared by every
 * request path, and the left-list tap and the channel switch look in firstPageMap before asking
 * the server. Pull-to-refresh is wired in bindEvent, but pull-up paging is only attached once the
 * first reply has arrived.
 */
package com.talvaro.read.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.NetworkUtils;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.RankListInfoEntity;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.adapter.RankingListLeftAdapter;
import com.talvaro.read.ui.adapter.RankingListRightAdapter;
import com.talvaro.read.ui.contract.RanklistContract;
import com.talvaro.read.ui.presenter.RankListPresenter;
import com.talvaro.read.utils.TCAgentUtils;
import com.talvaro.read.view.popupwindow.OnPopupWindowClickListener;
import com.talvaro.read.view.popupwindow.PopupWindowModel;
import com.talvaro.read.view.popupwindow.PopupWindowView;
import com.talvaro.read.view.recyclerview.MyRecyclerView;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ranking screen. The left list picks a ranking type and the right list shows that type's books
 * for the current channel, paged by pulling up. The first page of each type/channel/time-range
 * combination is cached, so switching back to one shows it without a request.
 */
public class RankListActivity extends BaseActivity<RankListPresenter> implements RanklistContract.View, OnLoadMoreListener, OnRefreshListener {
    /**
     * The enabled one of btnSwitchMan and btnSwitchWoman marks the current channel, and
     * btnSwitch's click handler reads btnSwitchMan's state to decide which way to toggle.
     */
    @BindView(R.id.btn_switch_man)
    TextView btnSwitchMan;
    @BindView(R.id.btn_switch_woman)
    TextView btnSwitchWoman;
    @BindView(R.id.ranking_list_search)
    ImageView mRankingListSearch;
    /**
     * Left list of ranking types, filled from rankLists in initData.
     */
    @BindView(R.id.ranklist_tv_recycle)
    MyRecyclerView mRanklistTvRecycle;
    /**
     * Right list of books; swipe_target is the id SwipeToLoadLayout uses for its scrolling child,
     * so pulling this list drives both refresh and load-more.
     */
    @BindView(R.id.swipe_target)
    MyRecyclerView mRanklistIvRecycle;
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.ranking_choice_iv)
    ImageView mRankingChoiceIv;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.btn_switch)
    View btnSwitch;

    private RankingListRightAdapter mRankingListRightAdapter;
    private RankingListLeftAdapter mRankingListLeftAdapter;
    /**
     * Rows shown by the right adapter; every path that changes this list calls
     * notifyDataSetChanged on that adapter afterwards. Cached first pages are copied in with
     * addAll, so clearing this list leaves the firstPageMap entries intact.
     */
    private List<RankListInfoEntity.DataBean> mDataBeanList = new ArrayList<>();
    /**
     * Labels of the left list; indexes 0 to 7 match the cases of the left-list switch, which maps
     * each one to a possType.
     */
    private String[] rankLists = {"畅销榜", "人气榜", "推荐榜", "收藏榜", "月票榜", "打赏榜", "完本榜", "免费榜"};
    /**
     * Time-range options for the current type; its size of 1, 2 or 3 picks the popup's height,
     * icon and offset in onClick.
     */
    private List<PopupWindowModel> popupWindowModels;
    /**
     * Sent with every request, so each page holds up to 20 rows.
     */
    private int pageSize = 20;
    /**
     * Last page requested: reset to 1 for a first page and raised by onLoadMore.
     */
    private int pageIndex = 1;
    /**
     * Selected time range, sent as oid and used as the last digit of the cache key; it keeps its
     * value when the type or channel changes.
     */
    private int pos = 0;
    //排行榜类型
    private int possType = 1;
    private PopupWindowView popupWindowView;
    private RankListPresenter mPresenter;
    private String pageName;

    private int channelid = 2;// 1=女； 2=男

    /**
     * Only sets the layout; the presenter, lists and listeners are set up in configViews, initData
     * and bindEvent.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rankinglist);
    }

    @Override
    protected void onResume() {
        // Starts the analytics page timer under pageName; onPause ends it under the same name.
        TCAgentUtils.onPageStart(mContext, pageName);
        super.onResume();
    }

    @Override
    public void configViews() {
        // Missing extras fall back to channel 2 and the fixed page name below.
        channelid = getIntent().getIntExtra("ChannelId", 2);
        pageName = getIntent().getStringExtra("tcPageName");
        if (pageName == null) {
            pageName = "排行";
        }
        mPresenter = new RankListPresenter(this);
        initPresenter(mPresenter);
        // First page-1 request; its reply fills the right list and seeds firstPageMap. With the
        // defaults it sends pageSize 20, pageIndex 1, type 1, oid 0 and channelid 2.
        Map<String, String> map = AbsHashParams.getMap();
        map.put("pageSize", pageSize + "");
        // The assignment yields 1, so the field and the sent parameter agree.
        map.put("pageIndex", (pageIndex = 1) + "");
        if (possType != -1) {
            map.put("type", possType + "");
        }
        map.put("oid", String.valueOf(pos));
        map.put("channelid", String.valueOf(channelid));
        mPresenter.getTopList(map);

        // The current channel's button is enabled: channelid 1 enables btnSwitchWoman, and any
        // other value enables btnSwitchMan.
        btnSwitchMan.setEnabled(channelid != 1);
        btnSwitchWoman.setEnabled(channelid == 1);

        mRankingListRightAdapter = new RankingListRightAdapter(RankListActivity.this, mDataBeanList);
        mRanklistIvRecycle.addItemDecoration(new DividerDecoration(ContextCompat.getColor(this, R.color.common_divider_narrow2), 1, 0, UIHelper.dip2px(this, 15)));
        mRanklistIvRecycle.setLayoutManager(new LinearLayoutManager(this));
        mRanklistIvRecycle.setAdapter(mRankingListRightAdapter);
        mRanklistIvRecycle.setHasFixedSize(true);
        mRankingListRightAdapter.setOnItemClickListener(new RankingListRightAdapter.MyItemClickListener() {
            @Override
            public void OnRefreshListener(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes mDataBeanList; the size check stops a tap from reading a list
                // that has just been emptied.
                if (mDataBeanList != null && mDataBeanList.size() > 0) {
                    bundle.putString("BookId", mDataBeanList.get(position).getId() + "");
                    baseStartActivity(BookDetailActivity.class, bundle, false);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Starts with the same three options that case 0 of the left-list switch builds, matching
        // the initial possType of 1.
        popupWindowModels = new ArrayList<>();
        popupWindowModels.add(new PopupWindowModel(R.string.text_rankinglist_week, 0));
        popupWindowModels.add(new PopupWindowModel(R.string.text_rankinglist_month, 3));
        popupWindowModels.add(new PopupWindowModel(R.string.text_rankinglist_all, 4));

        mRankingListLeftAdapter = new RankingListLeftAdapter(RankListActivity.this, rankLists);
        mRanklistTvRecycle.addItemDecoration(new DividerDecoration(ContextCompat.getColor(this, R.color.common_divider_narrow), 1, 0, UIHelper.dip2px(this, 15)));
        mRanklistTvRecycle.setLayoutManager(new LinearLayoutManager(this));
        mRanklistTvRecycle.setAdapter(mRankingListLeftAdapter);
        mRanklistTvRecycle.setHasFixedSize(true);

        mRankingListLeftAdapter.setOnItemClickListener(new RankingListLeftAdapter.MyItemClickListener() {
            @Override
            public void OnRefreshListener(View view, int position) {
                // Taps during a refresh or load-more are ignored. getTopList caches a response under whatever
                // possType is current when it arrives, so changing the type mid-request would file
                // the page under the wrong type.
                if (mSwipeToLoadLayout.isRefreshing() || mSwipeToLoadLayout.isLoadingMore()) {
                    return;
                }
                // Each case sets the type value sent to the server and rebuilds the time-range
                // options the popup will offer; pos is left as it was.
                switch (position) {
                    case 0:
                        TCAgentUtils.onEvent(mContext, pageName, "畅销榜");
                        possType = 1;
                        popupWindowModels.clear();
                        popupWindowModels.add(new PopupWindowModel(R.string.text_rankinglist_week, 0));
                        popupWindowModels.add(new PopupWindowModel(R.string.text_rankinglist_month, 3));
                        popupWindowModels.add(new PopupWindowModel(R.string.text_rankinglist_all, 4));
                        break;
                    case 1:
                        TCAgentUtils.onEvent(mContext, pageName, "人气榜");
                        possType = 8;
                        popupWindowModels.clear();
                        popupWindowModels.add(new PopupWindowModel(R.string.text_rankinglist_week, 0));
                        popupWindowModels.add(new PopupWindowModel(R.string.text_rankinglist_month, 3));
                        popupWindowModels.add(new PopupWindowModel(R.string.text_rankinglist_all, 4));
                        break;
                    case 2:
                        TCAgentUtils.onEvent(mContext, pageName, "推荐榜");
                        possType = 3;
                        popupWindowModels.clear();
                        popupWindowModels.add(new PopupWindowModel(R.string.text_rankinglist_week, 0));
                        popupWindowModels.add(new PopupWindowModel(R.string.text_rankinglist_month, 3));
                        popupWindowModels.add(new PopupWindowModel(R.string.text_rankinglist_all, 4));
                        break;
                    case 3:
                        TCAgentUtils.onEvent(mContext, pageName, "收藏榜");
                        possType = 7;
                        popupWindowModels.clear();
                        popupWindowModels.add(new PopupWindowModel(R.string.text_rankinglist_all, 4));
                        break;
                    case 4:
                        TCAgentUtils.onEvent(mContext, pageName, "月票榜");
                        possType = 2;
                        popupWindowModels.clear();
                        popupWindowModels.add(new PopupWindowModel(R.string.text_rankinglist_month, 3));
                        break;
                    case 5:
                        TCAgentUtils.onEvent(mContext, pageName, "打赏榜");
                        possType = 6;
                        popupWindowModels.clear();
                        popupWindowModels.add(new PopupWindowModel(R.string.text_rankinglist_month, 3));
                        popupWindowModels.add(new PopupWindowModel(R.string.text_rankinglist_all, 4));
                        break;
                    case 6:
                        TCAgentUtils.onEvent(mContext, pageName, "完本榜");
                        possType = 4;
                        popupWindowModels.clear();
                        popupWindowModels.add(new PopupWindowModel(R.string.text_rankinglist_week, 0));
                        popupWindowModels.add(new PopupWindowModel(R.string.text_rankinglist_month, 3));
                        popupWindowModels.add(new PopupWindowModel(R.string.text_rankinglist_all, 4));
                        break;
                    case 7:
                        TCAgentUtils.onEvent(mContext, pageName, "免费榜");
                        possType = 5;
                        popupWindowModels.clear();
                        popupWindowModels.add(new PopupWindowModel(R.string.text_rankinglist_week, 0));
                        popupWindowModels.add(new PopupWindowModel(R.string.text_rankinglist_month, 3));
                        popupWindowModels.add(new PopupWindowModel(R.string.text_rankinglist_all, 4));
                        break;
                }

                // The cache key is the type, the channel and the time range as text, e.g. possType 8,
                // channelid 2 and pos 0 give "820". All values are single digits here, so keys do not
                // collide.
                String key = String.valueOf(possType) + String.valueOf(channelid) + String.valueOf(pos);
                // A hit shows the cached page at once; a miss leaves the list empty and starts a
                // refresh, whose reply reaches getTopList and is cached under this same key.
                List<RankListInfoEntity.DataBean> firstPageList = firstPageMap.get(key);
                mDataBeanList.clear();
                if (firstPageList == null) {
                    // setRefreshing(true) makes the layout run its refresh, which ends in
                    // onRefresh and a page-1 request.
                    mSwipeToLoadLayout.setRefreshing(true);//刷新数据
                } else {
                    // Reset so the next pull-up asks for page 2 of the page now shown.
                    pageIndex = 1;
                    mDataBeanList.addAll(firstPageList);
                }
                // Marks the tapped row as selected before both lists redraw.
                mRankingListLeftAdapter.setBackground(position);
                mRankingListLeftAdapter.notifyDataSetChanged();
                mRankingListRightAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void bindEvent() {
        // Only refresh is wired here; getTopList attaches load-more on the first reply, so paging
        // cannot start before page 1 has arrived.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Runs once, ten seconds after bindEvent. If a refresh is still showing then, it stops any
        // load-more, drops the cached first page for the current key and sets refreshing again;
        // otherwise it does nothing. The null check covers a run after the bound view fields have
        // been cleared.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeToLoadLayout == null || !mSwipeToLoadLayout.isRefreshing()) {
                    return;
                }
                mSwipeToLoadLayout.setLoadingMore(false);

                String key = String.valueOf(possType) + String.valueOf(channelid) + String.valueOf(pos);
                List<RankListInfoEntity.DataBean> firstPageList = firstPageMap.get(key);
                if (firstPageList != null) firstPageMap.remove(key);
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, 10000);

        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored during a refresh, whose response is cached under the channel current when it arrives.
                if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) return;
                // An enabled btnSwitchMan means the channel is currently 2, so the switch goes to
                // 1; otherwise it goes back to 2. Starting on channel 2, one tap gives channel 1
                // with btnSwitchWoman enabled.
                if (btnSwitchMan.isEnabled()) {
                    btnSwitchMan.setEnabled(false);
                    btnSwitchWoman.setEnabled(true);
                    channelid = 1;
                    TCAgentUtils.onEvent(mContext, pageName, "女");
                } else {
                    btnSwitchWoman.setEnabled(false);
                    btnSwitchMan.setEnabled(true);
                    channelid = 2;
                    TCAgentUtils.onEvent(mContext, pageName, "男");
                }

                if (mSwipeToLoadLayout != null) {
                    // A running load-more spinner is stopped before the new channel's first page
                    // is shown.
                    if (mSwipeToLoadLayout.isLoadingMore()) mSwipeToLoadLayout.setLoadingMore(false);
                    String key = String.valueOf(possType) + String.valueOf(channelid) + String.valueOf(pos);
                    List<RankListInfoEntity.DataBean> firstPageList = firstPageMap.get(key);
                    // On a miss, the old channel's rows stay visible until the refresh reply
                    // replaces them; on a hit they are swapped at once and pageIndex goes back to
                    // 1.
                    if (firstPageList == null) {
                        mSwipeToLoadLayout.setRefreshing(true);//刷新数据
                    } else {
                        pageIndex = 1;
                        mDataBeanList.clear();
                        mDataBeanList.addAll(firstPageList);
                        mRankingListRightAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Maps type, channel and time range to the first page-1 response received for that combination. A null page is
     * stored as null and counts as a miss.
     */
    private Map<String, List<RankListInfoEntity.DataBean>> firstPageMap = new HashMap<>();

    @Override
    public void getTopList(RankListInfoEntity entity) {
        // Set on every reply; the first reply is what makes pull-up paging available.
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setRefreshing(false);
        // pageIndex is 1 after configViews, a refresh or a popup pick, and is higher only after
        // onLoadMore, so this separates a first page from a later one.
        if (pageIndex <= 1) {
            mDataBeanList.clear();
            if (entity.getData() != null) mDataBeanList.addAll(entity.getData());

            String key = String.valueOf(possType) + String.valueOf(channelid) + String.valueOf(pos);
            // Later refreshes of the same combination update the screen but not this entry, so
            // switching back shows the earliest copy.
            if (firstPageMap.get(key) == null) firstPageMap.put(key, entity.getData());
        } else {
            // Later pages are appended; page 2 after a 20-row page 1 gives 40 rows, and a null
            // page adds nothing.
            if (entity.getData() != null) mDataBeanList.addAll(entity.getData());
        }
        mRankingListRightAdapter.notifyDataSetChanged();
        // Also ends the load-more spinner that led to this reply.
        mSwipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
        // A failed or unsuccessful answer never reaches getTopList, so its spinner stops here,
        // and the type list takes taps again.
        if (mSwipeToLoadLayout != null) {
            mSwipeToLoadLayout.setRefreshing(false);
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public <T> void onSuccess(T data, int requestCode) {

    }

    @Override
    public void onLoadMore() {
        // ++pageIndex raises the field before it is sent, so 1 becomes 2 for the second page;
        // type, oid and channelid are the current values.
        Map<String, String> map = AbsHashParams.getMap();
        map.put("pageSize", pageSize + "");
        map.put("pageIndex", (++pageIndex) + "");
        if (possType != -1) {
            map.put("type", possType + "");
        }
        map.put("oid", String.valueOf(pos));
        map.put("channelid", String.valueOf(channelid));
        mPresenter.getTopList(map);
    }

    @Override
    public void onRefresh() {
        // Pull-up is re-enabled on each refresh.
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        Map<String, String> map = AbsHashParams.getMap();
        map.put("pageSize", pageSize + "");
        map.put("pageIndex", (pageIndex = 1) + "");
        if (possType != -1) {
            map.put("type", possType + "");
        }
        map.put("oid", String.valueOf(pos));
        map.put("channelid", String.valueOf(channelid));
        mPresenter.getTopList(map);
        // The request is sent either way; without a network the spinner is stopped at once instead
        // of waiting for hideLoading.
        if (NetworkUtils.isAvailable(mContext)) {
            mSwipeToLoadLayout.setRefreshing(true);
        } else {
            mSwipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onPause() {
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        // Ends the page timer that onResume started under the same pageName.
        TCAgentUtils.onPageEnd(mContext, pageName);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        firstPageMap = null;
        super.onDestroy();
    }

    /**
     * Handles back, search and the time-range button.
     */
    @OnClick({R.id.btn_back, R.id.ranking_choice_iv, R.id.ranking_list_search})
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ranking_list_search:
                baseStartActivity(SearchActivity.class, new Bundle(), false);
                break;
            case R.id.ranking_choice_iv:
                // The popup is created once and reused; each time it opens, it is set up again for
                // the current option count.
                if (popupWindowView == null) popupWindowView = new PopupWindowView(this);
                // The option count picks the popup height (55, 96 or 135 dp for 1, 2 or 3 rows),
                // its icon and its x offset, all at a width of 122 dp. initData and the left-list
                // switch only ever leave 1 to 3 options.
                if (popupWindowModels.size() == 1) {
                    popupWindowView.initView(UIHelper.dip2px(RankListActivity.this, 122), UIHelper.dip2px(RankListActivity.this, 55), UIHelper.dip2px(RankListActivity.this, -1), R.mipmap.gdtk_icon, popupWindowModels);
                    popupWindowView.setPos(pos);
                    popupWindowView.setxOff(UIHelper.dip2px(RankListActivity.this, 11));
                } else if (popupWindowModels.size() == 2) {
                    popupWindowView.initView(UIHelper.dip2px(RankListActivity.this, 122), UIHelper.dip2px(RankListActivity.this, 96), UIHelper.dip2px(RankListActivity.this, -1), R.mipmap.dtk_icon, popupWindowModels);
                    popupWindowView.setxOff(UIHelper.dip2px(RankListActivity.this, 10));
                    popupWindowView.setPos(pos);
                } else if (popupWindowModels.size() == 3) {
                    popupWindowView.initView(UIHelper.dip2px(RankListActivity.this, 122), UIHelper.dip2px(RankListActivity.this, 135), UIHelper.dip2px(RankListActivity.this, -1), R.mipmap.tk_icon, popupWindowModels);
                    popupWindowView.setxOff(UIHelper.dip2px(RankListActivity.this, 8));
                    popupWindowView.setPos(pos);
                }
                popupWindowView.showPopupWindow(v);
                // The same listener field is set on every open, after the popup is shown.
                popupWindowView.setOnPopupWindowClickListener(popupWindowClickListener);
                break;
        }
    }

    private OnPopupWindowClickListener popupWindowClickListener = new OnPopupWindowClickListener() {
        @Override
        public void onPopWindowClick(int pos, PopupWindowModel model) {
            if (pos == 0) popupWindowView.setPos(pos);
            RankListActivity.this.pos = pos;
            // The list is emptied at once, and page 1 is requested directly through the presenter
            // rather than through setRefreshing and onRefresh, with no cache lookup. The reply
            // still goes to getTopList and is cached under the new pos.
            mDataBeanList.clear();
            mRankingListRightAdapter.notifyDataSetChanged();
            Map<String, String> map = AbsHashParams.getMap();
            map.put("pageSize", pageSize + "");
            map.put("pageIndex", (pageIndex = 1) + "");
            if (possType != -1) {
                map.put("type", possType + "");
            }
            map.put("oid", String.valueOf(RankListActivity.this.pos));
            map.put("channelid", String.valueOf(channelid));
            mPresenter.getTopList(map);
        }
    };

    @Override
    public void onComplete() {

    }
}
