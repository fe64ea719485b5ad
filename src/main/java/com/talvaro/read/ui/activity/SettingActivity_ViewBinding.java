/*
 * Binds SettingActivity's view fields to views found by id and clears them again on unbind. The
 * one-argument constructor uses the activity window's decor view as the lookup root and hands off
 * to the two-argument constructor, which fills every field with a required, typed lookup. unbind
 * clears the stored target before nulling the fields, so each binding can be unbound only once.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the root of the whole window, so the content view must already be set when
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class fails here, and the
    // quoted field name identifies which field failed.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.pushSb = Utils.findRequiredViewAsType(source, R.id.push_sb, "field 'pushSb'", SwitchButton.class);
    target.cacheSizeTv = Utils.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'cacheSizeTv'", TextView.class);
    target.clearCacheRl = Utils.findRequiredViewAsType(source, R.id.clear_cache_rl, "field 'clearCacheRl'", RelativeLayout.class);
    target.switchLoginTv = Utils.findRequiredViewAsType(source, R.id.switch_login_tv, "field 'switchLoginTv'", TextView.class);
    target.oldVersionTv = Utils.findRequiredViewAsType(source, R.id.old_version_tv, "field 'oldVersionTv'", TextView.class);
    target.cancelMonthlyRl = Utils.findRequiredViewAsType(source, R.id.cancel_monthly_rl, "field 'cancelMonthlyRl'", RelativeLayout.class);
    target.setSexRl = Utils.findRequiredViewAsType(source, R.id.set_sex_rl, "field 'setSexRl'", RelativeLayout.class);
    target.agreeRl = Utils.findRequiredViewAsType(source, R.id.agree_rl, "field 'agreeRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // The null check plus the clearing on the next line makes a second unbind throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.pushSb = null;
    target.cacheSizeTv = null;
    target.clearCacheRl = null;
    target.switchLoginTv = null;
    target.oldVersionTv = null;
    target.cancelMonthlyRl = null;
    target.setSexRl = null;
    target.agreeRl = null;
  }
}
