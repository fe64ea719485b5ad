// Stand-in for the MagicIndicator library's ColorTransitionPagerTitleView (own code, written from
// the app's callers): the text colour blends from normal to selected as its page comes in.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void setCoveredPart(float fraction, boolean leftPart) {
        setTextColor((Integer) EVALUATOR.evaluate(fraction, normalColor, selectedColor));
    }
}
