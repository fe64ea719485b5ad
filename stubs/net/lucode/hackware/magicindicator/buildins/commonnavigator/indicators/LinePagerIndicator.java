// Stand-in for the MagicIndicator library's LinePagerIndicator (own code, written from the app's
// callers): a rounded line along the bottom, as wide as the title it stands under.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<View> titles;
    private int position;
    private float positionOffset;
    private float lineHeight;
    private float roundRadius;
    /** One colour a page, repeated when there are more pages. */
    private Integer[] colors;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    public void onPositionChanged(List<View> titles, int position, float positionOffset) {
        this.titles = titles;
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || position >= titles.size()) {
            return;
        }
        View from = titles.get(position);
        View to = titles.get(Math.min(position + 1, titles.size() - 1));
        rect.set(from.getLeft() + (to.getLeft() - from.getLeft()) * positionOffset, getHeight() - lineHeight,
                from.getRight() + (to.getRight() - from.getRight()) * positionOffset, getHeight());
        paint.setColor(colors[position % colors.length]);
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
