package com.talvaro.dev.libs.utils;

/**
 * The reader's own settings and the search lists, kept apart from the app's settings so that
 * clearing the cache can drop them all.
 */
public class ReadSharedPreferencesUtil extends SharedPreferencesUtil {

    private static final ReadSharedPreferencesUtil instance = new ReadSharedPreferencesUtil();

    private ReadSharedPreferencesUtil() {
        super("read_setting");
    }

    public static ReadSharedPreferencesUtil getInstance() {
        return instance;
    }

    public void removeAll() {
        getPreferences().edit().clear().apply();
    }
}
