/*
 * Shows the free-reading page: initData creates the presenter and calls onLoadData, which requests
 * the page only when a network is available, and pull-to-refresh runs the same path. The reply
 * arrives in showWellChosen, which stops the spinner, keeps the data and calls updateView to fill
 * a countdown section and a new-books section. The male and female callbacks of the shared view
 * contract are left empty here, and the spinner is also stopped on pause.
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
import com.talvaro.read.bean.FreeRecommendData;
import com.talvaro.read.bean.FreeRecommendEntity;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.bean.base.BaseEntity;
import com.talvaro.read.ui.contract.WellChosenContract;
import com.talvaro.read.ui.fragment.HomePageFragment;
import com.talvaro.read.ui.presenter.WellChosenPresenter;
import com.talvaro.read.ui.view.HomePageRecommendView;
import com.talvaro.read.utils.TCAgentUtils;

/**
 * Function 精选限免页的Fragment
 */
public class WellFreePageFragment extends BaseFragment<WellChosenPresenter> implements WellChosenContract.View,
        OnRefreshListener {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    NestedScrollView nestedScrollView;
    @BindView(R.id.time_recommend)
    HomePageRecommendView timeRecommend;
    @BindView(R.id.free_recommend)
    HomePageRecommendView freeRecommend;

    /**
     * Data from the latest reply; set only by showWellChosen and read by updateView, so updateView
     * must not run before a reply with data has arrived.
     */
    private FreeRecommendData data;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_well_freepage_layout;
    }

    @Override
    public void configViews() {
    }

    @Override
    public void initData() {
        initPresenter(new WellChosenPresenter(this));
        onLoadData();
    }

    @Override
    public void bindEvent() {
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // When the content is scrolled back to the very top (scrollY 0), the home page app bar is
        // expanded with animation so the header reappears.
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
        // Clears a running refresh spinner when the page pauses.
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
    }

    public void onLoadData() {
        // Without a network no request is sent, so a refresh started offline is stopped at once.
        if (NetworkUtils.isAvailable(mContext)) {
            mPresenter.getFreePage(AbsHashParams.getMap());
        } else if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        onLoadData();
    }

    @Override
    public void showWellChosen(BaseEntity baseEntity) {
        // The spinner is cleared before the data check, so even a reply without data ends the
        // refresh; the cast expects a FreeRecommendEntity.
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        FreeRecommendEntity recommendEntity = (FreeRecommendEntity)baseEntity;
        if (recommendEntity.getData() != null) {
            data = recommendEntity.getData();
            updateView();
        }
    }
    /**
     * Empty because this page only requests getFreePage; male and female replies are not requested
     * here.
     */
    @Override
    public void showWellChosenMale(BaseEntity baseBean) {

    }

    @Override
    public void showWellChosenFemale(BaseEntity baseBean) {

    }

    public void updateView() {
        // The countdown section needs both the free block and its book list; remaining seconds
        // arrive as a string and are parsed with Integer.parseInt, which throws
        // NumberFormatException for null or non-numeric text.
        if (data.getFree() != null && data.getFree().getBookList() != null) {
            timeRecommend.setLimitedCountDown(Integer.parseInt(data.getFree().getRemainSeconds()));

            // At most three books are shown in the section, but the full list is passed to
            // setRecommendBookInfoList; a list of two books is shown as it is.
            if (data.getFree().getBookList().size() >= 3) {
                timeRecommend.setRecommendData("限免-",data.getFree().getBookList().subList(0,3), R.string.text_recommend_time,0);
            } else {
                timeRecommend.setRecommendData("限免-",data.getFree().getBookList(), R.string.text_recommend_time,0);
            }
            timeRecommend.setRecommendBookInfoList(data.getFree().getBookList());
            timeRecommend.setVisibility(View.VISIBLE);
        }

        if (data.getNewBooks() != null) {
            freeRecommend.setDivider();
            // Same pattern with a cap of six: eight new books show books 0 to 5 while all eight go
            // to setRecommendBookInfoList.
            if (data.getNewBooks().size() >= 6) {
                freeRecommend.setRecommendData("限免-",data.getNewBooks().subList(0, 6), R.string.text_recommend_free,0);
            } else {
                freeRecommend.setRecommendData("限免-",data.getNewBooks(), R.string.text_recommend_free,0);
            }
            freeRecommend.setRecommendBookInfoList(data.getNewBooks());
            freeRecommend.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Unlike the male page, super is called first; page start and end are reported under the
        // same name.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            TCAgentUtils.onPageStart(mContext,  "限免");
        } else {
            TCAgentUtils.onPageEnd(mContext,  "限免");
        }
    }

    /**
     * Loading callbacks do nothing on this page; progress is shown through the swipe spinner.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }
}
