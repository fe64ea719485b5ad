// Stand-in for the JPush client SDK's JPushInterface (own code, written from the app's callers): no
// push service is reachable here, so these calls have nothing to do.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSdk) {
    }
}
