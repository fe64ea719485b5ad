/*
 * Connects the comment screen's views to the activity's fields and releases them again; these
 * include the header, the reply list, the swipe layout and the comment editor. The constructor
 * resolves each id under one root view and writes the result into the matching field. unbind()
 * detaches the activity and nulls the same fields, and it may run only once.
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.read.R;
import com.talvaro.read.ui.view.CommentEditView;
import com.talvaro.read.view.recyclerview.MyRecyclerView;

public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind() clears it, and a null here marks the bindings as already released.
   */
  private CommentActivity target;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Searches the whole window from its decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field description when the id is absent; the
    // typed form casts the found view to the class given.
    target.ivHeadView = Utils.findRequiredViewAsType(source, R.id.ivHeadView, "field 'ivHeadView'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tvFans, "field 'tvFans'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tvVip, "field 'tvVip'", TextView.class);
    target.tvDigset = Utils.findRequiredViewAsType(source, R.id.tvDigset, "field 'tvDigset'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tvPlatform, "field 'tvPlatform'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.replayLayout = Utils.findRequiredViewAsType(source, R.id.replayLayout, "field 'replayLayout'", LinearLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The refresh header and load-more footer are stored as plain View, so these lookups skip the
    // cast.
    target.refreshHeader = Utils.findRequiredView(source, R.id.refresh_header, "field 'refreshHeader'");
    target.loadMoreFooter = Utils.findRequiredView(source, R.id.load_more_footer, "field 'loadMoreFooter'");
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerview'", MyRecyclerView.class);
    target.commentEditView = Utils.findRequiredViewAsType(source, R.id.commentEditView, "field 'commentEditView'", CommentEditView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second call fail the null check above.
    this.target = null;

    // After this every view field the binding set is null, so any later access from the activity's
    // callbacks throws a NullPointerException.
    target.ivHeadView = null;
    target.tvNickName = null;
    target.tvFans = null;
    target.tvVip = null;
    target.tvDigset = null;
    target.tvTop = null;
    target.tvTime = null;
    target.tvPlatform = null;
    target.tvComment = null;
    target.replayLayout = null;
    target.swipeToLoadLayout = null;
    target.refreshHeader = null;
    target.loadMoreFooter = null;
    target.mRecyclerview = null;
    target.commentEditView = null;
  }
}
