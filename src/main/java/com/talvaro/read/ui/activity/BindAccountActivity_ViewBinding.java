/*
 * Connects BindAccountActivity's title, avatar and per-platform views to the ids in its layout,
 * looking them up under a given root or, with one argument, under the window's decor view. Every
 * lookup is required and typed, so a missing id or a mismatched view class throws while binding.
 * unbind clears target and then every bound field.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    // BindAccountActivity.onCreate calls ButterKnife.bind after setContentView, so the layout's
    // views are already under the decor view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target, View source) {
    this.target = target;

    // The string argument names the field in the exception message if the lookup fails.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'userAvatarIv'", ImageView.class);
    target.qqBindTv = Utils.findRequiredViewAsType(source, R.id.qq_bind_tv, "field 'qqBindTv'", TextView.class);
    target.qqUnbindLl = Utils.findRequiredViewAsType(source, R.id.qq_unbind_ll, "field 'qqUnbindLl'", LinearLayout.class);
    target.qqRl = Utils.findRequiredViewAsType(source, R.id.qq_rl, "field 'qqRl'", RelativeLayout.class);
    target.wxUnbindLl = Utils.findRequiredViewAsType(source, R.id.wx_unbind_ll, "field 'wxUnbindLl'", LinearLayout.class);
    target.wxRl = Utils.findRequiredViewAsType(source, R.id.wx_rl, "field 'wxRl'", RelativeLayout.class);
    target.sinaBindTv = Utils.findRequiredViewAsType(source, R.id.sina_bind_tv, "field 'sinaBindTv'", TextView.class);
    target.sinaUnbindLl = Utils.findRequiredViewAsType(source, R.id.sina_unbind_ll, "field 'sinaUnbindLl'", LinearLayout.class);
    target.sinaRl = Utils.findRequiredViewAsType(source, R.id.sina_rl, "field 'sinaRl'", RelativeLayout.class);
    target.wxBindTv = Utils.findRequiredViewAsType(source, R.id.wx_bind_tv, "field 'wxBindTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountActivity target = this.target;
    // Throws if unbind has already run, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once the binding is
    // released.
    target.titleLayout = null;
    target.userAvatarIv = null;
    target.qqBindTv = null;
    target.qqUnbindLl = null;
    target.qqRl = null;
    target.wxUnbindLl = null;
    target.wxRl = null;
    target.sinaBindTv = null;
    target.sinaUnbindLl = null;
    target.sinaRl = null;
    target.wxBindTv = null;
  }
}
