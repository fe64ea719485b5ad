// Stand-in for the MagicIndicator library's CommonNavigator (own code, written from the app's
// callers): a scrollable strip of the adapter's titles over its indicator, following the pages.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends HorizontalScrollView implements IPagerNavigator {

    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;

    private final List<View> titles = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    /** In adjust mode the titles share the full width instead of scrolling. */
    private boolean adjustMode;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    public void setAdjustMode(boolean adjustMode) {
        // In the library, setAdjustMode only stores the flag. This stub rebuilds the strip
        // straight away, and that rebuild reads the adapter.
        this.adjustMode = adjustMode;
        build();
    }

    private void build() {
        removeAllViews();
        titles.clear();
        setFillViewport(adjustMode);
        LinearLayout titleLayout = new LinearLayout(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titleLayout.addView(title, adjustMode ? new LinearLayout.LayoutParams(0, MATCH, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MATCH));
            titles.add(title);
        }
        indicator = adapter.getIndicator(getContext());
        FrameLayout container = new FrameLayout(getContext());
        container.addView((View) indicator, MATCH, MATCH);
        container.addView(titleLayout, MATCH, MATCH);
        addView(container, MATCH, MATCH);
        showPosition(0, 0);
    }

    private void showPosition(int position, float offset) {
        for (int i = 0; i < titles.size(); i++) {
            float fraction = i == position ? 1 - offset : i == position + 1 ? offset : 0;
            ((IPagerTitleView) titles.get(i)).setCoveredPart(fraction, i != position);
        }
        indicator.onPositionChanged(titles, position, offset);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        showPosition(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            showPosition(position, 0);
        }
        if (position < titles.size()) {
            View title = titles.get(position);
            smoothScrollTo(title.getLeft() + title.getWidth() / 2 - getWidth() / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }
}
