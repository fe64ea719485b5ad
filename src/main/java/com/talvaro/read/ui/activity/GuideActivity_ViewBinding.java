/*
 * ButterKnife binding for GuideActivity. It finds the guide pager and the start text by id under a
 * root view and stores them in the activity's fields. unbind nulls both and throws if called
 * twice.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.read.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.guideVp = Utils.findRequiredViewAsType(source, R.id.guide_vp, "field 'guideVp'", ViewPager.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'startTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // target is cleared on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideVp = null;
    target.startTv = null;
  }
}
