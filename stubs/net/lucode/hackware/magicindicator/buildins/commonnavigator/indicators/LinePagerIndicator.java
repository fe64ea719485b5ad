// Stand-in for the MagicIndicator library's LinePagerIndicator (own code, written from the app's
// callers): a rounded line along the bottom, as wide as the title it stands under.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class LinePagerIndicator extends RoundRectPagerIndicator {

    private float lineHeight;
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

    public void setColors(Integer... colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    void place(View from, View to, int position, float offset) {
        rect.set(from.getLeft() + (to.getLeft() - from.getLeft()) * offset, getHeight() - lineHeight,
                from.getRight() + (to.getRight() - from.getRight()) * offset, getHeight());
        paint.setColor(colors[position % colors.length]);
    }
}
