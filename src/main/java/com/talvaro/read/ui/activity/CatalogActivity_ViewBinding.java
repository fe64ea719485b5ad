/*
 * Binds the back button, ranking text, tab bar and pager of a CatalogActivity by resource id,
 * searching from the window's decor view when no root is given. A view that is missing or of
 * another class makes the constructor fail with an error naming the field. unbind clears the
 * stored activity first and then nulls the four fields; calling it again throws
 * IllegalStateException.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.read.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CatalogActivity_ViewBinding implements Unbinder {
    private CatalogActivity target;

    @UiThread
    public CatalogActivity_ViewBinding(CatalogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CatalogActivity_ViewBinding(CatalogActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tvRanking, "field 'tvRanking'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CatalogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail at the check above.
        this.target = null;

        target.ivBack = null;
        target.tvRanking = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
