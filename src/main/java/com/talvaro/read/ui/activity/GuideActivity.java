/*
 * First-launch guide. A ViewPager shows one centered logo-and-text page per slogan in pages, with
 * each page view built in code. The start button appears only on the last page. Tapping it opens
 * the reading-preference screen and closes the guide.
 */
package com.talvaro.read.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;

/**
 * 首次启动的引导页，最后一页进入阅读偏好选择
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.guide_vp)
    ViewPager guideVp;
    @BindView(R.id.start_tv)
    TextView startTv;

    /**
     * Page count and order come from this array. Both the adapter and the last-page check read its
     * length.
     */
    private final String[] pages = {"海量好书 随心畅读", "书架同步 阅读记录不丢失", "每日签到 书币天天领"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void configViews() {
        hideStatusBar();
        guideVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a single TextView with the logo drawn above the text. The view
                // itself is returned as the page key, which isViewFromObject compares by identity.
                TextView page = new TextView(mContext);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(20);
                page.setTextColor(Color.parseColor("#333333"));
                page.setText(pages[position]);
                page.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.logo_icon, 0, 0);
                page.setCompoundDrawablePadding(UIHelper.dip2px(mContext, 20));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view created for this position so the pager does not keep detached
                // pages in the container.
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindEvent() {
        startTv.setOnClickListener(this);
        guideVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Visible only when the last index is selected. With three slogans that is
                // position 2. onPageSelected does not fire for the first page shown, so the
                // starting state comes from the layout.
                startTv.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The guide finishes after starting the next screen, so Back does not return to it.
        startActivity(new Intent(this, SetSexActivity.class));
        finish();
    }
}
