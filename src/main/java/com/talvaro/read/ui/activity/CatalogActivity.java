/*
 * Shows two pages for one book in a ViewPager, a chapter catalog first and bookmarks second, with
 * tabs titled from the catalog_tabs string array in a MagicIndicator bar. onCreate reads the book
 * id, a RecommendBook and the last update date from the intent, and configViews passes them to
 * both fragments. The ranking button shows only on the first page. It toggles between two labels
 * and icons and asks the catalog fragment to re-sort through compareSort. ViewPagerHelper keeps
 * the tab bar in step with the pager.
 */
package com.talvaro.read.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.RecommendBook;
import com.talvaro.read.ui.adapter.BookCaseFragmentAdapter;
import com.talvaro.read.ui.fragment.BookMarkFragment;
import com.talvaro.read.ui.fragment.CatalogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class CatalogActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ivBack)
    protected ImageView ivBack;
    @BindView(R.id.tvRanking)
    protected TextView tvRanking;
    @BindView(R.id.tabLayout)
    protected MagicIndicator tabLayout;
    @BindView(R.id.viewPager)
    protected ViewPager viewPager;

    /**
     * Read from the BookId extra; null when the extra is absent, and then passed as null to both
     * fragments.
     */
    protected String bookId;
    private String lastUpdateDate;
    /**
     * Tab titles, one per page; the navigator shows no tabs while this is null.
     */
    private List<String> mDataList;
    private RecommendBook recommendBook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ReadActivity.getInstance() != null) {
            ReadActivity.getInstance().addActivity(this);
        }

        // Each extra is optional; a missing one leaves its field null.
        Intent in = getIntent();
        if (in.hasExtra("BookId")) {
            bookId = getIntent().getStringExtra("BookId");
        }
        if (in.hasExtra("RecommendBooksBean")) {
            recommendBook = (RecommendBook) getIntent().getSerializableExtra("RecommendBooksBean");
        }
        if (in.hasExtra("Book_Last_Update")) {
            lastUpdateDate = in.getStringExtra("Book_Last_Update");
        }

        setContentView(R.layout.activity_catalog);
    }

    @Override
    public void configViews() {
        // The order pages are added sets the pager positions: 0 is the catalog and 1 the
        // bookmarks, the positions onPageSelected tests.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Kept in a field because the ranking button later calls compareSort on it.
        catalogFragment = CatalogFragment.newInstance(lastUpdateDate);
        fragmentList.add(catalogFragment);
        catalogFragment.setBookId(bookId,recommendBook);

        BookMarkFragment bmFragment = new BookMarkFragment();
        fragmentList.add(bmFragment);
        bmFragment.setBookId(bookId,recommendBook);

        viewPager.setAdapter(new BookCaseFragmentAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(onPageChangeListener);
        mDataList = Arrays.asList(getResources().getStringArray(R.array.catalog_tabs));

        tabLayout.setBackgroundResource(R.drawable.shape_login_tab_bg);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView title = new ClipPagerTitleView(context);
                title.setText(mDataList.get(index));
                // ClipPagerTitleView takes its text size in pixels, so 15 sp is converted first.
                title.setTextSize(UIHelper.sp2px(mContext, 15));
                title.setPadding(UIUtil.dip2px(context, 28), 0, UIUtil.dip2px(context, 28), 0);
                title.setTextColor(Color.parseColor("#29ada3"));
                // Text is drawn in the teal color and turns white where the indicator lies under
                // it.
                title.setClipColor(Color.WHITE);

                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured index lets each title move the pager to its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is as tall as the spacing_dp_30 dimension, with a radius of half that
                // height, so the indicator is a pill with fully round ends.
                float lineHeight = context.getResources().getDimension(R.dimen.spacing_dp_30);
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setColors(Color.parseColor("#29ADA3"));
                return indicator;
            }
        });

        tabLayout.setNavigator(navigator);
        // Passes the pager's scrolling and selection to the tab bar, so the highlight follows
        // swipes.
        ViewPagerHelper.bind(tabLayout, viewPager);

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {
        ivBack.setOnClickListener(this);
        tvRanking.setOnClickListener(this);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Sorting applies only to the catalog page, so the button is hidden on the bookmark
            // page; any other position leaves it as it is.
            if (position == 0) {
                tvRanking.setVisibility(View.VISIBLE);
            } else if (position == 1) {
                tvRanking.setVisibility(View.GONE);
            }

        }
    };

    /**
     * Set in configViews; onClick calls compareSort on it, so configViews must have run before the
     * ranking button is tapped.
     */
    CatalogFragment catalogFragment = null;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvRanking:
                Drawable drawable;
                // The current label sets the direction: text_ranking2 switches to text_ranking1
                // and calls compareSort(false), and any other label switches to text_ranking2 and
                // calls compareSort(true).
                if (tvRanking.getText().toString().equals(getString(R.string.text_ranking2))) {
                    tvRanking.setText(R.string.text_ranking1);
                    drawable = getResources().getDrawable(R.mipmap.dx_icon);

                    catalogFragment.compareSort(false);
                } else {
                    drawable = getResources().getDrawable(R.mipmap.zx_icon);
                    tvRanking.setText(R.string.text_ranking2);
                    catalogFragment.compareSort(true);
                }
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvRanking.setCompoundDrawables(drawable, null, null, null);
                break;
        }
    }
}
