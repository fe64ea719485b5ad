package com.talvaro.read.utils;

import android.content.Context;
import android.util.Log;

/**
 * Page and event tracking. The analytics service is not part of this build, so the records go to
 * the log.
 */
public class TCAgentUtils {

    private static final String TAG = "TCAgent";

    public static void onPageStart(Context context, String pageName) {
        Log.d(TAG, "page start: " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d(TAG, "page end: " + pageName);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event: " + eventId + " / " + label);
    }
}
