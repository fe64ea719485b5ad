/*
 * Runs once per process before any component. It stores the Application in a static field, then
 * sets up AppUtils and BookApi before the analytics and push SDKs, whose channel values come from
 * ChannelConfigManager.
 */
package com.talvaro.read;

import android.app.Application;

import com.talvaro.dev.libs.utils.AppUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.manager.ChannelConfigManager;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.commonsdk.UMConfigure;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：初始化基础库、统计与推送
 */
public class ReaderApplication extends Application {

    private static ReaderApplication sInstance;

    public static ReaderApplication getsInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        AppUtils.init(this);
        // BookApi needs this context before its first getInstance call.
        BookApi.init(this);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", ChannelConfigManager.Channel.CHANNEL_25413.getName(),
                UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        JPushInterface.init(this);
        TalkingDataAppCpa.init(this, "YOUR_TALKINGDATA_APP_ID", ChannelConfigManager.getInstance().getChannelId());
    }
}
