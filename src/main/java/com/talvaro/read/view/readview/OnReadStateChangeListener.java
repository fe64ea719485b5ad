/*
 * Callbacks from the reading views; the same listener is also handed to PageFactory, and taps in
 * the middle zone, or any tap while the menu is shown, arrive as onCenterClick.
 */
package com.talvaro.read.view.readview;

/**
 * 阅读状态监听
 */
public interface OnReadStateChangeListener {

    /**
     * 当前章节不存在，需要加载
     */
    void oLoadCurrentChapter(int chapterId);

    void oLoadNextChapter(int chapterId, boolean isVip);

    void oLoadPreChapter(int chapterId, boolean isVip);

    void onChapterChanged(int chapterId);

    void onPageChanged(int chapterId, int page);

    void onLoadChapterFailure(int chapterId);

    /**
     * 点击屏幕中间
     */
    void onCenterClick();

    void onFlip();

    /**
     * 最后一章读完
     */
    void onReaderFinish();

    void onVipSubscribeChapter(int chapterId);
}
