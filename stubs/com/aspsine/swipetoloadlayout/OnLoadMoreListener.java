// Stand-in for the SwipeToLoadLayout library's load-more callback (own code, written from its callers).
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
