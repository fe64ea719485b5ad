/*
 * Lays out starCount drawables in a row, each starSize wide with starDistance gaps between them.
 * Each star is drawn empty, and the fill drawable is then clipped to that star's share of the
 * mark. setStarMark clamps the value and can round it, and onTouchEvent feeds it the touch x
 * divided by one star's stride.
 */
package com.talvaro.dev.libs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.libcore.R;
import com.talvaro.dev.libs.utils.UIHelper;

/**
 * A row of stars showing a mark from 0 to the star count, partly filled stars included. While it
 * is clickable, touching or dragging along the row sets the mark (whole stars only with
 * setIntegerMark(true)) and tells the listener.
 */
public class StarRatingBar extends View {

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    private final int starCount;
    private final int starSize;
    private final int starDistance;
    private final Drawable starEmpty;
    private final Drawable starFill;
    /**
     * setStarMark keeps this value between 0 and starCount.
     */
    private float starMark;
    private boolean integerMark;
    private boolean isClickable = true;
    private OnStarChangeListener onStarChangeListener;

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarRatingBar);
        starCount = a.getInteger(R.styleable.StarRatingBar_starCount, 5);
        starSize = a.getDimensionPixelSize(R.styleable.StarRatingBar_starSize, UIHelper.dip2px(context, 20));
        starDistance = a.getDimensionPixelSize(R.styleable.StarRatingBar_starDistance, 0);
        // Both drawables come only from the XML attributes, with no fallback.
        starEmpty = a.getDrawable(R.styleable.StarRatingBar_starEmpty);
        starFill = a.getDrawable(R.styleable.StarRatingBar_starFill);
        a.recycle();
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setIsClickable(boolean isClickable) {
        this.isClickable = isClickable;
    }

    public void setStarMark(float mark) {
        mark = Math.max(0, Math.min(mark, starCount));
        // In integer mode a partial mark rounds up, so 2.1 becomes 3 while 0 stays 0.
        starMark = integerMark ? (float) Math.ceil(mark) : mark;
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The natural width is the stars plus the gaps between them: five 20 px stars with 4 px
        // gaps need 100 + 16 = 116 px, and resolveSize then applies the parent's limits.
        setMeasuredDimension(resolveSize(starSize * starCount + starDistance * (starCount - 1), widthMeasureSpec),
                resolveSize(starSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < starCount; i++) {
            // Each star starts one stride, a star plus a gap, after the previous one.
            int left = i * (starSize + starDistance);
            starEmpty.setBounds(left, 0, left + starSize, starSize);
            starEmpty.draw(canvas);
            if (starMark > i) {
                canvas.save();
                // The clip covers the filled share of this star: with a mark of 2.5, the third
                // star (i = 2) gets half its width and earlier stars get their full width.
                canvas.clipRect(left, 0, left + starSize * Math.min(1f, starMark - i), starSize);
                starFill.setBounds(left, 0, left + starSize, starSize);
                starFill.draw(canvas);
                // Restoring removes this star's clip before the next star is drawn.
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the bar is not clickable, the default View handling applies and the mark does not
        // change.
        if (!isClickable) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Dividing x by the stride gives the mark: with 20 px stars and 4 px gaps, a touch at
            // x = 60 gives 2.5, and setStarMark clamps positions outside the row.
            setStarMark(event.getX() / (starSize + starDistance));
            if (onStarChangeListener != null) {
                onStarChangeListener.onStarChange(starMark);
            }
        }
        // Returning true claims the gesture, so MOVE events keep arriving after DOWN.
        return true;
    }
}
