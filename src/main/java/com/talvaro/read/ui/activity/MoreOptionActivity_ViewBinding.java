/*
 * Binds the more-options screen's list, floating header and title bar by id from a source view,
 * and nulls them again on unbind. The one-argument form searches the window's decor view. Each
 * lookup is required and typed, so a missing or mismatched view throws with the quoted field name.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MoreOptionActivity_ViewBinding implements Unbinder {
  private MoreOptionActivity target;

  @UiThread
  public MoreOptionActivity_ViewBinding(MoreOptionActivity target) {
    // Uses the window's full content, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreOptionActivity_ViewBinding(MoreOptionActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.tvHeaderView = Utils.findRequiredViewAsType(source, R.id.tv_header_view, "field 'tvHeaderView'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreOptionActivity target = this.target;
    // A repeated unbind throws. The target is cleared before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvHeaderView = null;
    target.titleLayout = null;
  }
}
