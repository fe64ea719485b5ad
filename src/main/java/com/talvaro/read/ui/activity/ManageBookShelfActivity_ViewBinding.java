/*
 * ButterKnife binding for ManageBookShelfActivity. It finds the title bar, the list, and the
 * delete icon, text and container by id under a root view and assigns them to the activity's
 * fields. unbind nulls all five and refuses to run twice.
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
import com.talvaro.read.view.recyclerview.MyRecyclerView;

public class ManageBookShelfActivity_ViewBinding implements Unbinder {
  private ManageBookShelfActivity target;

  @UiThread
  public ManageBookShelfActivity_ViewBinding(ManageBookShelfActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageBookShelfActivity_ViewBinding(ManageBookShelfActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    // The layout id sub_record_rv feeds the field bookRv, typed as MyRecyclerView.
    target.bookRv = Utils.findRequiredViewAsType(source, R.id.sub_record_rv, "field 'bookRv'", MyRecyclerView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    target.deleteLl = Utils.findRequiredViewAsType(source, R.id.delete_ll, "field 'deleteLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageBookShelfActivity target = this.target;
    // A cleared target means unbind already ran, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.bookRv = null;
    target.deleteIv = null;
    target.deleteTv = null;
    target.deleteLl = null;
  }
}
