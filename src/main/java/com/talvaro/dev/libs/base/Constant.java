package com.talvaro.dev.libs.base;

import android.content.Context;

/**
 * Folders of the app's files, set by AppUtils.init: chapter texts in the cache folder; collected
 * lists and fonts in the files folder, which outlives a cache clean-up.
 */
public class Constant {

    public static String BASE_PATH;
    public static String PATH_DATA;
    public static String PATH_TXT;
    public static String PATH_COLLECT;
    public static String PATH_FONT;

    public static void init(Context context) {
        BASE_PATH = context.getCacheDir().getPath();
        PATH_DATA = BASE_PATH + "/data";
        PATH_TXT = PATH_DATA + "/book/";
        PATH_COLLECT = context.getFilesDir().getPath() + "/collect";
        PATH_FONT = context.getFilesDir().getPath() + "/font";
    }
}
