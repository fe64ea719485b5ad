/*
 * Shows the 完本 recommendation tab by asking WellChosenPresenter for getCompletePage and filling
 * three recommendation sections from the reply. Loading starts in initData and again on each
 * pull-to-refresh, both through onLoadData. The reply arrives in showWellChosen, which ends any
 * refresh spinner, keeps the response data in data and calls updateView. A section changes only
 * when its list in the response is non-null. Scrolling back to the top re-expands the home page
 * app bar, and visibility changes are reported to TCAgentUtils as page start and end.
 */
package com.talvaro.read.ui.fragment.homepage;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.dev.libs.base.fragment.BaseFragment;
import com.talvaro.dev.libs.utils.NetworkUtils;
import com.talvaro.read.R;
import com.talvaro.read.bean.HomePageRecommendData;
import com.talvaro.read.bean.HomePageRecommendEntity;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.bean.base.BaseEntity;
import com.talvaro.read.ui.contract.WellChosenContract;
import com.talvaro.read.ui.fragment.HomePageFragment;
import com.talvaro.read.ui.presenter.WellChosenPresenter;
import com.talvaro.read.ui.view.HomePageRecommendView;
import com.talvaro.read.ui.view.TodayRecommendView;
import com.talvaro.read.utils.TCAgentUtils;

/**
 * 精选页  完本
 */
public class CompletePageFragment extends BaseFragment<WellChosenPresenter> implements WellChosenContract.View, OnRefreshListener {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    NestedScrollView nestedScrollView;

    @BindView(R.id.well_chosen_recommend)
    HomePageRecommendView wellChosenRecommend;
    @BindView(R.id.well_sale_recommend)
    HomePageRecommendView wellSaleRecommend;
    @BindView(R.id.new_books_recommend)
    TodayRecommendView newBooksRecommend;

    /**
     * Data from the latest response whose data was non-null; it is null until then. updateView
     * reads it without a null check, so updateView must only run after showWellChosen has set it.
     */
    protected HomePageRecommendData data;

    @Override
    public void initData() {
        // The presenter must exist before onLoadData runs, because onLoadData calls mPresenter.
        initPresenter(new WellChosenPresenter(this));
        onLoadData();
    }

    @Override
    public void bindEvent() {
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // At scrollY 0 the home page app bar is expanded with animation, so it reappears once the
        // content is back at its top; other scroll positions leave it alone.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == 0) {
                    HomePageFragment.newInstance().getAppBarLayout().setExpanded(true, true);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // A refresh still waiting for its response is stopped here as well.
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void configViews() {

    }

    /**
     * Requests data only while the network is available. Otherwise the refresh spinner stops and the
     * current content stays.
     */
    public void onLoadData() {
        if (NetworkUtils.isAvailable(mContext)) {
            mPresenter.getCompletePage(AbsHashParams.getMap());
        } else if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_complete_page_layout;
    }

    @Override
    public void onRefresh() {
        onLoadData();
    }

    @Override
    public void showWellChosenMale(BaseEntity baseEntity) {

    }

    @Override
    public void showWellChosenFemale(BaseEntity baseEntity) {

    }

    @Override
    public void showWellChosen(BaseEntity baseEntity) {
        // The spinner is stopped before the data check, so a reply whose data is null still ends
        // the refresh and leaves the shown sections unchanged.
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        // The cast throws ClassCastException if the entity is of another type.
        HomePageRecommendEntity homePageRecommendEntity = (HomePageRecommendEntity) baseEntity;
        if (homePageRecommendEntity.getData() != null) {
            data = homePageRecommendEntity.getData();
            updateView();
        }
    }

    /**
     * For each non-null list, setRecommendData gets at most the first three books and
     * setRecommendBookInfoList gets the full list, then the section becomes visible. A non-null
     * empty list still shows its section.
     */
    public void updateView() {
        if (data.getWellChosen() != null) {
            // For example, 7 books pass subList(0, 3), the first three, while 2 books pass the
            // whole list; subList is a view backed by the list held in data.
            if (data.getWellChosen().size() >= 3) {
                wellChosenRecommend.setRecommendData("完本-", data.getWellChosen().subList(0, 3), R.string.text_recommend_chose, 0);
            } else {
                wellChosenRecommend.setRecommendData("完本-", data.getWellChosen(), R.string.text_recommend_chose, 0);
            }

            wellChosenRecommend.setRecommendBookInfoList(data.getWellChosen());
            wellChosenRecommend.setVisibility(View.VISIBLE);
        }
        if (data.getWellSale() != null) {
            // Here the test is size > 3, so exactly 3 books take the else branch and pass the
            // whole list, which holds the same three books.
            if (data.getWellSale().size() > 3) {
                wellSaleRecommend.setRecommendData("完本-", data.getWellSale().subList(0, 3), R.string.text_recommend_god, 0);
            } else {
                wellSaleRecommend.setRecommendData("完本-", data.getWellSale(), R.string.text_recommend_god, 0);
            }

            wellSaleRecommend.setRecommendBookInfoList(data.getWellSale());
            wellSaleRecommend.setVisibility(View.VISIBLE);
        }

        if (data.getNewBooks() != null) {
            if (data.getNewBooks().size() > 3) {
                newBooksRecommend.setToadyRecommendData("完本-", data.getNewBooks().subList(0, 3), R.string.text_recommend_new, 0);
            } else {
                newBooksRecommend.setToadyRecommendData("完本-", data.getNewBooks(), R.string.text_recommend_new, 0);
            }

            newBooksRecommend.setRecommendBookInfoList(data.getNewBooks());
            newBooksRecommend.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        // Each call sends TCAgentUtils a start or end event under the page name 全本.
        if (isVisibleToUser) {
            TCAgentUtils.onPageStart(mContext, "全本");
        } else {
            TCAgentUtils.onPageEnd(mContext, "全本");
        }
    }
}
