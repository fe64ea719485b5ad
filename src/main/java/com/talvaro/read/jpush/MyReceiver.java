/*
 * Receives JPush broadcasts and branches on the intent action. Registration and custom-message
 * actions are only logged, a received notification becomes a PushInfo and is stored, and an opened
 * notification starts the screens its extras point to. Stored notifications live in one list kept
 * by CollectionsManager under the key "pushList". That list is read in full at the start of every
 * broadcast and written back whole when a notification arrives. Both notification branches expect
 * an extras JSON string with "bid" and "cid", plus optional "type" and "value".
 */
package com.talvaro.read.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talvaro.dev.libs.manager.ActivityManager;
import com.talvaro.dev.libs.utils.FormatUtils;
import com.talvaro.read.MainActivity;
import com.talvaro.read.bean.PushInfo;
import com.talvaro.read.manager.CollectionsManager;
import com.talvaro.read.ui.activity.ReadActivity;
import com.talvaro.read.ui.activity.WebH5Activity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    /**
     * Holds the stored notification list for the broadcast in progress; it is reloaded on every
     * onReceive, so nothing carries over between broadcasts.
     */
    private List<PushInfo> pushInfos;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Loaded before the action is checked; only the NOTIFICATION_RECEIVED branch adds to it
        // and saves it. A null or empty stored list is replaced by a fresh ArrayList so that
        // add(0, ...) has a list to work on.
        pushInfos = CollectionsManager.getInstance().getPushList(context, "pushList");
        if (pushInfos == null || pushInfos.isEmpty()) {
            pushInfos = new ArrayList<>();
        }

        Bundle bundle = intent.getExtras();
        // printBundle walks every extra key to build this single log line.
        Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.d(TAG, "JPush用户注册成功");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的自定义消息");

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的通知");
            // The PushInfo is filled and stored only when the extras parse; any exception,
            // including a missing "bid" or "cid", skips storage and is just printed.
            PushInfo pushInfo = new PushInfo();

            String extrasStr = bundle.getString("cn.jpush.android.EXTRA");
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String alert = bundle.getString("cn.jpush.android.ALERT");

            try {
                JSONObject extrasObject = new JSONObject(extrasStr);
                String bid = extrasObject.getString("bid");
                String cid = extrasObject.getString("cid");
                String type = null, value = null;
                if (extrasObject.has("type")) {
                    type = extrasObject.getString("type");
                }

                if (extrasObject.has("value")) {
                    value = extrasObject.getString("value");
                }

                pushInfo.setTitle(title);
                pushInfo.setContent(alert);
                pushInfo.setBid(bid);
                pushInfo.setCid(cid);
                pushInfo.setType(type);
                pushInfo.setValue(value);
                // Stamps the entry with the time this broadcast was handled, taken from a new
                // Date.
                pushInfo.setTime(FormatUtils.getDate(new Date()));
                // Index 0 keeps the list newest first, and the whole list is then written back.
                // Example: stored [B, A] plus a new C becomes [C, B, A].
                pushInfos.add(0, pushInfo);
                CollectionsManager.getInstance().putPushList(context, pushInfos, "pushList");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            String extrasStr = bundle.getString("cn.jpush.android.EXTRA");

            try {
                JSONObject extrasObject = new JSONObject(extrasStr);
                String bid = extrasObject.getString("bid");
                String cid = extrasObject.getString("cid");
                String type = null, value = null;
                if (extrasObject.has("type")) {
                    type = extrasObject.getString("type");
                }

                if (extrasObject.has("value")) {
                    value = extrasObject.getString("value");
                }

                Intent mainIntent = new Intent(context, MainActivity.class);
                // A receiver's context is not an activity, so Android requires
                // FLAG_ACTIVITY_NEW_TASK on the first intent to start activities from here.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (!TextUtils.isEmpty(type)) {
                    // A reader that is already in front is finished first. MainActivity and
                    // ReadActivity are then started as one stack with the reader on top, so back
                    // returns to the main screen.
                    if ("0".equals(type)) { //小说
                        if (ReadActivity.getInstance() != null && ActivityManager.getInstance().currentActivity() == ReadActivity.getInstance()) {
                            ActivityManager.getInstance().finishActivity(ReadActivity.class);
                        }
                        Intent readIntent = new Intent(context, ReadActivity.class);
                        readIntent.putExtra("BookId", bid);
                        readIntent.putExtra("BookCid", cid);
                        context.startActivities(new Intent[]{mainIntent, readIntent});
                    } else if ("1".equals(type)) { //H5
                        // Type "1" opens the web screen with "value" as its url; an absent or
                        // unrecognized type opens only the main screen.
                        Intent webIntent = new Intent(context, WebH5Activity.class);
                        webIntent.putExtra("url", value);
                        context.startActivities(new Intent[]{mainIntent, webIntent});
                    } else {
                        context.startActivity(mainIntent);
                    }
                } else {
                    context.startActivity(mainIntent);
                }
            } catch (JSONException e) {
                // JSON errors, including a missing "bid" or "cid", only print the stack trace, and
                // no screen is started.
                e.printStackTrace();
            }

        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one newline-separated "key:..., value:..." entry per extra, reading each key with
        // the getter that matches its stored type; the caller passes intent.getExtras() directly.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id is stored as an int and the connection flag as a boolean, so
            // they are read with their own getters rather than getString.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extras string adds nothing to the output, only an info log.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    // Each top-level key of the extras JSON becomes its own entry. For example,
                    // {"bid":"7","cid":"3"} yields two lines keyed cn.jpush.android.EXTRA, one
                    // with [bid - 7] and one with [cid - 3].
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed extras string is logged and skipped; entries appended before it
                    // stay in the output.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Any other key is read with getString, which returns null for non-string values,
                // and string concatenation then prints "null".
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
