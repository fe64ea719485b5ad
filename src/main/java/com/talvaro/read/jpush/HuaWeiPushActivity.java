/*
 * Handles a notification click that arrives as this activity's intent data. The data string is
 * parsed as JSON, the message id, sender code, title, content and an extras object are read, and
 * the extras decide which screens open before the click is reported to JPushInterface. onCreate
 * hands straight to handleOpenClick, and every path through it ends in finish(), so the activity
 * shows nothing of its own. It reads the same extras keys and routes the same way as the
 * NOTIFICATION_OPENED branch of MyReceiver.
 */
package com.talvaro.read.jpush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.talvaro.dev.libs.manager.ActivityManager;
import com.talvaro.read.MainActivity;
import com.talvaro.read.ui.activity.ReadActivity;
import com.talvaro.read.ui.activity.WebH5Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaWeiPushActivity extends Activity {
    private static final String TAG = "OpenClickActivity";

    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleOpenClick();
    }

    private void handleOpenClick() {
        String data;
        String msgId;
        // Stays 0 unless the JSON carries rom_type; optInt yields 0 when the key is missing, and
        // the cast keeps only the low eight bits.
        byte jpushSdkType = 0;
        JSONObject jsonObject;

        String title, content, extras;
        Log.d(TAG, "用户点击打开了通知");
        // 获取华为平台附带的jpush信息
        if (getIntent().getData() == null) {
            finish();
            return;
        }
        data = getIntent().getData().toString();

        Log.w(TAG, "msg content is " + data);
        if (TextUtils.isEmpty(data)) {
            finish();
            return;
        }

        String bid = null;
        String cid = null;
        String type = null;
        String value = null;

        try {
            jsonObject = new JSONObject(data);
            // 获取jpush平台的messageid，用于上报
            msgId = jsonObject.optString(KEY_MSGID);

            // 获取用户点击打开的是哪个sdk的消息
            jpushSdkType = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);

            // 获取通知标题
            title = jsonObject.optString(KEY_TITLE);

            // 获取通知内容
            content = jsonObject.optString(KEY_CONTENT);

            // 获取附加字段
            extras = jsonObject.optString(KEY_EXTRAS);
            // 获取自定义附加字段的key
            JSONObject extrasObject = new JSONObject(extras);
            // bid and cid are required: getString throws JSONException when either is absent,
            // which skips both navigation and the click report but still reaches finish().
            bid = extrasObject.getString("bid");
            cid = extrasObject.getString("cid");

            // type and value are optional and stay null when absent, which sends control to the
            // plain main-screen launch below.
            if (extrasObject.has("type")) {
                type = extrasObject.getString("type");
            }

            if (extrasObject.has("value")) {
                value = extrasObject.getString("value");
            }

            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!TextUtils.isEmpty(type)) {
                // Type "0" opens the reader on top of the main screen. A reader already in front
                // is closed first, so the new book id and chapter id take effect. startActivities
                // stacks the intents with the last one on top, so backing out of the reader lands
                // on MainActivity.
                if ("0".equals(type)) { //小说
                    if (ReadActivity.getInstance() != null && ActivityManager.getInstance().currentActivity() == ReadActivity.getInstance()) {
                        ActivityManager.getInstance().finishActivity(ReadActivity.class);
                    }
                    Intent readIntent = new Intent(this, ReadActivity.class);
                    readIntent.putExtra("BookId", bid);
                    readIntent.putExtra("BookCid", cid);
                    startActivities(new Intent[]{mainIntent, readIntent});
                } else if ("1".equals(type)) { //H5
                    // Type "1" opens WebH5Activity with value as its url; value is null here if
                    // the extras had no "value" key.
                    Intent webIntent = new Intent(this, WebH5Activity.class);
                    webIntent.putExtra("url", value);
                    startActivities(new Intent[]{mainIntent, webIntent});
                } else {
                    startActivity(mainIntent);
                }
            } else {
                startActivity(mainIntent);
            }

            // 上报点击事件
            JPushInterface.reportNotificationOpened(this, msgId, jpushSdkType);
        } catch (JSONException e) {
            // Parse failures are only logged; the click is reported only after a successful launch
            // above, so a malformed payload is never reported.
            Log.w(TAG, "parse notification error");
        }
        // Reached on success and on parse failure alike, so this screen never stays open.
        finish();
    }

    /**
     * Maps the byte read from rom_type to a sender name; any code outside the listed cases falls
     * back to "jpush", just as code 0 does.
     */
    private String getPushSDKName(byte type) {
        String name;
        switch (type) {
            case 8:
                name = "fcm";
                break;
            case 2:
                name = "huawei";
                break;
            case 1:
                name = "xiaomi";
                break;
            case 0:
                name = "jpush";
                break;
            case 3:
                name = "meizu";
                break;
            default:
                name = "jpush";
        }
        return name;
    }

}
