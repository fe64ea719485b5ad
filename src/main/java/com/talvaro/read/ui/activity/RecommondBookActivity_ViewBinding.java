/*
 * Binds ten view fields of RecommondBookActivity by looking up ids under a source view, and
 * attaches click listeners to four of them. Each click goes through a debouncing listener and is
 * forwarded to the activity's onClick. The four clickable views are also kept in this object so
 * that unbind can detach their listeners. unbind must run at most once: it clears the target
 * reference, nulls every bound field on the activity, and then removes the four listeners.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.read.R;
import com.talvaro.read.view.recyclerview.MyRecyclerView;

public class RecommondBookActivity_ViewBinding implements Unbinder {
    private RecommondBookActivity target;
    /**
     * Each of these four fields keeps one view that received a click listener, so unbind can later
     * remove that listener; the names are used as they stand.
     */
    private View view2131296546;
    private View view2131296907;
    private View view2131296747;
    private View view2131297054;

    @UiThread
    public RecommondBookActivity_ViewBinding(RecommondBookActivity target) {
        // Uses the window's decor view as the search root, so every id looked up below must exist
        // somewhere in the activity's inflated content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommondBookActivity_ViewBinding(final RecommondBookActivity target, View source) {
        this.target = target;
        // findRequiredView throws if ivBack is absent. castView then throws if the found view is
        // not an ImageView.
        View view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        view2131296546 = view;
        // Taps pass through a debouncing listener that filters rapid repeats, then reach onClick
        // with the tapped view, so the activity can tell the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView, "field 'mTextView' and method 'onClick'");
        target.mTextView = Utils.castView(view, R.id.textView, "field 'mTextView'", TextView.class);
        view2131296907 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", MyRecyclerView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        view = Utils.findRequiredView(source, R.id.recommondbook_iv, "field 'mRecommondbookIv' and method 'onClick'");
        target.mRecommondbookIv = Utils.castView(view, R.id.recommondbook_iv, "field 'mRecommondbookIv'", ImageView.class);
        view2131296747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other three clickable views, this one calls the no-argument onClick
                // overload.
                target.onClick();
            }
        });
        target.mIvEmptyView = Utils.findRequiredViewAsType(source, R.id.ivEmptyView, "field 'mIvEmptyView'", ImageView.class);
        target.mTvEmptyView = Utils.findRequiredViewAsType(source, R.id.tvEmptyView, "field 'mTvEmptyView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvStartView, "field 'mTvStartView' and method 'onClick'");
        target.mTvStartView = Utils.castView(view, R.id.tvStartView, "field 'mTvStartView'", TextView.class);
        view2131297054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRlNodataView = Utils.findRequiredViewAsType(source, R.id.empty_view3, "field 'mRlNodataView'", RelativeLayout.class);
        target.mRlNonetView = Utils.findRequiredViewAsType(source, R.id.nonet_view, "field 'mRlNonetView'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RecommondBookActivity target = this.target;
        // A second call throws instead of repeating the work; target is cleared before the fields
        // so that this check catches any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTextView = null;
        target.mSwipeTarget = null;
        target.mSwipeToLoadLayout = null;
        target.mRecommondbookIv = null;
        target.mIvEmptyView = null;
        target.mTvEmptyView = null;
        target.mTvStartView = null;
        target.mRlNodataView = null;
        target.mRlNonetView = null;

        // Removes the anonymous listeners, which capture the activity, so these views stop
        // referring to it.
        view2131296546.setOnClickListener(null);
        view2131296546 = null;
        view2131296907.setOnClickListener(null);
        view2131296907 = null;
        view2131296747.setOnClickListener(null);
        view2131296747 = null;
        view2131297054.setOnClickListener(null);
        view2131297054 = null;
    }
}
