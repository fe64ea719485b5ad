/*
 * Builds a sheet of share targets inside a PopupWindow and runs the chosen share through ShareSDK.
 * The constructor turns a ShareModel into shared webpage parameters. A showShareWindow call then
 * inflates the layout, picks day or night icons, wires two horizontal RecyclerViews and dims the
 * host activity, but does not itself display the popup. A click in the first row goes through
 * ShareItemClickListener to share, which either builds separate parameters for QQ, QZone and Sina
 * Weibo or reuses the shared ones, and the result comes back through platformActionListener and
 * mCallback as a toast. A click in the optional second row is passed to the external listener
 * instead, and any dismissal restores the activity's full opacity.
 */
package com.talvaro.read.view.shareview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.R;
import com.talvaro.read.ui.listener.OnItemClickListener;
import com.mob.tools.utils.UIHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SharePopupWindow extends PopupWindow {

    /**
     * Both icon arrays are replaced on each showShareWindow call and handed to the adapters, which
     * read them at bind time.
     */
    private TypedArray typedArray;
    private TypedArray addTypedArray;
    /**
     * Must be an Activity, because setBackgroundAlpha casts it to reach the window.
     */
    private Context context;
    /**
     * Stays null when the constructor gets a null ShareModel, and then qq, qzone and sina return
     * without sharing.
     */
    private Platform.ShareParams shareParams;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Receives only second-row clicks, and that row's handler reads this field at click time,
        // so it may be set before or after showShareWindow. While it is null, second-row clicks do
        // nothing and the popup stays open.
        this.onItemClickListener = onItemClickListener;
    }

    public SharePopupWindow(Context context, ShareModel shareModel) {
        this.context = context;
        initShareParams(shareModel);
    }

    /**
     * 初始化分享PopupWindow
     */
    public void showShareWindow(boolean isDay, boolean showAddShare) {
        // Configures the content only, and the caller still has to show the popup. Day mode picks
        // the light icon arrays and background, night mode the dark ones, while the titles are the
        // same in both.
        View contentView = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
        RecyclerView shareGrid = (RecyclerView) contentView.findViewById(R.id.share_gridview);
        RecyclerView addShareGrid = (RecyclerView) contentView.findViewById(R.id.add_share_gridview);
        LinearLayout popLayout = (LinearLayout) contentView.findViewById(R.id.pop_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Positions in this title array are what share receives, so share_name must list platforms
        // in the order getPlatform maps indices.
        List<String> shareTitles = Arrays.asList(context.getResources().getStringArray(R.array.share_name));
        if (isDay) {
            typedArray = context.getResources().obtainTypedArray(R.array.share_icon);
            addTypedArray = context.getResources().obtainTypedArray(R.array.add_share_icon);
            popLayout.setBackgroundResource(R.drawable.shape_share_bg);
        } else {
            typedArray = context.getResources().obtainTypedArray(R.array.share_icon_night);
            addTypedArray = context.getResources().obtainTypedArray(R.array.add_share_icon_night);
            popLayout.setBackgroundResource(R.drawable.shape_share_night_bg);
        }
        // Row count comes from the titles, and icons are matched to them by position.
        ShareAdapter shareAdapter = new ShareAdapter(context, typedArray, shareTitles);
        addShareGrid.setVisibility(View.GONE);
        // The extra row is hidden by default and is only filled and shown when showAddShare is
        // true.
        if (showAddShare) {
            addShareGrid.setVisibility(View.VISIBLE);
            LinearLayoutManager addLayoutManager = new LinearLayoutManager(context);
            addLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            List<String> addShareTitles = Arrays.asList(context.getResources().getStringArray(R.array.add_share_name));
            ShareAdapter addShareAdapter = new ShareAdapter(context, addTypedArray, addShareTitles);
            addShareGrid.setLayoutManager(addLayoutManager);
            addShareGrid.setAdapter(addShareAdapter);
            // Set before any holder exists: holders copy the adapter's listener when they are
            // created, which happens when the grid lays out after the content is shown.
            addShareAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                        // Dismissal also fires the dismiss listener below, which restores the
                        // activity's opacity.
                        SharePopupWindow.this.dismiss();
                    }
                }
            });
        }
        shareGrid.setLayoutManager(layoutManager);
        shareGrid.setAdapter(shareAdapter);
        TextView btnCancel = (TextView) contentView.findViewById(R.id.btn_cancel);
        // 取消按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });
        this.setContentView(contentView);
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.dialogAnim);
        // First-row clicks start a share and then close the popup.
        shareAdapter.setOnItemClickListener(new ShareItemClickListener(this));
        // Dims the host window to half opacity right away, and the dismiss listener resets it to
        // 1.0, so the cancel button, item clicks and any other dismissal undo it.
        setBackgroundAlpha(0.5f, context);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f, context);
            }
        });
    }

    /**
     * 设置屏幕的背景透明度
     */
    private static void setBackgroundAlpha(float bgAlpha, Context mContext) {
        // A Context that is not an Activity throws ClassCastException here.
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // alpha applies to the whole activity window, so 0.5f makes everything under the popup
        // half transparent.
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 初始化分享PopupWindow
     */
    public void showShareWindow(boolean isDay, boolean showAddShare, boolean isCollected, boolean isTraditional) {
        // Same flow as the two-argument version, plus divider colours per theme and relabelling of
        // two entries in the extra row.
        View contentView = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
        RecyclerView shareGrid = (RecyclerView) contentView.findViewById(R.id.share_gridview);
        RecyclerView addShareGrid = (RecyclerView) contentView.findViewById(R.id.add_share_gridview);
        LinearLayout popLayout = (LinearLayout) contentView.findViewById(R.id.pop_layout);
        View line1 = contentView.findViewById(R.id.line1);
        View line2 = contentView.findViewById(R.id.line2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        List<String> shareTitles = Arrays.asList(context.getResources().getStringArray(R.array.share_name));
        if (isDay) {
            typedArray = context.getResources().obtainTypedArray(R.array.share_icon);
            addTypedArray = context.getResources().obtainTypedArray(R.array.add_share_icon);
            popLayout.setBackgroundResource(R.drawable.shape_share_bg);
            line1.setBackgroundColor(context.getResources().getColor(R.color.color_cccccc));
            line2.setBackgroundColor(context.getResources().getColor(R.color.color_cccccc));
        } else {
            typedArray = context.getResources().obtainTypedArray(R.array.share_icon_night);
            addTypedArray = context.getResources().obtainTypedArray(R.array.add_share_icon_night);
            popLayout.setBackgroundResource(R.drawable.shape_share_night_bg);
            line1.setBackgroundColor(context.getResources().getColor(R.color.color_424242));
            line2.setBackgroundColor(context.getResources().getColor(R.color.color_424242));
        }
        ShareAdapter shareAdapter = new ShareAdapter(context, typedArray, shareTitles);
        addShareGrid.setVisibility(View.GONE);
        if (showAddShare) {
            addShareGrid.setVisibility(View.VISIBLE);
            LinearLayoutManager addLayoutManager = new LinearLayoutManager(context);
            addLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Arrays.asList gives a fixed-size list backed by the array, so set works but add
            // would not. add_share_name needs at least three entries, or set(2) throws
            // IndexOutOfBoundsException.
            List<String> addShareTitles = Arrays.asList(context.getResources().getStringArray(R.array.add_share_name));
            // Entry 0 shows the delete text when the item is collected and the collect text
            // otherwise. Entry 2 shows text_reader_content_hk when isTraditional is true and
            // text_reader_content_cn otherwise.
            if (isCollected) {
                addShareTitles.set(0, context.getResources().getString(R.string.text_reader_delete));
            } else {
                addShareTitles.set(0, context.getResources().getString(R.string.text_reader_collect));
            }
            if (isTraditional) {
                addShareTitles.set(2, context.getResources().getString(R.string.text_reader_content_hk));
            } else {
                addShareTitles.set(2, context.getResources().getString(R.string.text_reader_content_cn));
            }

            ShareAdapter addShareAdapter = new ShareAdapter(context, addTypedArray, addShareTitles);
            addShareGrid.setLayoutManager(addLayoutManager);
            addShareGrid.setAdapter(addShareAdapter);
            addShareAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                        SharePopupWindow.this.dismiss();
                    }
                }
            });
        }
        shareGrid.setLayoutManager(layoutManager);
        shareGrid.setAdapter(shareAdapter);
        TextView btnCancel = (TextView) contentView.findViewById(R.id.btn_cancel);
        // 取消按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });
        this.setContentView(contentView);
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.dialogAnim);
        shareAdapter.setOnItemClickListener(new ShareItemClickListener(this));
        setBackgroundAlpha(0.5f, context);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f, context);
            }
        });
    }

    /**
     * PopupWindow的item事件
     */
    private class ShareItemClickListener implements OnItemClickListener {

        /**
         * The popup to close once a share starts, which here is the enclosing window in both
         * places it is built.
         */
        private PopupWindow pop;

        public ShareItemClickListener(PopupWindow pop) {
            this.pop = pop;
        }

        @Override
        public void onItemClick(int position) {
            // The outcome is reported as a toast through platformActionListener, apart from the
            // popup, which closes here either way.
            share(position);
            pop.dismiss();
        }
    }

    /**
     * 分享操作
     */
    private void share(int shareIndex) {
        //QQ、QQZone与新浪微博单独组装分享参数
        if (shareIndex == 2) {//qq分享
            // Positions 2, 3 and 4 get their own parameter sets. Every other position reuses
            // shareParams with the platform name from getPlatform, for example position 1 shares
            // to WechatMoments and position 5 to WechatFavorite.
            qq();
        } else if (shareIndex == 3) {//qzone分享
            qzone();
        } else if (shareIndex == 4) {//sina
            sina();
        } else {
            Platform platform = ShareSDK.getPlatform(getPlatform(shareIndex));
            if (platformActionListener != null) {
                platform.setPlatformActionListener(platformActionListener);
            }
            platform.share(shareParams);

        }
    }

    /**
     * Turns each ShareSDK outcome into a code (cancel 0, complete 1, error 2) and posts it through
     * UIHandler to mCallback, which shows the matching toast.
     */
    private PlatformActionListener platformActionListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            Message msg = new Message();
            msg.what = 2;
            UIHandler.sendMessage(msg, mCallback);
        }

        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> result) {
            Message msg = new Message();
            msg.what = 1;
            UIHandler.sendMessage(msg, mCallback);
        }

        @Override
        public void onCancel(Platform platform, int action) {
            Message msg = new Message();
            msg.what = 0;
            UIHandler.sendMessage(msg, mCallback);
        }
    };

    /**
     * Codes other than 0, 1 and 2 show nothing. Returning false reports the message as not fully
     * handled, per the Handler.Callback contract.
     */
    private Handler.Callback mCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            int state = msg.what;
            if (state == 0) {
                ToastUtils.showToast(R.string.text_share_cancel);
            } else if (state == 1) {
                ToastUtils.showToast(R.string.text_share_success);
            } else if (state == 2) {
                ToastUtils.showToast(R.string.text_share_error);
            }
            return false;
        }
    };

    public void initShareParams(ShareModel shareModel) {
        // A null model leaves shareParams as it was. A non-null one replaces it with a webpage
        // share built from the model's title, text, URL and image URL, which later shares use.
        if (shareModel != null) {
            Platform.ShareParams shareParams = new Platform.ShareParams();
            shareParams.setShareType(Platform.SHARE_TEXT);

            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareParams.setTitle(shareModel.getTitle());
            shareParams.setText(shareModel.getText());
            shareParams.setUrl(shareModel.getUrl());
            shareParams.setImageUrl(shareModel.getImageUrl());

            this.shareParams = shareParams;
        }
    }

    private String getPlatform(int shareIndex) {
        // Maps first-row positions to platform names, and any index outside 0 to 5 gives an empty
        // name.
        String platform = "";
        switch (shareIndex) {
            case 0:
                platform = Wechat.NAME;
                break;
            case 1:
                platform = WechatMoments.NAME;
                break;
            case 2:
                platform = QQ.NAME;
                break;
            case 3:
                platform = QZone.NAME;
                break;
            case 4:
                platform = SinaWeibo.NAME;
                break;
            case 5:
                platform = WechatFavorite.NAME;
                break;
            default:
                break;
        }
        return platform;
    }

    private void sina() {
        // Weibo gets the URL appended to the body text with no separator: text T and URL U give
        // TU. With empty text the title is used instead, so title A gives AU, and a null URL would
        // append the text null.
        if (shareParams != null) {
            Platform.ShareParams sp = new Platform.ShareParams();
            if (!TextUtils.isEmpty(shareParams.getText())) {
                sp.setText(shareParams.getText() + shareParams.getUrl());
            } else {
                sp.setText(shareParams.getTitle() + shareParams.getUrl());
            }
            sp.setTitle(shareParams.getTitle());
            sp.setTitleUrl(shareParams.getUrl());
            sp.setImageUrl(shareParams.getImageUrl());
            sp.setSite(shareParams.getTitle());
            sp.setSiteUrl(shareParams.getUrl());

            Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
            weibo.setPlatformActionListener(platformActionListener); // 设置分享事件回调
            // 执行图文分享
            weibo.share(sp);
        }

    }

    private void qzone() {
        // Builds a fresh parameter set from shareParams with a title link, a fixed comment string
        // and site fields, leaving the shared parameters untouched.
        if (shareParams == null) {
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareParams.getTitle());
        sp.setTitleUrl(shareParams.getUrl());
        sp.setText(shareParams.getText());
        sp.setImageUrl(shareParams.getImageUrl());
        sp.setComment("我对此分享内容的评论");
        sp.setSite(shareParams.getTitle());
        sp.setSiteUrl(shareParams.getUrl());

        // The platform is looked up by its literal name rather than through getPlatform.
        Platform qzone = ShareSDK.getPlatform("QZone");
        qzone.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        qzone.share(sp);
    }

    private void qq() {
        // Same parameters as qzone, sent to the QQ platform instead.
        if (shareParams == null) {
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareParams.getTitle());
        sp.setTitleUrl(shareParams.getUrl());
        sp.setText(shareParams.getText());
        sp.setImageUrl(shareParams.getImageUrl());
        sp.setComment("我对此分享内容的评论");
        sp.setSite(shareParams.getTitle());
        sp.setSiteUrl(shareParams.getUrl());

        Platform qq = ShareSDK.getPlatform("QQ");
        qq.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        qq.share(sp);
    }
}
