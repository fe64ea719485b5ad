/*
 * Connects RankListActivity's view fields and click handler to the inflated layout. The
 * constructor looks up each view by id under the given root, assigns it to the matching field, and
 * wires the back, search and time-range views so their clicks go to the activity's onClick. The
 * three clicked views are kept in fields so unbind can detach their listeners. unbind also nulls
 * every bound field on the activity, and a second call throws IllegalStateException.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.read.R;
import com.talvaro.read.view.recyclerview.MyRecyclerView;

public class RankListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private RankListActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296730;

  private View view2131296724;

  private View view2131296349;

  @UiThread
  public RankListActivity_ViewBinding(RankListActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankListActivity_ViewBinding(final RankListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so a layout without any one of these views cannot bind.
    target.mRanklistTvRecycle = Utils.findRequiredViewAsType(source, R.id.ranklist_tv_recycle, "field 'mRanklistTvRecycle'", MyRecyclerView.class);
    target.mRanklistIvRecycle = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRanklistIvRecycle'", MyRecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    view = Utils.findRequiredView(source, R.id.ranking_list_search, "field 'mRankingListSearch' and method 'onClick'");
    target.mRankingListSearch = Utils.castView(view, R.id.ranking_list_search, "field 'mRankingListSearch'", ImageView.class);
    view2131296730 = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ranking_choice_iv, "field 'mRankingChoiceIv' and method 'onClick'");
    target.mRankingChoiceIv = Utils.castView(view, R.id.ranking_choice_iv, "field 'mRankingChoiceIv'", ImageView.class);
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnSwitch = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch'");
    target.btnSwitchMan = Utils.findRequiredViewAsType(source, R.id.btn_switch_man, "field 'btnSwitchMan'", TextView.class);
    target.btnSwitchWoman = Utils.findRequiredViewAsType(source, R.id.btn_switch_woman, "field 'btnSwitchWoman'", TextView.class);
    // The back button has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above rejects any later call.
    this.target = null;

    target.mRanklistTvRecycle = null;
    target.mRanklistIvRecycle = null;
    target.mSwipeToLoadLayout = null;
    target.mStatusBar = null;
    target.mRankingListSearch = null;
    target.mRankingChoiceIv = null;
    target.btnSwitch = null;
    target.btnSwitchMan = null;
    target.btnSwitchWoman = null;

    // Listeners are removed as well as fields, so the views no longer reach the target through
    // them.
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
