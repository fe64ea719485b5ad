/*
 * Handles an incoming deep link that arrives as a LinkProperties parcelable extra, and shows no
 * screen of its own. From the link's control parameters it stores channel and inviter data in
 * shared preferences and may open a book's reader or detail screen. It always finishes itself
 * afterwards. Any exception while reading the link is printed and swallowed.
 */
package com.talvaro.read.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.talvaro.dev.libs.manager.ActivityManager;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.microquation.linkedme.android.util.LinkProperties;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

public class MiddleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            LinkProperties LMLinkProperties = (LinkProperties) getIntent().getParcelableExtra("lmLinkProperties");
            if (LMLinkProperties != null) {
                // 获取渠道名和推荐人id
                HashMap<String, String> paramsMap = LMLinkProperties.getControlParams();
                String channel_name = "", channel_id = "", type = "", bid = "", cid = "";
                // The channel is saved only when the link carries both keys and no channel_id is
                // stored yet, so the first link to arrive sets the channel and later links leave
                // it alone. Umeng is initialised with that channel name only on that first save.
                if (paramsMap.containsKey("channel_name") && paramsMap.containsKey("channel_id")) {  //包含渠道信息
                    channel_name = paramsMap.get("channel_name");
                    channel_id = paramsMap.get("channel_id");
                    String curChannelName = SharedPreferencesUtil.getInstance().getString("channel_id");
                    if(TextUtils.isEmpty(curChannelName)){
                        //保存信息
                        SharedPreferencesUtil.getInstance().putString("channel_id" ,channel_id);
                        SharedPreferencesUtil.getInstance().putString("channel_name" ,channel_name);
                        //设置Channel渠道名
                        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", channel_name,UMConfigure.DEVICE_TYPE_PHONE,null);
                        UMConfigure.setLogEnabled(false);
                    }
                }
                // Unlike the channel, the inviter is overwritten by every link that has a ref key.
                if (paramsMap.containsKey("ref")) {  //邀请人
                    String ref = paramsMap.get("ref");
                    SharedPreferencesUtil.getInstance().putString("ref" , ref);
                }
                if(paramsMap.containsKey("type")){
                    type = paramsMap.get("type");
                }
                if(paramsMap.containsKey("bid")){
                    bid = paramsMap.get("bid");
                }
                if(paramsMap.containsKey("cid")){
                    cid = paramsMap.get("cid");
                }
                // Only type "0" navigates. A missing type stays "" and the activity just closes.
                if("0".equals(type)){
                    // For example, cid "12" opens the reader at that chapter, while cid "0" or no
                    // cid opens the book's detail page. bid is passed as "" when the link lacks
                    // it.
                    if(!TextUtils.isEmpty(cid) && !"0".equals(cid)){
                        //关闭阅读界面
                        ActivityManager.getInstance().finishActivity(ReadActivity.class);
                        Intent intent = new Intent(this, ReadActivity.class);
                        intent.putExtra("BookId" , bid);
                        intent.putExtra("BookCid" , cid);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(this, BookDetailActivity.class);
                        intent.putExtra("BookId" ,bid);
                        startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the try/catch, so the activity closes whether the link was handled,
        // ignored or threw.
        finish();
    }
}
