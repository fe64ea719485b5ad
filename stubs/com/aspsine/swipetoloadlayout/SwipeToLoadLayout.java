// Stand-in for the SwipeToLoadLayout library (own code, written from the app's callers): wraps one
// scrolling child (id swipe_target, else the first child). Pulling it down at its top refreshes;
// pulling it up at its end, or scrolling a list to its end, loads more.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Unlike the library, which moves the header and footer views that the layout places under the ids
 * swipe_refresh_header and swipe_load_more_footer, this stub looks only for the target and draws
 * its own grey text hint in dispatchDraw. Its pull distances and animations are fixed, with no
 * setters to change them.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING_MORE = 2;

    private final int indicatorHeight;
    private final int touchSlop;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private int status = IDLE;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragDirection;
    private float downY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorHeight = (int) (48 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
        if (target == null) {
            target = getChildAt(0);
        }
        // The library itself starts no load when a list is scrolled to its end; apps add their own
        // scroll listener that calls setLoadingMore(true). This stub does that itself for a
        // RecyclerView target.
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadingMore();
                    }
                }
            });
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return status == REFRESHING;
    }

    public boolean isLoadingMore() {
        return status == LOADING_MORE;
    }

    /** Starting calls onRefresh once; it is not called again until the refresh has ended. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == (status == REFRESHING)) {
            return;
        }
        status = refreshing ? REFRESHING : IDLE;
        settle();
        if (refreshing && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            startLoadingMore();
        } else if (status == LOADING_MORE) {
            status = IDLE;
            settle();
        }
    }

    private void startLoadingMore() {
        if (status != IDLE || !loadMoreEnabled || loadMoreListener == null) {
            return;
        }
        status = LOADING_MORE;
        settle();
        loadMoreListener.onLoadMore();
    }

    /** Moves the child to show the indicator of the current state, or back to its place. */
    private void settle() {
        target.animate().translationY(status == REFRESHING ? indicatorHeight : status == LOADING_MORE ? -indicatorHeight : 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return drag(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        drag(ev);
        return true;
    }

    /** Follows a vertical pull at the child's top or end; returns whether a pull is under way. */
    private boolean drag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragDirection == 0 && status == IDLE && Math.abs(dy) > touchSlop) {
                    if (dy > 0 && refreshListener != null && !target.canScrollVertically(-1)) {
                        dragDirection = 1;
                    } else if (dy < 0 && loadMoreEnabled && loadMoreListener != null && !target.canScrollVertically(1)) {
                        dragDirection = -1;
                    }
                    if (dragDirection != 0) {
                        downY = ev.getY();
                        target.animate().cancel();
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragDirection != 0) {
                    float offset = Math.max(-2 * indicatorHeight, Math.min((ev.getY() - downY) / 2, 2 * indicatorHeight));
                    target.setTranslationY(dragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset));
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    boolean farEnough = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(target.getTranslationY()) >= indicatorHeight;
                    int direction = dragDirection;
                    dragDirection = 0;
                    if (farEnough && direction > 0) {
                        setRefreshing(true);
                    } else if (farEnough) {
                        startLoadingMore();
                    } else {
                        settle();
                    }
                    return true;
                }
                break;
        }
        return dragDirection != 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float offset = target == null ? 0 : target.getTranslationY();
        if (offset == 0) {
            return;
        }
        String text;
        if (offset > 0) {
            text = status == REFRESHING ? "正在刷新…" : offset >= indicatorHeight ? "松开刷新" : "下拉刷新";
        } else {
            text = status == LOADING_MORE ? "正在加载…" : -offset >= indicatorHeight ? "松开加载更多" : "上拉加载更多";
        }
        float center = offset > 0 ? offset / 2 : getHeight() + offset / 2;
        canvas.drawText(text, getWidth() / 2f, center - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
