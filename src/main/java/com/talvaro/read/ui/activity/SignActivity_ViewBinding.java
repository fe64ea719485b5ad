/*
 * Binds SignActivity's fields to views in its layout by id, and releases them again on unbind. The
 * one-argument constructor takes the activity window's decor view as the lookup root and delegates
 * to the two-argument constructor. That constructor fills the header texts, the seven day labels,
 * icons, connector lines and reward texts, and the progress view. unbind is single use: it clears
 * the stored target first, then nulls every field it set, so the activity holds no view references
 * afterwards.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.dev.libs.views.DownloadProgressView;
import com.talvaro.read.R;

public class SignActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity. Set in the constructor and cleared on the first
   * unbind.
   */
  private SignActivity target;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // The decor view is the root of the window, so the activity's content view must already be
    // set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(SignActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is absent or the view has another class. The
    // quoted field name shows which field caused it.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
    target.signStatusTv = Utils.findRequiredViewAsType(source, R.id.sign_status_tv, "field 'signStatusTv'", TextView.class);
    target.continueSignDayTv = Utils.findRequiredViewAsType(source, R.id.continue_sign_day_tv, "field 'continueSignDayTv'", TextView.class);
    target.signDayNumTv = Utils.findRequiredViewAsType(source, R.id.sign_day_num_tv, "field 'signDayNumTv'", TextView.class);
    target.totalReadMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_read_money_tv, "field 'totalReadMoneyTv'", TextView.class);
    target.firstTv = Utils.findRequiredViewAsType(source, R.id.first_tv, "field 'firstTv'", TextView.class);
    // The connector lines are plain View fields, so the untyped findRequiredView is used and no
    // class check or cast takes place.
    target.signLineV1 = Utils.findRequiredView(source, R.id.sign_line_v1, "field 'signLineV1'");
    target.secondTv = Utils.findRequiredViewAsType(source, R.id.second_tv, "field 'secondTv'", TextView.class);
    target.signIv1 = Utils.findRequiredViewAsType(source, R.id.sign_iv1, "field 'signIv1'", ImageView.class);
    target.signLineV2 = Utils.findRequiredView(source, R.id.sign_line_v2, "field 'signLineV2'");
    target.signIv2 = Utils.findRequiredViewAsType(source, R.id.sign_iv2, "field 'signIv2'", ImageView.class);
    target.thirdTv = Utils.findRequiredViewAsType(source, R.id.third_tv, "field 'thirdTv'", TextView.class);
    target.signLineV3 = Utils.findRequiredView(source, R.id.sign_line_v3, "field 'signLineV3'");
    target.signIv3 = Utils.findRequiredViewAsType(source, R.id.sign_iv3, "field 'signIv3'", ImageView.class);
    target.fourthTv = Utils.findRequiredViewAsType(source, R.id.fourth_tv, "field 'fourthTv'", TextView.class);
    target.signLineV4 = Utils.findRequiredView(source, R.id.sign_line_v4, "field 'signLineV4'");
    target.signIv4 = Utils.findRequiredViewAsType(source, R.id.sign_iv4, "field 'signIv4'", ImageView.class);
    target.fifthTv = Utils.findRequiredViewAsType(source, R.id.fifth_tv, "field 'fifthTv'", TextView.class);
    target.signLineV5 = Utils.findRequiredView(source, R.id.sign_line_v5, "field 'signLineV5'");
    target.signIv5 = Utils.findRequiredViewAsType(source, R.id.sign_iv5, "field 'signIv5'", ImageView.class);
    target.sixthTv = Utils.findRequiredViewAsType(source, R.id.sixth_tv, "field 'sixthTv'", TextView.class);
    target.signLineV6 = Utils.findRequiredView(source, R.id.sign_line_v6, "field 'signLineV6'");
    target.signIv6 = Utils.findRequiredViewAsType(source, R.id.sign_iv6, "field 'signIv6'", ImageView.class);
    target.seventhTv = Utils.findRequiredViewAsType(source, R.id.seventh_tv, "field 'seventhTv'", TextView.class);
    target.signLineV7 = Utils.findRequiredView(source, R.id.sign_line_v7, "field 'signLineV7'");
    target.signIv7 = Utils.findRequiredViewAsType(source, R.id.sign_iv7, "field 'signIv7'", ImageView.class);
    // signPv is looked up as the library's DownloadProgressView, which SignActivity needs for
    // setMaxProgress and setProgress.
    target.signPv = Utils.findRequiredViewAsType(source, R.id.sign_pv, "field 'signPv'", DownloadProgressView.class);
    // The seven reward texts are bound last, and SignActivity shows or hides each one per day.
    target.firstMoneyTv = Utils.findRequiredViewAsType(source, R.id.first_money_tv, "field 'firstMoneyTv'", TextView.class);
    target.secondMoneyTv = Utils.findRequiredViewAsType(source, R.id.second_money_tv, "field 'secondMoneyTv'", TextView.class);
    target.thirdMoneyTv = Utils.findRequiredViewAsType(source, R.id.third_money_tv, "field 'thirdMoneyTv'", TextView.class);
    target.fourthMoneyTv = Utils.findRequiredViewAsType(source, R.id.fourth_money_tv, "field 'fourthMoneyTv'", TextView.class);
    target.fifthMoneyTv = Utils.findRequiredViewAsType(source, R.id.fifth_money_tv, "field 'fifthMoneyTv'", TextView.class);
    target.sixthMoneyTv = Utils.findRequiredViewAsType(source, R.id.sixth_money_tv, "field 'sixthMoneyTv'", TextView.class);
    target.seventhMoneyTv = Utils.findRequiredViewAsType(source, R.id.seventh_money_tv, "field 'seventhMoneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // A second unbind finds target already null and throws, rather than nulling an activity's
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected together with the window, even if the
    // activity object outlives them.
    target.backIv = null;
    target.signTv = null;
    target.signStatusTv = null;
    target.continueSignDayTv = null;
    target.signDayNumTv = null;
    target.totalReadMoneyTv = null;
    target.firstTv = null;
    target.signLineV1 = null;
    target.secondTv = null;
    target.signIv1 = null;
    target.signLineV2 = null;
    target.signIv2 = null;
    target.thirdTv = null;
    target.signLineV3 = null;
    target.signIv3 = null;
    target.fourthTv = null;
    target.signLineV4 = null;
    target.signIv4 = null;
    target.fifthTv = null;
    target.signLineV5 = null;
    target.signIv5 = null;
    target.sixthTv = null;
    target.signLineV6 = null;
    target.signIv6 = null;
    target.seventhTv = null;
    target.signLineV7 = null;
    target.signIv7 = null;
    target.signPv = null;
    target.firstMoneyTv = null;
    target.secondMoneyTv = null;
    target.thirdMoneyTv = null;
    target.fourthMoneyTv = null;
    target.fifthMoneyTv = null;
    target.sixthMoneyTv = null;
    target.seventhMoneyTv = null;
  }
}
