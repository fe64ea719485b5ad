// Stand-in for the RecyclerViewFastScroll library's view provider base (own code, written from the
// app's callers): a subclass makes the views the FastScroller shows.
package com.futuremind.recyclerviewfastscroll.viewprovider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.futuremind.recyclerviewfastscroll.FastScroller;

public abstract class ScrollerViewProvider {

    private FastScroller scroller;

    public void setFastScroller(FastScroller scroller) {
        this.scroller = scroller;
    }

    protected Context getContext() {
        return scroller.getContext();
    }

    /** The handle the user drags; it moves along the scroller's height. */
    public abstract View provideHandleView(ViewGroup container);

    /** Shown beside the handle while it is dragged; may return null for none. */
    public abstract View provideBubbleView(ViewGroup container);
}
