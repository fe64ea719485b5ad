/*
 * Resolves the distribution channel id. It reads the channel name configured for the Umeng
 * analytics SDK and maps it to an id, using the single Channel constant as the default. The
 * instance is created lazily on the first getInstance call.
 */
package com.talvaro.read.manager;

import android.text.TextUtils;

import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.read.ReaderApplication;
import com.umeng.analytics.AnalyticsConfig;

/**
 * 渠道配置管理
 */

public class ChannelConfigManager {

    private static ChannelConfigManager manager;

    public static ChannelConfigManager getInstance() {
        if (manager == null) {
            manager = new ChannelConfigManager();
            return manager;
        }
        return manager;
    }

    public String getChannelId() {
        String channel = AnalyticsConfig.getChannel(ReaderApplication.getsInstance());
        // No configured name, or the name "channel_25413", both give "25413". Any other name gives
        // whatever string was saved under "channel_id" in shared preferences, and the name itself
        // is not returned.
        if (!TextUtils.isEmpty(channel)) {
            if (Channel.CHANNEL_25413.getName().equals(channel)) {
                return Channel.CHANNEL_25413.getId();
            } else {
                return SharedPreferencesUtil.getInstance().getString("channel_id");
            }
        }
        return Channel.CHANNEL_25413.getId();
    }

    public enum Channel {
        CHANNEL_25413("channel_25413", "25413");

        private String name;
        private String id;

        Channel(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
