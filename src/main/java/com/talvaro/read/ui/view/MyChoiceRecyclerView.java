/*
 * A list that measures to the full height of its content instead of a bounded height, so it can be
 * nested in a scrolling layout. As a touch listener, it also lets its parent intercept touches
 * again.
 */
package com.talvaro.read.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talvaro.read.view.recyclerview.MyRecyclerView;

/**
 * 不限制高度、可嵌套在滚动布局中的列表
 */
public class MyChoiceRecyclerView extends MyRecyclerView implements View.OnTouchListener {

    public MyChoiceRecyclerView(Context context) {
        super(context);
    }

    public MyChoiceRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChoiceRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int expandHeight;
        // A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the
        // largest size it can carry. AT_MOST with that size lets the list take as much height as
        // its rows need.
        expandHeight = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        setMeasuredDimension(widthSpec, heightSpec);
        super.onMeasure(widthSpec, expandHeight);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        event.getAction();
        // Re-allowing interception lets an enclosing scroll view take over the gesture, and
        // returning false leaves the event unconsumed.
        MyChoiceRecyclerView.this.getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }
}
