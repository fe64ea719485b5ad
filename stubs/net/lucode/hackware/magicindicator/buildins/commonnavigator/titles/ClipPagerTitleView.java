// Stand-in for the MagicIndicator library's ClipPagerTitleView (own code, written from the app's
// callers): a centred text in the text colour, with the part the indicator covers in the clip colour.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ClipPagerTitleView extends View implements IPagerTitleView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int textColor;
    private int clipColor;
    private float clipFraction;
    private boolean clipLeft;

    public ClipPagerTitleView(Context context) {
        super(context);
        paint.setTextSize(UIUtil.dip2px(context, 16));
    }

    static RectF textBounds(Paint paint, String text, int width, int height) {
        float textWidth = paint.measureText(text);
        float textHeight = paint.descent() - paint.ascent();
        return new RectF((width - textWidth) / 2, (height - textHeight) / 2, (width + textWidth) / 2, (height + textHeight) / 2);
    }

    public void setText(String text) {
        this.text = text;
        requestLayout();
    }

    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
        requestLayout();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    @Override
    public void setCoveredPart(float fraction, boolean leftPart) {
        clipFraction = fraction;
        clipLeft = leftPart;
        invalidate();
    }

    @Override
    public RectF getContentBounds() {
        return textBounds(paint, text, getWidth(), getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) paint.measureText(text) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (paint.descent() - paint.ascent()) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF bounds = getContentBounds();
        float baseline = bounds.top - paint.ascent();
        paint.setColor(textColor);
        canvas.drawText(text, bounds.left, baseline, paint);
        if (clipFraction > 0) {
            float clipWidth = getWidth() * clipFraction;
            canvas.save();
            if (clipLeft) {
                canvas.clipRect(0, 0, clipWidth, getHeight());
            } else {
                canvas.clipRect(getWidth() - clipWidth, 0, getWidth(), getHeight());
            }
            paint.setColor(clipColor);
            canvas.drawText(text, bounds.left, baseline, paint);
            canvas.restore();
        }
    }
}
