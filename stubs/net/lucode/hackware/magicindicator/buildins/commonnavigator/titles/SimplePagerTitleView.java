// Stand-in for the MagicIndicator library's SimplePagerTitleView (own code, written from the app's
// callers): a centred text in the normal colour, or the selected colour while its page is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.RectF;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    protected int normalColor;
    protected int selectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void setCoveredPart(float fraction, boolean leftPart) {
        setTextColor(fraction >= 0.5f ? selectedColor : normalColor);
    }

    @Override
    public RectF getContentBounds() {
        return ClipPagerTitleView.textBounds(getPaint(), getText().toString(), getWidth(), getHeight());
    }
}
