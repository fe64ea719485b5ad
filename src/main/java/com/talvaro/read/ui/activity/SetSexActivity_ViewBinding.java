/*
 * Connects SetSexActivity's annotated fields to the views in its layout. The one-argument
 * constructor uses the window's decor view as the search root. The two-argument constructor looks
 * up each id, checks its type and assigns the field, and it stops at the first missing or
 * mismatched view with that field's name in the error. unbind releases all of those references and
 * can succeed only once.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;

public class SetSexActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private SetSexActivity target;

    @UiThread
    public SetSexActivity_ViewBinding(SetSexActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // can be found from it; setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetSexActivity_ViewBinding(SetSexActivity target, View source) {
        this.target = target;

        // The quoted text only names the field in the error raised when the view is missing or has
        // another type.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
        target.womanIv = Utils.findRequiredViewAsType(source, R.id.woman_iv, "field 'womanIv'", ImageView.class);
        target.womanTv = Utils.findRequiredViewAsType(source, R.id.woman_tv, "field 'womanTv'", TextView.class);
        target.womanInfoTv = Utils.findRequiredViewAsType(source, R.id.woman_info_tv, "field 'womanInfoTv'", TextView.class);
        target.womanSelectIv = Utils.findRequiredViewAsType(source, R.id.woman_select_iv, "field 'womanSelectIv'", ImageView.class);
        target.womanLl = Utils.findRequiredViewAsType(source, R.id.woman_ll, "field 'womanLl'", LinearLayout.class);
        target.manIv = Utils.findRequiredViewAsType(source, R.id.man_iv, "field 'manIv'", ImageView.class);
        target.manTv = Utils.findRequiredViewAsType(source, R.id.man_tv, "field 'manTv'", TextView.class);
        target.manInfoTv = Utils.findRequiredViewAsType(source, R.id.man_info_tv, "field 'manInfoTv'", TextView.class);
        target.manSelectIv = Utils.findRequiredViewAsType(source, R.id.man_select_iv, "field 'manSelectIv'", ImageView.class);
        target.manLl = Utils.findRequiredViewAsType(source, R.id.man_ll, "field 'manLl'", LinearLayout.class);
        target.intoTv = Utils.findRequiredViewAsType(source, R.id.into_tv, "field 'intoTv'", TextView.class);
        target.breakIv = Utils.findRequiredViewAsType(source, R.id.break_iv, "field 'breakIv'", ImageView.class);
        target.userAgree = Utils.findRequiredViewAsType(source, R.id.user_agreement_tv, "field 'userAgree'", TextView.class);
        target.userAgree1 = Utils.findRequiredViewAsType(source, R.id.user_agreement_tv1, "field 'userAgree1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetSexActivity target = this.target;
        // A second call throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping each view reference means the activity no longer keeps these views alive; none
        // of these fields may be used after unbinding.
        target.titleLayout = null;
        target.womanIv = null;
        target.womanTv = null;
        target.womanInfoTv = null;
        target.womanSelectIv = null;
        target.womanLl = null;
        target.manIv = null;
        target.manTv = null;
        target.manInfoTv = null;
        target.manSelectIv = null;
        target.manLl = null;
        target.intoTv = null;
        target.breakIv = null;
        target.userAgree = null;
        target.userAgree1 = null;
    }
}
