/*
 * Reserves a gap after each item of a RecyclerView and paints a solid bar into it. getItemOffsets
 * adds the gap and onDraw fills that same space. Both skip any item isLastLine places on the final
 * row, so the end of the list gets neither gap nor bar. The bar's direction follows isHorizontal,
 * which reads the layout manager: the gap goes to the right of items in horizontal lists and below
 * them otherwise.
 */
package com.talvaro.read.view.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider of the given colour and thickness after every item but the last (the last row in a
 * grid), inset at both ends by the paddings. In a horizontal list it is a vertical bar between
 * items, inset at the top and bottom.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    protected ColorDrawable mColorDrawable;
    private int mHeight;
    private int mPaddingLeft;
    private int mPaddingRight;

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        mColorDrawable = new ColorDrawable(color);
        mHeight = height;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || isLastLine(parent, position, state.getItemCount())) {
            return;
        }
        if (isHorizontal(parent)) {
            outRect.right = mHeight;
        } else {
            outRect.bottom = mHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean horizontal = isHorizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || isLastLine(parent, position, state.getItemCount())) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (horizontal) {
                int left = child.getRight() + params.rightMargin;
                // In a horizontal list the two paddings inset the bar's top and bottom instead of
                // its ends.
                mColorDrawable.setBounds(left, child.getTop() + mPaddingLeft, left + mHeight, child.getBottom() - mPaddingRight);
            } else {
                // The bar starts past the child's bottom margin, inside the space getItemOffsets
                // reserved, and is mHeight tall.
                int top = child.getBottom() + params.bottomMargin;
                mColorDrawable.setBounds(child.getLeft() + mPaddingLeft, top, child.getRight() - mPaddingRight, top + mHeight);
            }
            mColorDrawable.draw(c);
        }
    }

    private boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so a horizontal grid also counts here;
        // any other layout manager is treated as vertical.
        return manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    private boolean isLastLine(RecyclerView parent, int position, int count) {
        int span = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            span = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // Counts the items on the final row, assuming every row before it is full. For example, 7
        // items in 3 spans leave 1, so positions 6 and up are last; 6 items leave a full row of 3,
        // so positions 3 and up are last. With no items the count is still positive, so every
        // position counts as last.
        int lastLine = count % span == 0 ? span : count % span;
        return position >= count - lastLine;
    }
}
