// Stand-in for the RollViewPager library's RollPagerView (own code, written from the app's callers):
// a ViewPager that moves on to the next page by itself (after the last, back to the first), with a
// hint view over its bottom edge. A touch holds it until the finger is lifted.
package com.jude.rollviewpager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class RollPagerView extends FrameLayout {

    /** How long each page stays before the next one slides in. */
    private static final int PAUSE = 3000;

    private final ViewPager pager;
    private HintView hintView;
    private int animationDuration = 500;
    private ValueAnimator animator;

    private final Runnable roller = new Runnable() {
        @Override
        public void run() {
            roll();
            postDelayed(this, PAUSE + animationDuration);
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        // Here the layout attributes only reach FrameLayout. The library's RollPagerView also
        // reads its play delay and hint settings from them.
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(position);
                }
            }
        });
    }

    /** How long, in ms, the slide to the next page takes. */
    public void setAnimationDurtion(int duration) {
        animationDuration = duration;
    }

    public void setHintView(HintView hintView) {
        if (this.hintView != null) {
            removeView((View) this.hintView);
        }
        this.hintView = hintView;
        addView((View) hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
        if (hintView != null) {
            hintView.initView(adapter.getCount());
            hintView.setCurrent(0);
        }
        restart();
    }

    private void restart() {
        removeCallbacks(roller);
        if (isAttachedToWindow()) {
            postDelayed(roller, PAUSE);
        }
    }

    private void roll() {
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null || adapter.getCount() < 2) {
            return;
        }
        final int next = (pager.getCurrentItem() + 1) % adapter.getCount();
        if (next == 0) {
            pager.setCurrentItem(0, true);
            return;
        }
        animator = ValueAnimator.ofInt(pager.getScrollX(), next * pager.getWidth());
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pager.scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                pager.setCurrentItem(next, false);
            }
        });
        animator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(roller);
            if (animator != null) {
                animator.end();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restart();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(roller);
        if (animator != null) {
            animator.end();
        }
        super.onDetachedFromWindow();
    }
}
