/*
 * Renders a page-curl turn that folds the right-hand corner along a line. On a press onTouchEvent
 * picks the top or bottom corner; the first move or a tap then chooses a direction and asks
 * PageFactory for the neighbouring page, which is painted into mNextPageBitmap. Each frame
 * calcPoints turns mTouch into a fold line, two half-plane clips and a mirror matrix, and the four
 * draw methods layer the pages, shadows and pale back through them. On release startAnimation or
 * restoreAnimation scrolls mTouch, and computeScroll feeds it back until the turn completes or
 * returns.
 */
package com.talvaro.read.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.talvaro.dev.libs.utils.ScreenUtils;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.R;
import com.talvaro.read.bean.Chapters;
import com.talvaro.read.manager.SettingManager;
import com.talvaro.read.manager.ThemeManager;
import com.talvaro.read.ui.activity.ReadActivity;

import java.util.List;

/**
 * 仿真翻页的阅读视图：页角沿折线翻起，背面映在本页上，下面露出另一页。
 * 翻下一页时翻起的是当前页；翻上一页时上一页从左边展开盖回来。
 */
public class PageWidget extends BaseReadView {
    // 翻起的页角，总在右侧
    private int mCornerX, mCornerY;
    // 竖直折线（从页面中部按下时）
    private boolean mStraight;
    // 已取到相邻页，按折角绘制；否则只画当前页
    private boolean mTurning;
    /**
     * True when this frame draws a fold: a neighbour was loaded and the fold point lies more than
     * 1 px from the corner.
     */
    private boolean mFolded;
    // 折线中点，指向页角一侧的单位法向量
    private float mMidX, mMidY, mNormalX, mNormalY;
    /**
     * mCornerSide is the half-plane beyond the fold line toward the corner and mOtherSide is the
     * rest; calcPoints rebuilds both.
     */
    private final Path mCornerSide = new Path();
    private final Path mOtherSide = new Path();
    private final Matrix mFoldMatrix = new Matrix();
    private final float[] mFoldValues = new float[9];
    /**
     * Draws the folded back: the filter set below maps each colour channel c to 0.4·c + 130, so
     * black text becomes 130 and white becomes 232.
     */
    private final Paint mBackPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mShadowPaint = new Paint();
    private final int mShadowWidth;

    public PageWidget(Context context, String bookId, List<Chapters> list,
                      OnReadStateChangeListener listener) {
        super(context, bookId, list, listener);
        mScroller = new Scroller(getContext(), new DecelerateInterpolator());
        mShadowWidth = ScreenUtils.dpToPxInt(20);
        // 背面的字迹淡一些
        mBackPaint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                0.4f, 0, 0, 0, 130,
                0, 0.4f, 0, 0, 130,
                0, 0, 0.4f, 0, 130,
                0, 0, 0, 1, 0})));
        // Sets the bottom row to 0, 0, 1 once so the matrix stays affine; calcPoints writes only
        // indices 0 to 5.
        mFoldValues[8] = 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on a press means the rest of that gesture is not delivered here.
        if (!isPrepared) {
            return false;
        }
        if (!isFlipPage) { // 菜单显示时点击任意处关闭菜单
            if (listener != null) {
                listener.onCenterClick();
            }
            return false;
        }
        // 收费章节先交给订阅区域处理
        if (pagefactory.isChapterVip() && pagefactory.setSubscribeViewTouchEvent(event)) {
            // On press, release and cancel the subscribe area's bitmap is converted and both pages
            // are repainted; isSubscribe records a press held there.
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_CANCEL) {
                pagefactory.convertSubscribeViewBitmap();
                pagefactory.onDraw(mCurrentPageCanvas);
                pagefactory.onDraw(mNextPageCanvas);
                postInvalidate();
                isSubscribe = action == MotionEvent.ACTION_DOWN;
            }
            return true;
        }
        // If the previous event pressed the subscribe area and this one is not handled by it, the
        // bitmap is converted again and repainted before the touch is treated as a turn.
        if (isSubscribe) {
            pagefactory.convertSubscribeViewBitmap();
            pagefactory.onDraw(mCurrentPageCanvas);
            pagefactory.onDraw(mNextPageCanvas);
            postInvalidate();
        }
        isSubscribe = false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long downTime = System.currentTimeMillis();
                if (downTime - lastDownTime <= 375) { // 忽略过快的连续按下
                    return false;
                }
                // Only accepted presses reset the timer, e.g. of presses at t, t+300 and t+500 ms,
                // the second is dropped (300 ≤ 375) and the third is accepted (500 > 375).
                lastDownTime = downTime;
                // A press during an animation stops it in place; with mTurning false the next
                // frame shows the plain current page.
                abortAnimation();
                isTouch = true;
                mNext = false;
                hasNext = true;
                mTurning = false;
                actionDownX = x;
                actionDownY = y;
                mTouch.x = x;
                mTouch.y = y;
                moveX = 0;
                moveY = 0;
                isMove = false;
                touch_down = 0;
                // The corner and straightness are fixed here for the whole gesture, and both
                // bitmaps are repainted with the current page so no page from an earlier turn
                // remains.
                calcCornerXY(x, y);
                pagefactory.onDraw(mCurrentPageCanvas);
                pagefactory.onDraw(mNextPageCanvas);
                // Strict bounds: a press exactly on a zone line is not a centre tap.
                center = actionDownX > mLeftLine && actionDownX < mRightLine;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMove) {
                    isMove = Math.abs(actionDownX - x) >= mSlop || Math.abs(actionDownY - y) >= mSlop;
                }
                if (isMove) {
                    mTouch.x = x;
                    mTouch.y = y;
                    if (hasNext && moveX == 0 && moveY == 0) { // 首次滑动决定翻页方向
                        // The zones treat zero horizontal change differently: from a side it turns
                        // back, from the middle it turns forward, so a straight vertical drag in
                        // the middle goes to the next page.
                        boolean inCenter = actionDownX >= mLeftLine && actionDownX <= mRightLine;
                        if (inCenter ? x - actionDownX > 0 : x - actionDownX >= 0) {
                            mNext = false;
                            toPrevPage(x, y);
                            // With no previous page, stop without redrawing; later moves and the
                            // release are skipped because hasNext stays false.
                            if (!hasNext) {
                                break;
                            }
                        } else {
                            mNext = true;
                            toNextPage(x, y);
                        }
                        moveX = x;
                        moveY = y;
                    } else {
                        center = false;
                        // Only the latest step counts: in a forward turn, moves at x 500 then 510
                        // set cancel, and one further step left clears it.
                        if (!hasNext) {
                            break;
                        }
                        // 最后一次移动与翻页方向相反时松手取消
                        cancel = mNext ? x - moveX > 0 : x - moveX < 0;
                        moveX = x;
                        moveY = y;
                    }
                    postInvalidate();
                }
                break;
            // Release and cancel share this ending; a gesture whose direction had no page ends
            // here without animation.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A press the system cancels before any move is no tap.
                if (!hasNext || (event.getAction() == MotionEvent.ACTION_CANCEL && !isMove)) {
                    break;
                }
                if (!isMove) { // 点击：左侧上一页，右侧下一页，中间菜单
                    if (center) {
                        listener.onCenterClick();
                        break;
                    } else if (actionDownX < mLeftLine) {
                        mNext = false;
                        toPrevPage(x, y);
                        if (!hasNext) {
                            break;
                        }
                    } else if (actionDownX > mRightLine) {
                        mNext = true;
                        toNextPage(x, y);
                    }
                }
                // A turn the finger reversed is undone in PageFactory and animated back; otherwise
                // it is animated to completion, for taps as well as drags.
                if (cancel) {
                    pagefactory.cancelPage();
                    restoreAnimation();
                } else {
                    startAnimation();
                }
                postInvalidate();
                isTouch = false;
                cancel = false;
                center = false;
                break;
        }
        return true;
    }

    @Override
    protected void toPrevPage(float x, float y) {
        // On success the previous page goes into mNextPageBitmap and becomes the top page
        // unfolding from the left; on a load failure neither branch runs, so hasNext stays true
        // and mTurning false, and the release animates without a fold.
        BookStatus status = pagefactory.prePage();
        if (status == BookStatus.NO_PRE_PAGE) {
            hasNext = false;
            if (ReadActivity.getInstance() != null)
                ReadActivity.getInstance().resetData();
            ToastUtils.showSingleToast(R.string.text_reader_pre_page2_tips);
        } else if (status == BookStatus.LOAD_SUCCESS) {
            abortAnimation();
            pagefactory.onDraw(mNextPageCanvas);
            mTurning = true;
        }
        if (hasNext) {
            moveX = x;
            moveY = y;
        }
    }

    @Override
    protected void toNextPage(float x, float y) {
        // On success the next page is painted beneath the current one, which becomes the folding
        // top page.
        BookStatus status = pagefactory.nextPage();
        if (status == BookStatus.NO_NEXT_PAGE) {
            hasNext = false;
            if (listener != null)
                listener.onReaderFinish();
            if (ReadActivity.getInstance() != null)
                ReadActivity.getInstance().resetData();
        } else if (status == BookStatus.LOAD_SUCCESS) {
            abortAnimation();
            pagefactory.onDraw(mNextPageCanvas);
            mTurning = true;
        }
        moveX = x;
        moveY = y;
    }

    @Override
    protected void calcCornerXY(float x, float y) {
        // Presses in the middle third of the height fold along a vertical line, e.g. with a 1920
        // px height, y between 640 and 1280.
        calcCornerXY(x, y, y > mScreenHeight / 3f && y < mScreenHeight * 2 / 3f);
    }

    /**
     * tag 为 true 时折线保持竖直
     */
    @Override
    protected void calcCornerXY(float x, float y, boolean tag) {
        // The corner is on the right edge: the top corner for presses with y ≤ half the height,
        // otherwise the bottom one.
        mCornerX = mScreenWidth;
        mCornerY = y <= mScreenHeight / 2f ? 0 : mScreenHeight;
        mStraight = tag;
    }

    /**
     * 页角被拉到点 v，折线即页角与 v 连线的中垂线。
     * 下一页时 v 跟随手指；上一页时 v 从左侧外面（完全折起）随手指右移到页角（完全展开）。
     */
    @Override
    protected void calcPoints() {
        // Example with width 1080, a vertical fold and the top corner: a forward touch at x 540
        // puts v at (540, 0), the fold at x 810 with normal (1, 0), and the strip 810–1080 is
        // mirrored onto 540–810. Going back after a press at x 100, the touch at x 100 gives v =
        // −1080 and a fold at 0 (fully folded), and x 640 gives v = 0 and a fold at 540.
        float vx = mNext ? mTouch.x : 2 * (mTouch.x - actionDownX) - mScreenWidth;
        float vy = mStraight ? mCornerY : mTouch.y;
        float dx = mCornerX - vx;
        float dy = mCornerY - vy;
        float len = (float) Math.hypot(dx, dy);
        // len ≤ 1 means v sits on the corner, so there is nothing to fold; it also keeps the
        // division below away from zero.
        mFolded = mTurning && len > 1;
        if (!mFolded) {
            return;
        }
        mNormalX = dx / len;
        mNormalY = dy / len;
        mMidX = (mCornerX + vx) / 2;
        mMidY = (mCornerY + vy) / 2;
        halfPlane(mCornerSide, 1);
        halfPlane(mOtherSide, -1);
        // 关于折线的镜像
        float d = 2 * (mMidX * mNormalX + mMidY * mNormalY);
        // Reflection p' = p − 2(n·p − c)n with c = n·mid; d holds 2c, which gives the translation
        // column d·n.
        mFoldValues[0] = 1 - 2 * mNormalX * mNormalX;
        mFoldValues[1] = -2 * mNormalX * mNormalY;
        mFoldValues[2] = d * mNormalX;
        mFoldValues[3] = mFoldValues[1];
        mFoldValues[4] = 1 - 2 * mNormalY * mNormalY;
        mFoldValues[5] = d * mNormalY;
        mFoldMatrix.setValues(mFoldValues);
    }

    /**
     * 折线一侧的半平面（用足够大的四边形表示）
     */
    private void halfPlane(Path path, int side) {
        // 2·(width + height) exceeds the screen diagonal, so a quadrilateral spanning that far
        // along the line and out along the normal reaches past the visible screen.
        float far = 2 * (mScreenWidth + mScreenHeight);
        float ux = -mNormalY * far, uy = mNormalX * far;
        float nx = mNormalX * far * side, ny = mNormalY * far * side;
        path.reset();
        path.moveTo(mMidX + ux, mMidY + uy);
        path.lineTo(mMidX - ux, mMidY - uy);
        path.lineTo(mMidX - ux + nx, mMidY - uy + ny);
        path.lineTo(mMidX + ux + nx, mMidY + uy + ny);
        path.close();
    }

    // 被翻动的那一页
    private Bitmap topPage() {
        // Going forward the current page folds away; going back the loaded previous page unfolds
        // over the current one.
        return mNext ? mCurPageBitmap : mNextPageBitmap;
    }

    @Override
    protected void drawCurrentPageArea(Canvas canvas) {
        // With no fold, the top page shows when a neighbour is loaded, because v is on the corner;
        // otherwise the current page shows.
        if (!mFolded) {
            canvas.drawBitmap(mTurning ? topPage() : mCurPageBitmap, 0, 0, null);
            return;
        }
        canvas.save();
        canvas.clipPath(mOtherSide);
        canvas.drawBitmap(topPage(), 0, 0, null);
        canvas.restore();
    }

    @Override
    protected void drawNextPageAreaAndShadow(Canvas canvas) {
        if (!mFolded) {
            return;
        }
        canvas.save();
        canvas.clipPath(mCornerSide);
        // Beneath the corner side lies the next page going forward, or the current page going
        // back.
        canvas.drawBitmap(mNext ? mNextPageBitmap : mCurPageBitmap, 0, 0, null);
        // The gradient runs 20 dp from the fold line toward the corner and is darkest (alpha 0x55)
        // at the line; CLAMP keeps it transparent beyond that.
        mShadowPaint.setShader(new LinearGradient(mMidX, mMidY,
                mMidX + mNormalX * mShadowWidth, mMidY + mNormalY * mShadowWidth,
                0x55000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawPaint(mShadowPaint);
        canvas.restore();
    }

    /**
     * 翻起部分投在本页上的阴影
     */
    @Override
    protected void drawCurrentPageShadow(Canvas canvas) {
        if (!mFolded) {
            return;
        }
        canvas.save();
        canvas.clipPath(mOtherSide);
        // The flap's outline, shifted a quarter shadow width away from the corner, is darkened on
        // the top page; the back area drawn afterwards covers all of it except this offset rim.
        canvas.translate(-mNormalX * mShadowWidth / 4, -mNormalY * mShadowWidth / 4);
        canvas.concat(mFoldMatrix);
        canvas.clipRect(0, 0, mScreenWidth, mScreenHeight);
        canvas.clipPath(mCornerSide);
        canvas.drawColor(0x33000000);
        canvas.restore();
    }

    @Override
    protected void drawCurrentBackArea(Canvas canvas) {
        if (!mFolded) {
            return;
        }
        canvas.save();
        // Concatenating before clipping puts the clip in page coordinates, so the corner-side part
        // of the top page is drawn mirrored across the fold.
        canvas.concat(mFoldMatrix);
        canvas.clipPath(mCornerSide);
        canvas.drawBitmap(topPage(), 0, 0, mBackPaint);
        canvas.restore();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // On each frame the Scroller moves mTouch, and postInvalidate asks for another frame until
        // the Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            mTouch.x = mScroller.getCurrX();
            mTouch.y = mScroller.getCurrY();
            postInvalidate();
        }
    }

    /**
     * 翻完：下一页时页角拉出左边界，上一页时完全展开（阴影也移出屏幕）
     */
    @Override
    protected void startAnimation() {
        // Going forward the touch ends at −width − 2·shadow, which puts the fold at −shadow so the
        // gradient is also off-screen; going back it ends at actionDownX + width, where v reaches
        // the corner and the page lies flat.
        scrollTouchTo(mNext ? -mScreenWidth - 2 * mShadowWidth : (int) actionDownX + mScreenWidth);
    }

    @Override
    protected void abortAnimation() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    /**
     * 取消：页面回到原处
     */
    @Override
    protected void restoreAnimation() {
        // Going forward the touch returns to the corner, which flattens the current page; going
        // back it ends at actionDownX − shadow, which puts v at −width − 2·shadow and hides the
        // unfolding page and its shadow.
        scrollTouchTo(mNext ? mCornerX : (int) actionDownX - mShadowWidth);
    }

    // 全屏宽 300ms，折线最后回到竖直
    private void scrollTouchTo(int endX) {
        // Each screen width of horizontal travel takes 300 ms, e.g. 1660 px on a 1080 px screen
        // takes 461 ms; y always ends on the corner's row, so the fold finishes vertical.
        int startX = (int) mTouch.x;
        int startY = (int) mTouch.y;
        int dx = endX - startX;
        mScroller.startScroll(startX, startY, dx, mCornerY - startY, 300 * Math.abs(dx) / mScreenWidth);
    }

    @Override
    public synchronized void setTheme(int theme) {
        // Themes below 4 are saved; higher ones are applied without being saved.
        if (theme < 4) {
            SettingManager.getInstance().saveReadTheme(theme);
        }
        Bitmap bitmap = ThemeManager.getThemeDrawable(theme);
        // A null drawable leaves the background unchanged.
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
