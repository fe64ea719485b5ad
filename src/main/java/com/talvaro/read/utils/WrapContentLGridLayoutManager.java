package com.talvaro.read.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * A GridLayoutManager that survives the "Inconsistency detected" error a grid raises when its data
 * changed without the adapter being told in time; the next layout shows the current data.
 */
public class WrapContentLGridLayoutManager extends GridLayoutManager {

    public WrapContentLGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapContentLayout", "onLayoutChildren", e);
        }
    }
}
