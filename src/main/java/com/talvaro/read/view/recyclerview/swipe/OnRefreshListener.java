/*
 * Single-method callback that is invoked when a refresh should begin.
 */
package com.talvaro.read.view.recyclerview.swipe;

public interface OnRefreshListener
{
    /**
     * 开始刷新的回调函数--当在需要刷新的时候
     */
    void onRefresh();

}
