/*
 * Wraps one named SharedPreferences file: the base instance uses "app_setting", and subclasses
 * pass their own file name to the protected constructor. Each read and write fetches the file
 * again from the application context. Writes go through apply, and objects are stored as Gson JSON
 * strings.
 */
package com.talvaro.dev.libs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's settings and account data. A missing string reads as "", a missing number as 0 and a
 * missing flag as false, unless the caller gives a default.
 */
public class SharedPreferencesUtil {

    /**
     * Creating the instance needs no context, because the context is only needed once
     * getPreferences runs.
     */
    private static final SharedPreferencesUtil instance = new SharedPreferencesUtil("app_setting");
    private final String name;

    protected SharedPreferencesUtil(String name) {
        this.name = name;
    }

    public static SharedPreferencesUtil getInstance() {
        return instance;
    }

    /**
     * The file is opened with MODE_PRIVATE on every call, and Android hands back the same cached
     * SharedPreferences object for the same name.
     */
    protected SharedPreferences getPreferences() {
        return AppUtils.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    /**
     * apply updates memory at once and disk in the background, so a read right after a write sees
     * the new value.
     */
    public void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    /**
     * Stores the object as JSON.
     */
    public void putObject(String key, Object object) {
        putString(key, new Gson().toJson(object));
    }

    /**
     * The object stored under the key, or null.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        // When no string is stored, fromJson gets null and returns null, and stored text that is
        // not valid JSON for the class throws JsonSyntaxException.
        return new Gson().fromJson(getPreferences().getString(key, null), clazz);
    }
}
