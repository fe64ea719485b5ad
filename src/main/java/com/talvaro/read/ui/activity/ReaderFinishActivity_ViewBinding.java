package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.read.R;

/**
 * Binds seventeen required views of ReaderFinishActivity. Each id must be in the window with the
 * cast type, or the constructor throws and names the field.
 */
public class ReaderFinishActivity_ViewBinding implements Unbinder {
    private ReaderFinishActivity target;

    @UiThread
    public ReaderFinishActivity_ViewBinding(ReaderFinishActivity target) {
        // Searches the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReaderFinishActivity_ViewBinding(ReaderFinishActivity target, View source) {
        this.target = target;

        // The quoted field name is used in the error message, so it should match the field being
        // assigned.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        target.tvBookState = Utils.findRequiredViewAsType(source, R.id.tvBookState, "field 'tvBookState'", TextView.class);
        target.tvBookStateInfo = Utils.findRequiredViewAsType(source, R.id.tvBookStateInfo, "field 'tvBookStateInfo'", TextView.class);
        target.tvBookComment = Utils.findRequiredViewAsType(source, R.id.tvBookComment, "field 'tvBookComment'", TextView.class);
        target.tvReward = Utils.findRequiredViewAsType(source, R.id.tvReward, "field 'tvReward'", TextView.class);
        target.tvRewardCount = Utils.findRequiredViewAsType(source, R.id.tvRewardCount, "field 'tvRewardCount'", TextView.class);
        target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
        target.tvRecommendCount = Utils.findRequiredViewAsType(source, R.id.tvRecommendCount, "field 'tvRecommendCount'", TextView.class);
        target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tvTicket, "field 'tvTicket'", TextView.class);
        target.tvTicketCount = Utils.findRequiredViewAsType(source, R.id.tvTicketCount, "field 'tvTicketCount'", TextView.class);
        target.tvBooKChoice = Utils.findRequiredViewAsType(source, R.id.tvBooKChoice, "field 'tvBooKChoice'", TextView.class);
        target.tvBookShelf = Utils.findRequiredViewAsType(source, R.id.tvBookShelf, "field 'tvBookShelf'", TextView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReaderFinishActivity target = this.target;
        // A second unbind throws. target is cleared before the fields, so a repeated call fails at
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, these fields read null. Code in the activity that touches them, such as
        // click handlers or setSameBookData, must not run after this.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.tvBookState = null;
        target.tvBookStateInfo = null;
        target.tvBookComment = null;
        target.tvReward = null;
        target.tvRewardCount = null;
        target.tvRecommend = null;
        target.tvRecommendCount = null;
        target.tvTicket = null;
        target.tvTicketCount = null;
        target.tvBooKChoice = null;
        target.tvBookShelf = null;
        target.ivRefresh = null;
        target.scrollView = null;
        target.gridView = null;
    }
}
