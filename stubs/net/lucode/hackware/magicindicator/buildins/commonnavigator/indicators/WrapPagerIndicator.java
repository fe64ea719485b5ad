// Stand-in for the MagicIndicator library's WrapPagerIndicator (own code, written from the app's
// callers): a filled rounded box around the text of the title it stands under.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class WrapPagerIndicator extends RoundRectPagerIndicator {

    private final int horizontalPadding;
    private int verticalPadding;

    public WrapPagerIndicator(Context context) {
        super(context);
        horizontalPadding = UIUtil.dip2px(context, 10);
    }

    public void setFillColor(int fillColor) {
        paint.setColor(fillColor);
        invalidate();
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
        invalidate();
    }

    /**
     * Corners take roundRadius, which is 0 until setRoundRadius is called, while the library's
     * WrapPagerIndicator rounds to half the box height when no radius is set.
     */
    @Override
    void place(View from, View to, int position, float offset) {
        RectF a = ((IPagerTitleView) from).getContentBounds();
        RectF b = ((IPagerTitleView) to).getContentBounds();
        a.offset(from.getLeft(), from.getTop());
        b.offset(to.getLeft(), to.getTop());
        rect.set(a.left + (b.left - a.left) * offset - horizontalPadding, a.top - verticalPadding,
                a.right + (b.right - a.right) * offset + horizontalPadding, a.bottom + verticalPadding);
    }
}
