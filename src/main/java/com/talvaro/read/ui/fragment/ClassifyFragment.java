/*
 * Shows a category screen with a horizontal strip of special items and two three-column grids of
 * female and male categories, all filled from one presenter request, and sends each tap to another
 * activity. configViews must run before bindEvent, because bindEvent attaches listeners to the
 * adapters that configViews creates. bindEvent then starts a refresh when the network is up. The
 * refresh reaches onRefresh, which asks the presenter for data. The presenter answers through
 * showBookClassInit and onCompleted. Analytics page timing starts in setPageName and ends when the
 * page is hidden.
 */
package com.talvaro.read.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.dev.libs.base.fragment.BaseFragment;
import com.talvaro.dev.libs.utils.NetworkUtils;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.ClassifyInfo;
import com.talvaro.read.bean.ClassifyListInfo;
import com.talvaro.read.bean.ClassifySpecialItems;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.activity.ClassifyListActivity;
import com.talvaro.read.ui.activity.RecommondBookActivity;
import com.talvaro.read.ui.activity.SearchActivity;
import com.talvaro.read.ui.activity.WebH5Activity;
import com.talvaro.read.ui.adapter.ClassifyListAdapter;
import com.talvaro.read.ui.adapter.ClassifySpecialListAdapter;
import com.talvaro.read.ui.contract.ClassifyContract;
import com.talvaro.read.ui.presenter.ClassifyPresenter;
import com.talvaro.read.utils.TCAgentUtils;
import com.talvaro.read.view.recyclerview.MeasureRecyclerView;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.Map;

/**
 * 类别
 */
public class ClassifyFragment extends BaseFragment<ClassifyPresenter> implements ClassifyContract.View, OnRefreshListener {

    /**
     * Cached fragment handed out by newInstance; onDestroyView clears it, so the next call builds
     * a fresh fragment.
     */
    private static ClassifyFragment instance;
    /**
     * Stays null until setPageName is called; setUserVisibleHint reuses it to close the analytics
     * page timing.
     */
    private String pageName;

    public static ClassifyFragment newInstance() {
        if (instance == null) {
            instance = new ClassifyFragment();
        }
        return instance;
    }

    /**
     * These fields are filled from the layout by ClassifyFragment_ViewBinding and set back to null
     * on unbind.
     */
    @BindView(R.id.swipeToLoadLayout)
    protected SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.btn_search)
    protected View btnSearch;

    @BindView(R.id.classify_layout)
    protected View classifyLayout;
    @BindView(R.id.recommend_recycler_view)
    protected MeasureRecyclerView recommendRecyclerView;
    @BindView(R.id.layout_woman)
    protected View layoutWoman;
    @BindView(R.id.btn_woman_all)
    protected View btnWomanAll;
    @BindView(R.id.woman_recycler_view)
    protected MeasureRecyclerView womanRecyclerView;
    @BindView(R.id.layout_man)
    protected View layoutMan;
    @BindView(R.id.btn_man_all)
    protected View btnManAll;
    @BindView(R.id.man_recycler_view)
    protected MeasureRecyclerView manRecyclerView;

    /**
     * One adapter per list: the special strip, the female grid (channel 2) and the male grid
     * (channel 1).
     */
    private ClassifySpecialListAdapter classifySpecialListAdapter;
    private ClassifyListAdapter classifyListAdapter;
    private ClassifyListAdapter manClassifyListAdapter;

    @Override
    public void configViews() {
        // The presenter is created first, because onRefresh calls mPresenter and may fire as soon
        // as bindEvent runs.
        initPresenter(new ClassifyPresenter(this));
        // The whole category area stays hidden until showBookClassInit receives non-null data.
        classifyLayout.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The divider is transparent, so it only adds spacing around the horizontal cards; dp
        // values are converted to pixels for the current screen.
        recommendRecyclerView.addItemDecoration(
                new DividerDecoration(
                        ContextCompat.getColor(getActivity(), R.color.transparent),
                        UIHelper.dip2px(getActivity(), 15), UIHelper.dip2px(getActivity(), 7),
                        UIHelper.dip2px(getActivity(), 7)));
        recommendRecyclerView.setLayoutManager(linearLayoutManager);
        recommendRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the enclosing container handles the drag instead of
        // each list.
        recommendRecyclerView.setNestedScrollingEnabled(false);
        classifySpecialListAdapter = new ClassifySpecialListAdapter(getActivity());
        recommendRecyclerView.setAdapter(classifySpecialListAdapter);

        // Three columns per row; the male grid below uses the same layout.
        GridLayoutManager womanGridLayoutManager = new GridLayoutManager(getSupportActivity(), 3);
        womanGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        womanRecyclerView.setLayoutManager(womanGridLayoutManager);
        classifyListAdapter = new ClassifyListAdapter(getActivity());
        womanRecyclerView.setAdapter(classifyListAdapter);
        womanRecyclerView.setHasFixedSize(true);
        womanRecyclerView.setNestedScrollingEnabled(false);

        GridLayoutManager manGridLayoutManager = new GridLayoutManager(getSupportActivity(), 3);
        manGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        manRecyclerView.setLayoutManager(manGridLayoutManager);
        manClassifyListAdapter = new ClassifyListAdapter(getActivity());
        manRecyclerView.setAdapter(manClassifyListAdapter);
        manRecyclerView.setHasFixedSize(true);
        manRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {
        swipeToLoadLayout.setOnRefreshListener(this);
        // Posting waits until the layout is attached. The null check covers a view that was
        // unbound before the runnable ran. With no network, no automatic load starts and the user
        // must pull to refresh.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isAvailable(mContext) && swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(true);
                }
            }
        });
        btnSearch.setOnClickListener(onClickListener);
        layoutWoman.setOnClickListener(onClickListener);
        layoutMan.setOnClickListener(onClickListener);
        classifySpecialListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // A missing item ends the tap with no analytics event and no navigation.
                ClassifySpecialItems classifySpecialItems = (ClassifySpecialItems) classifySpecialListAdapter.getItem(position);

                if (classifySpecialItems == null) {
                    return;
                }
                TCAgentUtils.onEvent(mContext, "分类", classifySpecialItems.getTitle());
                Bundle bundle = null;
                // A non-empty link opens the web page. Otherwise the recommend list opens for the
                // item's module id, which must be a decimal integer string for parseInt.
                if (!TextUtils.isEmpty(classifySpecialItems.getLinkUrl())) {
                    bundle = new Bundle();
                    bundle.putString("url", classifySpecialItems.getLinkUrl());
                    mContext.baseStartActivity(WebH5Activity.class, bundle);
                } else {
                    bundle = new Bundle();
                    bundle.putString(RecommondBookActivity.INTENT_BEAN, classifySpecialItems.getTitle());
                    bundle.putInt(RecommondBookActivity.INTENT_BEAN_ID, Integer.parseInt(classifySpecialItems.getModuleId()));
                    mContext.baseStartActivity(RecommondBookActivity.class, bundle);
                }
            }
        });
        // A female category opens ClassifyListActivity with channelId 2 and type set to the
        // category id. getChildren must return an ArrayList of Parcelable items for the cast to
        // succeed.
        classifyListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ClassifyListInfo classifyListInfo = (ClassifyListInfo) classifyListAdapter.getItem(position);
                TCAgentUtils.onEvent(mContext, "分类", classifyListInfo.getTitle());
                Bundle bundle = new Bundle();
                bundle.putString("classifyTitle", classifyListInfo.getTitle());
                bundle.putInt("channelId", 2);
                bundle.putInt("type", classifyListInfo.getId());
                bundle.putParcelableArrayList("classifyList", (ArrayList<? extends Parcelable>) classifyListInfo.getChildren());
                mContext.baseStartActivity(ClassifyListActivity.class, bundle);
            }
        });
        // Same as the female grid, but the channelId is 1.
        manClassifyListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ClassifyListInfo classifyListInfo = (ClassifyListInfo) manClassifyListAdapter.getItem(position);
                TCAgentUtils.onEvent(mContext, "分类", classifyListInfo.getTitle());
                Bundle bundle = new Bundle();
                bundle.putString("classifyTitle", classifyListInfo.getTitle());
                bundle.putInt("channelId", 1);
                bundle.putInt("type", classifyListInfo.getId());
                bundle.putParcelableArrayList("classifyList", (ArrayList<? extends Parcelable>) classifyListInfo.getChildren());
                mContext.baseStartActivity(ClassifyListActivity.class, bundle);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the spinner is stopped when leaving the page; any request already sent still
        // completes.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Releasing the static reference lets newInstance create a new fragment once this view is
        // gone.
        instance = null;
        super.onDestroyView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_classify;
    }

    /**
     * Page timing starts at once, so this should be called when the page is shown;
     * setUserVisibleHint(false) ends it with the same name.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
        TCAgentUtils.onPageStart(mContext, pageName);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            TCAgentUtils.onPageEnd(mContext, pageName);
        }
    }

    /**
     * Handles the search button and the two "all" headers. An "all" tap opens ClassifyListActivity
     * with type 0 and every category currently in that grid. Before any data has loaded it passes
     * an empty list, so the "classifyList" key is always present.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_search:
                    mContext.baseStartActivity(SearchActivity.class, new Bundle(), false);
                    break;
                case R.id.layout_woman:
                    TCAgentUtils.onEvent(mContext, "分类", "女频全部");
                    Bundle womanBundle = new Bundle();
                    womanBundle.putString("classifyTitle", getResources().getString(R.string.text_nvp));
                    womanBundle.putInt("channelId", 2);
                    womanBundle.putInt("type", 0);
                    if (classifyListAdapter != null && classifyListAdapter.getItemCount() > 0) {
                        womanBundle.putParcelableArrayList("classifyList", (ArrayList<? extends Parcelable>) classifyListAdapter.getAllData());
                    } else {
                        womanBundle.putParcelableArrayList("classifyList", new ArrayList<Parcelable>());
                    }
                    mContext.baseStartActivity(ClassifyListActivity.class, womanBundle);
                    break;
                case R.id.layout_man:
                    TCAgentUtils.onEvent(mContext, "分类", "男频全部");
                    Bundle manBundle = new Bundle();
                    manBundle.putString("classifyTitle", getResources().getString(R.string.text_nv_man));
                    manBundle.putInt("channelId", 1);
                    manBundle.putInt("type", 0);
                    if (manClassifyListAdapter != null && manClassifyListAdapter.getItemCount() > 0) {
                        manBundle.putParcelableArrayList("classifyList", (ArrayList<? extends Parcelable>) manClassifyListAdapter.getAllData());
                    } else {
                        manBundle.putParcelableArrayList("classifyList", new ArrayList<Parcelable>());
                    }
                    mContext.baseStartActivity(ClassifyListActivity.class, manBundle);
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // Only the shared base parameters are sent; this request takes no page or filter values.
        Map<String, String> parameters = AbsHashParams.getMap();
        mPresenter.bookClassInit(parameters);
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
    public void showBookClassInit(ClassifyInfo classifyInfo) {
        // A null result changes nothing, so the area stays hidden if it never loaded. Each list is
        // replaced only when its new list is non-empty. For example, if a refresh returns an empty
        // female list, the previously shown female categories remain.
        if (classifyInfo != null) {
            classifyLayout.setVisibility(View.VISIBLE);
            if (classifyInfo.getSpecialItems() != null && classifyInfo.getSpecialItems().size() > 0) {
                if (classifySpecialListAdapter.getItemCount() > 0) {
                    classifySpecialListAdapter.clear();
                }
                classifySpecialListAdapter.addAll(classifyInfo.getSpecialItems());
            }

            if (classifyInfo.getFemaleClassList() != null && classifyInfo.getFemaleClassList().size() > 0) {
                if (classifyListAdapter.getItemCount() > 0) {
                    classifyListAdapter.clear();
                }
                classifyListAdapter.addAll(classifyInfo.getFemaleClassList());
            }
            if (classifyInfo.getMaleClassList() != null && classifyInfo.getMaleClassList().size() > 0) {
                if (manClassifyListAdapter.getItemCount() > 0) {
                    manClassifyListAdapter.clear();
                }
                manClassifyListAdapter.addAll(classifyInfo.getMaleClassList());
            }
        }
    }

    @Override
    public void onCompleted() {
        // Called once the request finishes, so the pull spinner stops whether or not data arrived.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }
}
