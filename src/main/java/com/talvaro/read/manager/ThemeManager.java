/*
 * Maps a small set of integer theme codes to background bitmaps decoded from raw resources, each
 * call decoding a fresh bitmap through one shared decode routine; it holds no state, so callers
 * keep or release each result themselves.
 */
package com.talvaro.read.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talvaro.dev.libs.utils.AppUtils;
import com.talvaro.read.R;

import java.io.IOException;
import java.io.InputStream;

public class ThemeManager {
    /**
     * Theme codes accepted by getThemeDrawable; any other int matches no case and leaves the
     * result null.
     */
    public static final int NORMAL = 0;
    public static final int YELLOW = 1;
    public static final int BLUE = 2;
    public static final int PINK = 3;
    public static final int NIGHT = 4;

    /**
     * 根据 theme 获取背景图，未知 theme 返回 null
     */
    public static Bitmap getThemeDrawable(int theme) {
        Bitmap drawable = null;
        switch (theme) {
            case NORMAL:
                drawable = loadLocalRes(R.raw.white);
                break;
            case YELLOW:
                drawable = loadLocalRes(R.raw.yellow);
                break;
            case BLUE:
                drawable = loadLocalRes(R.raw.blue_new);
                break;
            case PINK:
                drawable = loadLocalRes(R.raw.pink);
                break;
            case NIGHT:
                drawable = loadLocalRes(R.raw.night);
                break;
        }
        return drawable;
    }
    private static Bitmap loadLocalRes(int rawId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // Decodes at a quarter of the width and height, so a 1080x1920 image becomes 270x480 and
        // uses one sixteenth of the pixel memory.
        options.inSampleSize = 4;
        InputStream in = AppUtils.getAppContext().getResources().openRawResource(rawId);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
