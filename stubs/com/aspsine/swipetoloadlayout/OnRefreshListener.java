// Stand-in for the SwipeToLoadLayout library's refresh callback (own code, written from its callers).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
