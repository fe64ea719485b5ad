/*
 * Reader settings screen that lists page-flip styles and reading themes under group headers, with
 * one floating header that follows the scroll. initData builds the entries and marks the current
 * choice as used, reading it from preferences and SettingManager. It relies on the adapter that
 * configViews creates. A click asks the adapter to switch state, saves the choice and applies it
 * at once to the running ReadActivity. EventBus "MoreOption" messages refresh one row or the whole
 * list. A static helper, httpDownload, streams a URL into a file on a background thread.
 */
package com.talvaro.read.ui.activity;

import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.utils.ReadSharedPreferencesUtil;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;
import com.talvaro.read.bean.MoreOption;
import com.talvaro.read.callback.DownloadHttpResponseCallback;
import com.talvaro.read.manager.SettingManager;
import com.talvaro.read.manager.ThemeManager;
import com.talvaro.read.ui.adapter.MoreOptionRecyclerViewAdapter;
import com.talvaro.read.ui.listener.OnItemClickListener;
import com.talvaro.read.view.recyclerview.ListViewDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreOptionActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.recycler_view)
    protected SwipeMenuRecyclerView recyclerView;
    /**
     * Overlay header whose text and vertical offset are driven by onScrollListener.
     */
    @BindView(R.id.tv_header_view)
    protected TextView tvHeaderView;
    @BindView(R.id.title_layout)
    protected TitleLayout titleLayout;

    protected MoreOptionRecyclerViewAdapter moreOptionRecyclerViewAdapter;

    /**
     * Filled by initData and handed to the adapter. Order matters: the two flip styles first, then
     * the three themes.
     */
    protected List<MoreOption> moreOptionEntryList = new ArrayList<>();

    /**
     * Makes the floating header show the group under the top of the list, and lets the next
     * group's header push it up. For example, with a 40 px header and the next group's header row
     * at top 25, dealtY is 25 - 40 = -15, so the overlay slides up 15 px. Once that row reaches
     * the top, the offset resets to 0.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Probes at the header's horizontal centre, 5 px below the list top. The row found
            // there supplies the group name through its content description.
            View stickyInfoView = recyclerView.findChildViewUnder(tvHeaderView.getMeasuredWidth() / 2, 5);

            if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                tvHeaderView.setText(String.valueOf(stickyInfoView.getContentDescription()));
            }

            // Probes one pixel below the header's bottom edge, where the next row that may collide
            // with it sits.
            View transInfoView = recyclerView.findChildViewUnder(tvHeaderView.getMeasuredWidth() / 2, tvHeaderView.getMeasuredHeight() + 1);

            if (transInfoView != null && transInfoView.getTag() != null) {
                int tag = (int) transInfoView.getTag();
                int dealtY = transInfoView.getTop() - tvHeaderView.getMeasuredHeight();
                // 2: 分组头部, 3: 普通条目
                if (tag == MoreOptionRecyclerViewAdapter.HAS_STICKY_VIEW) {
                    if (transInfoView.getTop() > 0) {
                        tvHeaderView.setTranslationY(dealtY);
                    } else {
                        tvHeaderView.setTranslationY(0);
                    }
                } else if (tag == MoreOptionRecyclerViewAdapter.NONE_STICKY_VIEW) {
                    tvHeaderView.setTranslationY(0);
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the bus never delivers to a destroyed
        // activity.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_more_option);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void configViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A spacing of 0 dp on both sides.
        recyclerView.addItemDecoration(new ListViewDecoration(UIHelper.dip2px(mContext, 0), UIHelper.dip2px(mContext, 0)));
        recyclerView.addOnScrollListener(onScrollListener);

        moreOptionRecyclerViewAdapter = new MoreOptionRecyclerViewAdapter(mContext);
        moreOptionRecyclerViewAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(moreOptionRecyclerViewAdapter);

        titleLayout.getTitleTv().setText(getString(R.string.text_reader_more_option));
    }

    /**
     * POSTING runs on the poster's thread. A non-null payload must be an Integer row index, or the
     * cast throws. A null payload refreshes every row.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent mEvent) {
        if (mEvent.getMessage().equals("MoreOption")) {
            if (mEvent.getObject() != null) {
                int position = (int) mEvent.getObject();
                moreOptionRecyclerViewAdapter.notifyItemChanged(position);
            } else {
                moreOptionRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each entry is marked used only when it matches the current setting. An unset flipStyle
     * defaults to 0, so the real-page style shows as used. A stored value other than 0 or 1 leaves
     * both flip styles unused. Flip entries carry -1 as their theme, and theme entries carry their
     * ThemeManager constant.
     */
    @Override
    public void initData() {
        // 翻页方式: 0 仿真, 1 覆盖
        int flipStyle = ReadSharedPreferencesUtil.getInstance().getInt("flipStyle", 0);
        moreOptionEntryList.add(new MoreOption
                (getString(R.string.text_more_option_page), getString(R.string.text_more_option_page_real),
                        0, MoreOption.MORE_OPTION_PAGE, flipStyle == 0 ?
                        MoreOption.MORE_OPTION_STATE_USED : MoreOption.MORE_OPTION_STATE_UN_USE, -1, "", 0, ""));
        moreOptionEntryList.add(new MoreOption
                (getString(R.string.text_more_option_page), getString(R.string.text_more_option_page_renovate),
                        0, MoreOption.MORE_OPTION_PAGE, flipStyle == 1 ?
                        MoreOption.MORE_OPTION_STATE_USED : MoreOption.MORE_OPTION_STATE_UN_USE, -1, "", 0, ""));

        int curThem = SettingManager.getInstance().getReadTheme();
        // 0 默认主题
        moreOptionEntryList.add(new MoreOption
                (getString(R.string.text_more_option_theme), getString(R.string.text_more_option_theme_default),
                        R.drawable.btn_theme_white_1, MoreOption.MORE_OPTION_THEME, curThem == ThemeManager.NORMAL ?
                        MoreOption.MORE_OPTION_STATE_USED : MoreOption.MORE_OPTION_STATE_UN_USE, ThemeManager.NORMAL, "", 0, ""));
        // 3 粉色主题
        moreOptionEntryList.add(new MoreOption
                (getString(R.string.text_more_option_theme), getString(R.string.text_more_option_theme_pink),
                        R.drawable.btn_theme_pink, MoreOption.MORE_OPTION_THEME, curThem == ThemeManager.PINK ?
                        MoreOption.MORE_OPTION_STATE_USED : MoreOption.MORE_OPTION_STATE_UN_USE, ThemeManager.PINK, "", 0, ""));
        // 1 黄色主题
        moreOptionEntryList.add(new MoreOption
                (getString(R.string.text_more_option_theme), getString(R.string.text_more_option_theme_yellow),
                        R.drawable.btn_theme_yellow, MoreOption.MORE_OPTION_THEME, curThem == ThemeManager.YELLOW ?
                        MoreOption.MORE_OPTION_STATE_USED : MoreOption.MORE_OPTION_STATE_UN_USE, ThemeManager.YELLOW, "", 0, ""));

        // The adapter must already exist, so configViews has to run before this.
        moreOptionRecyclerViewAdapter.setMoreOptionEntryList(moreOptionEntryList);

    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onItemClick(int pos) {
        // Out-of-range positions at or past the item count are ignored.
        if (moreOptionRecyclerViewAdapter == null || moreOptionRecyclerViewAdapter.getItemCount() <= pos) {
            return;
        }

        MoreOption moreOption = moreOptionRecyclerViewAdapter.getItem(pos);
        if (moreOption == null) {
            return;
        }
        // If the adapter reports no switch, nothing is saved or applied.
        if (moreOptionRecyclerViewAdapter.setItemState(moreOption)) {   //成功状态切换
            if (moreOption.getType() == MoreOption.MORE_OPTION_PAGE) {   //翻页方式
                // The style is chosen by comparing display names: the real-page entry stores 0,
                // and any other page entry stores 1.
                boolean isRealPage = TextUtils.equals(moreOption.getName(), getString(R.string.text_more_option_page_real));
                ReadSharedPreferencesUtil.getInstance().putInt("flipStyle", isRealPage ? 0 : 1);
                ReadActivity readActivity = ReadActivity.getInstance();
                // The pager is rebuilt and the current chapter reloaded, so the new flip style
                // shows without reopening the book.
                readActivity.initPagerWidget();
                readActivity.readCurrentChapter();
            } else if (moreOption.getType() == MoreOption.MORE_OPTION_THEME) {   //阅读主题
                // Passes the clicked entry's ThemeManager constant to the reader.
                ReadActivity.getInstance().changedMode(false, moreOption.getTheme());
            }
        }
    }

    /**
     * Downloads to saveFile on a new thread, and every callback runs on that thread. onStart gets
     * the content length, which is -1 when the server gives none. onProgress gets cumulative
     * bytes, e.g. 3072 after three full 1024-byte reads. A failed download calls onError instead
     * of onFinish.
     */
    public static void httpDownload(final String httpUrl, final String saveFile, final DownloadHttpResponseCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection httpURLConnection = null;
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    URL url = new URL(httpUrl);
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    // Allows 10 s to connect and 30 s between reads.
                    httpURLConnection.setConnectTimeout(10 * 1000);
                    httpURLConnection.setReadTimeout(30 * 1000);
                    httpURLConnection.setDoInput(true);
                    final int contentLength = httpURLConnection.getContentLength();
                    if (callback != null)
                        callback.onStart(contentLength);
                    inputStream = httpURLConnection.getInputStream();
                    // FileNotFoundException comes from here when the target file can't be opened,
                    // and also from getInputStream on an HTTP error such as 404. Both cases reach
                    // onError.
                    fileOutputStream = new FileOutputStream(saveFile);
                    // Reads in 1024-byte chunks. A short final read, such as 200 bytes, is written
                    // and counted by its real length.
                    byte[] buffer = new byte[1024];
                    int downloaded = 0;
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read != -1) {
                            downloaded += read;
                            fileOutputStream.write(buffer, 0, read);
                            if (callback != null)
                                callback.onProgress(downloaded, contentLength);
                        } else {
                            if (callback != null)
                                callback.onFinish();
                            // Streams are closed on success before returning. The finally block
                            // still runs after the return and disconnects.
                            inputStream.close();
                            fileOutputStream.close();
                            return;
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    if (callback != null)
                        callback.onError();
                } catch (NetworkOnMainThreadException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (callback != null)
                        callback.onError();
                } finally {
                    // Closes whatever is still open on every path, including after a failure
                    // partway through the download.
                    closeQuietly(inputStream);
                    closeQuietly(fileOutputStream);
                    if (httpURLConnection != null)
                        httpURLConnection.disconnect();
                }
            }
        }).start();
    }

    /**
     * A null stream is skipped, and a failed close is printed instead of thrown, so a failure
     * closing the input stream still lets the output stream close.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
