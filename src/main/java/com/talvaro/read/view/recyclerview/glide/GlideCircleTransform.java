package com.talvaro.read.view.recyclerview.glide;

import android.content.Context;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Crops the centre square of the image to a circle.
 */
public class GlideCircleTransform extends CropCircleTransformation {

    public GlideCircleTransform(Context context) {
        super(context);
    }
}
