/*
 * Changes only how tags look in the wrapping tag list; layout and clicks stay with the parent.
 */
package com.talvaro.read.view.tagview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;

/**
 * The wrapping tag list of the search screen, with plain grey tags.
 */
public class SearchTagListView extends TagListView {

    public SearchTagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setTagStyle(TagView tagView, int id) {
        tagView.setBackgroundResource(R.drawable.shape_select_search);
        tagView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray_black));
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tagView.setPadding(UIHelper.dip2px(getContext(), 12), UIHelper.dip2px(getContext(), 5),
                UIHelper.dip2px(getContext(), 12), UIHelper.dip2px(getContext(), 5));
    }
}
