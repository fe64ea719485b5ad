/*
 * Draws a reading view whose page turn is a slide effect: the current page and its neighbour move
 * side by side with no shadow. onTouchEvent decides the direction from the first drag past the
 * slop, or from a tap zone. It has pagefactory load the neighbour onto the next-page canvas and
 * tracks whether the drag reversed. On release a decelerating Scroller either completes or undoes
 * the slide; computeScroll feeds its position into mTouch for drawCurrentPageArea. Subscribe-view
 * touches in paid chapters are handled first and redraw both canvases.
 */
package com.talvaro.read.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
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
 * 平移翻页动画的阅读视图
 */
public class SlideWidget extends BaseReadView {
    /**
     * Rectangles for the current page while turning forward, or for the previous page while
     * turning back. Only src.left and dest.right are changed.
     */
    private Rect mSrcRect, mDestRect;
    /**
     * Rectangles for the neighbouring page going forward, or for the current page going back. Only
     * src.right and dest.left are changed; src.left stays 0 and dest.right stays the width.
     */
    private Rect mNextSrcRect, mNextDestRect;

    public SlideWidget(Context context, String path, List<Chapters> list,
                       OnReadStateChangeListener listener) {
        super(context, path, list, listener);
    /*
	 * 变量初始化
	 */
        mSrcRect = new Rect(0, 0, mScreenWidth,
                mScreenHeight);
        mDestRect = new Rect(0, 0, mScreenWidth,
                mScreenHeight);

        mNextSrcRect = new Rect(0, 0, mScreenWidth,
                mScreenHeight);
        mNextDestRect = new Rect(0, 0, mScreenWidth,
                mScreenHeight);

        // The same scroller serves the finishing and restoring animations.
        mScroller = new Scroller(getContext(), new DecelerateInterpolator());
    }



    /**
     * 重写触摸事件
     */
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored until the pages are prepared.
        if (!isPrepared) {
            return false;
        }

        if (!isFlipPage) { //页面无需翻页可直接点击中间阅读设置界面
            if (listener != null) {
                listener.onCenterClick();
            }
            return false;
        }
        // A claimed subscribe-view event is consumed here. DOWN sets isSubscribe, UP or CANCEL
        // clears it, and each of them re-renders both canvases.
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
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        isSubscribe = false;
                    }
                }
                return true;
            }
        }

        // Once the subscribe view stops claiming events mid-press, the canvases are refreshed one
        // more time.
        if (isSubscribe) {
            pagefactory.convertSubscribeViewBitmap();
            pagefactory.onDraw(mCurrentPageCanvas);
            pagefactory.onDraw(mNextPageCanvas);
            postInvalidate();
        }
        isSubscribe = false;
        float x = event.getX();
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

                // A zero moveX/moveY marks that the page for this gesture has not been loaded yet.
                moveX = 0;
                moveY = 0;
                isMove = false;
                touch_down = 0;

                pagefactory.onDraw(mCurrentPageCanvas);
                if (actionDownX > mLeftLine && actionDownX < mRightLine) {
                    center = true;
                } else {
                    center = false;
                }
                pagefactory.onDraw(mNextPageCanvas);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMove) {// 判断是否滑动
                    isMove = Math.abs(actionDownX - x) >= mSlop
                            || Math.abs(actionDownY - y) >= mSlop;
                }

                if (isMove) {
                    mTouch.x = x;
                    mTouch.y = y;
                    isMove = true;

                    // Only the first move past the slop loads a page. From the centre, a rightward
                    // drag means previous; from the edges, a leftward drag means next.
                    if (hasNext && moveX == 0 && moveY == 0) {
                        if (actionDownX >= mLeftLine
                                && actionDownX <= mRightLine) {
                            if ((x - actionDownX) > 0) {
                                mNext = false;
                                toPrevPage(x, y);
                                // moveX stays 0 here; the cleared hasNext keeps later moves out of this branch.
                                if (!hasNext) {
                                    break;
                                }
                            } else {
                                mNext = true;
                                toNextPage(x, y);
                            }
                        } else {
                            if (x - actionDownX < 0) {// 向左翻页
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
                        // Later moves set cancel when the last step runs against the chosen
                        // direction.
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
                // With no neighbouring page there is nothing to animate, and a press the system
                // cancels before any move is no tap.
                if (!hasNext || (event.getAction() == MotionEvent.ACTION_CANCEL && !isMove)) {
                    break;
                }

                /*
                 * 未滑动时按点击位置处理
                 */
                if (!isMove) {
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

                // A reversed drag undoes the page change in pagefactory before sliding back.
                if (cancel) {
                    pagefactory.cancelPage();
                    restoreAnimation();
                    postInvalidate();
                } else {
                    startAnimation();
                    postInvalidate(); // 刷新画面
                }

                isTouch = false;
                cancel = false;
                center = false;
                break;
        }
        return true;
    }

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

    protected void toPrevPage(float x, float y) {
        // No previous page clears hasNext, resets the activity and shows a toast, and the position
        // is not stored. A successful load stops any scroll and draws the page onto the next-page
        // canvas.
        BookStatus status = pagefactory.prePage();
        if (status == BookStatus.NO_PRE_PAGE) { // 不存在上一页
            hasNext = false;
            if (ReadActivity.getInstance() != null)
                ReadActivity.getInstance().resetData();
            ToastUtils
                    .showSingleToast(R.string.text_reader_pre_page2_tips);
        } else if (status == BookStatus.LOAD_SUCCESS) {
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
        // The position is stored even when no next page exists; the cleared hasNext ends the
        // gesture.
        BookStatus status = pagefactory.nextPage();
        if (status == BookStatus.NO_NEXT_PAGE) { // 不存在下一页
            hasNext = false;
            if (listener != null)
                listener.onReaderFinish();
            if (ReadActivity.getInstance() != null)
                ReadActivity.getInstance().resetData();
        } else if (status == BookStatus.LOAD_SUCCESS) { // 加载下一页成功
            abortAnimation(); // 覆盖动画直接取消
            pagefactory.onDraw(mNextPageCanvas);
        }
        moveX = x;
        moveY = y;
    }

    @Override
    protected void drawCurrentPageArea(Canvas canvas) {
        if (mNext) {

            // Same offset as the cover effect: width minus the leftward drag, capped at the width.
            int offsetX = (int) (mScreenWidth - actionDownX + mTouch.x);
            if (offsetX > mScreenWidth) {
                offsetX = mScreenWidth;
            }

            mSrcRect.left = mScreenWidth - offsetX;
            mDestRect.right = offsetX;

            // The next page follows right behind. Example: width 1080, down 900, touch 600 gives
            // offsetX 780, so the current page's right 780 px sit at 0..780 and the next page's
            // left 300 px at 780..1080.
            mNextSrcRect.right = mScreenWidth - offsetX;
            mNextDestRect.left = offsetX;

            canvas.drawBitmap(mNextPageBitmap, mNextSrcRect, mNextDestRect,
                    null);
            canvas.drawBitmap(mCurPageBitmap, mSrcRect, mDestRect, null);

        } else {

            if (!center) {
                // Previous-page offset is how far the finger is right of the down point.
                int offsetX = (int) (mTouch.x - actionDownX);
                if (offsetX < 0) {
                    // Moving left of the down point shifts actionDownX to the finger. The offset
                    // is then counted from the leftmost point, and startAnimation and
                    // restoreAnimation use this updated value.
                    actionDownX = mTouch.x;
                    offsetX = 0;
                }


                // Example: down 200, touch 500 gives offset 300. The previous page's pixels
                // 780..1080 go to 0..300 and the current page's 0..780 go to 300..1080, with width
                // 1080.
                mSrcRect.left = mScreenWidth - offsetX;
                mDestRect.right = offsetX;

                mNextSrcRect.right = mScreenWidth - offsetX;
                mNextDestRect.left = offsetX;
            } else {
                // Centre tap: the previous page's rectangle is empty and the current page is drawn
                // full width.
                mSrcRect.left = mScreenWidth;
                mDestRect.right = 0;

                mNextSrcRect.right = mScreenWidth;
                mNextDestRect.left = 0;
            }
            canvas.drawBitmap(mCurPageBitmap, mNextSrcRect, mNextDestRect,
                    null);
            canvas.drawBitmap(mNextPageBitmap, mSrcRect, mDestRect, null);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // mTouch follows the scroller so every frame redraws at the animated position.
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
            // Brings offsetX to exactly 0 so the next page fills the screen. Example: down 900,
            // touch 600, width 1080 gives dx -780 and a duration of 216 ms.
            dx = (int) -(mTouch.x + (mScreenWidth - actionDownX));
        } else {
            // Ends with mTouch at width + actionDownX, giving an offset equal to the width, so the
            // previous page fills the screen.
            dx = (int) (mScreenWidth - (mTouch.x - actionDownX));
        }
        dy = 0;
        // Duration scales with distance: 300 ms for a full width, truncated to an integer.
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
            // Restoring forward: dx returns offsetX to the full width.
            int newMoveMentX = (int) (mScreenWidth - actionDownX + mTouch.x);
            if (newMoveMentX > mScreenWidth) {
                newMoveMentX = mScreenWidth;
            }
            dx = mScreenWidth - newMoveMentX;
        } else {
            // Restoring backward: when the finger is right of actionDownX, this returns mTouch to
            // it, so the offset goes back to 0.
            dx = (int) -Math.abs(mTouch.x - actionDownX);
        }
        dy = 0;
        int duration = 300 * Math.abs(dx) / mScreenWidth;
        mScroller.startScroll((int) mTouch.x, 0, dx, dy, duration);
    }

    @Override
    public synchronized void setTheme(int theme) {
        // Only theme ids below 4 are persisted. A null bitmap changes nothing, and the redraw
        // waits until the pages are prepared.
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
