/*
 * Builds the male channel of the curated home page: initData creates the presenter and requests
 * the male list, onRefresh repeats that request, and showWellChosenMale stores the returned data
 * and calls updateView. OtherView then fills the inherited section views, registering each filled
 * one in sparseArray under the next value of index, so sections are ordered as they were filled.
 * On the first pass animationHandler is sent message 0; later passes make each registered view
 * visible directly.
 */
package com.talvaro.read.ui.fragment.homepage;

import android.view.View;

import com.talvaro.read.R;
import com.talvaro.read.bean.HomePageRecommendEntity;
import com.talvaro.read.bean.RecommendBook;
import com.talvaro.read.bean.RecommendBookInfo;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.bean.base.BaseEntity;
import com.talvaro.read.ui.presenter.WellChosenPresenter;
import com.talvaro.read.ui.view.TodayRecommendView;
import com.talvaro.read.utils.TCAgentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:精选男生的Fragment页面
 */
public class WellChosenMaleFragment extends WellChosenFragment {

    /**
     * Reports page start when the tab becomes visible and page end when it is hidden, under the
     * same page name, so the analytics events come in pairs.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            TCAgentUtils.onPageStart(mContext,  "男生页");
        } else {
            TCAgentUtils.onPageEnd(mContext,  "男生页");
        }
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initData() {
        // The presenter must exist before the first request; onRefresh reuses it.
        initPresenter(new WellChosenPresenter(this));
        mPresenter.getWellChosenMale(AbsHashParams.getMap());
    }
    @Override
    public void onRefresh() {
        // Sends the same request as initData; the reply comes back through showWellChosenMale,
        // which also stops the refresh spinner.
        mPresenter.getWellChosenMale(AbsHashParams.getMap());

    }

    @Override
    public void showWellChosenMale(BaseEntity baseEntity) {
        // The spinner is stopped before the data check, so even a reply without data ends a
        // pull-to-refresh.
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        // The cast expects the presenter to deliver a HomePageRecommendEntity here; any other type
        // throws ClassCastException.
        HomePageRecommendEntity recommendEntity = (HomePageRecommendEntity)baseEntity;
        // If the reply carries no data, the previous data and views are kept unchanged.
        if (recommendEntity.getData() != null) {
            data = recommendEntity.getData();
            updateView(false);
        }
    }

    @Override
    public void OtherView() {
        // channelId is set to 2 only when weekRecommend exists; the later setBtnMore call reuses
        // whatever value channelId holds.
        todayRecommend.setPageName("男-");
        if (weekRecommend != null) {
            channelId = 2;
            weekRecommend.setBtnMore(channelId);
            weekRecommend.setPageName("男-本周排行");
        }
        weekRecommend2.setPageName("男本周排行");
        // Each list section needs at least three books and shows exactly the first three; five
        // books give subList(0, 3), books 0 to 2, while two books skip the section and do not
        // advance index.
        if (data.getNanshengbd() != null && data.getNanshengbd().size() >= 3) {
            girlRecommend.setRecommendData("男-",data.getNanshengbd().subList(0, 3), R.string.text_recommend_boy_3,197);
            sparseArray.put(index++, girlRecommend);
        }
        if(data.getXiaobiantj() != null && data.getXiaobiantj().size() >= 3) {
            ncyRecommend.setRecommendData("男-",data.getXiaobiantj().subList(0, 3), R.string.text_recommend_girl_4,196);
            sparseArray.put(index++,ncyRecommend);
        }
        // The tag view is registered on every pass, whatever getGuanggao returns, so it always
        // takes one index slot.
        femaleTagView.setTagList(data.getGuanggao());
        sparseArray.put(index++, femaleTagView);
        if (data.getHuorecx() != null && data.getHuorecx().size() >= 3) {
            boyRecommend.setRecommendData("男-",data.getHuorecx().subList(0, 3), R.string.text_recommend_girl_5,195);
            sparseArray.put(index++, boyRecommend);
        }
        if (data.getRementj() != null && data.getRementj().size() >= 3) {
            hotRecommend.setToadyRecommendData("男-",data.getRementj().subList(0, 3), R.string.text_recommend_girl_6,194);
            sparseArray.put(index++, hotRecommend);
        }
        if (data.getXinshutj() != null && data.getXinshutj().size() >= 3) {
            newRecommend.setRecommendData("男-",data.getXinshutj().subList(0, 3), R.string.text_recommend_girl_7,178);
            sparseArray.put(index++, newRecommend);
        }

        // The weekly ranking is split: the first book is copied field by field into a
        // RecommendBookInfo for the single-book view, and any remaining books go to
        // weekRecommend2; four books put book 0 in weekRecommend and books 1 to 3 in
        // weekRecommend2.
        if (data.getBenzhouph() != null && data.getBenzhouph().size() > 0) {
            RecommendBook recommendBook = data.getBenzhouph().get(0);
            RecommendBookInfo recommendBookInfo = new RecommendBookInfo();
            recommendBookInfo.setAuthor(recommendBook.getAuthor());
            recommendBookInfo.setBooktitle(recommendBook.getBooktitle());
            recommendBookInfo.setCover(recommendBook.getCover());
            recommendBookInfo.setId(recommendBook.getId());
            recommendBookInfo.setIntroduction(recommendBook.getIntroduction());
            List<RecommendBookInfo> recommendBookInfoList = new ArrayList<>();
            recommendBookInfoList.add(recommendBookInfo);
            weekRecommend.setToadyRecommendData("男-本周排行",recommendBookInfoList, R.string.text_recommend_week,0);
            weekRecommend.setBtnMore(channelId);
            sparseArray.put(index++, weekRecommend);
            if (data.getBenzhouph().size() > 1) {
                weekRecommend2.setRecommendData(data.getBenzhouph().subList(1, data.getBenzhouph().size()));
                weekRecommend2.setPageName("男本周排行");
                sparseArray.put(index++, weekRecommend2);
            }
        }
        // hasShowAnimator stays true after the first pass, so the handler-driven entrance runs
        // only once and later refreshes skip it.
        if (!hasShowAnimator) {
            hasShowAnimator = true;
            index = 0;
            animationHandler.sendEmptyMessage(0);
        } else {
            // Later passes show the sections at once by looking up keys 0 through size() - 1; keys
            // with no entry return null and are skipped.
            for (int i= 0; i < sparseArray.size(); i++) {
                if (sparseArray.get(i) != null) {
                    sparseArray.get(i).setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
