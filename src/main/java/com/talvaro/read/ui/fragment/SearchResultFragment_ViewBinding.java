/*
 * Connects the search result fragment's seven view fields to their views in the layout by id, and
 * clears them again. The constructor finds each view in source and writes it straight into the
 * target's fields, so the ids, field names and types must match the fragment. unbind nulls every
 * field and throws if called a second time.
 */
package com.talvaro.read.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.read.R;
import com.talvaro.read.view.recyclerview.MyRecyclerView;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // Both lists are looked up as MyRecyclerView, so the layout must use that class for
    // swipe_target and for recycler_view.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", MyRecyclerView.class);
    target.mTvJudgeView = Utils.findRequiredViewAsType(source, R.id.tvJudgeView, "field 'mTvJudgeView'", TextView.class);
    target.noneLayout = Utils.findRequiredView(source, R.id.none_layout, "field 'noneLayout'");
    target.sameBookRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'sameBookRecyclerView'", MyRecyclerView.class);
    target.tvLoading = Utils.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above instead of clearing
    // again.
    this.target = null;

    target.swipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mTvJudgeView = null;
    target.noneLayout = null;
    target.sameBookRecyclerView = null;
    target.tvLoading = null;
    target.loading = null;
  }
}
