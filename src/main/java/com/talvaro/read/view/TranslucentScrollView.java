/*
 * Fade works this way: setTransView stores the bar and its colour with the alpha removed and draws
 * once. Every scroll change recomputes the alpha. updateAlpha skips both the redraw and the
 * listener when the alpha has not changed.
 */
package com.talvaro.read.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.talvaro.dev.libs.utils.UIHelper;

/**
 * A ScrollView that fades a bar's background in as the content scrolls up: transparent at the
 * top, opaque once scrolled by 200dp. The listener hears the alpha (0 to 255) on every change.
 */
public class TranslucentScrollView extends ScrollView {

    private View transView;
    private int transColor;
    /**
     * -1 is never a computed alpha, so the first update always applies.
     */
    private int lastAlpha = -1;
    private TranslucentChangedListener translucentChangedListener;

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransView(View transView, int colorRes) {
        this.transView = transView;
        // The mask keeps only the RGB bits; the alpha is put back on each update from the scroll
        // offset.
        this.transColor = ContextCompat.getColor(getContext(), colorRes) & 0x00FFFFFF;
        updateAlpha();
    }

    public void setTranslucentChangedListener(TranslucentChangedListener listener) {
        this.translucentChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateAlpha();
    }

    private void updateAlpha() {
        // Scrolling before setTransView is called has no effect.
        if (transView == null) {
            return;
        }
        // Example at density 3: 200dp is 600 px, so scrollY 300 gives 127 and anything from 600 px
        // up gives 255.
        int alpha = Math.min(255, getScrollY() * 255 / UIHelper.dip2px(getContext(), 200));
        if (alpha == lastAlpha) {
            return;
        }
        lastAlpha = alpha;
        // The alpha is shifted into the top byte and combined with the stored RGB.
        transView.setBackgroundColor(alpha << 24 | transColor);
        if (translucentChangedListener != null) {
            translucentChangedListener.onTranslucentChanged(alpha);
        }
    }

    public interface TranslucentChangedListener {
        void onTranslucentChanged(int transAlpha);
    }
}
