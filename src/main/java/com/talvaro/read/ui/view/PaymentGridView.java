/*
 * A GridView that measures to the full height of all its rows, so it can sit inside a scrolling
 * container without scrolling by itself.
 */
package com.talvaro.read.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PaymentGridView extends GridView {

    public PaymentGridView(Context context) {
        super(context);
    }

    public PaymentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since its top two
        // bits store the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
