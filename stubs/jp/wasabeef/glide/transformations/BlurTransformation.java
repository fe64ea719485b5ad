// Stand-in for the glide-transformations library's BlurTransformation (own code, written from the
// app's callers): a Glide 3 transformation blurring a picture (box blurs on a copy a quarter of its
// size, drawn back at full size).
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {

    private static final int SAMPLING = 4;

    private final int radius;

    public BlurTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        Bitmap.createScaledBitmap(toTransform, width, height, true).getPixels(pixels, 0, width, 0, 0, width, height);
        int r = Math.max(1, radius / SAMPLING);
        for (int pass = 0; pass < 2; pass++) {
            blurRows(pixels, buffer, width, height, r);
            blurRows(buffer, pixels, height, width, r);
        }
        Bitmap small = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        new Canvas(result).drawBitmap(small, null, new Rect(0, 0, result.getWidth(), result.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        small.recycle();
        return result;
    }

    /**
     * Averages each pixel of every row with its r neighbours on either side (edges repeated) and
     * writes the rows as columns of out, so two calls blur across and then down.
     */
    private static void blurRows(int[] in, int[] out, int width, int height, int r) {
        int span = 2 * r + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[row + Math.max(0, Math.min(i, width - 1))];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int x = 0; x < width; x++) {
                out[x * height + y] = (a / span) << 24 | (red / span) << 16 | (green / span) << 8 | blue / span;
                int gone = in[row + Math.max(0, x - r)];
                int come = in[row + Math.min(x + r + 1, width - 1)];
                a += (come >>> 24) - (gone >>> 24);
                red += ((come >> 16) & 0xff) - ((gone >> 16) & 0xff);
                green += ((come >> 8) & 0xff) - ((gone >> 8) & 0xff);
                blue += (come & 0xff) - (gone & 0xff);
            }
        }
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ")";
    }
}
