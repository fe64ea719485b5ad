/*
 * Shows the 大神 tab by requesting getManitoPage from WellChosenPresenter in initData and on each
 * pull-to-refresh, both through onLoadData. The reply is rendered in showWellChosen, which ends
 * any refresh spinner, stores the response data and calls updateView. updateView fills a new-books
 * section, a complete-books section and a ManitoListView, each only when its list is present.
 * Scrolling back to the top re-expands the home page app bar, and visibility changes are reported
 * to TCAgentUtils under 大神.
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
import com.talvaro.read.ui.view.ManitoListView;
import com.talvaro.read.utils.TCAgentUtils;

/**
 * 大神页面
 */
public class ManitoPageFragment extends BaseFragment<WellChosenPresenter> implements WellChosenContract.View, OnRefreshListener {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    NestedScrollView nestedScrollView;

    @BindView(R.id.new_recommend)
    HomePageRecommendView newRecommend;
    @BindView(R.id.finish_recommend)
    HomePageRecommendView finishRecommend;
    @BindView(R.id.manito_view)
    ManitoListView manitoListView;

    /**
     * Latest non-null response data. updateView dereferences it directly, so updateView must only
     * be called after showWellChosen has set it.
     */
    protected HomePageRecommendData data;

    @Override
    public void initData() {
        // initPresenter runs first because onLoadData calls mPresenter.
        initPresenter(new WellChosenPresenter(this));
        onLoadData();
    }

    @Override
    public void bindEvent() {
        mSwipeToLoadLayout.setOnRefreshListener(this);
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
        // Any spinner still running when the fragment pauses is cleared here.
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
     * Without a network the request is skipped and only a running spinner is stopped, so a
     * pull-to-refresh started while offline ends at once and the shown sections stay as they are.
     */
    public void onLoadData() {
        if (NetworkUtils.isAvailable(mContext)) {
            mPresenter.getManitoPage(AbsHashParams.getMap());
        } else if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_manito_page_layout;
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
        // Stopping the spinner comes before the data check, so a reply with null data still ends
        // the refresh.
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        // A reply that is not a HomePageRecommendEntity throws ClassCastException here.
        HomePageRecommendEntity homePageRecommendEntity = (HomePageRecommendEntity) baseEntity;
        if (homePageRecommendEntity.getData() != null) {
            data = homePageRecommendEntity.getData();
            updateView();
        }
    }

    public void updateView() {
        if (data.getNewBooks() != null) {
            // With the >= 3 test, 5 new books pass the first three and 2 books pass both; the full
            // list always goes to setRecommendBookInfoList.
            if (data.getNewBooks().size() >= 3) {
                newRecommend.setRecommendData("大神-", data.getNewBooks().subList(0, 3), R.string.text_recommend_new_book, 0);
            } else {
                newRecommend.setRecommendData("大神-", data.getNewBooks(), R.string.text_recommend_new_book, 0);
            }

            newRecommend.setRecommendBookInfoList(data.getNewBooks());
            newRecommend.setVisibility(View.VISIBLE);
        }
        if (data.getComplete() != null) {
            // This test is > 3, so exactly 3 complete books take the else branch and pass the
            // whole list, which holds the same three books.
            if (data.getComplete().size() > 3) {
                finishRecommend.setRecommendData("大神-", data.getComplete().subList(0, 3), R.string.text_recommend_god, 0);
            } else {
                finishRecommend.setRecommendData("大神-", data.getComplete(), R.string.text_recommend_god, 0);
            }

            finishRecommend.setRecommendBookInfoList(data.getComplete());
            finishRecommend.setVisibility(View.VISIBLE);
        }

        // Unlike the two sections above, an empty list here leaves the view as it is, since its
        // size must exceed 0.
        if (data.getManitoList() != null && data.getManitoList().size() > 0) {
            manitoListView.setRecommendData(data.getManitoList());
            manitoListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        // Each call reports page start or end for 大神 to TCAgentUtils.
        if (isVisibleToUser) {
            TCAgentUtils.onPageStart(mContext, "大神");
        } else {
            TCAgentUtils.onPageEnd(mContext, "大神");
        }
    }
}
