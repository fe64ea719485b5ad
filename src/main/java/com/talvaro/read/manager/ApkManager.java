/*
 * Reads the running app's own package details from PackageManager (version name, version code,
 * package name and manifest meta-data) and compares dotted version strings. One instance is
 * created lazily through a holder class and shared by all callers; the lookups keep no state
 * between calls.
 */
package com.talvaro.read.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.talvaro.dev.libs.services.UpdateDataTask;

/**
 * 版本控制管理
 */

public class ApkManager {

    private String mFilePath;
    private boolean isDown = true;

    private Dialog dialog;

    private UpdateDataTask updateDataTask;

    /**
     * The holder class is initialized only on first access from getInstance, and the JVM runs
     * class initialization once, so a single ApkManager is built without explicit locking.
     */
    private static class ApkManagerHolder {
        private static final ApkManager instance = new ApkManager();
    }

    private ApkManager() {
    }

    public static ApkManager getInstance() {
        return ApkManagerHolder.instance;
    }

    public String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * Any lookup failure is printed, and null is returned instead of a PackageInfo.
     */
    private PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    public String getPackageName(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            // On failure the exception is printed and null is returned instead.
            return pi.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /***
     * 字符串版本比较
     * 相等返回0,第一个大返回1，否则返回-1
     */
    public int compareVersion(String first, String second) {
        // Identical strings return 0 early. Otherwise both are split on literal dots and compared
        // numerically field by field, so "1.10" beats "1.9" because 10 - 9 is positive.
        if (first.equals(second))
            return 0;
        final String splStr = "\\.";
        String[] strListOne = first.split(splStr);
        String[] strListTwo = second.split(splStr);

        // 得到长度最小的版本数组的长度
        int minLength = Math.min(strListOne.length, strListTwo.length);
        int diff = 0;
        int index = 0;
        // 首先对最小版本长度的比较
        for (; index < minLength; ++index) {
            // Each field goes through Integer.parseInt, so a non-numeric part such as "2-beta"
            // throws NumberFormatException to the caller.
            diff = Integer.parseInt(strListOne[index]) - Integer.parseInt(strListTwo[index]);
            if (diff != 0) {
                break;// 如果有差跳出循环
            }
        }
        // 如果相同，继续长的的比较
        if (diff == 0) {
            for (int ix = index; ix < strListOne.length; ++ix) {
                if (Integer.parseInt(strListOne[ix]) > 0) {
                    return 1;
                }
            }
            for (int ix = index; ix < strListTwo.length; ++ix) {
                if (Integer.parseInt(strListTwo[ix]) > 0) {
                    return -1;
                }
            }
            return 0;
        }
        return diff > 0 ? 1 : -1;
    }

    /**
     * Returns null when the package has no meta-data, the name is absent, or the name maps to a
     * non-string value; a missing package is swallowed the same way.
     */
    public String getMetaDataValue(Context context, String name) {
        String result = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);

            Bundle metaData = null;
            if (null != applicationInfo) {
                metaData = applicationInfo.metaData;
            }

            if (null != metaData) {
                result = metaData.getString(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        return result;
    }
}
