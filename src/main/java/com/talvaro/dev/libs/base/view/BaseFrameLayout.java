/*
 * A FrameLayout that may hold a presenter. It cancels the presenter's requests whenever the view
 * leaves the window, and it has a Glide helper for loading images.
 */
package com.talvaro.dev.libs.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.talvaro.dev.libs.base.rx.BaseContract;

/**
 * A view with its own presenter; the presenter's requests are cancelled when the view leaves the
 * window.
 */
public class BaseFrameLayout<P extends BaseContract.BasePresenter> extends FrameLayout {

    /**
     * Stays null until initPresenter runs; onDetachedFromWindow then skips the cancel.
     */
    protected P mPresenter;

    public BaseFrameLayout(Context context) {
        super(context);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void initPresenter(P presenter) {
        mPresenter = presenter;
    }

    /**
     * The same placeholder shows while the image loads and again if the load fails.
     */
    protected void setImageUrl(ImageView imageView, String url, int placeholder) {
        Glide.with(getContext()).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching can happen more than once, for example in a recycled list, and each detach
        // cancels the requests running at that time.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
