package com.talvaro.read.view;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.futuremind.recyclerviewfastscroll.viewprovider.ScrollerViewProvider;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;

/**
 * The catalog's fast-scroll handle: a slim rounded bar in the accent colour, with no bubble since
 * the chapter list has no section titles.
 */
public class CatalogScrollerViewProvider extends ScrollerViewProvider {

    @Override
    public View provideHandleView(ViewGroup container) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(getContext(), R.color.color_29ada3));
        drawable.setCornerRadius(UIHelper.dip2px(getContext(), 3));
        View handle = new View(getContext());
        handle.setBackground(drawable);
        handle.setLayoutParams(new ViewGroup.LayoutParams(UIHelper.dip2px(getContext(), 6), UIHelper.dip2px(getContext(), 40)));
        return handle;
    }

    @Override
    public View provideBubbleView(ViewGroup container) {
        return null;
    }
}
