/*
 * Binds the five @BindView fields of StarRatingFragment to their views by id and clears them
 * again. The constructor fills the fields from the source view. unbind nulls both the fields and
 * its own reference to the fragment, so it can run only once.
 */
package com.talvaro.read.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.dev.libs.views.StarRatingBar;
import com.talvaro.read.R;

public class StarRatingFragment_ViewBinding implements Unbinder {
  private StarRatingFragment target;

  @UiThread
  public StarRatingFragment_ViewBinding(StarRatingFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // is not of the given type, and the message names the field.
    target.tvRatingCount = Utils.findRequiredViewAsType(source, R.id.tvRatingCount, "field 'tvRatingCount'", TextView.class);
    target.btnRating = Utils.findRequiredViewAsType(source, R.id.btnRating, "field 'btnRating'", TextView.class);
    target.starRatingBar = Utils.findRequiredViewAsType(source, R.id.starRatingBar, "field 'starRatingBar'", StarRatingBar.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    target.tvStarTips = Utils.findRequiredViewAsType(source, R.id.tvStarTips, "field 'tvStarTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarRatingFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRatingCount = null;
    target.btnRating = null;
    target.starRatingBar = null;
    target.tvHelp = null;
    target.tvStarTips = null;
  }
}
