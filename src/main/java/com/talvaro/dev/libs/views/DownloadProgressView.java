/*
 * Draws a circular progress ring. The constructor reads the ring width, radius and progress colour
 * from XML attributes and gives both paints the same rounded stroke. The setters store the maximum
 * and the progress and request a redraw. onDraw paints a full background circle and then an arc
 * for the share of progress done.
 */
package com.talvaro.dev.libs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.example.libcore.R;
import com.talvaro.dev.libs.utils.UIHelper;

/**
 * A grey ring coloured clockwise from the top (loadding_color) as the progress grows towards its
 * maximum.
 */
public class DownloadProgressView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * A radius of 0 or less, which is the default, means the ring fits the view's smaller side.
     */
    private final float ringRadius;
    private int maxProgress = 100;
    private int progress;

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DownloadProgressView);
        // When the layout sets no width, the default is 3 dp converted to pixels.
        float ringWidth = a.getDimension(R.styleable.DownloadProgressView_ring_width, UIHelper.dip2px(context, 3));
        ringRadius = a.getDimension(R.styleable.DownloadProgressView_ring_radius, 0);
        progressPaint.setColor(a.getColor(R.styleable.DownloadProgressView_loadding_color,
                ContextCompat.getColor(context, R.color.circle_color)));
        a.recycle();
        ringPaint.setColor(ContextCompat.getColor(context, R.color.color_e5e5e5));
        for (Paint paint : new Paint[]{ringPaint, progressPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ringWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * setProgress for a thread other than the UI thread.
     */
    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        // postInvalidate queues the redraw onto the UI thread, whereas invalidate must be called
        // on that thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the stroke width is taken off so the stroke stays inside the view: a 100 by 80 view
        // with a 6 px stroke gets a radius of 40 - 3 = 37.
        float radius = ringRadius > 0 ? ringRadius : Math.min(cx, cy) - ringPaint.getStrokeWidth() / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // Nothing is drawn over the grey ring when the maximum is 0, where the sweep would divide
        // by zero, or when there is no progress yet.
        if (maxProgress > 0 && progress > 0) {
            // Starting at -90 degrees puts the start at twelve o'clock, progress above the maximum
            // is capped at a full turn, and 30 of 120 sweeps 90 degrees.
            canvas.drawArc(oval, -90, 360f * Math.min(progress, maxProgress) / maxProgress, false, progressPaint);
        }
    }
}
