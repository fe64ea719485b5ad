/*
 * Assigns a PaymentActivity's view fields from a source view, and sends clicks on three views to
 * its onViewClicked method. unbind undoes both. The one-argument constructor searches the window's
 * decor view, so the activity's content must already be set or the required lookups throw. Each
 * clickable view is kept in a field so unbind can detach its listener later. unbind works once,
 * and a second call throws.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means the bindings are already
   * cleared.
   */
  private PaymentActivity target;

  /**
   * These three fields are assigned only in the constructor and exist so unbind can remove the
   * click listeners.
   */
  private View view2131690214;

  private View view2131690219;

  private View view2131690224;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // The decor view is the root of the whole window, so every id below is looked up across the
    // full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.activity_payment_tip_text, "field 'tipTextView'", TextView.class);
    target.payAmountView = Utils.findRequiredViewAsType(source, R.id.activity_payment_amount_gridView, "field 'payAmountView'", GridView.class);
    target.weixinImg = Utils.findRequiredViewAsType(source, R.id.activity_payment_weixin_pay_icon, "field 'weixinImg'", ImageView.class);
    target.alipayImg = Utils.findRequiredViewAsType(source, R.id.activity_payment_alipay_pay_icon, "field 'alipayImg'", ImageView.class);
    target.coinText = Utils.findRequiredViewAsType(source, R.id.payment_activity_account_coin, "field 'coinText'", TextView.class);
    target.readText = Utils.findRequiredViewAsType(source, R.id.payment_activity_account_read, "field 'readText'", TextView.class);

    // All three views call the same onViewClicked, so the activity must tell them apart by the id
    // of p0.
    view = Utils.findRequiredView(source, R.id.activity_payment_weixin_pay, "method 'onViewClicked'");
    view2131690224 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.activity_payment_alipay_pay, "method 'onViewClicked'");
    view2131690219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.activity_payment_pay_btn, "method 'onViewClicked'");
    view2131690214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind hit the throw above instead of
    // nulling fields twice.
    this.target = null;

    target.titleLayout = null;
    target.tipTextView = null;
    target.payAmountView = null;
    target.weixinImg = null;
    target.alipayImg = null;
    target.coinText = null;
    target.readText = null;

    // Removing the listeners drops the anonymous classes' references to target, so these views no
    // longer hold the activity.
    view2131690224.setOnClickListener(null);
    view2131690224 = null;
    view2131690219.setOnClickListener(null);
    view2131690219 = null;
    view2131690214.setOnClickListener(null);
    view2131690214 = null;
  }
}
