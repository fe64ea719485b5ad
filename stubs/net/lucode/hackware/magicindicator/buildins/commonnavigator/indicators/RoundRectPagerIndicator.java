// Shared part of the LinePagerIndicator and WrapPagerIndicator stand-ins (own code; the library has
// no such class): a rounded shape that moves from one title to the next with the pages.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

abstract class RoundRectPagerIndicator extends View implements IPagerIndicator {

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF rect = new RectF();
    private List<View> titles;
    private int position;
    private float positionOffset;
    private float roundRadius;

    RoundRectPagerIndicator(Context context) {
        super(context);
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    @Override
    public void onPositionChanged(List<View> titles, int position, float positionOffset) {
        this.titles = titles;
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    /** Sets rect and the paint for the shape between the titles from and to, offset of the way. */
    abstract void place(View from, View to, int position, float offset);

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || position >= titles.size()) {
            return;
        }
        place(titles.get(position), titles.get(Math.min(position + 1, titles.size() - 1)), position, positionOffset);
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
