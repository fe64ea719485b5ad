// Stand-in for the MagicIndicator library's WrapPagerIndicator (own code, written from the app's
// callers): a filled rounded box around the text of the title it stands under.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.List;

public class WrapPagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int horizontalPadding;
    private List<View> titles;
    private int position;
    private float positionOffset;
    private float roundRadius;
    private int verticalPadding;

    public WrapPagerIndicator(Context context) {
        super(context);
        horizontalPadding = UIUtil.dip2px(context, 10);
    }

    public void setFillColor(int fillColor) {
        paint.setColor(fillColor);
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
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
        RectF a = ((IPagerTitleView) from).getContentBounds();
        RectF b = ((IPagerTitleView) to).getContentBounds();
        a.offset(from.getLeft(), from.getTop());
        b.offset(to.getLeft(), to.getTop());
        rect.set(a.left + (b.left - a.left) * positionOffset - horizontalPadding, a.top - verticalPadding,
                a.right + (b.right - a.right) * positionOffset + horizontalPadding, a.bottom + verticalPadding);
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
