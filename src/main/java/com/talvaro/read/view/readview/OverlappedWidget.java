/*
 * Draws a reading view whose page turn is a cover effect: the turning page slides over the other
 * page with a gradient shadow along its moving edge. onTouchEvent turns a tap or drag into a
 * direction (mNext), has pagefactory load the previous or next page onto the next-page canvas, and
 * records whether the drag later reversed (cancel). On release a Scroller either finishes the turn
 * or restores the page. computeScroll copies the scroller position into mTouch, and
 * drawCurrentPageArea positions both page bitmaps from mTouch and actionDownX. While a paid
 * chapter's subscribe view claims an event, the event goes there and both canvases are redrawn.
 */
package com.talvaro.read.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.R;
import com.talvaro.read.bean.Chapters;
import com.talvaro.read.manager.SettingManager;
import com.talvaro.read.manager.ThemeManager;
import com.talvaro.read.ui.activity.ReadActivity;

import java.util.List;

/**
 * 覆盖翻页动画的阅读视图
 */
public class OverlappedWidget extends BaseReadView {
    // 阴影宽度
    private static final int LEFT_SHADOW_VALUE = 50;
    /**
     * Reused on every frame: drawCurrentPageArea changes only mSrcRect.left and mDestRect.right,
     * so the right part of a page bitmap is drawn onto the left part of the screen.
     */
    private Rect mSrcRect, mDestRect;
    GradientDrawable mBackShadowDrawableLR;


    public OverlappedWidget(Context context, String path, List<Chapters> list,
                            OnReadStateChangeListener listener) {
        super(context, path, list, listener);

        mSrcRect = new Rect(0, 0, mScreenWidth,
                mScreenHeight);
        mDestRect = new Rect(0, 0, mScreenWidth,
                mScreenHeight);


        // Partly transparent black fading to fully transparent, drawn from left to right beside
        // the moving page edge.
        int[] mBackShadowColors = new int[]{0x36000000, 0x00000000};
        mBackShadowDrawableLR = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, mBackShadowColors);
        // 0 is GradientDrawable.LINEAR_GRADIENT, a straight left-to-right fade.
        mBackShadowDrawableLR
                .setGradientType(0);
        // A single decelerating scroller drives both the finishing and the restoring animation;
        // computeScroll reads it back.
        mScroller = new Scroller(getContext(), new DecelerateInterpolator());
    }

    /**
     * 重写触摸事件
     */
    public boolean onTouchEvent(MotionEvent event) {
        // Until the pages are prepared, touches are not consumed.
        if (!isPrepared) {
            return false;
        }

        if (!isFlipPage) { //页面无需翻页可直接点击中间阅读设置界面
            if (listener != null) {
                listener.onCenterClick();
            }
            return false;
        }

        // For a paid chapter, a DOWN, UP or CANCEL claimed by the subscribe view re-renders its
        // bitmap into both canvases. isSubscribe is true from DOWN until UP or CANCEL.
        if (pagefactory.isChapterVip()) {
            if (pagefactory.setSubscribeViewTouchEvent(event)) {
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    pagefactory.convertSubscribeViewBitmap();
                    pagefactory.onDraw(mCurrentPageCanvas);
                    pagefactory.onDraw(mNextPageCanvas);
                    postInvalidate();
                    isSubscribe = true;
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction
                            () == MotionEvent
                            .ACTION_CANCEL) {
                        isSubscribe = false;
                    }
                }
                return true;
            }
        }
        // An event the subscribe view no longer claims while isSubscribe is still set causes one
        // more redraw, so the canvases show its latest bitmap.
        if (isSubscribe) {
            pagefactory.convertSubscribeViewBitmap();
            pagefactory.onDraw(mCurrentPageCanvas);
            pagefactory.onDraw(mNextPageCanvas);
            postInvalidate();
        }
        isSubscribe = false;
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long downTime = System.currentTimeMillis();
                // 忽略过快的连续按下
                if (downTime - lastDownTime <= 375.0F) {
                    return false;
                }
                lastDownTime = downTime;
                isTouch = true;
                mNext = false;
                hasNext = true;

                actionDownX = x;
                actionDownY = y;
                mTouch.x = x;
                mTouch.y = y;

                // moveX and moveY at 0 mean no page has been loaded for this gesture yet. The
                // first move past the slop checks for this.
                moveX = 0;
                moveY = 0;
                isMove = false;
                touch_down = 0;

                pagefactory.onDraw(mCurrentPageCanvas);
                // The tap zone for settings lies strictly between mLeftLine and mRightLine.
                if (actionDownX > mLeftLine && actionDownX < mRightLine) {
                    center = true;
                } else {
                    center = false;
                }
                pagefactory.onDraw(mNextPageCanvas);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the slop is exceeded, isMove stays true until the next DOWN.
                if (!isMove) {
                    isMove = Math.abs(actionDownX - x) >= mSlop
                            || Math.abs(actionDownY - y) >= mSlop;
                }
                if (isMove) {
                    mTouch.x = x;
                    mTouch.y = y;
                    isMove = true;

                    // The first move picks the direction. From the centre, a rightward drag goes
                    // to the previous page; any other move, even a purely vertical one, goes to
                    // the next. From a side, a leftward drag goes to the next page, otherwise to
                    // the previous. Example: down at x=100 left of mLeftLine, move to x=130, so 30
                    // > 0 and the previous page is loaded.
                    if (hasNext && moveX == 0 && moveY == 0) {
                        if (actionDownX >= mLeftLine
                                && actionDownX <= mRightLine) {
                            if ((x - actionDownX) > 0) {
                                mNext = false;
                                toPrevPage(x, y);
                                if (!hasNext) {
                                    // toPrevPage did not store the position, so moveX stays 0;
                                    // the cleared hasNext keeps later moves out of this branch.
                                    break;
                                }
                            } else {
                                mNext = true;
                                toNextPage(x, y);
                            }
                        } else {
                            if (x - actionDownX < 0) {
                                mNext = true;
                                toNextPage(x, y);
                            } else {
                                mNext = false;
                                toPrevPage(x, y);
                                if (!hasNext) {
                                    break;
                                }
                            }
                        }

                        moveX = x;
                        moveY = y;
                    } else {
                        center = false; // 可以滑翻页,非中间点击
                        if (!hasNext)
                            break;
                        if (mNext) {
                            cancel = x - moveX > 0;
                        } else {
                            cancel = x - moveX < 0;
                        }
                        moveX = x;
                        moveY = y;
                        postInvalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // If no neighbouring page was loaded, the gesture ends with no animation, and a
                // press the system cancels before any move is no tap.
                if (!hasNext || (event.getAction() == MotionEvent.ACTION_CANCEL && !isMove)) {
                    break;
                }

                // A tap with no drag: centre opens the settings through the listener, the left
                // zone loads the previous page, the right zone loads the next.
                if (!isMove) { // 点击解析
                    if (center) {
                        listener.onCenterClick();
                        break;
                    } else if (actionDownX < mLeftLine) {
                        mNext = false;
                        toPrevPage(x, y);
                        if (!hasNext)
                            break;
                    } else if (actionDownX > mRightLine) {
                        mNext = true;
                        toNextPage(x, y);
                        if (!hasNext)
                            break;
                    }
                }

                // A reversed drag has pagefactory undo the page change and slides the page back.
                // Otherwise the turn is completed.
                if (cancel) {
                    pagefactory.cancelPage();
                    restoreAnimation();
                    postInvalidate();
                } else {
                    startAnimation();
                    postInvalidate();
                }

                // Reset the per-gesture flags so the next DOWN starts clean.
                isTouch = false;
                cancel = false;
                center = false;
                break;
        }
        return true;
    }

    /**
     * Left empty, because the cover effect needs no corner or point geometry and draws everything
     * in drawCurrentPageArea.
     */
    protected void calcCornerXY(float x, float y) {
    }

    protected void drawCurrentPageShadow(Canvas canvas) {
    }

    protected void drawCurrentBackArea(Canvas canvas) {
    }

    protected void drawNextPageAreaAndShadow(Canvas canvas) {
    }

    protected void calcCornerXY(float x, float y, boolean tag) {
    }

    protected void calcPoints() {

    }

    @Override
    protected void toPrevPage(float x, float y) {
        // On NO_PRE_PAGE, hasNext is cleared, the activity is reset and a toast is shown. On
        // LOAD_SUCCESS, any running scroll is stopped and the loaded page is drawn onto the
        // next-page canvas. Other statuses draw nothing but still store the position.
        BookStatus status = pagefactory.prePage();
        if (status == BookStatus.NO_PRE_PAGE) { //没有上一页
            hasNext = false; // 不存在上一页
            if (ReadActivity.getInstance() != null)
                ReadActivity.getInstance().resetData();
            ToastUtils
                    .showSingleToast(R.string.text_reader_pre_page2_tips);
        } else if (status == BookStatus.LOAD_SUCCESS) { //加载成功
            abortAnimation(); // 覆盖动画直接取消
            pagefactory.onDraw(mNextPageCanvas);
        }
        if (hasNext) {
            moveX = x;
            moveY = y;
        }
    }

    @Override
    protected void toNextPage(float x, float y) {
        // Unlike toPrevPage, this always stores the position. When there is no next page, the
        // cleared hasNext is what stops the later move and release handling.
        BookStatus status = pagefactory.nextPage();
        if (status == BookStatus.NO_NEXT_PAGE) { // 没有下一页
            hasNext = false;
            if (listener != null)
                listener.onReaderFinish();
            if (ReadActivity.getInstance() != null)
                ReadActivity.getInstance().resetData();
        } else if (status == BookStatus.LOAD_SUCCESS) {
            abortAnimation(); // 覆盖动画直接取消
            pagefactory.onDraw(mNextPageCanvas);
        }
        moveX = x;
        moveY = y;
    }

    @Override
    protected void drawCurrentPageArea(Canvas canvas) {
        // Next-page turn: the next page lies whole underneath while the current page moves left by
        // the drag distance. offsetX = width - (actionDownX - mTouch.x). Example: width 1080, down
        // 900, touch 600 gives offsetX 780. The right 780 px of the current page are drawn at
        // 0..780, with the shadow at 780..830.
        if (mNext) {
            int offsetX = (int) (mScreenWidth - actionDownX + mTouch.x);
            // A drag back to the right of the down point would push offsetX past the width, so it
            // is capped there.
            if (offsetX > mScreenWidth) {
                offsetX = mScreenWidth;
            }

            mSrcRect.left = mScreenWidth - offsetX;
            mDestRect.right = offsetX;

            canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
            canvas.drawBitmap(mCurPageBitmap, mSrcRect, mDestRect, null);
            addShadow(offsetX, canvas);
        } else {
            // Previous-page turn: the current page stays put while the previous page, held in
            // mNextPageBitmap, slides in with its right edge at the finger. Example: width 1080,
            // touch 400 draws source pixels 680..1080 at 0..400.
            if (!center) {
                mSrcRect.left = (int) (mScreenWidth - mTouch.x);
                mDestRect.right = (int) mTouch.x;

                canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
                canvas.drawBitmap(mNextPageBitmap, mSrcRect, mDestRect, null);
                addShadow((int) mTouch.x, canvas);
            } else {
                // Centre tap: the destination has zero width, so only the current page shows.
                mSrcRect.left = mScreenWidth;
                mDestRect.right = 0;
                canvas.drawBitmap(mCurPageBitmap, 0, 0, null);

                canvas.drawBitmap(mNextPageBitmap, mSrcRect, mDestRect, null);
            }
        }
    }

    private void addShadow(int left, Canvas canvas) {
        // The shadow is LEFT_SHADOW_VALUE (50) px wide, just right of the page edge.
        mBackShadowDrawableLR.setBounds(left, 0, left + LEFT_SHADOW_VALUE,
                mScreenHeight);
        mBackShadowDrawableLR.draw(canvas);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the scroller runs, its position replaces mTouch, so drawCurrentPageArea follows
        // the animation frame by frame.
        if (mScroller.computeScrollOffset()) {
            float x = mScroller.getCurrX();
            float y = mScroller.getCurrY();
            mTouch.x = x;
            mTouch.y = y;
            postInvalidate();
        }
    }

    protected void startAnimation() {
        int dx, dy;
        // dx 水平方向滑动的距离，负值会使滚动向左滚动
        // dy 垂直方向滑动的距离，负值会使滚动向上滚动
        if (mNext) {
            // Moves mTouch so offsetX ends at -50, taking the page edge and shadow fully off the
            // left. Example: width 1080, down 900, touch 600 gives dx = -(600 + 180) - 50 = -830.
            // mTouch ends at -230 and offsetX at -50.
            dx = (int) -(mTouch.x + (mScreenWidth - actionDownX)) - 50;
        } else {
            // Slides to x = width, so the previous page covers the screen.
            dx = (int) (mScreenWidth - mTouch.x);
        }
        dy = 0;
        // A full-width move lasts 300 ms and shorter moves scale down, with integer truncation.
        // Example: 830 px of 1080 gives 230 ms.
        int duration = 300 * Math.abs(dx) / mScreenWidth;
        mScroller.startScroll((int) mTouch.x, 0, dx, dy, duration);
    }

    protected void abortAnimation() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    protected void restoreAnimation() {// 恢复页面动画
        int dx, dy;
        if (mNext) {
            // Restoring a next-page turn: dx is what brings offsetX back to the full width,
            // leaving the current page whole.
            int newMoveMentX = (int) (mScreenWidth - actionDownX + mTouch.x);
            if (newMoveMentX > mScreenWidth) {
                newMoveMentX = mScreenWidth;
            }
            dx = mScreenWidth - newMoveMentX;
        } else {
            // Restoring a previous-page turn slides mTouch to -50, so the previous page and its
            // shadow leave on the left.
            dx = (int) -mTouch.x - 50;
        }
        dy = 0;
        int duration = 300 * Math.abs(dx) / mScreenWidth;
        mScroller.startScroll((int) mTouch.x, 0, dx, dy, duration);
    }

    @Override
    public synchronized void setTheme(int theme) {
        // Themes below 4 are saved to settings; higher ones are only applied. A null bitmap leaves
        // everything unchanged, and the canvases are redrawn only once the pages are prepared.
        if (theme < 4) {
            SettingManager.getInstance().saveReadTheme(theme);
        }
        Bitmap bitmap = ThemeManager.getThemeDrawable(theme);
        if (bitmap != null) {
            pagefactory.setBgBitmap(bitmap);
            if (isPrepared) {
                pagefactory.onDraw(mCurrentPageCanvas);
                pagefactory.onDraw(mNextPageCanvas);
                postInvalidate();
            }
        }
    }
}
