/*
 * Assigns PersonAccountActivity's seven view fields from a source view and sets them back to null
 * in unbind. No listeners are attached here, because the activity registers its own in bindEvent.
 * The one-argument constructor searches the window's decor view, so the content view must be set
 * first, as onCreate does before calling ButterKnife.bind.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;

public class PersonAccountActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private PersonAccountActivity target;

  @UiThread
  public PersonAccountActivity_ViewBinding(PersonAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonAccountActivity_ViewBinding(PersonAccountActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or has the wrong type, so the layout must contain all
    // seven views.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.luochenMoneyTv = Utils.findRequiredViewAsType(source, R.id.luochen_money_tv, "field 'luochenMoneyTv'", TextView.class);
    target.readMoneyTv = Utils.findRequiredViewAsType(source, R.id.read_money_tv, "field 'readMoneyTv'", TextView.class);
    target.payRecordRl = Utils.findRequiredViewAsType(source, R.id.pay_record_rl, "field 'payRecordRl'", RelativeLayout.class);
    target.subRecordRl = Utils.findRequiredViewAsType(source, R.id.sub_record_rl, "field 'subRecordRl'", RelativeLayout.class);
    target.autoSubRl = Utils.findRequiredViewAsType(source, R.id.auto_sub_rl, "field 'autoSubRl'", RelativeLayout.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call throws above.
    this.target = null;

    target.titleLayout = null;
    target.luochenMoneyTv = null;
    target.readMoneyTv = null;
    target.payRecordRl = null;
    target.subRecordRl = null;
    target.autoSubRl = null;
    target.payTv = null;
  }
}
