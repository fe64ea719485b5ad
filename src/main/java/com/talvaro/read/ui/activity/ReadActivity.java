/*
 * Runs the book reading screen, which shows one book in a page-turning widget, loads chapters
 * through a presenter and caches them on disk. The book comes from the launching intent.
 * setRecommendBook builds the widget and requests book detail, props and user info. showBookDetail
 * either reuses a cached table of contents or asks for a new one. Both paths end in
 * readCurrentChapter, which reads from the cache or fetches from the network. ReadListener feeds
 * page and chapter events from the widget back into currentChapter, prefetching and retries.
 * Purchases, auto subscribe, guest login and theme changes all act on the same bookId, chapter
 * list and widget fields.
 */
package com.talvaro.read.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.utils.AppUtils;
import com.talvaro.dev.libs.utils.FormatUtils;
import com.talvaro.dev.libs.utils.LogUtils;
import com.talvaro.dev.libs.utils.ReadSharedPreferencesUtil;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.StatusBarCompat;
import com.talvaro.dev.libs.utils.ThreadPoolUtils;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.R;
import com.talvaro.read.bean.BannerData;
import com.talvaro.read.bean.BookChapters;
import com.talvaro.read.bean.BookChaptersWrap;
import com.talvaro.read.bean.BookDetail;
import com.talvaro.read.bean.ChapterContents;
import com.talvaro.read.bean.ChapterRead;
import com.talvaro.read.bean.Chapters;
import com.talvaro.read.bean.LoginTipInfo;
import com.talvaro.read.bean.PayPageData;
import com.talvaro.read.bean.PropInfo;
import com.talvaro.read.bean.RecommendBook;
import com.talvaro.read.bean.UserInfo;
import com.talvaro.read.bean.UserInfoEntity;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.bean.support.BookMark;
import com.talvaro.read.db.BookCaseDBManager;
import com.talvaro.read.manager.BookInfoCache;
import com.talvaro.read.manager.CacheManager;
import com.talvaro.read.manager.SettingManager;
import com.talvaro.read.manager.ThemeManager;
import com.talvaro.read.manager.UserInfoManager;
import com.talvaro.read.ui.contract.BookReadContract;
import com.talvaro.read.ui.contract.GuestLoginContract;
import com.talvaro.read.ui.presenter.BookReadPresenter;
import com.talvaro.read.ui.presenter.GuestLoginPresenter;
import com.talvaro.read.ui.view.ReaderToolBar;
import com.talvaro.read.ui.view.RewardAuthor;
import com.talvaro.read.utils.TCAgentUtils;
import com.talvaro.read.view.readview.BaseReadView;
import com.talvaro.read.view.readview.OnReadStateChangeListener;
import com.talvaro.read.view.readview.OverlappedWidget;
import com.talvaro.read.view.readview.PageWidget;
import com.talvaro.read.view.readview.SlideWidget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阅读界面
 */
public class ReadActivity extends BaseActivity<BookReadPresenter> implements BookReadContract.View {



    /**
     * Returns the activity set in onCreate; it is null before that and again once onDestroy has
     * run, so callers such as onActivityResult must not outlive the screen.
     */
    public static ReadActivity getInstance() {
        return instance;
    }

    private static ReadActivity instance = null;
    @BindView(R.id.rlBookReadRoot)
    RelativeLayout mRlBookReadRoot;
    @BindView(R.id.flReadWidget)
    FrameLayout flReadWidget;
    @BindView(R.id.readerToolBar)
    ReaderToolBar readerToolBar;
    @BindView(R.id.bannerView)
    ImageView bannerView;
    @BindView(R.id.first_layout)
    RelativeLayout firstRl;


    /**
     * Sent as "bid" in every request and used as the chapter cache key; showBookDetail and
     * showBookToc parse it as an int for BookInfoCache, so it must be numeric there.
     */
    private String bookId;

    /**
     * Stays null until showUserInfo delivers a non-null value; setRecommendBook only requests user
     * info while it is still null.
     */
    private UserInfo userInfo = null;

    private RecommendBook recommendBook = null;
    private BookDetail bookDetail = null;
    private BookChapters bookChapters = null;
    /**
     * The same list instance is passed to each page widget constructor. Loaders clear and refill
     * it rather than reassigning it.
     */
    private List<Chapters> mChapterList = new ArrayList<>();
    private List<PropInfo> propInfoList = new ArrayList<>();

    private BaseReadView mPageWidget = null;
    private RewardAuthor rewardAuthor = null;

    private PayPageData mPayPageData;//章节价格和章节数据
    private boolean mShowBanner;//是否显示banner
    private BannerData mBannerData;//banner数据


    /**
     * Shared request parameters holding "bid", created in setRecommendBook and reused by
     * getBookInfo, getBookToc, getProp and delBookCase; it is null until setRecommendBook runs.
     */
    private Map<String, String> map;

    /**
     * -1 until configViews reads the saved theme; changedMode replaces it with a real theme.
     */
    private int curTheme = -1;
    /**
     * Holds a color resource id rather than a color value; 0 means changeBgColor has not run yet,
     * which initPagerWidget checks.
     */
    private int mTextColor;
    /**
     * A chapter id as returned by Chapters.getId, not a list index; 0 means no saved chapter, and
     * the loaders then replace it with the first chapter's id.
     */
    private int currentChapter = 1;
    private boolean isAuto = false;
    /**
     * Failure counter read and reset only by ReadListener.onLoadChapterFailure.
     */
    private int reqCurrentCount = 0;        //当前章节请求
    /**
     * Set by the "ReaderViewLoginSubscribe" event and consumed once when the login result for
     * request 19 arrives.
     */
    private boolean isLoginSubscribe = false;   //登录前点订阅
    /**
     * When true, hiddenBottom and showReadBar leave the system UI visibility flags alone.
     */
    private boolean hasNotch;//是否有刘海
    private GuestLoginPresenter guestLoginPresenter;
    /**
     * Ensures showChapterRead starts at most one guest login for this activity instance.
     */
    private boolean hasGuesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published before the layout is set, so other screens reach this activity through
        // getInstance as soon as it is created.
        instance = this;

        setContentView(R.layout.activity_reader);
        initBar();
    }

    @Override
    public void configViews() {

        // Views must be bound before changeBgColor, which writes to flReadWidget.
        ButterKnife.bind(this);
        curTheme = SettingManager.getInstance().getReadTheme();
        //是否设置刘海高
        hasNotch = SharedPreferencesUtil.getInstance().getBoolean("has_notch", false);
        changeBgColor(curTheme);
        // mPresenter is only usable after this line; every request method of this class goes
        // through it.
        initPresenter(new BookReadPresenter(mContext, this));

        // After one second the toolbar and system bars are hidden and page flipping is enabled.
        mRlBookReadRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideReadBar();
            }
        }, 1000);
        // The guide overlay shows after 800 ms only while the saved guide flag is still true;
        // tapping it clears the flag, so it appears once.
        mRlBookReadRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SettingManager.getInstance().getReaderGuide())
                    firstViewAnimation(true);
            }
        }, 800);
    }


    /**
     * No animation is run; the method only toggles visibility. Hiding also stores the guide flag
     * as false, so configViews will not show the overlay again.
     */
    public void firstViewAnimation(boolean show) {
        if (firstRl == null)
            return;
        if (!show) {
            firstRl.setVisibility(View.GONE);
            SettingManager.getInstance().setReaderGuide(false);
        } else {
            firstRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindEvent() {
        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);


        firstRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstViewAnimation(false);
            }
        });
        // Only banner type 2 does anything; it opens the web screen with extendData as the URL.
        // Other types and a missing banner are ignored.
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBannerData == null)
                    return;
                if (mBannerData.getType() == 2) {//打开H5
                    Intent intent = new Intent(mContext, WebH5Activity.class);
                    intent.putExtra("showNavigationBar", true);
                    intent.putExtra("url", mBannerData.getExtendData());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {

        // Two launch forms are accepted: a serialized RecommendBook, or a plain BookId with an
        // optional BookCid. With neither extra, nothing is loaded.
        Intent intent = getIntent();
        if (intent.hasExtra("RecommendBooksBean")) {
            recommendBook = (RecommendBook) intent.getSerializableExtra("RecommendBooksBean");
            if (recommendBook != null) {
                bookId = recommendBook.getId();
            }
            setRecommendBook(recommendBook, null);
        } else if (intent.hasExtra("BookId")) {
            bookId = intent.getStringExtra("BookId");
            String cid = intent.getStringExtra("BookCid");
            // An empty cid is saved as chapter 0, which the loaders later turn into the first
            // chapter's id. A non-numeric cid makes Integer.valueOf throw.
            SettingManager.getInstance().setChapter(bookId, Integer.valueOf(TextUtils.isEmpty(cid) ? "0" : cid));
            setRecommendBook(null, null);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish the activity here; the toolbar's
        // add-to-bookcase prompt handles leaving.
        if (readerToolBar != null) {
            readerToolBar.addBookCaseTips();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Hands the current book back to the toolbar with the flag set to true;
        // createRecommendBook passes false for the same call.
        if (readerToolBar != null && recommendBook != null) {
            readerToolBar.setRecommendBook(recommendBook, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        TCAgentUtils.onPageStart(mContext, "书籍阅读页");
        // System bars are hidden again on every resume, because other screens may have shown them.
        hiddenBottom();

    }

    @Override
    public void onPause() {
        TCAgentUtils.onPageEnd(mContext, "书籍阅读页");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Each step runs in order, so an exception stops the later steps. It is only logged, and
        // the finally block still calls super.onDestroy.
        try {
            instance = null;
            // Finishes every activity registered through addActivity together with this one.
            finishAllActivity();
            EventBus.getDefault().unregister(this);
            mPageWidget.clearData();
        } catch (Exception e) {
            LogUtils.e("Receiver not registered");
        }finally {
            super.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // On a successful login result, user info is refreshed. If the login was started from
            // a subscribe tap, the current chapter is bought, using the subscribe view's auto flag
            // or false when that view is missing. Otherwise a VIP chapter is fetched again so its
            // content unlocks.
            case 19:
                if (resultCode == RESULT_OK) {
                    updateUserInfo();

                    if (isLoginSubscribe) {// 登录订阅
                        isLoginSubscribe = false;
                        if (mPageWidget == null
                                || mPageWidget.getPagefactory() == null
                                || mPageWidget.getPagefactory().getSubscribeView() == null) {
                            ReadActivity.getInstance().buyChapter(false);
                        } else
                            ReadActivity.getInstance().buyChapter(mPageWidget.getPagefactory().getSubscribeView().isSubscribe());
                    } else if (mPageWidget != null && mPageWidget.isChapterVip())//登录获取收费章节内容
                        getChapterRead(currentChapter, true, true);
                }
                break;
            // 160 is the request code used by onReaderFinish; a successful result resets the
            // widget's data.
            case 160:
                if (resultCode == RESULT_OK) {
                    resetData();
                }
                break;
            default:
                break;

        }


    }

    /**
     * POSTING delivery runs the handler on whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent messageEvent) {
        // Login, recharge and reader refresh messages all reduce to a user info request; the
        // bookmark message re-applies the widget's own read position so it redraws.
        if (messageEvent.getMessage().equals("ReaderView") || messageEvent.getMessage().equals("RechargeSuccess") || messageEvent.getMessage().equals("RefreshLoginIn")) {
            updateUserInfo();
        } else if (messageEvent.getMessage().equals("ReaderViewBookMark")) {
            if (mPageWidget != null) {
                mPageWidget.setPosition(mPageWidget.getReadPos());
            }
        } else if (messageEvent.getMessage().equals("ReaderViewLoginSubscribe")) {
            isLoginSubscribe = true;
        }
    }


    // 隐藏底部虚拟按键
    private void hiddenBottom() {
        // Without a notch, the low-profile flag and the hidden bottom menu are applied, and the
        // status bar view is made transparent; with a notch, only the status bar is hidden.
        hideStatusBar();

        if (!hasNotch) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            AppUtils.hideBottomUIMenu(mContext);
            if (statusBarView != null) {
                statusBarView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }


    /**
     * Page flipping is enabled while the toolbar is hidden, so taps turn pages; showReadBar
     * disables it again.
     */
    synchronized public void hideReadBar() {
        hiddenBottom();
        if (readerToolBar != null) {
            readerToolBar.hideReadBar();
        }
        if (mPageWidget != null) {
            mPageWidget.setFlipPage(true);
        }
    }

    synchronized private void showReadBar() {
        showStatusBar();
        if (!hasNotch) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            if (statusBarView != null) {
                statusBarView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        // Dark status bar icons are used unless night mode is saved.
        StatusBarCompat.StatusBarLightMode(ReadActivity.this, !ReadSharedPreferencesUtil.getInstance().getBoolean("isNight", false));
        if (readerToolBar != null) {
            readerToolBar.showReadBar();
        }
        if (mPageWidget != null) {
            mPageWidget.setFlipPage(false);
        }
    }

    /**
     * The In_bookDetail argument is not read. A null book keeps the bookId that initData already
     * set.
     */
    public void setRecommendBook(RecommendBook In_recommendBook, BookDetail In_bookDetail) {
        if (In_recommendBook != null) {
            this.recommendBook = In_recommendBook;
            bookId = recommendBook.getId();
            // Falls back to 0 when the cid is empty; a non-numeric cid makes Integer.valueOf
            // throw.
            currentChapter = !TextUtils.isEmpty(In_recommendBook.getCid()) ? Integer.valueOf(In_recommendBook.getCid()) : 0;
        }
        // The widget must exist before the loaders run, because showBookToc and readCurrentChapter
        // use it.
        initPagerWidget();
        map = AbsHashParams.getMap();
        map.put("bid", bookId);
        updateBookDetail();
        mPresenter.getProp(map);
        if (null == userInfo) {

            // User info is requested only while none is held, so a widget rebuilt by a later call
            // keeps the existing account data.
            updateUserInfo();
        }
    }

    /**
     * Each call creates a new widget with a new ReadListener and replaces whatever flReadWidget
     * held before.
     */
    public void initPagerWidget() {
        // Saved flip style 0, 1 or 2 selects the page, overlapped or slide widget.
        switch (ReadSharedPreferencesUtil.getInstance().getInt("flipStyle", 0)) {
            case 0:
                mPageWidget = new PageWidget(this, bookId, mChapterList, new ReadListener());
                break;
            case 1:
                mPageWidget = new OverlappedWidget(this, bookId, mChapterList, new ReadListener());
                break;
            case 2:
                mPageWidget = new SlideWidget(this, bookId, mChapterList, new ReadListener());
                break;
        }

        if (readerToolBar != null) {
            // Flipping starts enabled only when the toolbar's top bar is hidden.
            mPageWidget.setFlipPage(!readerToolBar.isBookReadTopVisible());
        }

        //适配主题
        if (ReadSharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
            mPageWidget.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_night), ContextCompat.getColor(this, R.color.chapter_title_night));
        } else {
            // A zero mTextColor means no theme colors were resolved yet, so changeBgColor runs
            // first to fill it in.
            if (mTextColor == 0) {
                changeBgColor(curTheme);
            }
            mPageWidget.setTextColor(ContextCompat.getColor(this, mTextColor), ContextCompat.getColor(this, R.color.chapter_title_day));
        }

        //设置中/繁体
        mPageWidget.setFontCn(SettingManager.getInstance().getIsCn());

        //初始化阅读控件容器
        if (flReadWidget == null) {
            flReadWidget = (FrameLayout) findViewById(R.id.flReadWidget);
        }
        if (flReadWidget != null) {
            if (flReadWidget.getChildCount() > 0)
                flReadWidget.removeAllViews();
            flReadWidget.addView(mPageWidget);
        }

    }

    /**
     * Maps a theme to a background drawable and a text color resource; unknown values, including
     * -1, get the white background and normal text color.
     */
    private void changeBgColor(int curTheme) {
        switch (curTheme) {
            case ThemeManager.YELLOW:
                flReadWidget.setBackgroundResource(R.drawable.theme_yellow_bg);
                mTextColor = R.color.reader_yellow_text_color;
                break;
            case ThemeManager.BLUE:
                flReadWidget.setBackgroundResource(R.drawable.theme_sky_blue_bg);
                mTextColor = R.color.reader_blue_text_color;
                break;
            case ThemeManager.PINK:
                flReadWidget.setBackgroundResource(R.drawable.theme_pink_bg);
                mTextColor = R.color.reader_pink_text_color;
                break;
            case ThemeManager.NIGHT:
                flReadWidget.setBackgroundResource(R.drawable.theme_night_bg);
                mTextColor = R.color.reader_night_text_color;
                break;
            default:
                flReadWidget.setBackgroundResource(R.drawable.theme_white_bg);
                mTextColor = R.color.reader_normal_text_color;
                break;
        }
    }

    /**
     * The night flag is saved first. A theme of 0 or more replaces curTheme, while a negative
     * value reloads the saved theme. For example, changedMode(true, -1) with a saved BLUE theme
     * gives a sky-blue container background, the NIGHT theme on the widget and the night text
     * colors.
     */
    public void changedMode(boolean isNight, int theme) {
        ReadSharedPreferencesUtil.getInstance().putBoolean("isNight", isNight);
        if (theme >= 0) {
            this.curTheme = theme;
        } else {
            this.curTheme = SettingManager.getInstance().getReadTheme();
        }
        changeBgColor(curTheme);
        if (mPageWidget != null) {
            mPageWidget.setTheme(isNight ? ThemeManager.NIGHT : curTheme);
            mPageWidget.setTextColor(ContextCompat.getColor(mContext, isNight ? R.color.chapter_content_night : mTextColor), ContextCompat.getColor(mContext, isNight ? R.color.chapter_title_night : R.color.chapter_title_day));
        }
        if (readerToolBar != null) {
            readerToolBar.setTheme(isNight);
        }
    }



    /**
     * Does nothing when no widget exists. Otherwise, after 500 ms it shows a loading dialog if the
     * cache file for currentChapter is missing or empty, then asks the widget to jump.
     */
    public void jumpToChapter(final int chapter) {

        if (mPageWidget == null) {
            return;
        }

        mPageWidget.postDelayed(new Runnable() {
            @Override
            public void run() {

                File file = CacheManager.getInstance().getChapterFile(bookId, currentChapter);
                if (file == null || file.length() <= 0) {
                    showDialog(true);
                }
                mPageWidget.jumpToChapter(chapter);
            }
        }, 500);
    }


    /**
     * Passes the bookmark as a three-element array of chapter, start position and end position; it
     * needs a widget to exist.
     */
    public void setPosition(BookMark bookMark) {
        mPageWidget.setPosition(new int[]{
                bookMark.getChapter(),
                bookMark.getStartPos(),
                bookMark.getEndPos()
        });
    }

    /**
     * A cached file larger than 1500 bytes counts as usable. The widget is then opened from the
     * cache after 10 ms, with no network call. A missing or smaller file, for example 1200 bytes,
     * clears the saved read progress and fetches the chapter.
     */
    public void readCurrentChapter() {
        // 获取本地Cache是否存在，如果不存在，则从网络获取
        File file = CacheManager.getInstance().getChapterFile(bookId, currentChapter);
        if (file != null) {
            if (file.length() <= 1500) {
                SettingManager.getInstance().removeReadProgress2(bookId);
                getChapterRead(currentChapter, true, true);
            } else {
                showDialog();
                showChapterRead(null, true, 10);
            }
        } else {
            SettingManager.getInstance().removeReadProgress2(bookId);
            getChapterRead(currentChapter, true, true);
        }
    }


    /**
     * Builds a fresh parameter map, so the shared map keeps only "bid". It sends "next" as "2",
     * while showBuyChapter sends "1".
     */
    public void getChapterRead(int chapter, boolean showPage, boolean isOpen) {
        Map<String, String> map = AbsHashParams.getMap();
        map.put("bid", bookId);
        map.put("cid", String.valueOf(chapter));
        map.put("next", "2");
        mPresenter.getChapterRead(map, showPage, isOpen);
    }

    public void delBookCase() {
        mPresenter.delBookCase(map);
    }

    /**
     * The isAuto parameter shadows the field and is sent only as a request value; setAuto is what
     * changes the field. The call does nothing without a widget and a current chapter.
     */
    public void buyChapter(boolean isAuto) {
        if (mPageWidget != null && mPageWidget.getChapter() != null) {
            Map<String, String> map = AbsHashParams.getMap();
            map.put("bid", bookId);
            map.put("cids", String.valueOf(mPageWidget.getChapter().getId()));
            map.put("isAuto", isAuto ? "true" : "false");
            mPresenter.buyChapter(map);
        }


    }

    @Override
    public void showChapterRead(final ChapterRead chapterRead, final boolean showPage, long postDelayed) {
        chapterContentsCache(chapterRead, false);
        if (showPage && mPageWidget != null) {
            mPageWidget.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    if (mPageWidget != null) {
                        // The first display initializes the widget at currentChapter and hands it
                        // to the toolbar; later displays only jump to that chapter.
                        if (!mPageWidget.isPrepared) {
                            mPageWidget.init(curTheme, currentChapter);
                            if (readerToolBar != null)
                                readerToolBar.setPageWidget(mPageWidget);
                        } else {
                            mPageWidget.jumpToChapter(currentChapter);
                        }
                    }
                }
            }, postDelayed);
        }
        if (chapterRead != null) {
            mPayPageData = chapterRead.getPayPage();

            // 更新金币
            if (userInfo != null && userInfo.getData() != null) {
                // Negative balances are clamped to 0 before being copied into the held user data
                // as strings.
                if (chapterRead.getVipMoney() < 0) {
                    chapterRead.setVipMoney(0);
                }
                if (chapterRead.getExtcredits2() < 0) {
                    chapterRead.setExtcredits2(0);
                }
                userInfo.getData().setVipMoney(String.valueOf(chapterRead.getVipMoney()));
                userInfo.getData().setExtcredits2(String.valueOf(chapterRead.getExtcredits2()));
                userInfo.getData().setRemainFreelyTimes(chapterRead.getRemainFreelyTimes());
                userInfo.getData().setShowFreelyButton(chapterRead.isShowFreelyButton());
            }

            // A guest login starts only when the "guide_activity" preference is false and the
            // server asks for one, and hasGuesting limits it to one attempt.
            if (!SharedPreferencesUtil.getInstance().getBoolean("guide_activity") && chapterRead.isNeedGuestLogin()) {
                if (hasGuesting)
                    return;
                hasGuesting = true;
                Map<String, String> map = AbsHashParams.getMap();
                if (null == guestLoginPresenter) {
                    guestLoginPresenter = new GuestLoginPresenter(new GuestLoginContract.View() {
                        @Override
                        public void loginBack(UserInfoEntity userInfoEntity) {
                            UserInfoManager.getInstance().saveUserInfo(userInfoEntity);
                            updateUserInfo();
                        }

                        @Override
                        public void hideLoading() {

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void showLoading() {

                        }
                    });
                }
                guestLoginPresenter.guestLogin(map);
            }

        }
    }

    public PayPageData getPayData() {
        return mPayPageData;
    }

    public boolean isHasBanner() {
        return mShowBanner;
    }

    /**
     * Runs on the thread pool. For each returned chapter, it copies the VIP flag and price into
     * the matching list entry and into bookChapters, then writes the content to the chapter cache.
     * Content is written even when the chapter is not in the list.
     */
    public void chapterContentsCache(final ChapterRead chapterRead, final boolean isOpen) {

        if (chapterRead != null) {
            ThreadPoolUtils.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (chapterRead.getChapter() != null) {
                        for (int i = 0; i < chapterRead.getChapter().size(); i++) {
                            ChapterContents chapterContents = chapterRead.getChapter().get(i);
                            if (chapterContents != null) {
                                Chapters chapters = getChapters(chapterContents.getId());
                                if (chapters != null) {
                                    chapters.setVip(chapterContents.isVip());
                                    chapters.setChapterMoney(chapterContents.getChapterMoney());

                                    if (bookChapters != null) {
                                        bookChapters.setChaptersVipMoney(chapterContents.getId(), chapterContents.getChapterMoney(), chapterContents.isVip());
                                    }
                                }
                                CacheManager.getInstance().saveChapterFile(bookId, chapterContents.getId(), chapterContents);
                            }
                        }
                    }
                    // With isOpen set, the widget is opened or jumped only after all files are
                    // written, 200 ms later on the UI thread via the widget's post queue.
                    if (isOpen) {
                        if (mPageWidget != null) {
                            mPageWidget.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDialog();
                                    if (mPageWidget != null) {
                                        if (!mPageWidget.isPrepared) {
                                            mPageWidget.init(curTheme, currentChapter);
                                            if (readerToolBar != null)
                                                readerToolBar.setPageWidget(mPageWidget);
                                        } else {
                                            mPageWidget.jumpToChapter(currentChapter);
                                        }
                                    }
                                }
                            }, 200);
                        }
                    }
                }
            });


        }
    }

    /**
     * User info is fetched only when the "guide_activity" preference is true; otherwise nothing is
     * requested.
     */
    public void updateUserInfo() {
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            mPresenter.getUserInfo(AbsHashParams.getMap());
        }
    }

    public void updateBookDetail() {
        mPresenter.getBookInfo(map);
    }

    @Override
    public void showBookDetail(BookDetail bookDetail) {
        if (bookDetail != null) {
            this.bookDetail = bookDetail;
            if (readerToolBar != null) {
                readerToolBar.setTvCommentCount(bookDetail.getTopic_count());
            }
            BookChaptersWrap bookChaptersWrap = BookInfoCache.getInstance().getChapter(Integer.parseInt(bookId));

            if (bookChaptersWrap == null) {
                mPresenter.getBookToc(map);
            } else {//查看bookDetail目录更新时间是否一致
                if (!bookChaptersWrap.getLastUpdate().equals(this.bookDetail.getBook().getLastUpdate())) {
                    mPresenter.getBookToc(map);
                } else {
                    bookChapters = bookChaptersWrap.getBookChapters();
                    mChapterList.clear();
                    mChapterList.addAll(bookChapters.getChapters());
                    currentChapter = SettingManager.getInstance().getChapter(bookId);
                    if (currentChapter == 0 && mChapterList.size() > 0) {
                        currentChapter = mChapterList.get(0).getId();
                    }
                    readCurrentChapter();
                }
            }

            // Runs before a requested table of contents arrives, so on that path bookChapters may
            // still be null and the total chapter count is left empty.
            createRecommendBook();
        }
    }

    @Override
    public void showBookToc(BookChapters bookChapters) {

        if (bookChapters != null) {
            mChapterList.clear();
            mChapterList.addAll(bookChapters.getChapters());
            //首次加载
            if (!mPageWidget.isPrepared) {
                currentChapter = SettingManager.getInstance().getChapter(bookId);
                if (currentChapter == 0 && mChapterList.size() > 0) {
                    currentChapter = mChapterList.get(0).getId();
                }
                readCurrentChapter();
            }
            this.bookChapters = bookChapters;

            //创建bookChaptersWrap，记录更新时间后存入缓存

            BookChaptersWrap bookChaptersWrap = new BookChaptersWrap();
            bookChaptersWrap.setLastUpdate(bookDetail.getBook().getLastUpdate());
            bookChaptersWrap.setBookChapters(bookChapters);
            BookInfoCache.getInstance().addCache(Integer.parseInt(bookId), bookChaptersWrap);
        }

    }

    @Override
    public void showProp(List<PropInfo> propInfoList) {
        if (propInfoList != null) {
            this.propInfoList = propInfoList;
        }
    }

    @Override
    public void showUserInfo(UserInfo In_userInfo) {
        if (null != In_userInfo) {
            this.userInfo = In_userInfo;

            int remainFreelyTimes = 0;
            boolean isShowFreelyButton = false;

            if (this.userInfo.getData() != null) {
                remainFreelyTimes = this.userInfo.getData().getRemainFreelyTimes();
            }

            if (this.userInfo.getData() != null) {
                isShowFreelyButton = this.userInfo.getData().isShowFreelyButton();
            }

            if (In_userInfo.getData() != null) {
                In_userInfo.getData().setShowFreelyButton(isShowFreelyButton);
                In_userInfo.getData().setRemainFreelyTimes(remainFreelyTimes);
            }
            if (null != In_userInfo.getActivityInfo()) {
                mShowBanner = In_userInfo.getActivityInfo().isShow();
                mBannerData = In_userInfo.getActivityInfo().getBanner();
                // The banner is shown only when the activity info says so, and its cover is loaded
                // with Glide; the widget is told to refresh its banner state either way.
                if (mShowBanner) {
                    bannerView.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(mBannerData.getCover()).into(bannerView);
                } else {
                    bannerView.setVisibility(View.GONE);
                }
            }
            if (mPageWidget != null) {
                mPageWidget.updateBannerStatus();
            }
        }

        // A VIP chapter is reopened 100 ms later even when no user info arrived, so the widget can
        // redraw with the current balance.
        if (mPageWidget != null && mPageWidget.isChapterVip()) {
            showChapterRead(null, true,100);
        }

        if (getRewardAuthor() != null && propInfoList != null) {
            getRewardAuthor().setPropInfoList(propInfoList);
        }
    }

    @Override
    public void showBuyChapter() {
        Map<String, String> map = AbsHashParams.getMap();
        map.put("bid", bookId);
        map.put("cid", String.valueOf(currentChapter));
        map.put("next", "1");
        mPresenter.buyChapterRead(map);


        Chapters chapters = getChapters(currentChapter);
        if (chapters != null && chapters.getPrevID() > 0) {
            getChapterRead(chapters.getPrevID(), false, false);//缓存上一章的数据
        }
    }

    @Override
    public void showBuyChapterFail() {
        // A failed purchase fetches the current chapter again, so the widget shows its normal
        // state.
        getChapterRead(currentChapter, true, true);//订阅失败重新获取
    }

    @Override
    public void showBuyChapterRead(ChapterRead chapterRead) {
        ToastUtils.showSingleToast(R.string.text_reader_subscribe_success);

        // Caches the bought chapters and opens the widget once they are written.
        chapterContentsCache(chapterRead, true);
        // When auto subscribe is on, every chapter's VIP price is set to 0 in the background and
        // copied into the widget's chapter list.
        if (isAuto()) {//自动订阅时更新bookChapters的getChaptersVipMoney
            ThreadPoolUtils.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (bookChapters != null) {
                        bookChapters.setChaptersVipMoney(0);

                        if (mPageWidget != null) {
                            mPageWidget.getChaptersList().clear();
                            mPageWidget.getChaptersList().addAll(bookChapters.getChapters());
                        }
                    }
                }
            });
        }
        updateUserInfo();
    }

    @Override
    public void showFreelyReadChapter() {
        ToastUtils.showSingleToast(R.string.text_reader_subscribe_success_free);
        getChapterRead(currentChapter, true, true);
    }

    /**
     * After one second it dismisses the loading dialog and shows the toolbar, so the reader can
     * act on the error; a widget must exist.
     */
    public void showErrorView() {
        mPageWidget.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                showReadBar();
            }
        }, 1000);
    }

    @Override
    public void hideLoading() {
        // Before the widget is prepared, the dialog stays up; the opening runnables in
        // showChapterRead and chapterContentsCache dismiss it instead.
        if (mPageWidget != null && mPageWidget.isPrepared) {
            dismissDialog();

        }

        hiddenBottom();
    }

    @Override
    public void showLoading() {
        showDialog(false);
    }

    /**
     * Linear search by chapter id that skips null entries; it returns null when the list holds no
     * such id.
     */
    public Chapters getChapters(int chapterId) {
        if (mChapterList != null) {
            for (int i = 0; i < mChapterList.size(); i++) {
                Chapters chapters = mChapterList.get(i);
                if (chapters != null && chapters.getId() == chapterId) {
                    return chapters;
                }
            }
        }
        return null;
    }

    public String getBookId() {
        return bookId;
    }

    public BookDetail getBookDetail() {
        return bookDetail;
    }

    public void setBookDetail(BookDetail In_bookDetail) {
        this.bookDetail = In_bookDetail;
    }

    public List<PropInfo> getPropInfoList() {
        return propInfoList;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Stores the flag read later by showBuyChapterRead, and sends it with the book id to the
     * server.
     */
    public void setAuto(boolean auto) {
        isAuto = auto;

        Map<String, String> map = AbsHashParams.getMap();
        map.put("bid", bookId);
        map.put("isAuto", String.valueOf(isAuto));
        mPresenter.autoSubscribe(map);
    }

    public boolean isAuto() {
        return isAuto;
    }

    public void resetData() {
        if (mPageWidget != null) {
            mPageWidget.resetData();
        }
    }

    /**
     * Set from outside through setRewardAuthor; showUserInfo pushes the prop list into it when one
     * is set.
     */
    public RewardAuthor getRewardAuthor() {
        return rewardAuthor;
    }

    public void setRewardAuthor(RewardAuthor In_rewardAuthor) {
        this.rewardAuthor = In_rewardAuthor;
    }

    /**
     * Activity列表
     */
    private Stack<Activity> activityStack;

    /**
     * 把一个activity压入栈中
     */
    public void addActivity(Activity actvity) {
        // The stack is created on first use and finishAllActivity drops it again.
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(actvity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Finishes each non-null entry, then clears the stack and sets it to null, so a later
        // addActivity starts a new one.
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                if (activity != null) {
                    activity.finish();
                }
            }
            activityStack.clear();
            activityStack = null;
        }
    }

    /**
     * 创建ReCommendBook
     */
    public void createRecommendBook() {
        // Builds or refreshes the bookcase record for this book and gives it to the toolbar, doing
        // nothing without book detail.
        if (null == bookDetail || null == bookDetail.getBook())
            return;
        RecommendBook book = BookCaseDBManager.getInstance().isExist(bookDetail != null && bookDetail.getBook() != null ? String.valueOf(bookDetail.getBook().getId()) : "");
        // A book not yet in the bookcase database gets a new record filled from the detail. The
        // cid is the last update id, or an empty string when that id is 0. The total chapter count
        // is empty while bookChapters is missing.
        if (book == null) {
            book = new RecommendBook();

            book.setId("" + bookDetail.getBook().getId());
            book.setVip(bookDetail.getBook().isVip());
            book.setTclass(bookDetail.getBook().getTclass());
            book.setCover(bookDetail.getBook().getCover());
            book.setAuthor(bookDetail.getBook().getAuthor());
            book.setBooktitle(bookDetail.getBook().getBooktitle());
            book.setBooklength("" + bookDetail.getBook().getBookLength());
            book.setState("" + bookDetail.getBook().getState());
            book.setCid(String.valueOf(
                    (bookDetail.getBook().getLastUpdateid() == 0 ? "" : bookDetail.getBook().getLastUpdateid())));
            book.setMark(false);
            book.setLastUpdateTitle(bookDetail.getBook().getLastUpdateTitle());
            book.setLastUpdate(bookDetail.getBook().getLastUpdate());
            book.setLastUpdateId("" + bookDetail.getBook().getLastUpdateid());
            book.setIsRecommend("0");

            book.setTotalChapter(String.valueOf((bookChapters == null || bookChapters.getChapters() == null ? ""
                    : bookChapters.getChapters().size())));
            book.setTop(false);
            book.setOrderTop(0);
            book.setBatch("");
            book.setTouchTime(String.valueOf(System.currentTimeMillis()));
            book.setRecentReadingTime(String.valueOf(FormatUtils.getDate(FormatUtils.getCurrentTimeString("yyyy-MM-dd HH:mm:ss"))));
            if (readerToolBar != null) {
                readerToolBar.setRecommendBook(book, false);
            }
        } else {
            // A book already in the database keeps its stored fields; only cid, total chapters,
            // touch time, recommend flag and recent reading time are refreshed.
            book.setCid(String.valueOf(
                    (bookDetail.getBook().getLastUpdateid() == 0 ? "" : bookDetail.getBook().getLastUpdateid())));
            book.setTotalChapter(String.valueOf((bookChapters == null || bookChapters.getChapters() == null ? ""
                    : bookChapters.getChapters().size())));
            book.setTouchTime(String.valueOf(System.currentTimeMillis()));
            book.setIsRecommend("0");
            book.setRecentReadingTime(String.valueOf(FormatUtils.getDate(FormatUtils.getCurrentTimeString("yyyy-MM-dd HH:mm:ss"))));
            if (readerToolBar != null) {
                readerToolBar.setRecommendBook(book, false);
            }
        }
    }

    @Override
    public void showLoginTip(LoginTipInfo info) {

    }

    /**
     * Receives the widget's reading events and maps them onto currentChapter, fetches and toolbar
     * updates.
     */
    class ReadListener implements OnReadStateChangeListener {

        @Override
        public void oLoadCurrentChapter(int chapterId) {
            // The widget requests its current chapter; the fetch shows the page and opens it once
            // the content is cached.
            currentChapter = chapterId;
            getChapterRead(currentChapter, true, true);
        }

        @Override
        public void oLoadNextChapter(final int chapterId, boolean isUpdateBookToc) {
            // Prefetches the next chapter 100 ms later, and only when its cache file is missing or
            // at most 1500 bytes; the result is cached but not shown.
            File file = CacheManager.getInstance().getChapterFile(bookId, chapterId);
            if (file == null || file.length() <= 1500) {
                mPageWidget.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getChapterRead(chapterId, false, false);
                    }
                }, 100);
            }
        }

        @Override
        public void oLoadPreChapter(final int chapterId, boolean isUpdateBookToc) {

            // Same rule as the next-chapter prefetch, but the fetch starts immediately.
            File file = CacheManager.getInstance().getChapterFile(bookId, chapterId);
            if (file == null || file.length() <= 1500) {
                getChapterRead(chapterId, false, false);
            }
        }

        @Override
        public void onChapterChanged(int chapterId) {
            // Keeps currentChapter in step with the widget so bookmarks, purchases and retries use
            // the chapter on screen.
            currentChapter = chapterId;
            if (readerToolBar != null) {
                readerToolBar.updateBookMark();
            }
        }

        @Override
        public void onPageChanged(int chapterId, int pageId) {
            currentChapter = chapterId;
            if (readerToolBar != null) {
                readerToolBar.updateBookMark();
            }
        }

        @Override
        public void onLoadChapterFailure(int chapterId) {
            // 同一章节连续失败3次后不再重试
            boolean retry = true;

            // The counter grows on every failure. From the third failure on, a failure for a
            // chapter other than currentChapter resets it and retries, while a failure for the
            // same chapter stops retrying. For example, with chapter 5 current, failures 1 and 2
            // retry and failure 3 stops; a later failure for chapter 6 resets the count to 0 and
            // reads chapter 6.
            reqCurrentCount++;
            if (reqCurrentCount >= 3) {
                if (currentChapter != chapterId) {
                    reqCurrentCount = 0;
                } else {
                    retry = false;
                }
            }

            if (retry) {
                currentChapter = chapterId;
                readCurrentChapter();
            }
        }

        @Override
        public void onCenterClick() {
            // A center tap toggles the toolbar, which also switches page flipping on or off.
            if (readerToolBar != null) {
                if (readerToolBar.isBookReadTopVisible()) {
                    hideReadBar();
                } else {
                    showReadBar();
                }
            }
        }

        @Override
        public void onFlip() {
        }

        @Override
        public void onReaderFinish() {
            // Uses request code 160, which onActivityResult answers by resetting the widget's
            // data.
            baseStartActivityForResult(ReaderFinishActivity.class, null, 160);
        }

        @Override
        public void onVipSubscribeChapter(int chapterId) {
        }
    }
}
