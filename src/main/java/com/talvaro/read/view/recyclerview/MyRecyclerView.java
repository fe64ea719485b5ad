/*
 * An AdapterDataObserver reruns checkIfEmpty whenever the item count can change, and setAdapter,
 * setEmptyView and setErrorView run it at once. checkIfEmpty sets the visibility of the list, the
 * SwipeToLoadLayout and both fallback views together. It does nothing until there is an adapter
 * and at least one fallback view.
 */
package com.talvaro.read.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.dev.libs.utils.NetworkUtils;

/**
 * A list that, once an empty or error view is set, hides itself and its SwipeToLoadLayout while
 * the adapter is empty and shows the error view when offline (the empty view if there is no error
 * view), else the empty view.
 */
public class MyRecyclerView extends RecyclerView {

    private View emptyView;
    private View errorView;
    private SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Only whole changes, inserts and removals are observed; item changes and moves keep the
     * count, so emptiness cannot change.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void checkIfEmpty() {
        if (getAdapter() == null || (emptyView == null && errorView == null)) {
            return;
        }
        boolean empty = getAdapter().getItemCount() == 0;
        // The error view replaces the empty view only while the list is empty and the network
        // check fails, e.g. an empty list offline shows the error view and hides the empty view.
        boolean showError = empty && errorView != null && !NetworkUtils.isAvailable(getContext());
        setVisibility(empty ? GONE : VISIBLE);
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setVisibility(empty ? GONE : VISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(showError ? VISIBLE : GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(empty && !showError ? VISIBLE : GONE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves to the new adapter, so the old adapter no longer changes visibility.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }

    /**
     * No check runs here; the layout's visibility is set at the next check.
     */
    public void setSwipeToLoadLayout(SwipeToLoadLayout layout) {
        swipeToLoadLayout = layout;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    public void setErrorView(View errorView) {
        this.errorView = errorView;
        checkIfEmpty();
    }
}
