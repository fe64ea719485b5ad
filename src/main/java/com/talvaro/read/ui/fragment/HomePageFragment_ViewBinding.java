/*
 * Assigns HomePageFragment's six view fields from views found by id under the given root, and
 * nulls them on unbind. The two buttons are taken as plain View, and the other four are checked
 * against their field types. A missing id or a wrong type makes the constructor throw, so the
 * layout must contain all six.
 */
package com.talvaro.read.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.read.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // Plain findRequiredView without a type check, matching the two button fields, which are
    // declared as View.
    target.btnSearch = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnRanking = Utils.findRequiredView(source, R.id.btn_ranking, "field 'btnRanking'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // unbind may run only once; a second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a failure while clearing still
    // leaves this binding marked as unbound.
    this.target = null;

    target.btnSearch = null;
    target.btnRanking = null;
    target.appBarLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.imageView = null;
  }
}
