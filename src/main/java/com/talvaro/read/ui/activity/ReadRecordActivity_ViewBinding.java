package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;

/**
 * Binds only titleLayout. A missing title_layout id, or a view there that is not a TitleLayout,
 * makes the constructor throw.
 */
public class ReadRecordActivity_ViewBinding implements Unbinder {
    private ReadRecordActivity target;

    @UiThread
    public ReadRecordActivity_ViewBinding(ReadRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReadRecordActivity_ViewBinding(ReadRecordActivity target, View source) {
        this.target = target;

        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadRecordActivity target = this.target;
        // Calling unbind again throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
    }
}
