/*
 * Builds the common request parameters as a fresh map on each call. It gathers channel and app
 * version, a millisecond timestamp, the login token and uid from shared preferences, device
 * identifiers and the package name. Because the map is new each time, callers can add their own
 * entries without affecting other requests.
 */
package com.talvaro.read.bean.base;

import android.util.ArrayMap;

import com.talvaro.dev.libs.utils.AppUtils;
import com.talvaro.dev.libs.utils.DeviceUtils;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.read.ReaderApplication;
import com.talvaro.read.manager.ApkManager;
import com.talvaro.read.manager.ChannelConfigManager;

import java.util.Map;

/**
 * 描述：公共请求参数集合
 */

public class AbsHashParams {

    public static Map<String, String> getMap() {
        // Sized at 32 so the twelve fixed entries plus caller additions fit without resizing.
        Map<String, String> map = new ArrayMap<>(32);
        map.put("channel_id", ChannelConfigManager.getInstance().getChannelId());
        map.put("app_version", ApkManager.getInstance().getVersionName(AppUtils.getAppContext()));
        // Read on every call, so each request carries the time it was built, e.g. 1700000000000 as
        // a string.
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("platform", "Android");
        map.put("token", SharedPreferencesUtil.getInstance().getString("token", ""));
        // With no stored uid the value is "0", and with no stored token it is an empty string.
        map.put("uid", SharedPreferencesUtil.getInstance().getString("uid", "0"));
        map.put("mac", DeviceUtils.getMacAddress());
        map.put("device_id", DeviceUtils.getDeviceId());

        String imei = SharedPreferencesUtil.getInstance().getString("imei", "");
        String imei2 = SharedPreferencesUtil.getInstance().getString("imei2", "");

        // Unlike the imei reads, this uses the one-argument getString, so the value when nothing
        // is stored depends on that helper's default.
        String android_id = SharedPreferencesUtil.getInstance().getString("android_id");

        map.put("imei", imei);
        map.put("imei2", imei2);
        map.put("android_id", android_id);

        map.put("pkgname", ApkManager.getInstance().getPackageName(ReaderApplication.getsInstance()));
        return map;
    }
}
