/*
 * A female variant of WellChosenFragment that requests getWellChosenFemale on creation and on each
 * pull-to-refresh. showWellChosenFemale ends the spinner, stores the response data and calls the
 * inherited updateView(false). OtherView fills the female sections from that data, storing each
 * filled section in the inherited sparseArray under the next value of index. On the first run it
 * then starts animationHandler; on later runs it makes every stored section visible. Visibility
 * changes are reported to TCAgentUtils as 女生页.
 */
package com.talvaro.read.ui.fragment.homepage;

import com.talvaro.read.R;
import com.talvaro.read.bean.HomePageRecommendEntity;
import com.talvaro.read.bean.RecommendBook;
import com.talvaro.read.bean.RecommendBookInfo;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.bean.base.BaseEntity;
import com.talvaro.read.ui.presenter.WellChosenPresenter;
import com.talvaro.read.utils.TCAgentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选 女生
 */
public class WellChosenFemaleFragment extends WellChosenFragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        if (isVisibleToUser) {
            TCAgentUtils.onPageStart(mContext, "女生页");
        } else {
            TCAgentUtils.onPageEnd(mContext, "女生页");
        }
    }

    @Override
    public void configViews() {}

    @Override
    public void initData() {
        initPresenter(new WellChosenPresenter(this));
        mPresenter.getWellChosenFemale(AbsHashParams.getMap());
    }

    @Override
    public void onRefresh() {
        mPresenter.getWellChosenFemale(AbsHashParams.getMap());
    }

    @Override
    public void showWellChosenFemale(BaseEntity baseEntity) {
        // The spinner is stopped before the data check, so a reply with null data still ends the
        // refresh and skips updateView.
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        // The cast throws ClassCastException for any other entity type.
        HomePageRecommendEntity homePageRecommendEntity = (HomePageRecommendEntity) baseEntity;
        if (homePageRecommendEntity.getData() != null) {
            data = homePageRecommendEntity.getData();
            updateView(false);
        }
    }

    @Override
    public void OtherView() {
        //------女生页面数据------//
        todayRecommend.setPageName("女-");

        // channelId becomes 1 only when weekRecommend is bound. It is passed to setBtnMore again
        // when the weekly ranking is filled below, replacing the 2 set here.
        if (weekRecommend != null) {
            channelId = 1;
            weekRecommend.setBtnMore(2);
            weekRecommend.setPageName("女-本周排行");
        }
        weekRecommend2.setPageName("女本周排行");

        // Each list section needs at least three books and shows exactly the first three. With 2
        // books the section is neither filled nor added to sparseArray, so it takes no key.
        if (data.getNvshengbd() != null && data.getNvshengbd().size() >= 3) {
            girlRecommend.setRecommendData("女-", data.getNvshengbd().subList(0, 3), R.string.text_recommend_girl_3, 163);
            sparseArray.put(index++, girlRecommend);
        }

        if (data.getXiaobiantj() != null && data.getXiaobiantj().size() >= 3) {
            ncyRecommend.setRecommendData("女-", data.getXiaobiantj().subList(0, 3), R.string.text_recommend_girl_4, 175);
            sparseArray.put(index++, ncyRecommend);
        }

        // The tag view has no size check, so it is filled and added on every run, whatever
        // getGuanggao returns.
        femaleTagView.setTagList(data.getGuanggao());
        sparseArray.put(index++, femaleTagView);

        if (data.getHuorecx() != null && data.getHuorecx().size() >= 3) {
            boyRecommend.setRecommendData("女-", data.getHuorecx().subList(0, 3), R.string.text_recommend_girl_5, 173);
            sparseArray.put(index++, boyRecommend);
        }

        if (data.getRementj() != null && data.getRementj().size() >= 3) {
            hotRecommend.setToadyRecommendData("女-", data.getRementj().subList(0, 3), R.string.text_recommend_girl_6, 162);
            sparseArray.put(index++, hotRecommend);
        }
        if (data.getXinshutj() != null && data.getXinshutj().size() >= 3) {
            newRecommend.setRecommendData("女-", data.getXinshutj().subList(0, 3), R.string.text_recommend_girl_7, 172);
            sparseArray.put(index++, newRecommend);
        }

        // The first ranking entry is copied field by field from RecommendBook into a
        // RecommendBookInfo and shown alone in weekRecommend. For 5 entries, entry 0 goes there
        // and subList(1, 5), entries 1 to 4, goes to weekRecommend2.
        if (data.getBenzhouph() != null && data.getBenzhouph().size() > 0) {
            RecommendBook bookInfo = data.getBenzhouph().get(0);
            RecommendBookInfo bookInfo1 = new RecommendBookInfo();
            bookInfo1.setAuthor(bookInfo.getAuthor());
            bookInfo1.setBooktitle(bookInfo.getBooktitle());
            bookInfo1.setCover(bookInfo.getCover());
            bookInfo1.setId(bookInfo.getId());
            bookInfo1.setIntroduction(bookInfo.getIntroduction());
            List<RecommendBookInfo> list = new ArrayList<>();
            list.add(bookInfo1);
            weekRecommend.setToadyRecommendData("女-本周排行", list, R.string.text_recommend_week, 0);
            weekRecommend.setBtnMore(channelId);
            sparseArray.put(index++, weekRecommend);

            if (data.getBenzhouph().size() > 1) {
                weekRecommend2.setRecommendData(data.getBenzhouph().subList(1, data.getBenzhouph().size()));
                // Sets the female page name again whenever there are at least two ranking
                // entries.
                weekRecommend2.setPageName("女本周排行");
                sparseArray.put(index++, weekRecommend2);
            }
        }

        // First load shows the sections one by one; later loads just reveal them
        if (!hasShowAnimator) {
            // Setting the flag first makes every later run take the else branch.
            hasShowAnimator = true;
            index = 0;
            animationHandler.sendEmptyMessage(0);
        } else {
            // Keys 0 to sparseArray.size() - 1 are read, and the 0 passed to setVisibility equals
            // View.VISIBLE.
            for (int i = 0; i < sparseArray.size(); i++) {
                if (sparseArray.get(i) != null) {
                    sparseArray.get(i).setVisibility(0);
                }
            }
        }
    }
}
