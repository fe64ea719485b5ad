/*
 * Shows short or long toasts through the application context. The single variants keep the last
 * toast in a static field so that the next single toast can cancel it.
 */
package com.talvaro.dev.libs.utils;

import android.widget.Toast;

/**
 * Toasts over the application context. A single toast replaces the previous single toast at once.
 */
public class ToastUtils {

    /**
     * Only showSingleToast sets this field, so plain toasts are never cancelled by a later one.
     */
    private static Toast singleToast;

    public static void showSingleToast(String text) {
        if (singleToast != null) {
            singleToast.cancel();
        }
        singleToast = Toast.makeText(AppUtils.getAppContext(), text, Toast.LENGTH_SHORT);
        singleToast.show();
    }

    public static void showSingleToast(int resId) {
        // The resource is resolved to text first so that it shares the same cancel-and-replace
        // path.
        showSingleToast(AppUtils.getAppContext().getString(resId));
    }

    public static void showToast(String text) {
        Toast.makeText(AppUtils.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(AppUtils.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String text) {
        Toast.makeText(AppUtils.getAppContext(), text, Toast.LENGTH_LONG).show();
    }
}
