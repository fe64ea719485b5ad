package com.talvaro.read.view.recyclerview.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Crops the image to a circle with a ring of the given width and colour.
 */
public class GlideBorderCircleTransform extends GlideCircleTransform {

    private int borderWidth;
    private int borderColor;

    public GlideBorderCircleTransform(Context context, int borderWidth, int borderColor) {
        super(context);
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform, borderWidth, borderColor);
    }

    @Override
    public String getId() {
        return getClass().getName() + borderWidth + "-" + borderColor;
    }
}
