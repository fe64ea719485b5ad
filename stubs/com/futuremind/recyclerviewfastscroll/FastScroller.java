// Stand-in for the RecyclerViewFastScroll library's FastScroller (own code, written from the app's
// callers): a handle along the right of a RecyclerView that follows its scrolling and, dragged,
// scrolls the list to the same place.
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.futuremind.recyclerviewfastscroll.viewprovider.ScrollerViewProvider;

public class FastScroller extends LinearLayout {

    private RecyclerView recyclerView;
    private View handle;
    private View bubble;
    private boolean dragging;

    /**
     * Here the layout attributes only reach LinearLayout. The library's FastScroller also reads
     * its handle and bubble colours from them.
     */
    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.TOP);
        setClipChildren(false);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                if (handle != null) {
                    handle.setVisibility(range > 0 ? VISIBLE : INVISIBLE);
                }
                if (!dragging && range > 0) {
                    moveTo((float) rv.computeVerticalScrollOffset() / range);
                }
            }
        });
    }

    public void setViewProvider(ScrollerViewProvider viewProvider) {
        removeAllViews();
        viewProvider.setFastScroller(this);
        bubble = viewProvider.provideBubbleView(this);
        handle = viewProvider.provideHandleView(this);
        if (bubble != null) {
            bubble.setVisibility(INVISIBLE);
            addView(bubble);
        }
        addView(handle);
    }

    /** Puts the handle (and the bubble) at the given fraction, 0 to 1, of the height. */
    private void moveTo(float fraction) {
        float y = fraction * (getHeight() - handle.getHeight());
        handle.setY(y);
        if (bubble != null) {
            bubble.setY(Math.max(0, y + handle.getHeight() - bubble.getHeight()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (handle == null || handle.getVisibility() != VISIBLE || event.getX() < handle.getLeft()) {
                    return false;
                }
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (bubble != null) {
                    bubble.setVisibility(VISIBLE);
                }
                // falls through: the handle jumps to the finger
            case MotionEvent.ACTION_MOVE:
                float fraction = Math.max(0, Math.min(1, (event.getY() - handle.getHeight() / 2f) / (getHeight() - handle.getHeight())));
                moveTo(fraction);
                int position = (int) (fraction * (recyclerView.getAdapter().getItemCount() - 1));
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                } else {
                    recyclerView.scrollToPosition(position);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (bubble != null) {
                    bubble.setVisibility(INVISIBLE);
                }
                return true;
        }
        return false;
    }
}
