/*
 * Binds the title text, swipe layout and list of a BookLabelListActivity by resource id and
 * releases them in unbind. The one-argument constructor searches from the window's decor view. A
 * lookup fails in the constructor if its view is missing or has another class. unbind may run only
 * once: it drops the activity and nulls the three fields, and a second call throws
 * IllegalStateException.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.read.R;
import com.talvaro.read.view.recyclerview.MyRecyclerView;

public class BookLabelListActivity_ViewBinding implements Unbinder {
    private BookLabelListActivity target;

    @UiThread
    public BookLabelListActivity_ViewBinding(BookLabelListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookLabelListActivity_ViewBinding(BookLabelListActivity target, View source) {
        this.target = target;

        target.searchTitle = Utils.findRequiredViewAsType(source, R.id.searchTitle, "field 'searchTitle'", TextView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        // The list is looked up under swipe_target, not under an id named after its field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", MyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookLabelListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchTitle = null;
        target.mSwipeToLoadLayout = null;
        target.mRecyclerView = null;
    }
}
