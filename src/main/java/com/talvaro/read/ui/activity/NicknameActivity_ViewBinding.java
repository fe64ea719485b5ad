/*
 * ButterKnife binding for NicknameActivity. The constructor looks up the title bar, nickname
 * field, clear icon and save text under a root view and assigns them to the activity's
 * package-visible fields, and unbind clears them again. Utils.findRequiredViewAsType throws if an
 * id is missing or has another type, so the layout must contain all four views.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;

public class NicknameActivity_ViewBinding implements Unbinder {
  private NicknameActivity target;

  @UiThread
  public NicknameActivity_ViewBinding(NicknameActivity target) {
    // Without an explicit root, the window's decor view is searched, so this must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NicknameActivity_ViewBinding(NicknameActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.nicknameEt = Utils.findRequiredViewAsType(source, R.id.nickname_et, "field 'nicknameEt'", EditText.class);
    target.clearIv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clearIv'", ImageView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'saveTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NicknameActivity target = this.target;
    // Target is dropped on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.nicknameEt = null;
    target.clearIv = null;
    target.saveTv = null;
  }
}
