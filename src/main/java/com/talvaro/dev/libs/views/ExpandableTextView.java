package com.talvaro.dev.libs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.example.libcore.R;

/**
 * A text that starts shrunk to etv_MaxLinesOnShrink lines (3 by default), ending in an ellipsis;
 * the screen expands it by raising the maximum line count.
 */
public class ExpandableTextView extends AppCompatTextView {

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        setMaxLines(a.getInteger(R.styleable.ExpandableTextView_etv_MaxLinesOnShrink, 3));
        a.recycle();
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
