/*
 * Shows the curated home-page tab by asking the presenter for recommendation data on first load
 * and on pull-to-refresh, then letting showWellChosen hand the payload to updateView. updateView
 * and OtherView fill each section whose list is non-empty and record it in sparseArray under
 * consecutive keys from 0, using index as the counter. On the first fill, AnimationHandler walks
 * those keys in order, fading each view in and queuing the next one when the previous fade ends.
 * On later fills the recorded views are simply made visible. Click listeners on the notice text,
 * the tr_layout image and the banner log analytics events and open a web page, a book detail or a
 * classify list.
 */
package com.talvaro.read.ui.fragment.homepage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.talvaro.dev.libs.base.fragment.BaseFragment;
import com.talvaro.read.R;
import com.talvaro.read.bean.HomePageRecommendData;
import com.talvaro.read.bean.HomePageRecommendEntity;
import com.talvaro.read.bean.RecommendBook;
import com.talvaro.read.bean.RecommendBookInfo;
import com.talvaro.read.bean.SameBook;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.bean.base.BaseEntity;
import com.talvaro.read.ui.activity.BookDetailActivity;
import com.talvaro.read.ui.activity.ClassifyListActivity;
import com.talvaro.read.ui.activity.WebH5Activity;
import com.talvaro.read.ui.adapter.ImageCycleAdapter;
import com.talvaro.read.ui.contract.WellChosenContract;
import com.talvaro.read.ui.fragment.HomePageFragment;
import com.talvaro.read.ui.listener.ImageCycleViewListener;
import com.talvaro.read.ui.presenter.WellChosenPresenter;
import com.talvaro.read.ui.view.FemaleTagView;
import com.talvaro.read.ui.view.HomePageRecommendView;
import com.talvaro.read.ui.view.RecommendTypeView;
import com.talvaro.read.ui.view.RecommendWeekView;
import com.talvaro.read.ui.view.SameBookView;
import com.talvaro.read.ui.view.TodayRecommendView;
import com.talvaro.read.utils.TCAgentUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WellChosenFragment extends BaseFragment<WellChosenPresenter> implements WellChosenContract.View, OnRefreshListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    NestedScrollView nestedScrollView;
    @BindView(R.id.image_cycle_view)
    RollPagerView mImageCycleView;
    @BindView(R.id.text_ads)
    TextView textAds;

    @BindView(R.id.ncy_recommend)
    HomePageRecommendView ncyRecommend;

    @BindView(R.id.today_recommend)
    TodayRecommendView todayRecommend;

    @BindView(R.id.girl_recommend)
    HomePageRecommendView girlRecommend;
    @BindView(R.id.girl_recommend_type)
    RecommendTypeView girlRecommendType;

    @BindView(R.id.sameBookView)
    SameBookView sameBookView;
    @BindView(R.id.tr_layout)
    ImageView trLayout;

    @BindView(R.id.boy_recommend)
    HomePageRecommendView boyRecommend;

    @BindView(R.id.boy_recommend_type)
    RecommendTypeView boyRecommendType;

    @BindView(R.id.week_recommend)
    TodayRecommendView weekRecommend;

    @BindView(R.id.hot_recommend)
    TodayRecommendView hotRecommend;

    @BindView(R.id.new_recommend)
    HomePageRecommendView newRecommend;

    @BindView(R.id.week_recommend2)
    RecommendWeekView weekRecommend2;


    @BindView(R.id.female_tag_view)
    FemaleTagView femaleTagView;


    /**
     * Latest payload from the presenter; it stays null until the first response with non-null
     * data, which is why the notice click checks it first.
     */
    protected HomePageRecommendData data;
    /**
     * Serves first as the next free key while sections are recorded and then as the key currently
     * being animated, so it is reset to 0 before each use and is read and advanced by
     * AnimationHandler.
     */
    protected int index;
    /**
     * Never changed in the code shown, so setBtnMore always receives 0.
     */
    protected int channelId = 0;
    /**
     * Set when the first fade-in sequence starts, so refreshes after that skip the animation and
     * show views at once.
     */
    protected boolean hasShowAnimator;

    /**
     * Holds section views keyed by display order; it is rebuilt from scratch on every updateView.
     */
    protected SparseArray<View> sparseArray = new SparseArray<View>(16);
    protected AnimationHandler animationHandler = new AnimationHandler(this);

    @Override
    public void configViews() {
        // mPresenter must be set here before initData or onRefresh calls getWellChosen on it.
        initPresenter(new WellChosenPresenter(this));
    }


    @Override
    public void initData() {
        // Same request as pull-to-refresh, and the result comes back through showWellChosen.
        mPresenter.getWellChosen(AbsHashParams.getMap());
    }

    @Override
    public void bindEvent() {
        textAds.setOnClickListener(onClickListener);
        trLayout.setOnClickListener(onClickListener);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Reaching the top of the scroll view asks the instance returned by
                // HomePageFragment.newInstance() to expand its app bar with animation.
                if (scrollY == 0) {
                    HomePageFragment.newInstance().getAppBarLayout().setExpanded(true,true);
                }
            }
        });

    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_well_chosen_layout;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroyView() {
        // Drops queued animation steps so no new fade is started against views that are being torn
        // down.
        if (animationHandler != null) {
            animationHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Page-start and page-end analytics events are paired on visibility changes under the same
        // page-name string.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            TCAgentUtils.onPageStart(mContext,"精选页");
        } else {
            TCAgentUtils.onPageEnd(mContext,"精选页");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the refresh spinner when leaving the page so it does not keep spinning for a
        // request whose result may arrive later; the null check covers views already unbound.
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getWellChosen(AbsHashParams.getMap());
    }

    @Override
    public void showWellChosen(BaseEntity baseEntity) {
        // The spinner is stopped even when the payload turns out to have no data.
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        // The cast assumes the presenter always delivers a HomePageRecommendEntity and throws
        // ClassCastException otherwise; when getData is null, the previous data and views stay as
        // they were.
        HomePageRecommendEntity entity = (HomePageRecommendEntity) baseEntity;
        if (entity.getData() != null) {
            data = entity.getData();
            updateView(true);
        }
    }

    @Override
    public void showWellChosenMale(BaseEntity baseObjectEntity) {

    }

    @Override
    public void showWellChosenFemale(BaseEntity baseObjectEntity) {

    }

    /**
     * Keys are handed out in the order sections are checked. For example, with a notice, a
     * non-empty jinritj, an empty nvpinjx and isShow true, textAds gets key 0, todayRecommend 1
     * and girlRecommendType 2. The isShow flag decides whether the two type sections are filled;
     * showWellChosen always passes true.
     */
    public void updateView(boolean isShow) {
        // Pending fade steps and old keys are cleared first, so a refresh in mid-animation does
        // not mix views from the previous fill into the new order.
        animationHandler.removeCallbacksAndMessages(null);
        sparseArray.clear();
        index = 0;
        // The banner is not recorded in sparseArray, so it becomes visible immediately without a
        // fade.
        if (data.getGundong() != null) {
            mImageCycleView.setAnimationDurtion(2000);
            mImageCycleView.setHintView(new ColorPointHintView(getContext(), Color.parseColor("#29ada3"), Color.parseColor("#66ffffff")));
            mImageCycleView.setAdapter(new ImageCycleAdapter(mContext, data.getGundong(), mAdCycleViewListener));
            mImageCycleView.setVisibility(View.VISIBLE);
        }
        // The notice text always takes the first key, 0.
        textAds.setText(data.getNotice().getContent());
        sparseArray.put(index++, textAds);



        //今日推荐
        if (data.getJinritj() != null && data.getJinritj().size() > 0) {
            //今日推荐
            todayRecommend.setToadyRecommendData("精选-", data.getJinritj(), R.string.text_recommend_today, 0);
            sparseArray.put(index++, todayRecommend);
        }


        //女频精选
        if (data.getNvpinjx() != null && data.getNvpinjx().size() > 0) {

            girlRecommend.setRecommendData("精选-",data.getNvpinjx(), R.string.text_recommend_girl, 198);
            sparseArray.put(index++, girlRecommend);
        }

        //女频主打
        if (isShow) {
            girlRecommendType.initGirlData("精选-女频主打");
            sparseArray.put(index++, girlRecommendType);
        }

        //男频精选
        if (data.getNanpinjx() != null && data.getNanpinjx().size() > 0) {

            boyRecommend.setRecommendData("精选-",data.getNanpinjx(), R.string.text_recommend_boy, 185);
            sparseArray.put(index++, boyRecommend);
        }
        if (isShow) {
            //男频主打
            boyRecommendType.initBoyData("精选-男频主打");
            sparseArray.put(index++, boyRecommendType);
        }

        // Continues numbering from the current index, so the sections recorded there follow the
        // ones above.
        OtherView();

        dismissDialog();
    }

    /**
     * Appends trLayout unconditionally, then the nciyuanjx books and the benzhouph ranking, and
     * finally either starts the fade chain or reveals every recorded view.
     */
    public void OtherView() {

        sparseArray.put(index++, trLayout);

        if (data.getNciyuanjx() != null && data.getNciyuanjx().size() > 0) {
            List<SameBook> sameBooks = new ArrayList<>();
            for (int i = 0; i < data.getNciyuanjx().size(); i++) {
                RecommendBookInfo info = data.getNciyuanjx().get(i);
                SameBook sameBook = new SameBook();
                sameBook.setCover(info.getCover());
                sameBook.setBooktitle(info.getBooktitle());
                // A non-numeric id throws NumberFormatException, which stops the rest of this
                // method, including the visibility step.
                sameBook.setId(Integer.parseInt(info.getId()));
                sameBooks.add(sameBook);
            }
            sameBookView.setSameBookList("精选-", sameBooks, mContext);
            sameBookView.setTextRefreshVisibily(true);
            sameBookView.setLineVisibily(false);
            sparseArray.put(index++, sameBookView);
        }

        // For a ranking of 5 books, the first goes to weekRecommend and subList(1, 5) hands the
        // other four to weekRecommend2. With a single book, weekRecommend2 is neither filled nor
        // recorded.
        if (data.getBenzhouph() != null && data.getBenzhouph().size() > 0) {
            //本周排行 第一本推荐
            RecommendBook recomm = data.getBenzhouph().get(0);
            RecommendBookInfo recommendBookInfo = new RecommendBookInfo();
            recommendBookInfo.setAuthor(recomm.getAuthor());
            recommendBookInfo.setBooktitle(recomm.getBooktitle());
            recommendBookInfo.setCover(recomm.getCover());
            recommendBookInfo.setId(recomm.getId());
            recommendBookInfo.setIntroduction(recomm.getIntroduction());


            List<RecommendBookInfo> recommendBooks = new ArrayList<>();
            recommendBooks.add(recommendBookInfo);
            weekRecommend.setToadyRecommendData("精选-本周排行", recommendBooks, R.string.text_recommend_week, 0);
            weekRecommend.setBtnMore(channelId);
            sparseArray.put(index++, weekRecommend);


            // subList returns a view backed by the payload list rather than a separate list.
            if (data.getBenzhouph().size() > 1) {
                //其余排行以列表展示
                weekRecommend2.setRecommendData(data.getBenzhouph().subList(1, data.getBenzhouph().size()));
                weekRecommend2.setPageName("精选本周排行");
                sparseArray.put(index++, weekRecommend2);

            }
        }

        // Only the first fill animates. index is reset to 0 because the recording above left it
        // one past the last key.
        if (!hasShowAnimator) {
            hasShowAnimator = true;
            index = 0;
            animationHandler.sendEmptyMessage(0);
        } else {
            // Keys are consecutive from 0, so looping to size() reaches every recorded view.
            for (int i = 0; i < sparseArray.size(); i++) {
                if (sparseArray.get(i) != null) {
                    sparseArray.get(i).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Holds the fragment only weakly so queued messages do not keep it alive. handleMessage
     * ignores msg.what and reads fragment.index instead.
     */
    protected static class AnimationHandler extends Handler {
        private WeakReference<WellChosenFragment> refFragment;

        public AnimationHandler(WellChosenFragment fragment) {
            refFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final WellChosenFragment fragment = refFragment.get();
            if (fragment == null) {
                return;
            }
            final SparseArray<View> sparseArray = fragment.sparseArray;
            // A missing key yields null, and no further message is sent, which is how the chain
            // ends.
            if (sparseArray.size() > 0) {
                final View view = sparseArray.get(fragment.index);
                if (view != null) {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                    objectAnimator.setDuration(300);
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Visibility is switched on at the start so the view is shown while
                            // its alpha rises from 0.
                            view.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The next step is queued only after this fade ends, so sections
                            // appear one after another, 300 ms each. For example, with 6 recorded
                            // views the last is key 5, index then becomes 6, which is not greater
                            // than 6, so a message is still sent, get(6) returns null and the
                            // chain stops.
                            int index = fragment.index + 1;
                            if (index > sparseArray.size()) {
                                return;
                            }
                            fragment.index = index;
                            fragment.animationHandler.sendEmptyMessage(index);
                        }
                    });
                    objectAnimator.start();
                }
            }
        }
    }

    /**
     * Shared by textAds and trLayout and dispatched on the clicked view's id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_ads:
                    if (data != null && data.getNotice() != null) {
                        ViewPager viewPager = HomePageFragment.newInstance().getViewPager();
                        if (viewPager != null) {
                            String name;
                            // The event label comes from the HomePageFragment pager position: 0, 1
                            // or any other position.
                            if (viewPager.getCurrentItem() == 0) {
                                name = "精选页";
                            } else if (viewPager.getCurrentItem() == 1) {
                                name = "女生";
                            } else {
                                name = "男生";
                            }
                            TCAgentUtils.onEvent(mContext, name, "滚轮");
                        }
                        // An extendData starting with "http" opens in WebH5Activity under the
                        // "url" extra, and the return skips the book jump. Any other non-empty
                        // value is treated as a book id.
                        if (!TextUtils.isEmpty(data.getNotice().getExtendData())) {
                            if (data.getNotice().getExtendData().startsWith("http")) {
                                Intent webH5Intent = new Intent(getActivity(), WebH5Activity.class);
                                webH5Intent.putExtra("url", data.getNotice().getExtendData());
                                startActivity(webH5Intent);
                                return;
                            }
                            jumpToBookDetail(data.getNotice().getExtendData());
                        }
                    }
                    break;
                case R.id.tr_layout:
                    TCAgentUtils.onEvent(mContext, "精选", "衍生同人");
                    // ClassifyListActivity receives a fixed title, channelId 1, type 332 and an
                    // empty classify list.
                    Bundle bundle = new Bundle();
                    bundle.putString("classifyTitle", "衍生同人");
                    bundle.putInt("channelId", 1);
                    bundle.putInt("type", 332);
                    bundle.putParcelableArrayList("classifyList",new ArrayList<>());
                    Intent intent = new Intent();
                    intent.setClass(mContext, ClassifyListActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    break;
            }

        }
    };

    /**
     * 轮播点击监听
     */
    public ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewListener() {

        // The event label uses a 1-based position, so position 0 is logged as "Banner1". Null
        // books are ignored.
        @Override
        public void onImageClick(RecommendBookInfo book, int position, View imageView) {
            if (book != null) {
                ViewPager viewPager = HomePageFragment.newInstance().getViewPager();
                if (viewPager != null) {
                    String name;
                    if (viewPager.getCurrentItem() == 0) {
                        name = "精选页";
                    } else if (viewPager.getCurrentItem() == 1) {
                        name = "女生";
                    } else {
                        name = "男生";
                    }
                    TCAgentUtils.onEvent(mContext, name, "Banner" + (position + 1));
                }
                jumpToBookDetail(book.getId());
            }
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // imageURL is appended to a fixed base address, and the default banner image is shown
            // both while loading and on failure.
            Glide.with(getActivity()).load("https://images.example/" + imageURL)
                    .placeholder(R.mipmap.lc_default_banner)
                    .error(R.mipmap.lc_default_banner)
                    .into(imageView);
        }
    };

    /**
     * The id is passed as a String extra under "BookId", whether it comes from a banner book or
     * from notice extendData.
     */
    public void jumpToBookDetail(String id) {
        Intent intent = new Intent(mContext, BookDetailActivity.class);
        intent.putExtra("BookId", id);
        startActivity(intent);

    }
}
