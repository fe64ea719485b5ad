/*
 * Holds the two full-screen page bitmaps that PageFactory paints, and leaves the fold and its
 * animation to subclasses. init, setPosition and jumpToChapter open a chapter position in
 * PageFactory, then resetData repaints both bitmaps with the resulting page. The styling setters
 * change PageFactory at any time but repaint only after init has succeeded. onDraw fixes the layer
 * order each frame: calcPoints first, then the current page, the underlying page with its shadow,
 * the cast shadow, and finally the folded back on top.
 */
package com.talvaro.read.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;
import android.widget.SeekBar;

import com.talvaro.dev.libs.utils.ReadSharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ScreenUtils;
import com.talvaro.read.bean.Chapters;
import com.talvaro.read.manager.SettingManager;
import com.talvaro.read.manager.ThemeManager;

import java.util.List;

/**
 * 阅读视图基类：当前页与下一页各画在一张全屏位图上，翻页动画由子类实现
 */
public abstract class BaseReadView extends View {

    /**
     * Read once in the constructor; the bitmaps and tap zones are sized from these values, and
     * nothing here resizes them later.
     */
    protected int mScreenWidth;
    protected int mScreenHeight;

    /**
     * Point that drives the fold: the finger sets it while dragging and the Scroller sets it while
     * animating.
     */
    protected PointF mTouch = new PointF();
    protected float actionDownX, actionDownY;
    protected float moveX, moveY;
    protected int touch_down;
    // 上一次有效按下的时间
    protected long lastDownTime = 0;

    /**
     * mCurPageBitmap holds the page being read, and mNextPageBitmap the page a turn reveals; after
     * resetData both show the same page.
     */
    protected Bitmap mCurPageBitmap, mNextPageBitmap;
    protected Canvas mCurrentPageCanvas, mNextPageCanvas;

    /**
     * Left null here; the subclass creates it.
     */
    protected Scroller mScroller;
    protected PageFactory pagefactory;
    protected OnReadStateChangeListener listener;
    protected String bookId;

    public boolean isPrepared = false;
    /**
     * Gesture state: isMove once the finger passes mSlop, mNext for a forward turn, hasNext false
     * when no page lies that way, center for a middle-zone tap, cancel when the last move ran
     * against the turn, and isSubscribe while the subscribe area holds a press.
     */
    protected boolean isMove, isTouch, mNext, hasNext, center, cancel, isSubscribe;
    // 菜单显示时不翻页
    protected boolean isFlipPage = true;
    // 左、中、右三块点击区域的分界
    protected int mLeftLine, mRightLine;
    protected int mSlop;

    public BaseReadView(Context context, String bookId, List<Chapters> chapters,
                        OnReadStateChangeListener listener) {
        super(context);
        this.bookId = bookId;
        this.listener = listener;

        Point point = new Point();
        ScreenUtils.getScreenSize(point);
        mScreenWidth = point.x;
        mScreenHeight = point.y;
        // Tap zones split the width in thirds, e.g. a 1080 px width gives lines at 360 and 720.
        mLeftLine = mScreenWidth / 3;
        mRightLine = mScreenWidth * 2 / 3;
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Two ARGB_8888 bitmaps: at 1080×1920 each takes about 8 MB.
        mCurPageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);
        mNextPageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);
        mCurrentPageCanvas = new Canvas(mCurPageBitmap);
        mNextPageCanvas = new Canvas(mNextPageBitmap);

        pagefactory = new PageFactory(getContext(), bookId, chapters);
        pagefactory.setOnReadStateChangeListener(listener);
    }

    /**
     * 首次打开：停在上次阅读的位置（同一章节时），否则从章节开头
     */
    public synchronized void init(int theme, int chapterId) {
        // Runs once: a later call after success does nothing, while a failed open leaves
        // isPrepared false so init can be tried again.
        if (!isPrepared) {
            boolean isNight = ReadSharedPreferencesUtil.getInstance().getBoolean("isNight", false);
            pagefactory.setBgBitmap(ThemeManager.getThemeDrawable(isNight ? ThemeManager.NIGHT : theme));
            // Saved progress is {chapter, start, end} and is used only for the same chapter, e.g.
            // saved chapter 5 with chapterId 7 opens chapter 7 at 0, 0.
            int[] pos = SettingManager.getInstance().getReadProgress(bookId);
            int ret = pos[0] == chapterId
                    ? pagefactory.openBook(chapterId, pos[1], pos[2])
                    : pagefactory.openBook(chapterId, 0, 0);
            // A return of 0 means the open failed; the listener is told and nothing is repainted.
            if (ret == 0) {
                listener.onLoadChapterFailure(chapterId);
                return;
            }
            resetData();
            isPrepared = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // calcPoints must come first, because the draw calls read the fold it computes.
        calcPoints();
        drawCurrentPageArea(canvas);
        drawNextPageAreaAndShadow(canvas);
        drawCurrentPageShadow(canvas);
        drawCurrentBackArea(canvas);
    }

    protected abstract void toPrevPage(float x, float y);

    protected abstract void toNextPage(float x, float y);

    protected abstract void drawCurrentPageArea(Canvas canvas);

    protected abstract void drawNextPageAreaAndShadow(Canvas canvas);

    protected abstract void drawCurrentPageShadow(Canvas canvas);

    protected abstract void drawCurrentBackArea(Canvas canvas);

    protected abstract void calcPoints();

    protected abstract void calcCornerXY(float x, float y);

    protected abstract void calcCornerXY(float x, float y, boolean tag);

    protected abstract void startAnimation();

    protected abstract void abortAnimation();

    protected abstract void restoreAnimation();

    public abstract void setTheme(int theme);

    public synchronized void jumpToChapter(int chapter) {
        pagefactory.openBook(chapter, 0, 0);
        resetData();
    }

    /**
     * pos: {章节, 起始位置, 结束位置}
     */
    public synchronized void setPosition(int[] pos) {
        // On failure the listener is told and the bitmaps keep their old page.
        int ret = pagefactory.openBook(pos[0], pos[1], pos[2]);
        if (ret == 0) {
            listener.onLoadChapterFailure(pos[0]);
            return;
        }
        resetData();
    }

    public int[] getReadPos() {
        return pagefactory.getPosition();
    }

    /**
     * 当前页重新画到两张位图上
     */
    public void resetData() {
        // Both bitmaps get the same page, so any fold drawn before a neighbour is loaded shows no
        // change; postInvalidate allows calls off the UI thread.
        pagefactory.onDraw(mCurrentPageCanvas);
        pagefactory.onDraw(mNextPageCanvas);
        postInvalidate();
    }

    public void setFlipPage(boolean flipPage) {
        isFlipPage = flipPage;
    }

    public void setTextColor(int textColor, int titleColor) {
        pagefactory.setTextColor(textColor, titleColor);
        // Before init the setting reaches only PageFactory and appears when init repaints.
        if (isPrepared) {
            resetData();
        }
    }

    public void setFontCn(boolean isCn) {
        pagefactory.setFontCn(isCn);
        if (isPrepared) {
            resetData();
        }
    }

    public boolean isCn() {
        return pagefactory.isCn();
    }

    public void setFontSize(int fontSize) {
        // The size is saved before it is applied, so it persists even while the view is not
        // prepared.
        SettingManager.getInstance().saveFontSize(fontSize);
        pagefactory.setTextFont(fontSize);
        if (isPrepared) {
            resetData();
        }
    }

    /**
     * 横幅出现或消失时，当前页按新的高度重新排版
     */
    public void updateBannerStatus() {
        pagefactory.updateBannerStatus();
        if (isPrepared) {
            // Reopening at the current position makes PageFactory lay the page out again at the
            // new height.
            setPosition(getReadPos());
        }
    }

    public void setSeekBar(SeekBar seekBar) {
        pagefactory.setSeekBar(seekBar);
    }

    public PageFactory getPagefactory() {
        return pagefactory;
    }

    public boolean isChapterVip() {
        return pagefactory.isChapterVip();
    }

    public Chapters getChapter() {
        return pagefactory.getChapter();
    }

    public List<Chapters> getChaptersList() {
        return pagefactory.getChaptersList();
    }

    public int getChapterId(int index) {
        return pagefactory.getChapterId(index);
    }

    public String getBookId() {
        return bookId;
    }

    /**
     * Recycled bitmaps cannot be drawn, so the view must not draw after this.
     */
    public void clearData() {
        pagefactory.clearData();
        mCurPageBitmap.recycle();
        mNextPageBitmap.recycle();
    }
}
