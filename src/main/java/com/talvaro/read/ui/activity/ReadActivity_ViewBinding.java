package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.read.R;
import com.talvaro.read.ui.view.ReaderToolBar;

/**
 * Binds ReadActivity's five required views. Each id must exist in the layout with the cast type,
 * or the constructor throws.
 */
public class ReadActivity_ViewBinding implements Unbinder {
    private ReadActivity target;

    @UiThread
    public ReadActivity_ViewBinding(ReadActivity target) {
        // Searches the whole window, so this must run after the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReadActivity_ViewBinding(ReadActivity target, View source) {
        this.target = target;

        target.mRlBookReadRoot = Utils.findRequiredViewAsType(source, R.id.rlBookReadRoot, "field 'mRlBookReadRoot'", RelativeLayout.class);
        target.flReadWidget = Utils.findRequiredViewAsType(source, R.id.flReadWidget, "field 'flReadWidget'", FrameLayout.class);
        target.firstRl = Utils.findRequiredViewAsType(source, R.id.first_layout, "field 'firstRl'", RelativeLayout.class);
        target.readerToolBar = Utils.findRequiredViewAsType(source, R.id.readerToolBar, "field 'readerToolBar'", ReaderToolBar.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadActivity target = this.target;
        // A second unbind throws. target is cleared first, so the binding can be used only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlBookReadRoot = null;
        target.flReadWidget = null;
        target.firstRl = null;
        target.readerToolBar = null;
        target.bannerView = null;
    }
}
