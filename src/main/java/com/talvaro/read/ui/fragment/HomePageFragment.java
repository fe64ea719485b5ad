/*
 * Builds the home screen: a row of tabs over a ViewPager, a floating advert image, and an advert
 * dialog that shows at most once per interval. initData asks HomePagePresenter for the navigation
 * list and starts two GetAdvertPresenter requests, type "2" for the image and type "1" for the
 * dialog, each answered by its own anonymous callback. showNavList turns the nav entries into tab
 * titles and pages in the same order, so tab i always matches page i. It then picks the starting
 * page from the stored "preference". One instance is cached in a static field until its view is
 * destroyed.
 */
package com.talvaro.read.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.talvaro.dev.libs.base.fragment.BaseFragment;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.AdvertInfo;
import com.talvaro.read.bean.NavListEntity;
import com.talvaro.read.bean.NavListInfo;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.activity.BookDetailActivity;
import com.talvaro.read.ui.activity.RankListActivity;
import com.talvaro.read.ui.activity.SearchActivity;
import com.talvaro.read.ui.activity.WebH5Activity;
import com.talvaro.read.ui.adapter.BookCaseFragmentAdapter;
import com.talvaro.read.ui.contract.GetAdvertContract;
import com.talvaro.read.ui.contract.HomePageContract;
import com.talvaro.read.ui.fragment.homepage.CompletePageFragment;
import com.talvaro.read.ui.fragment.homepage.ManitoPageFragment;
import com.talvaro.read.ui.fragment.homepage.WellChosenFemaleFragment;
import com.talvaro.read.ui.fragment.homepage.WellChosenFragment;
import com.talvaro.read.ui.fragment.homepage.WellChosenMaleFragment;
import com.talvaro.read.ui.fragment.homepage.WellFreePageFragment;
import com.talvaro.read.ui.presenter.GetAdvertPresenter;
import com.talvaro.read.ui.presenter.HomePagePresenter;
import com.talvaro.read.ui.view.ShowAdvertView;
import com.talvaro.read.utils.TCAgentUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HomePageFragment extends BaseFragment<HomePagePresenter> implements HomePageContract.View {
    /**
     * Shared by newInstance and cleared in onDestroyView, so the first newInstance call after the
     * view is destroyed builds a new fragment.
     */
    private static HomePageFragment instance;

    @BindView(R.id.btn_search)
    protected View btnSearch;
    @BindView(R.id.btn_ranking)
    protected View btnRanking;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tabLayout)
    protected MagicIndicator tabLayout;
    @BindView(R.id.viewPager)
    protected ViewPager viewPager;
    @BindView(R.id.image_view)
    ImageView imageView;

    /**
     * Tab titles, rebuilt from the nav list on each initNavList call; the navigator adapter reads
     * count and titles from here.
     */
    private List<String> mDataList = new ArrayList<>();

    /**
     * One listener serves both header buttons and dispatches on the clicked view's id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_search:
                    // Default event name, kept when the current page index is outside 0 to 5.
                    String name = "精选页";
                    // Maps the current pager index to a fixed event name; this reads only the
                    // index, not mDataList.
                    switch (viewPager.getCurrentItem()) {
                        case 0:
                            name = "精选页";
                            break;
                        case 1:
                            name = "女生";
                            break;
                        case 2:
                            name = "男生";
                            break;
                        case 3:
                            name = "限免";
                            break;
                        case 4:
                            name = "大神";
                            break;
                        case 5:
                            name = "全本";
                            break;
                    }
                    // The chosen name is sent through TCAgentUtils before the search screen opens.
                    TCAgentUtils.onEvent(mContext, name, "搜索页");
                    mContext.baseStartActivity(SearchActivity.class, new Bundle(), false);
                    break;
                case R.id.btn_ranking:
                    Bundle bundle = new Bundle();
                    // The ranking screen is always opened with ChannelId 2.
                    bundle.putInt("ChannelId", 2);
                    mContext.baseStartActivity(RankListActivity.class, bundle);
                    break;
            }
        }
    };

    /**
     * Returns the cached fragment when one exists, so repeated calls share one fragment until
     * onDestroyView clears the cache.
     */
    public static HomePageFragment newInstance() {
        if (instance == null) {
            instance = new HomePageFragment();
        }
        return instance;
    }

    @Override
    public void configViews() {
        // Binds the indicator to pager scrolling before any navigator exists; initNavList sets the
        // navigator later.
        ViewPagerHelper.bind(tabLayout, viewPager);
    }

    @Override
    public void initData() {
        // The presenter is created here rather than in configViews, and the nav list is requested
        // at once with only the base parameters.
        initPresenter(new HomePagePresenter(this));
        mPresenter.getNavList(AbsHashParams.getMap());
        // The two advert requests are independent, each with its own presenter and callback, so
        // their answers may arrive in either order.
        GetAdvertPresenter floatAdvertPresenter = new GetAdvertPresenter(getSuspAdvertContract);
        Map<String, String> floatAdvertParams = AbsHashParams.getMap();
        // Type "2" is answered by getSuspAdvertContract, which fills the floating image.
        floatAdvertParams.put("type", "2");
        floatAdvertPresenter.getAdvertConfig(floatAdvertParams);

        GetAdvertPresenter dialogAdvertPresenter = new GetAdvertPresenter(getAdvertContract);
        Map<String, String> dialogAdvertParams = AbsHashParams.getMap();
        // Type "1" is answered by getAdvertContract, which shows the dialog subject to the stored
        // interval.
        dialogAdvertParams.put("type", "1");
        dialogAdvertPresenter.getAdvertConfig(dialogAdvertParams);
    }

    @Override
    public void bindEvent() {
        btnSearch.setOnClickListener(onClickListener);
        btnRanking.setOnClickListener(onClickListener);
    }

    @Override
    public void onDestroyView() {
        // Dropping the cache lets a later newInstance return a new fragment instead of one whose
        // views are gone.
        instance = null;
        super.onDestroyView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_homepage;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void showNavList(NavListEntity entity) {
        // Null, missing or empty nav data leaves the existing tabs and pages as they are.
        if (null != entity && null != entity.getData() && entity.getData().size() > 0) {
            // Titles and pages are built from the same list, which keeps tab index i and page
            // index i aligned.
            initNavList(entity.getData());
            createFragment(entity.getData());
        }
    }

    public void initNavList(List<NavListInfo> data) {
        // Cleared first, so a repeated call replaces the titles instead of appending to them.
        mDataList.clear();
        for (int i = 0; i < data.size(); i++) {
            mDataList.add(data.get(i).getTitle());
        }
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setSelectedColor(Color.WHITE);
                // Tapping a title selects the page with the same index; this depends on tabs and
                // pages sharing one order.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
                // A filled, rounded shape behind the selected title; the 15dp radius and 4dp
                // vertical padding are converted to pixels with dip2px.
                wrapPagerIndicator.setFillColor(Color.parseColor("#29ADA3"));
                wrapPagerIndicator.setRoundRadius(UIHelper.dip2px(context, 15));
                wrapPagerIndicator.setVerticalPadding(UIHelper.dip2px(context, 4));
                return wrapPagerIndicator;
            }
        });
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        tabLayout.setNavigator(commonNavigator);
        // The indicator becomes visible only once it has titles.
        tabLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Type 0 entries map to native pages by exact title. A type 0 entry with any other title gets
     * an empty page. Every other type becomes a web page loading the entry's url.
     */
    public void createFragment(List<NavListInfo> navList) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Both start at 0, so when a title is missing the preference falls back to the first page.
        int pos1 = 0;
        int pos2 = 0;
        for (int i = 0; i < navList.size(); i++) {
            // Only type 0 entries become native pages; any other type goes to the web page branch
            // below.
            if (navList.get(i).getType() == 0) {
                if ("精选".equals(navList.get(i).getTitle())) {
                    fragments.add(new WellChosenFragment());
                } else if ("男生".equals(navList.get(i).getTitle())) {
                    fragments.add(new WellChosenMaleFragment());
                } else if ("女生".equals(navList.get(i).getTitle())) {
                    fragments.add(new WellChosenFemaleFragment());
                } else if ("限免".equals(navList.get(i).getTitle())) {
                    fragments.add(new WellFreePageFragment());
                } else if ("大神".equals(navList.get(i).getTitle())) {
                    fragments.add(new ManitoPageFragment());
                } else if ("全本".equals(navList.get(i).getTitle())) {
                    fragments.add(new CompletePageFragment());
                } else {
                    fragments.add(new Fragment());
                }
            } else {
                BaseWebViewFragment fragment = new BaseWebViewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", navList.get(i).getUrl());
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            // Checked for every entry whatever its type, and later matches overwrite earlier ones.
            // Example: with the title at indexes 2 and 4, pos1 ends as 4.
            if ("男生".equals(navList.get(i).getTitle())) {
                pos1 = i;
            }
            if ("女生".equals(navList.get(i).getTitle())) {
                pos2 = i;
            }
        }
        // The pages are hosted by BookCaseFragmentAdapter under the child fragment manager, so
        // they belong to this fragment.
        viewPager.setAdapter(new BookCaseFragmentAdapter(getChildFragmentManager(), fragments));
        // "male" selects pos1, "female" selects pos2, and any other or missing value selects 0.
        // Example: titles [精选, 女生, 男生] with "male" start on page 2.
        String preference = SharedPreferencesUtil.getInstance().getString("preference");
        if ("male".equals(preference)) {
            viewPager.setCurrentItem(pos1);
        } else if ("female".equals(preference)) {
            viewPager.setCurrentItem(pos2);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Callback for the type "2" advert. A null answer returns early and leaves the image
     * unchanged.
     */
    private GetAdvertContract.View getSuspAdvertContract = new GetAdvertContract.View() {
        @Override
        public void showAdvertConfig(final AdvertInfo advertInfo) {
            if (advertInfo == null)
                return;
            imageView.setVisibility(View.VISIBLE);
            // The placeholder shows while Glide loads the advert image.
            Glide.with(mContext).load(advertInfo.getImgUrl()).placeholder(R.mipmap.lc_default_avatar).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "0" opens BookDetailActivity with extendData as BookId, or shows a
                    // toast when extendData is empty.
                    if ("0".equals(advertInfo.getType())) {
                        if (!TextUtils.isEmpty(advertInfo.getExtendData())) {
                            Intent intent = new Intent(mContext, BookDetailActivity.class);
                            intent.putExtra("BookId", advertInfo.getExtendData());
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.showToast("接口问题");
                        }
                    } else {
                        // Other types open WebH5Activity with extendData as the url. Types "1" and
                        // "2" set action "event" and show the navigation bar; "4" sets action
                        // "game"; other types set no action. Empty extendData does nothing.
                        if (!TextUtils.isEmpty(advertInfo.getExtendData())) {
                            Intent intent = new Intent(mContext, WebH5Activity.class);
                            if ("1".equals(advertInfo.getType()) || "2".equals(advertInfo.getType())) {
                                intent.setAction("event");
                                intent.putExtra("showNavigationBar", true);
                            } else if ("4".equals(advertInfo.getType())) {
                                intent.setAction("game");
                            }
                            intent.putExtra("url", advertInfo.getExtendData());
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }
    };

    /**
     * Callback for the type "1" advert. It shows the dialog only when enough time has passed since
     * it was last shown.
     */
    private GetAdvertContract.View getAdvertContract = new GetAdvertContract.View() {
        @Override
        public void showAdvertConfig(AdvertInfo advertInfo) {
            if (advertInfo == null)
                return;
            // Last show time in milliseconds; the default of 0 lets the first advert through.
            long hostOutTime = SharedPreferencesUtil.getInstance().getLong("main_dialog_out_time", 0);
            // The interval is in seconds, given as a string; a null or non-numeric value makes
            // parseLong throw NumberFormatException.
            long intervalTime = Long.parseLong(advertInfo.getInterval());
            // Example: with interval "3600", the dialog is skipped until more than 3,600,000 ms
            // have passed since the stored time.
            if ((System.currentTimeMillis() - hostOutTime) > intervalTime * 1000) {
                showAdvertView(advertInfo);
                // The time is stored after showing, so the next check counts from this show.
                SharedPreferencesUtil.getInstance().putLong("main_dialog_out_time", System.currentTimeMillis());
            }
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }
    };

    /**
     * Builds a centred DialogPlus with ShowAdvertView as its content, using the view's own click
     * listener. The dialog is passed back to the view through setData after create, since it
     * exists only from then on.
     */
    private void showAdvertView(AdvertInfo advertInfo) {
        final ShowAdvertView showAdvertView = new ShowAdvertView(mContext);
        showAdvertView.setAdvertData(advertInfo);
        final DialogPlus dialogPlus = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(showAdvertView))
                .setContentBackgroundResource(getResources().getColor(R.color.transparent))
                .setOnClickListener(showAdvertView.onClickListener)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // Dismissing the advert dialog also calls the fragment's dismissDialog.
                        dismissDialog();
                    }
                })
                .setGravity(Gravity.CENTER)
                .create();
        showAdvertView.setData(dialogPlus);
        dialogPlus.show();
    }
}
