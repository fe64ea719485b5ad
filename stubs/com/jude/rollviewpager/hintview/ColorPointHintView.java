// Stand-in for the RollViewPager library's ColorPointHintView (own code, written from the app's
// callers): a centred row of dots, the current page's in the focus colour.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.jude.rollviewpager.HintView;

/**
 * Draws its dots itself on one canvas, while the library's ColorPointHintView is a LinearLayout
 * holding one ImageView for each dot.
 */
public class ColorPointHintView extends View implements HintView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int focusColor;
    private final int normalColor;
    private final float radius;
    private int length;
    private int current;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    @Override
    public void initView(int length) {
        this.length = length;
        invalidate();
    }

    @Override
    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize((int) (6 * radius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 3 * radius;
        float x = (getWidth() - gap * (length - 1)) / 2;
        for (int i = 0; i < length; i++) {
            paint.setColor(i == current ? focusColor : normalColor);
            canvas.drawCircle(x + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
