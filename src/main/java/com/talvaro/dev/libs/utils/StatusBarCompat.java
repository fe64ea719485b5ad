package com.talvaro.dev.libs.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarCompat {

    /**
     * Dark status bar icons (for a light page) when dark is true, light ones otherwise.
     */
    public static void StatusBarLightMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
