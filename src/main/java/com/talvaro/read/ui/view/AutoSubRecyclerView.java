/*
 * Keeps a list, an optional empty view and an optional error view in step with the attached
 * adapter's item count and the network state. An observer registered on the current adapter reruns
 * checkIfEmpty after every data change, and setAdapter, setEmptyView and setErrorView run it as
 * well. One of three states is shown: the list with its swipe-to-load container, the empty view,
 * or the error view.
 */
package com.talvaro.read.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.dev.libs.utils.NetworkUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AutoSubRecyclerView extends SwipeMenuRecyclerView {

    private View emptyView;
    private View errorView;
    private SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Every change notification, whatever its range, falls through to the same full recount, so a
     * partial update such as removing the last item still switches to the empty view.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            checkIfEmpty();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            checkIfEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            checkIfEmpty();
        }
    };

    public AutoSubRecyclerView(Context context) {
        super(context);
    }

    public AutoSubRecyclerView(Context contxt, AttributeSet set) {
        super(contxt, set);
    }

    public AutoSubRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Does nothing while no adapter is set. The network is consulted only when the adapter has no
     * items, so an offline list that still holds items stays visible.
     */
    private void checkIfEmpty() {
        if (getAdapter() != null) {
            final int itemCount = getAdapter().getItemCount();
            // Zero items and no network: the error view is shown, while the list, its swipe
            // container and the empty view are hidden.
            if (itemCount == 0 && !NetworkUtils.isAvailable(getContext())) {
                if (errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setVisibility(View.GONE);
                }
                setVisibility(View.GONE);
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            } else if (itemCount == 0) {
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setVisibility(View.GONE);
                }
                setVisibility(View.GONE);
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                }
                setVisibility(View.VISIBLE);
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is moved from the old adapter to the new one, so changes in a replaced
        // adapter no longer toggle these views.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Checked right away because registering an observer does not report the items the adapter
        // already holds.
        checkIfEmpty();
    }

    /**
     * Unlike the other setters this does not recheck, so the container keeps its visibility until
     * the next data change or setter call; set it before the adapter to have it handled from the
     * start.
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
