/*
 * Sets the divider colour from resources at every draw, resolving it through the parent
 * RecyclerView's context because the constructor receives none, and then leaves drawing to
 * DividerDecoration.
 */
package com.talvaro.read.view.recyclerview;

import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.talvaro.read.R;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;

/**
 * A one-pixel list divider in the common divider colour, inset by the given paddings.
 */
public class ListViewDecoration extends DividerDecoration {

    public ListViewDecoration(int paddingLeft, int paddingRight) {
        super(0, 1, paddingLeft, paddingRight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        mColorDrawable.setColor(ContextCompat.getColor(parent.getContext(), R.color.common_divider_narrow));
        super.onDraw(c, parent, state);
    }
}
