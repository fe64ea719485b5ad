// Stand-in for the MagicIndicator library's indicator type (own code, written from the app's
// callers): a View drawn under the CommonNavigator's titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    /** The indicator stands between titles position and position + 1, positionOffset of the way. */
    void onPositionChanged(List<View> titles, int position, float positionOffset);
}
