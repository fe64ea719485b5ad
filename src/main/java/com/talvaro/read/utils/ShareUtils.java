package com.talvaro.read.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import com.talvaro.read.view.shareview.ShareModel;
import com.talvaro.read.view.shareview.SharePopupWindow;

public class ShareUtils {

    /**
     * Opens the share sheet at the bottom of the activity for a web page with the given title,
     * text and image. The context must be an Activity.
     */
    public static void showShare(Context context, String url, String title, String text, String imageUrl) {
        ShareModel shareModel = new ShareModel();
        shareModel.setUrl(url);
        shareModel.setTitle(title);
        shareModel.setText(text);
        shareModel.setImageUrl(imageUrl);
        SharePopupWindow shareWindow = new SharePopupWindow(context, shareModel);
        shareWindow.showShareWindow(true, false);
        shareWindow.showAtLocation(((Activity) context).getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
