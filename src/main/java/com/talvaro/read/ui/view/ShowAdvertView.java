/*
 * Shows an advert image inside a DialogPlus popup and handles taps on it. The caller passes the
 * hosting dialog through setData and the advert through setAdvertData, and registers the public
 * onClickListener on that dialog. setAdvertData stores the advert and loads its image with Glide.
 * When the image is tapped, the listener reads the stored advert's type and extend data to open
 * either a book detail screen or a web page. A tap on the close button dismisses the stored
 * dialog.
 */
package com.talvaro.read.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvaro.dev.libs.base.view.BaseFrameLayout;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.R;
import com.talvaro.read.bean.AdvertInfo;
import com.talvaro.read.ui.activity.BookDetailActivity;
import com.talvaro.read.ui.activity.WebH5Activity;
import com.orhanobut.dialogplus.DialogPlus;

/**
 * Description : 自定义广告显示View
 */

public class ShowAdvertView extends BaseFrameLayout {
    protected Context mContext;
    protected View parentView;
    private ImageView imageView;

    /**
     * Hosting dialog, supplied through setData and used only to dismiss on the close button. It
     * stays null until setData is called, and the close tap then does nothing.
     */
    private DialogPlus dialogPlus;
    private AdvertInfo mAdvertInfo;

    public ShowAdvertView(Context context) {
        super(context);
        this.configViews(context);
    }

    /**
     * Inflates the layout into this view, then looks up bg_image, which receives the advert
     * picture. It must run before setAdvertData, or imageView is still null.
     */
    public void configViews(Context context) {
        mContext = context;
        parentView = LayoutInflater.from(mContext).inflate(R.layout.view_show_advert_dialog, this);
        imageView = parentView.findViewById(R.id.bg_image);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setData(DialogPlus data) {
        this.dialogPlus = data;
    }

    /**
     * Keeps the advert for the click handler, then starts an asynchronous Glide load of its image
     * URL into bg_image. The argument must not be null, because getImgUrl is called on it
     * directly.
     */
    public void setAdvertData(AdvertInfo data) {
        mAdvertInfo = data;
        Glide.with(mContext).load(mAdvertInfo.getImgUrl()).into(imageView);
    }

    /**
     * Public so the code that builds the DialogPlus can register it; the dialog reports clicks on
     * its content views here, and the view id selects the action.
     */
    public com.orhanobut.dialogplus.OnClickListener onClickListener = new com.orhanobut.dialogplus.OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            switch (view.getId()) {
                case R.id.bg_image:
                    // A tap that comes before setAdvertData has stored an advert does nothing.
                    if (mAdvertInfo == null) {
                        return;
                    }
                    // 该类型为书籍详情
                    if ("0".equals(mAdvertInfo.getType())) {
                        // For a book advert the extend data is passed on as the book id. If it is
                        // empty, a toast is shown and nothing is opened.
                        if (!TextUtils.isEmpty(mAdvertInfo.getExtendData())) {
                            Intent intent = new Intent(getContext(), BookDetailActivity.class);
                            intent.putExtra("BookId", mAdvertInfo.getExtendData());
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.showToast("接口问题");
                        }
                    } else { // 该类型为活动和游戏需要跳转H5
                        // For every other type the extend data is used as the page URL. If it is
                        // empty, the tap does nothing and no message is shown.
                        if (!TextUtils.isEmpty(mAdvertInfo.getExtendData())) {
                            Intent intent = new Intent(mContext, WebH5Activity.class);
                            // Types "1" and "2" open the page with action "event" and the
                            // navigation bar shown, and type "4" uses action "game". Any other
                            // type reaches WebH5Activity with no action and no bar extra.
                            if (("1".equals(mAdvertInfo.getType())) || ("2".equals(mAdvertInfo.getType()))) {
                                intent.setAction("event");
                                intent.putExtra("showNavigationBar", true);
                            } else if ("4".equals(mAdvertInfo.getType())) {
                                intent.setAction("game");
                            }
                            intent.putExtra("url", mAdvertInfo.getExtendData());
                            mContext.startActivity(intent);
                        }
                    }
                    break;
                case R.id.btn_close:
                    if (dialogPlus != null) {
                        dialogPlus.dismiss();
                    }
                    break;
            }
        }
    };

}
