/*
 * Converts dp to pixels and reads screen sizes from the application context's display metrics. It
 * also sets or releases the brightness override on a single activity's window.
 */
package com.talvaro.dev.libs.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class ScreenUtils {

    public static int dpToPxInt(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, which becomes 28.
        return (int) (dp * AppUtils.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return AppUtils.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppUtils.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The full size of the display, system bars included.
     */
    public static void getScreenSize(Point size) {
        ((WindowManager) AppUtils.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
    }

    /**
     * Sets the brightness of the activity's window, from 0 to 100.
     */
    public static void setScreenBrightness(int brightness, Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Values below 1 are raised to 1, so the window gets at least 0.01 and never a negative
        // value, and 50 gives 0.5.
        params.screenBrightness = Math.max(1, brightness) / 100f;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Lets the activity's window follow the system brightness again.
     */
    public static void setSystemScreenBrightness(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE drops the per-window value, and the window must get the changed
        // params back through setAttributes to apply them.
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(params);
    }
}
