/*
 * Connects BookCaseFragment's annotated fields to views in its layout: the constructor looks up
 * each id in the source view and assigns it to the target, and unbind sets all of those fields
 * back to null and releases the target. The string passed with each lookup names the field in the
 * error raised when a required view is missing.
 */
package com.talvaro.read.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.read.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookCaseFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; it is null afterwards, which is how a second unbind is detected.
   */
  private BookCaseFragment target;

  @UiThread
  public BookCaseFragment_ViewBinding(BookCaseFragment target, View source) {
    this.target = target;

    // The typed lookup also checks the view's class, so a layout whose tabLayout id is not a
    // MagicIndicator fails here rather than later.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.recomandPager = Utils.findRequiredViewAsType(source, R.id.recomand_view_pager, "field 'recomandPager'", ViewPager.class);
    // The three dot views are bound as plain View, so no class check applies to them.
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mView3 = Utils.findRequiredView(source, R.id.view3, "field 'mView3'");
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'searchIv'", ImageView.class);
    target.bookShelfSignIv = Utils.findRequiredViewAsType(source, R.id.book_shelf_sign_iv, "field 'bookShelfSignIv'", ImageView.class);
    target.recordImage = Utils.findRequiredViewAsType(source, R.id.record_iv, "field 'recordImage'", ImageView.class);
    target.selAllText = Utils.findRequiredViewAsType(source, R.id.sel_all_tv, "field 'selAllText'", TextView.class);
    target.cancelAllText = Utils.findRequiredViewAsType(source, R.id.cancel_all_tv, "field 'cancelAllText'", TextView.class);
    target.operationLl = Utils.findRequiredViewAsType(source, R.id.operation_ll, "field 'operationLl'", LinearLayout.class);
    target.operationImage = Utils.findRequiredViewAsType(source, R.id.operation_iv, "field 'operationImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCaseFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, fragment code that reads them gets null, which is why the event
    // handler checks viewPager before using it.
    target.tabLayout = null;
    target.viewPager = null;
    target.recomandPager = null;
    target.mView1 = null;
    target.mView2 = null;
    target.mView3 = null;
    target.searchIv = null;
    target.bookShelfSignIv = null;
    target.recordImage = null;
    target.selAllText = null;
    target.cancelAllText = null;
    target.operationLl = null;
    target.operationImage = null;
  }
}
