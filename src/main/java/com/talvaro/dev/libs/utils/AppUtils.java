package com.talvaro.dev.libs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;

import com.talvaro.dev.libs.base.Constant;

/**
 * The application context of the library and app-level helpers. The Application calls
 * {@link #init(Context)} first thing in onCreate.
 */
public class AppUtils {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        Constant.init(sContext);
    }

    public static Context getAppContext() {
        return sContext;
    }

    /**
     * A dimension resource in whole pixels.
     */
    public static int getFontSize(int dimenId) {
        return (int) sContext.getResources().getDimension(dimenId);
    }

    public static Typeface getTypeface(String assetPath) {
        return Typeface.createFromAsset(sContext.getAssets(), assetPath);
    }

    public static boolean checkApkExist(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openApp(String packageName) {
        Intent intent = sContext.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sContext.startActivity(intent);
        }
    }

    /**
     * Opens the app store's page of the package.
     */
    public static void downLoadApk(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    /**
     * Hides the navigation bar of the activity until the user swipes it back.
     */
    public static void hideBottomUIMenu(Context context) {
        ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
