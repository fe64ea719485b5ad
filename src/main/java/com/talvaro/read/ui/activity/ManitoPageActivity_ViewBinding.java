/*
 * Looks up the manito page's views by id inside a source view and stores them in the activity's
 * fields, and later clears those fields again. The one-argument constructor uses the window's
 * decor view as the source, and the two-argument constructor does the lookups. unbind nulls the
 * stored target and every bound field, so the activity stops holding the views. Each lookup is
 * required, so Butter Knife throws if an id is missing or a view has the wrong type, and the
 * quoted field name goes into that error message.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.read.R;
import com.talvaro.read.ui.view.TodayRecommendView;

public class ManitoPageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards marks the bindings as cleared.
   */
  private ManitoPageActivity target;

  @UiThread
  public ManitoPageActivity_ViewBinding(ManitoPageActivity target) {
    // Searches the whole window content, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManitoPageActivity_ViewBinding(ManitoPageActivity target, View source) {
    this.target = target;

    // These three fields take a plain View with no cast; the lookups from headIcon onward are cast
    // to the listed class.
    target.ivBack = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.btnSearch = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.infoLayout = Utils.findRequiredView(source, R.id.info_layout, "field 'infoLayout'");
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'headIcon'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    target.textProductCount = Utils.findRequiredViewAsType(source, R.id.text_product_count, "field 'textProductCount'", TextView.class);
    target.textLength = Utils.findRequiredViewAsType(source, R.id.text_length, "field 'textLength'", TextView.class);
    target.textDay = Utils.findRequiredViewAsType(source, R.id.text_day, "field 'textDay'", TextView.class);
    target.productRecommend = Utils.findRequiredViewAsType(source, R.id.product_recommend, "field 'productRecommend'", TodayRecommendView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManitoPageActivity target = this.target;
    // A second unbind fails loudly instead of nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer refers to the activity
    // once this method ends.
    this.target = null;

    target.ivBack = null;
    target.btnSearch = null;
    target.infoLayout = null;
    target.headIcon = null;
    target.textName = null;
    target.textInfo = null;
    target.textProductCount = null;
    target.textLength = null;
    target.textDay = null;
    target.productRecommend = null;
    target.mSwipeToLoadLayout = null;
  }
}
