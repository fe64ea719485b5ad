package com.talvaro.dev.libs.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Identifiers of this device sent with every request. getImei and getAndroidId also store theirs
 * (prefs "imei", "imei2", "android_id") for the request parameters.
 */
public class DeviceUtils {

    /**
     * An id made for this installation on its first use and kept in the prefs ("device_id").
     */
    public static String getDeviceId() {
        String deviceId = SharedPreferencesUtil.getInstance().getString("device_id");
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            SharedPreferencesUtil.getInstance().putString("device_id", deviceId);
        }
        return deviceId;
    }

    /**
     * The Wi-Fi MAC address as the system gives it to apps, or "".
     */
    @SuppressLint("HardwareIds")
    public static String getMacAddress() {
        WifiInfo info = ((WifiManager) AppUtils.getAppContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    /**
     * Reads the IMEI of both SIM slots and stores them; since Android 10 apps may not read them
     * and both stay "".
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = null;
        String imei2 = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = manager.getImei(0);
                imei2 = manager.getImei(1);
            } else {
                imei = manager.getDeviceId();
            }
        } catch (SecurityException e) {
            LogUtils.e(e.toString());
        }
        imei = imei == null ? "" : imei;
        SharedPreferencesUtil.getInstance().putString("imei", imei);
        SharedPreferencesUtil.getInstance().putString("imei2", imei2 == null ? "" : imei2);
        return imei;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        androidId = androidId == null ? "" : androidId;
        SharedPreferencesUtil.getInstance().putString("android_id", androidId);
        return androidId;
    }
}
