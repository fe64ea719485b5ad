/*
 * Binds the message screen's title bar, tab strip and pager by id from a source view, and nulls
 * them on unbind. The one-argument form uses the window's decor view. Each lookup is required and
 * typed, so a missing view or a wrong type throws with the quoted field name.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // The layout must already be set for these lookups to find anything.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    // A second unbind throws. The target is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
