/*
 * Lets the parent crop the image to a circle, then strokes a ring of borderWidth in borderColor
 * onto that same bitmap.
 */
package com.talvaro.read.view.recyclerview.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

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
        Bitmap result = super.transform(pool, toTransform, outWidth, outHeight);
        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(borderWidth);
        border.setColor(borderColor);
        float r = result.getWidth() / 2f;
        // The stroke straddles its path, so a radius of r minus half the width puts the ring's
        // outer edge on the bitmap's edge. For example, width 100 and border 4 give a radius of 48
        // and a ring from 46 to 50.
        new Canvas(result).drawCircle(r, r, r - borderWidth / 2f, border);
        return result;
    }

    @Override
    public String getId() {
        // Glide keys cached results by this id, so transforms that differ in width or colour are
        // cached apart.
        return getClass().getName() + borderWidth + "-" + borderColor;
    }
}
