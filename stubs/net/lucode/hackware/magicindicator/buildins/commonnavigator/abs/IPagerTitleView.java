// Stand-in for the MagicIndicator library's title type (own code, written from the app's callers):
// a View in the CommonNavigator's strip.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.RectF;

public interface IPagerTitleView {

    /**
     * How much of this title the indicator covers: 1 when its page is selected, 0 when far from
     * it; the covered part is at the title's left side when leftPart is true, else at its right.
     */
    void setCoveredPart(float fraction, boolean leftPart);

    /** Where the text is, in the title's own coordinates. */
    RectF getContentBounds();
}
