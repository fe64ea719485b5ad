/*
 * Binds the five view fields of ManageSubRecordActivity by id and clears them again on unbind.
 * Each lookup goes through Utils.findRequiredViewAsType, which fails with the quoted field name
 * when a view is missing or has the wrong type.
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

public class ManageSubRecordActivity_ViewBinding implements Unbinder {
  private ManageSubRecordActivity target;

  @UiThread
  public ManageSubRecordActivity_ViewBinding(ManageSubRecordActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageSubRecordActivity_ViewBinding(ManageSubRecordActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.subRecordRv = Utils.findRequiredViewAsType(source, R.id.sub_record_rv, "field 'subRecordRv'", MyRecyclerView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    target.deleteLl = Utils.findRequiredViewAsType(source, R.id.delete_ll, "field 'deleteLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageSubRecordActivity target = this.target;
    // unbind may run only once; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding keeps no reference to the activity
    // afterwards.
    this.target = null;

    target.titleLayout = null;
    target.subRecordRv = null;
    target.deleteIv = null;
    target.deleteTv = null;
    target.deleteLl = null;
  }
}
