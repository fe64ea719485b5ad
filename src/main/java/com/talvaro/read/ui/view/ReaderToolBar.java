/*
 * Drives the overlay menu of the reading screen: it inflates a top bar, a bottom bar and a
 * settings panel, restores the saved night flag, theme, brightness, font size and page-flip style,
 * and sends each button tap to the page widget, the hosting ReadActivity, the settings stores or
 * the bookshelf and reading-record databases. The host has to call setPageWidget once the widget
 * exists, because chapter seeking, bookmarks, chapter stepping and font changes do nothing while
 * mPageWidget is null. Most actions find the reading screen through ReadActivity.getInstance()
 * and, when that is null, use ActivityManager's current activity if it is a ReadActivity. Shelf
 * and record writes go through addBookCase or updateBookCase, which stamp chapter counts and times
 * from the widget and the chapter seek bar and then post EventBus messages.
 */
package com.talvaro.read.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.listener.OnDialogButtonClickListener;
import com.talvaro.dev.libs.manager.ActivityManager;
import com.talvaro.dev.libs.manager.DialogManager;
import com.talvaro.dev.libs.utils.AppUtils;
import com.talvaro.dev.libs.utils.FormatUtils;
import com.talvaro.dev.libs.utils.ReadSharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ScreenUtils;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.MainActivity;
import com.talvaro.read.R;
import com.talvaro.read.bean.Chapters;
import com.talvaro.read.bean.RecommendBook;
import com.talvaro.read.bean.support.BookMark;
import com.talvaro.read.db.BookCaseDBManager;
import com.talvaro.read.db.ReadRecordDBManager;
import com.talvaro.read.manager.SettingManager;
import com.talvaro.read.manager.ThemeManager;
import com.talvaro.read.ui.activity.BookCommentActivity;
import com.talvaro.read.ui.activity.BookDetailActivity;
import com.talvaro.read.ui.activity.CatalogActivity;
import com.talvaro.read.ui.activity.MoreOptionActivity;
import com.talvaro.read.ui.activity.ReadActivity;
import com.talvaro.read.ui.listener.OnItemClickListener;
import com.talvaro.read.utils.TCAgentUtils;
import com.talvaro.read.view.readview.BaseReadView;
import com.talvaro.read.view.shareview.ShareModel;
import com.talvaro.read.view.shareview.SharePopupWindow;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class ReaderToolBar extends RelativeLayout implements View.OnClickListener{

    /**
     * Its visibility is the read bar's visible state as reported by isBookReadTopVisible; it is
     * shown and hidden together with mLlBookReadBottom.
     */
    private LinearLayout mLlTopMenu;
    /**
     * Settings panel that tvSetup shows in place of mLlBookReadBottom; hideReadBar hides it only
     * when it is visible at that moment.
     */
    private LinearLayout mLlBookReadOption;
    private LinearLayout mLlBookReadBottom;
    /**
     * Together with mLlReadOptionBottom and mRlTopMenu, this receives the theme background colour
     * in setTheme.
     */
    private LinearLayout mLlBottomOperation;
    private LinearLayout mLlReadOptionBottom;
    private RelativeLayout mRlTopMenu;

    /**
     * Divider views; setTheme gives all five the same line colour for the current theme.
     */
    private View line1;
    private View line2;
    private View line3;
    private View line4;
    private View line5;

    private ImageView ivBack;
    private ImageView ivReward;
    private ImageView ivMore;
    private ImageView ivBlack;
    private ImageView ivLight;

    private TextView defaultFontSize;
    private TextView tvChapterTitle;
    private TextView tvChapter;
    private TextView tvPrePage;
    private TextView tvNextPage;
    private TextView tvCatalog;
    private TextView tvSetup;
    private TextView systemBarLight;
    private TextView fontOptionSub;
    private TextView fontOptionAdd;
    private TextView flipReal;
    private TextView flipCover;
    private TextView flipSlide;
    private TextView tvTextSize;
    private TextView tvTheme;
    private TextView tvComment;
    private TextView tvCommentCount;

    /**
     * Chapter seek bar whose progress is a zero-based chapter index; setPageWidget hands it to the
     * widget, and addBookCase and updateBookCase store progress + 1 as the current chapter.
     */
    private SeekBar seekBar;
    /**
     * Brightness seek bar, limited to 0..100 in init; every progress change is applied to the
     * window and saved.
     */
    private SeekBar seekBarLight;
    private RelativeLayout btnComment;

    /**
     * Starts INVISIBLE; updateBookMark makes it visible when the chapter title changes, and
     * hideReadBar hides it again.
     */
    private View chapterTipsLayout;
    private ImageView themeWhite;
    private ImageView themeGray;
    private ImageView themeGreen;
    private ImageView themePink;
    /**
     * Check-mark overlays for the four theme swatches; setTheme shows at most one of them, and
     * only in day mode.
     */
    private ImageView whiteSel;
    private ImageView graySel;
    private ImageView greenSel;
    private ImageView pinkSel;

    /**
     * Null until setPageWidget is called; every handler that uses it checks for null first, except
     * the default-font-size toggle.
     */
    private BaseReadView mPageWidget;

    //书籍对象
    private RecommendBook recommendBook;
    /**
     * Must be an Activity, because init and the brightness handlers cast it to Activity to change
     * screen brightness; any other Context throws ClassCastException in init.
     */
    private Context context;

    /**
     * Resource ids chosen per theme by setTheme and used only within that call to style the views.
     */
    private int bgResId;
    private int backResId;
    private int awardResId;
    private int barLightResId;
    private int barNightResId;
    private int lineResId;
    private int barDrawResId;
    private int btnResId;
    private int sizeResId;
    private int textResId;
    private int clMenuResId;
    private int yeMenuResId;
    private int setMenuResId;
    private int plMenuResId;


    /**
     * Chapter seek bar listener: dragging only updates the tip text, and the jump to the chapter
     * happens once the finger is lifted.
     */
    private SeekBar.OnSeekBarChangeListener onChapterSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int chapterIndex, boolean fromUser) {
            // Progress is zero-based, so one is added for display and the result is capped at max.
            // With max 200, progress 49 shows chapter 50; progress 200 becomes 201 and is capped
            // to 200.
            int chapter = chapterIndex + 1;
            if (chapter > seekBar.getMax()) {
                chapter = seekBar.getMax();
            }
            if (tvChapter != null) {
                // Percentage of the book reached, based on the one-based chapter. With max 200 and
                // chapter 50: 50 * 100 / 200 = 25.0, which is formatted as "25.00%".
                float progress = chapter * 100.0f / seekBar.getMax();
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String strProgress = decimalFormat.format(progress) + "%";
                // The tip string takes the current chapter, the total (the seek bar's max) and the
                // percentage, in that order.
                tvChapter.setText(context.getString(R.string.text_reader_chapter_tips, String.valueOf(chapter), String.valueOf(seekBar.getMax()), strProgress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The progress is turned into a chapter id through the widget, and only a positive id
            // counts as a real chapter to jump to.
            if (mPageWidget != null) {
                int cid = mPageWidget.getChapterId(seekBar.getProgress());
                if (cid > 0) {
                    mPageWidget.jumpToChapter(cid);
                } else {
                    // If the lookup gives no positive id and the thumb sits at or past max, the
                    // last index, max - 1, is tried instead; in any other case the drag causes no
                    // jump.
                    if (seekBar.getProgress() >= seekBar.getMax()) {
                        int cid2 = mPageWidget.getChapterId(seekBar.getMax() - 1);
                        if (cid2 > 0) {
                            mPageWidget.jumpToChapter(cid2);
                        }
                    }
                }
            }
        }
    };

    /**
     * Brightness listener. It also fires on programmatic setProgress calls, such as those in init
     * and the tv_system toggle, so those calls apply and save brightness as well.
     */
    private SeekBar.OnSeekBarChangeListener onLightSeekBarChageListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Applies the value to the activity window on every step of a drag, then saves it as
            // the reading brightness.
            ScreenUtils.setScreenBrightness(progress, (Activity) context);
            SettingManager.getInstance().saveReadBrightness(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // A user drag switches off follow-system brightness: the button is deselected and 0 is
            // saved, while negative values mean follow-system.
            systemBarLight.setSelected(false);
            SettingManager.getInstance().saveSystemBrightness(0);
        }
    };

    /**
     * All three constructors call init after the superclass constructor, so the views exist
     * however the toolbar is created.
     */
    public ReaderToolBar(Context context) {
        super(context);
        init(context);
    }

    public ReaderToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReaderToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * init inflates the layout into this view, looks up every child, binds click handlers and then
     * restores saved state. The order matters: bindEvent and setTheme dereference the fields
     * assigned just before them.
     */
    @SuppressLint("StringFormatMatches")
    private void init(Context context){
        this.context = context;
        // Inflating with this as the root attaches the layout's views as children of the toolbar,
        // so later findViewById calls on this also find them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_reader_toolbar, this);
        mLlTopMenu = (LinearLayout) view.findViewById(R.id.top_menu);
        mRlTopMenu = (RelativeLayout) view.findViewById(R.id.top_menu_rl);
        mLlBookReadBottom = (LinearLayout) view.findViewById(R.id.llBookReadBottom);
        mLlBookReadOption = (LinearLayout) view.findViewById(R.id.llBookReadOption);
        mLlBottomOperation = (LinearLayout) view.findViewById(R.id.bottom_operation);
        mLlReadOptionBottom = (LinearLayout) view.findViewById(R.id.llBookReadOptionBottom);
        btnComment = (RelativeLayout) view.findViewById(R.id.btnComment);
        chapterTipsLayout = view.findViewById(R.id.chapter_tips_layout);
        chapterTipsLayout.setVisibility(INVISIBLE);
        tvChapterTitle = (TextView) view.findViewById(R.id.tvChapterTitle);
        tvChapter = (TextView) view.findViewById(R.id.tvChapter);
        tvTheme = (TextView) view.findViewById(R.id.tvTheme);
        line1 = view.findViewById(R.id.line1);
        line2 = view.findViewById(R.id.line2);
        line3 = view.findViewById(R.id.line3);
        line4 = view.findViewById(R.id.line4);
        line5 = view.findViewById(R.id.line5);
        ivBlack = (ImageView) view.findViewById(R.id.ivBlack);
        ivLight = (ImageView) view.findViewById(R.id.ivLight);
        defaultFontSize = (TextView) view.findViewById(R.id.tv_default);
        tvComment = (TextView) view.findViewById(R.id.tvComment);
        tvCommentCount = (TextView) view.findViewById(R.id.tvCommentCount);
        seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
        seekBarLight = (SeekBar) view.findViewById(R.id.seek_bar_light);
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivReward = (ImageView) view.findViewById(R.id.ivReward);
        ivMore = (ImageView) view.findViewById(R.id.ivMore);
        tvPrePage = (TextView) view.findViewById(R.id.tvPrePage);
        tvNextPage = (TextView) view.findViewById(R.id.tvNextPage);
        tvCatalog = (TextView) view.findViewById(R.id.tvCatalog);
        tvSetup = (TextView) view.findViewById(R.id.tvSetup);
        systemBarLight = (TextView) view.findViewById(R.id.tv_system);
        fontOptionSub = (TextView) view.findViewById(R.id.fontOptionSub);
        fontOptionAdd = (TextView) view.findViewById(R.id.fontOptionAdd);
        tvTextSize = (TextView) view.findViewById(R.id.tv_textSize);
        themeWhite = (ImageView) view.findViewById(R.id.theme_white);
        themeGray = (ImageView) view.findViewById(R.id.theme_gray);
        themeGreen = (ImageView) view.findViewById(R.id.theme_green);
        themePink = (ImageView) view.findViewById(R.id.theme_pink);
        whiteSel = (ImageView) view.findViewById(R.id.white_sel);
        graySel = (ImageView) view.findViewById(R.id.gray_sel);
        greenSel = (ImageView) view.findViewById(R.id.blue_sel);
        pinkSel = (ImageView) view.findViewById(R.id.pink_sel);
        flipReal = (TextView) view.findViewById(R.id.flip_real);
        flipCover = (TextView) view.findViewById(R.id.flip_cover);
        flipSlide = (TextView) view.findViewById(R.id.flip_slide);

        // Must run after the lookups above, because it calls setOnClickListener on those fields.
        bindEvent();

        // The "isNight" flag from ReadSharedPreferencesUtil, false by default; the theme toggle
        // and showMore read the same key.
        boolean isNight = ReadSharedPreferencesUtil.getInstance().getBoolean("isNight", false);
        setTheme(isNight);

        // Starts unselected and is only selected below if the saved system-brightness value is
        // negative.
        systemBarLight.setSelected(false);

        seekBar.setOnSeekBarChangeListener(onChapterSeekBarChangeListener);

        // The range is set before the listener and the saved progress, so values from 0 to 100 are
        // kept instead of being clamped to the default maximum.
        seekBarLight.setMax(100);
        seekBarLight.setOnSeekBarChangeListener(onLightSeekBarChageListener);

        // setProgress runs after the listener is attached, so it triggers onProgressChanged, which
        // applies and re-saves this same brightness.
        int brightness = SettingManager.getInstance().getReadBrightness();
        seekBarLight.setProgress(brightness);

        // Applies the saved manual brightness explicitly, including when the value equals the seek
        // bar's current progress and the listener therefore does not fire.
        Activity activity = (Activity) context;
        ScreenUtils.setScreenBrightness(brightness, activity);
        // A negative saved value, which the tv_system handler writes as -1, means follow-system.
        // It overrides the manual brightness applied just above and marks the button selected; 0
        // keeps manual brightness.
        if (SettingManager.getInstance().getSystemBrightness() < 0) {
            ScreenUtils.setSystemScreenBrightness(activity);
            systemBarLight.setSelected(true);
        }

        // Shows the stored reading font size, which the font buttons use as their starting point.
        tvTextSize.setText(String.valueOf(SettingManager.getInstance().getReadFontSize()));

        // Flip style codes are the ones onClick writes: 0 real, 1 cover, 2 slide. Any other stored
        // value leaves all three buttons unselected.
        switch (ReadSharedPreferencesUtil.getInstance().getInt("flipStyle", 0)) {
            case 0:
                flipReal.setSelected(true);
                flipCover.setSelected(false);
                flipSlide.setSelected(false);
                break;
            case 1:
                flipReal.setSelected(false);
                flipCover.setSelected(true);
                flipSlide.setSelected(false);
                break;
            case 2:
                flipReal.setSelected(false);
                flipCover.setSelected(false);
                flipSlide.setSelected(true);
                break;
                default:break;
        }

    }


    /**
     * Sends every clickable child to onClick, which dispatches by view id. Three views are looked
     * up inline because they have no fields; calling this again just replaces the same listener.
     */
    public void bindEvent() {
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        ivReward.setOnClickListener(this);
        // These three ids need findViewById here, and a layout without them would throw
        // NullPointerException during init.
        findViewById(R.id.ivShowMore).setOnClickListener(this);
        findViewById(R.id.ivBookMark).setOnClickListener(this);
        findViewById(R.id.tvMoreOption).setOnClickListener(this);
        tvTheme.setOnClickListener(this);
        tvPrePage.setOnClickListener(this);
        tvNextPage.setOnClickListener(this);
        tvCatalog.setOnClickListener(this);
        tvSetup.setOnClickListener(this);
        btnComment.setOnClickListener(this);
        fontOptionSub.setOnClickListener(this);
        fontOptionAdd.setOnClickListener(this);
        themeWhite.setOnClickListener(this);
        themeGray.setOnClickListener(this);
        themeGreen.setOnClickListener(this);
        themePink.setOnClickListener(this);
        systemBarLight.setOnClickListener(this);
        defaultFontSize.setOnClickListener(this);
        flipReal.setOnClickListener(this);
        flipCover.setOnClickListener(this);
        flipSlide.setOnClickListener(this);
    }

    /**
     * Stores the widget, gives it the chapter seek bar and refreshes the chapter title through
     * updateBookMark. Passing null clears the field and skips both steps.
     */
    public void setPageWidget(BaseReadView mPageWidget) {
        this.mPageWidget = mPageWidget;
        if (seekBar != null) {
            if (this.mPageWidget != null) {
                this.mPageWidget.setSeekBar(seekBar);
                updateBookMark();
            }
        }
    }

    /**
     * A null book is ignored. Otherwise the book becomes recommendBook and is stamped with reading
     * and touch times, and with addRecord it is written to the reading-record table and, if
     * already shelved, also updated on the shelf.
     */
    public void setRecommendBook(RecommendBook book, boolean addRecord) {
        if (book != null) {
            recommendBook = book;
            // The recent reading time is stored as the string form of FormatUtils.getDate applied
            // to the formatted current time; the touch time is epoch milliseconds.
            String recentTime = FormatUtils.getCurrentTimeString("yyyy-MM-dd HH:mm:ss");
            recommendBook.setRecentReadingTime(String.valueOf(FormatUtils.getDate(recentTime)));
            recommendBook.setTouchTime(String.valueOf(System.currentTimeMillis()));
            // Example: a shelved book with no record is inserted into the record table without
            // events, because isEvent is shelfBook == null, which is false here. The shelf update
            // that follows then posts "BookShelf" and "RefreshAddCase".
            if (addRecord) {
                RecommendBook shelfBook = BookCaseDBManager.getInstance().isExist(recommendBook != null ? recommendBook.getId() : "");
                RecommendBook recordBook = ReadRecordDBManager.getInstance().isExist(book.getId());
                // With no record row the add path runs, and otherwise the update path; both insert
                // or update after their own existence check.
                if (recordBook == null) {
                    addBookCase(book, "read_record_list", addRecord, shelfBook == null);
                } else {
                    updateBookCase(book, "read_record_list", addRecord, shelfBook == null);
                }

                // A shelved book's shelf row gets the same chapter and time stamps, and events are
                // always posted for it.
                if (shelfBook != null) {
                    updateBookCase(recommendBook, "book_shelf_list", addRecord, true);
                }
            }
        }
    }

    /**
     * Picks one of four resource sets from the night flag or the saved theme, applies it to every
     * themed view, then marks the selected theme swatch. init calls it, and it is public so the
     * host can call it again after a mode change.
     */
    @SuppressLint("SetTextI18n")
    public void setTheme(boolean isNight){
        // The night flag overrides the saved colour theme, so isNight true always takes the NIGHT
        // branch, whatever theme is saved.
        int readTheme = isNight ? ThemeManager.NIGHT : SettingManager.getInstance().getReadTheme();
        // 0、1 为默认主题，4 为夜间，2 为蓝色，其余为粉色
        if (readTheme == ThemeManager.NORMAL || readTheme == ThemeManager.YELLOW) {
            bgResId = R.color.reader_menu_bg_color;
            backResId = R.mipmap.back_icon;
            awardResId = R.mipmap.hb_icon;
            barLightResId = R.mipmap.dliangdu_icon;
            barNightResId = R.mipmap.liangdu_icon;
            lineResId = R.color.color_dddddd;
            barDrawResId = R.drawable.seekbar_progress;
            btnResId = R.drawable.btn_corners_rect;
            sizeResId = R.color.color_a2a2a2;
            textResId = R.color.read_font_option_btn_selector;

            clMenuResId = R.mipmap.ml_icon;
            yeMenuResId = R.mipmap.ye;
            setMenuResId = R.mipmap.sz_icon;
            plMenuResId = R.mipmap.pl_icon_2;
        } else if (readTheme == ThemeManager.NIGHT) {
            bgResId = R.color.read_menu_bg_night_color;
            backResId = R.mipmap.back_icon;
            awardResId = R.mipmap.hb_icon;
            barLightResId = R.mipmap.icon_light;
            barNightResId = R.mipmap.icon_dark;
            lineResId = R.color.color_2b2b2b;
            barDrawResId = R.drawable.seekbar_night_progress;
            btnResId = R.drawable.btn_corners_rect_night;
            sizeResId = R.color.color_444444;
            textResId = R.color.read_font_option_btn_night_selector;

            clMenuResId = R.mipmap.ml_icon;
            yeMenuResId = R.mipmap.ri;
            setMenuResId = R.mipmap.sz_icon;
            plMenuResId = R.mipmap.pl_icon_2;
        } else if (readTheme == ThemeManager.BLUE) {
            bgResId = R.color.read_theme_sky_blue;
            backResId = R.mipmap.back_blue;
            awardResId = R.mipmap.icon_dashang_blue;
            barLightResId = R.mipmap.icon_light_blue;
            barNightResId = R.mipmap.icon_dark_blue;
            lineResId = R.color.color_BDC5D0;
            barDrawResId = R.drawable.seekbar_progress_blue;
            btnResId = R.drawable.btn_corners_rect_blue;
            sizeResId = R.color.color_486A99;
            textResId = R.color.read_font_option_btn_blue_selector;

            clMenuResId = R.mipmap.mulu_blue;
            yeMenuResId = R.mipmap.ye_blue;
            setMenuResId = R.mipmap.set_blue;
            plMenuResId = R.mipmap.pinglun_blue;
        } else {
            bgResId = R.color.read_theme_pink;
            backResId = R.mipmap.back_pink;
            awardResId = R.mipmap.icon_dashang_pink;
            barLightResId = R.mipmap.icon_light_pink;
            barNightResId = R.mipmap.icon_dark_pink;
            lineResId = R.color.color_D7C0C6;
            barDrawResId = R.drawable.seekbar_progress_pink;
            btnResId = R.drawable.btn_corners_rect_pink;
            sizeResId = R.color.color_994848;
            textResId = R.color.read_font_option_btn_pink_selector;

            clMenuResId = R.mipmap.mulu_pink;
            yeMenuResId = R.mipmap.ye_pink;
            setMenuResId = R.mipmap.set_pink;
            plMenuResId = R.mipmap.pinglun_pink;
        }

        // The top and bottom bars share one background colour, so all three containers are set
        // from bgResId.
        ivBack.setImageResource(backResId);
        ivReward.setImageResource(awardResId);
        mRlTopMenu.setBackgroundResource(bgResId);
        mLlBottomOperation.setBackgroundResource(bgResId);
        mLlReadOptionBottom.setBackgroundResource(bgResId);
        tvPrePage.setTextColor(getResources().getColorStateList(textResId));
        tvNextPage.setTextColor(getResources().getColorStateList(textResId));
        tvCatalog.setTextColor(getResources().getColorStateList(textResId));
        Drawable drawableCatalog = getResources().getDrawable(clMenuResId);
        // setCompoundDrawables draws nothing without bounds, so each icon is given its intrinsic
        // minimum size first; the same pattern repeats for the theme, setup and comment icons.
        drawableCatalog.setBounds(0, 0, drawableCatalog.getMinimumWidth(), drawableCatalog.getMinimumHeight());
        tvCatalog.setCompoundDrawables(null, drawableCatalog, null, null);

        // The label names the mode a tap switches to: day mode shows the night label, and night
        // mode shows the day label.
        tvTheme.setText(!isNight ? R.string.theme_night : R.string.theme_day);
        tvTheme.setTextColor(getResources().getColorStateList(textResId));
        Drawable drawableTheme = getResources().getDrawable(yeMenuResId);
        drawableTheme.setBounds(0, 0, drawableTheme.getMinimumWidth(), drawableTheme.getMinimumHeight());
        tvTheme.setCompoundDrawables(null, drawableTheme, null, null);

        tvSetup.setTextColor(getResources().getColorStateList(textResId));
        Drawable drawableSet = getResources().getDrawable(setMenuResId);
        drawableSet.setBounds(0, 0, drawableSet.getMinimumWidth(), drawableSet.getMinimumHeight());
        tvSetup.setCompoundDrawables(null, drawableSet, null, null);

        tvComment.setTextColor(getResources().getColorStateList(textResId));
        tvCommentCount.setTextColor(getResources().getColorStateList(textResId));
        Drawable drawableComment = getResources().getDrawable(plMenuResId);
        drawableComment.setBounds(0, 0, drawableComment.getMinimumWidth(), drawableComment.getMinimumHeight());
        tvComment.setCompoundDrawables(null, drawableComment, null, null);

        // Both seek bars share one progress drawable from the theme set, but their thumbs depend
        // only on the night flag.
        seekBar.setProgressDrawable(getResources().getDrawable(barDrawResId));
        seekBar.setThumb(!isNight ? getResources().getDrawable(R.mipmap.seek_bar_new_icon) : getResources().getDrawable(R.mipmap.seek_bar_new_night_icon));
        ivBlack.setImageResource(barNightResId);
        ivLight.setImageResource(barLightResId);
        seekBarLight.setProgressDrawable(getResources().getDrawable(barDrawResId));
        seekBarLight.setThumb(!isNight ? getResources().getDrawable(R.mipmap.seek_bar_new_icon) : getResources().getDrawable(R.mipmap.seek_bar_new_night_icon));

        // Each view calls getDrawable separately, so no drawable instance, and none of its state,
        // is shared between buttons.
        systemBarLight.setBackground(getResources().getDrawable(btnResId));
        fontOptionSub.setBackground(getResources().getDrawable(btnResId));
        fontOptionAdd.setBackground(getResources().getDrawable(btnResId));
        defaultFontSize.setBackground(getResources().getDrawable(btnResId));
        flipReal.setBackground(getResources().getDrawable(btnResId));
        flipCover.setBackground(getResources().getDrawable(btnResId));
        flipSlide.setBackground(getResources().getDrawable(btnResId));

        line1.setBackgroundColor(getResources().getColor(lineResId));
        line2.setBackgroundColor(getResources().getColor(lineResId));
        line3.setBackgroundColor(getResources().getColor(lineResId));
        line4.setBackgroundColor(getResources().getColor(lineResId));
        line5.setBackgroundColor(getResources().getColor(lineResId));

        tvTextSize.setTextColor(getResources().getColor(sizeResId));
        systemBarLight.setTextColor(getResources().getColorStateList(textResId));
        fontOptionSub.setTextColor(getResources().getColorStateList(textResId));
        fontOptionAdd.setTextColor(getResources().getColorStateList(textResId));
        defaultFontSize.setTextColor(getResources().getColorStateList(textResId));
        flipReal.setTextColor(getResources().getColorStateList(textResId));
        flipCover.setTextColor(getResources().getColorStateList(textResId));
        flipSlide.setTextColor(getResources().getColorStateList(textResId));

        // Every swatch is first reset to its unselected image for the current mode, and the switch
        // below then swaps in the selected image for the active theme.
        themeWhite.setImageResource(!isNight ? R.mipmap.white : R.mipmap.night_white);
        themeGray.setImageResource(!isNight ? R.mipmap.ypz : R.mipmap.night_ypz);
        themeGreen.setImageResource(!isNight ? R.mipmap.blue : R.mipmap.night_blue);
        themePink.setImageResource(!isNight ? R.mipmap.pink : R.mipmap.night_pink);

        // Each colour case shows its own check mark and hides the other three. NIGHT hides all
        // four, and an unknown theme leaves the marks as they were.
        switch (readTheme) {
            case ThemeManager.NORMAL:
                themeWhite.setImageResource(!isNight ? R.mipmap.white_sel : R.mipmap.night_white);
                if (!isNight) {
                    whiteSel.setImageResource(R.mipmap.sel);
                    whiteSel.setVisibility(VISIBLE);
                }
                graySel.setVisibility(GONE);
                greenSel.setVisibility(GONE);
                pinkSel.setVisibility(GONE);
                break;
            case ThemeManager.YELLOW:
                themeGray.setImageResource(!isNight ? R.mipmap.ypz_sel : R.mipmap.night_ypz);
                if (!isNight) {
                    graySel.setImageResource(R.mipmap.ypz_gou);
                    graySel.setVisibility(VISIBLE);
                }
                whiteSel.setVisibility(GONE);
                greenSel.setVisibility(GONE);
                pinkSel.setVisibility(GONE);
                break;
            case ThemeManager.BLUE:
                themeGreen.setImageResource(!isNight ? R.mipmap.blue_sel : R.mipmap.night_blue);
                if (!isNight) {
                    greenSel.setImageResource(R.mipmap.blue_gou);
                    greenSel.setVisibility(VISIBLE);
                }
                graySel.setVisibility(GONE);
                whiteSel.setVisibility(GONE);
                pinkSel.setVisibility(GONE);
                break;
            case ThemeManager.PINK:
                themePink.setImageResource(!isNight ? R.mipmap.pink_sel : R.mipmap.night_pink);
                if (!isNight) {
                    pinkSel.setImageResource(R.mipmap.pink_gou);
                    pinkSel.setVisibility(VISIBLE);
                }
                graySel.setVisibility(GONE);
                greenSel.setVisibility(GONE);
                whiteSel.setVisibility(GONE);
                break;
            case ThemeManager.NIGHT:
                whiteSel.setVisibility(GONE);
                graySel.setVisibility(GONE);
                greenSel.setVisibility(GONE);
                pinkSel.setVisibility(GONE);
                break;
            default: break;
        }
    }



    /**
     * Counts of 1000 or more are shown as "999+" in a highlight colour, and smaller counts as the
     * plain number in the normal menu colour. Example: 1000 gives "999+", and 999 gives "999".
     */
    public void setTvCommentCount(int replyCount) {
        tvCommentCount.setTextColor(context.getResources().getColor(
                replyCount >= 1000 ? R.color.color_29ada3 : R.color.reader_menu_text_color));
        // String.format with "%s" turns both the "999+" string and the boxed int into text.
        String bookDetailCommentTitle = String.format("%s", (replyCount >= 1000 ? "999+" : replyCount));
        tvCommentCount.setText(bookDetailCommentTitle);
    }

    /**
     * Only VISIBLE counts as showing. init must have run, because a null mLlTopMenu would throw
     * here.
     */
    public boolean isBookReadTopVisible() {
        return (isVisible(mLlTopMenu));
    }

    /**
     * Slides a view vertically by its own full height over 300 ms: hiding moves from 0 to minus or
     * plus the height, and showing moves from that offset back to 0. Top views use the negative
     * offset, so they move up. Example: a top bar 120 px tall hides from 0 to -120.
     */
    public void viewTranslateAnimation(View v, boolean isHide, boolean isTop) {
        float toYValue;
        float fromYValue;
        if (isHide) {
            fromYValue = 0;
            // getHeight() is the laid-out height, so a view that has never been laid out gives 0
            // and does not visibly move.
            toYValue = isTop ? -v.getHeight() : v.getHeight();
        } else {
            fromYValue = isTop ? -v.getHeight() : v.getHeight();
            toYValue = 0;
        }
        TranslateAnimation animation = new TranslateAnimation(0, 0, fromYValue, toYValue);
        animation.setDuration(300);
        v.setAnimation(animation);
        animation.start();
    }

    /**
     * Hides the top and bottom bars with slide-out animations, closes the settings panel only if
     * it is open, and hides the chapter tip. The method is synchronized, and so is showReadBar, so
     * the two never run at the same time on this toolbar.
     */
    public synchronized void hideReadBar() {
        //隐藏
        gone(mLlTopMenu, mLlBookReadBottom);
        viewTranslateAnimation(mLlTopMenu, true, true);
        viewTranslateAnimation(mLlBookReadBottom, true, false);
        // The settings panel is checked before being hidden so that it does not animate when it
        // was already gone.
        if (isVisible(mLlBookReadOption)) {
            gone(mLlBookReadOption);
            viewTranslateAnimation(mLlBookReadOption, true, false);
        }
        if (chapterTipsLayout != null) {
            chapterTipsLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * Shows the top and bottom bars but not the settings panel, so opening the bar always starts
     * at the main bottom menu. It also calls the page factory's setStartPosition when a widget is
     * attached.
     */
    public synchronized void showReadBar() {
        visible(mLlTopMenu, mLlBookReadBottom);
        viewTranslateAnimation(mLlTopMenu, false, true);
        viewTranslateAnimation(mLlBookReadBottom, false, false);
        if(mPageWidget!=null){
            mPageWidget.getPagefactory().setStartPosition();
        }
    }


    /**
     * A null array, an empty array and null entries are all skipped, so callers can pass views
     * that may be missing.
     */
    public void gone(View... views) {
        if (null != views && views.length != 0) {
            for (View view : views) {
                if (null != view) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same null handling as gone, but each view is set to VISIBLE.
     */
    public void visible(View... views) {
        if (null != views && views.length != 0) {
            for (View view : views) {
                if (null != view) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * INVISIBLE and GONE both return false, and a null view throws NullPointerException.
     */
    public boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Dispatches by view id. Several branches return straight from the method instead of breaking,
     * which has the same effect since nothing follows the switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back either asks to shelve an unshelved book or finishes the reading screen
            // directly; see addBookCaseTips.
            case R.id.ivBack:
                addBookCaseTips();
                break;
            case R.id.ivReward:
                TCAgentUtils.onEvent(context, "阅读页", "赏");
                rewardAuthor();
                break;
            // Opens book detail with the loaded BookDetail when the activity has one, or only the
            // book id when it does not.
            case R.id.ivMore:
                if (ReadActivity.getInstance() != null) {
                    Bundle bundle = new Bundle();
                    if (ReadActivity.getInstance().getBookDetail() != null) {
                        bundle.putParcelable("BookDetail",ReadActivity.getInstance().getBookDetail());
                    } else {
                        bundle.putString("BookId", ReadActivity.getInstance().getBookId());
                    }
                    ReadActivity.getInstance().baseStartActivity(BookDetailActivity.class, bundle, false);
                } else {
                    Activity activity = ActivityManager.getInstance().currentActivity();
                    if (activity instanceof ReadActivity) {
                        Bundle bundle = new Bundle();
                        ReadActivity readActivity = (ReadActivity) activity;
                        if (readActivity.getBookDetail() != null) {
                            bundle.putParcelable("BookDetail",readActivity.getBookDetail());
                        } else {
                            bundle.putString("BookId", readActivity.getBookId());
                        }
                        readActivity.baseStartActivity(BookDetailActivity.class, bundle, false);
                    }
                }
                break;
            case R.id.ivShowMore:
                showMore();
                break;
            case R.id.ivBookMark:
                if (mPageWidget != null && mPageWidget.getChapter() != null) {
                    // getReadPos supplies the three ints BookMark takes first. The mark also
                    // carries the chapter title and the page headline with every "@" removed.
                    int[] pos = mPageWidget.getReadPos();
                    BookMark mark = new BookMark(pos[0], pos[1], pos[2], mPageWidget.getChapter().getTitle(),
                            mPageWidget.getPagefactory().getHeadLineStr().replace("@", ""));
                    // The toast appears only when addBookMark returns true; a false result shows
                    // nothing.
                    if (SettingManager.getInstance().addBookMark(mPageWidget.getBookId(), mark)) {
                        ToastUtils.showSingleToast("已添加书签");
                    }
                }
                break;
            // Starts the options screen directly from this view's context.
            case R.id.tvMoreOption:
                context.startActivity(new Intent(context, MoreOptionActivity.class));
                break;
            // Reads the saved night flag and asks the activity to switch to the opposite mode,
            // passing -1 instead of one of the theme constants.
            case R.id.tvTheme:// 日夜模式
                boolean isNight = ReadSharedPreferencesUtil.getInstance().getBoolean("isNight", false);
                changedTheme(!isNight, -1);
                break;
            // Swaps the bottom menu for the settings panel and keeps the top bar visible; only the
            // panel slides in.
            case R.id.tvSetup:
                TCAgentUtils.onEvent(context,"阅读页","设置");
                visible(mLlTopMenu);
                visible(mLlBookReadOption);
                gone(mLlBookReadBottom);
                viewTranslateAnimation(mLlBookReadOption, false, false);
                break;
            // Chapter ids must be positive to be valid, so a previous id of 0 or less shows the
            // first-chapter toast instead of jumping. A null current chapter ends the handler.
            case R.id.tvPrePage:
                if (mPageWidget != null) {
                    Chapters chapter = mPageWidget.getChapter();
                    if(chapter == null) {
                        return;
                    }
                    int preId = chapter.getPrevID();
                    if (preId > 0) {
                        mPageWidget.jumpToChapter(preId);
                    } else {
                        ToastUtils.showSingleToast(R.string.text_reader_pre_page_tips);
                    }
                }
                break;
            // Mirrors the previous-chapter branch, using getNextID and the last-chapter toast.
            case R.id.tvNextPage:
                if (mPageWidget != null) {
                    Chapters chapter = mPageWidget.getChapter();
                    if(chapter == null) {
                        return;
                    }
                    int nextId = chapter.getNextID();
                    if (nextId > 0) {
                        mPageWidget.jumpToChapter(nextId);
                    } else {
                        ToastUtils.showSingleToast(R.string.text_reader_next_page_tips);
                    }
                }
                break;
            // The read bar is hidden before the catalog opens; the catalog gets the widget's book
            // id and the current recommendBook, which may be null.
            case R.id.tvCatalog:
                TCAgentUtils.onEvent(context,"阅读页","目录");
                if (ReadActivity.getInstance() != null) {
                    ReadActivity.getInstance().hideReadBar();
                    if (mPageWidget != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("BookId", mPageWidget.getBookId());
                        bundle.putSerializable("RecommendBooksBean", recommendBook);
                        ReadActivity.getInstance().baseStartActivity(CatalogActivity.class, bundle, false);
                    }
                } else {
                    Activity activity = ActivityManager.getInstance().currentActivity();
                    if (activity instanceof ReadActivity) {
                        ReadActivity readActivity = (ReadActivity) activity;
                        readActivity.hideReadBar();
                        if (mPageWidget != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("BookId", mPageWidget.getBookId());
                            bundle.putSerializable("RecommendBooksBean", recommendBook);
                            readActivity.baseStartActivity(CatalogActivity.class, bundle, false);
                        }
                    }
                }

                break;
            // Starts from the stored font size, not the displayed text, and lowers it by one while
            // it is above the minimum dimension. The default-size button is deselected because a
            // custom size is now in use. Example: stored 20 and minimum 12 give 19.
            case R.id.fontOptionSub:
                if (mPageWidget != null) {
                    defaultFontSize.setSelected(false);
                    int fontSize = SettingManager.getInstance().getReadFontSize();
                    // The comparison is strict, so the size never goes below the minimum; at the
                    // minimum a toast appears instead.
                    if (fontSize > AppUtils.getFontSize(R.dimen.reading_min_text_size)) {
                        fontSize--;
                        tvTextSize.setText(String.valueOf(fontSize));
                        mPageWidget.setFontSize(fontSize);
                    } else {
                        ToastUtils.showToast("字体已经调整到最小!");
                    }
                }
                break;
            // Same as the decrease branch, raising the size by one while it is below the maximum
            // dimension and showing a toast at the limit.
            case R.id.fontOptionAdd:
                if (mPageWidget != null) {
                    defaultFontSize.setSelected(false);
                    int fontSize = SettingManager.getInstance().getReadFontSize();
                    if (fontSize < AppUtils.getFontSize(R.dimen.reading_max_text_size)) {
                        fontSize++;
                        tvTextSize.setText(String.valueOf(fontSize));
                        mPageWidget.setFontSize(fontSize);
                    } else {
                        ToastUtils.showToast("字体已经调整到最大!");
                    }
                }
                break;
            // Opens comments only when the book detail and its book are loaded, sending the id as
            // a string together with the full detail.
            case R.id.btnComment://阅读评论
                TCAgentUtils.onEvent(context,"阅读页","评论");
                if (ReadActivity.getInstance() != null && ReadActivity.getInstance().getBookDetail() != null && ReadActivity.getInstance().getBookDetail().getBook() != null) {
                    Bundle bundle = new Bundle();
                    // Appending "" turns the id into a string whatever type getId returns.
                    bundle.putString("BookId", ReadActivity.getInstance().getBookDetail().getBook().getId() + "");
                    bundle.putParcelable("BookDetail", ReadActivity.getInstance().getBookDetail());
                    if (v.getId() == R.id.ivComment) {
                        bundle.putBoolean("BookCommentEdit", true);
                    }
                    ReadActivity.getInstance().baseStartActivity(BookCommentActivity.class, bundle);
                } else {
                    Activity activity = ActivityManager.getInstance().currentActivity();
                    if (activity instanceof ReadActivity) {
                        ReadActivity readActivity = (ReadActivity) activity;
                        if (readActivity.getBookDetail() != null && readActivity.getBookDetail().getBook() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("BookId", readActivity.getBookDetail().getBook().getId() + "");
                            bundle.putParcelable("BookDetail", readActivity.getBookDetail());
                            if (v.getId() == R.id.ivComment) {
                                bundle.putBoolean("BookCommentEdit", true);
                            }
                            readActivity.baseStartActivity(BookCommentActivity.class, bundle);
                        }
                    }
                }
                break;
            // A selected button means the default size is in force. Selecting it saves the default
            // dimension and applies it to the widget and the size label; deselecting saves 0 and
            // reapplies the stored reading font size.
            case R.id.tv_default://默认字体大小
                if (!defaultFontSize.isSelected()) {
                    SettingManager.getInstance().saveDefaultFontSize(AppUtils.getFontSize(R.dimen.reading_default_text_size));
                    mPageWidget.setFontSize(AppUtils.getFontSize(R.dimen.reading_default_text_size));
                    tvTextSize.setText(String.valueOf(AppUtils.getFontSize(R.dimen.reading_default_text_size)));
                    defaultFontSize.setSelected(true);
                } else {
                    defaultFontSize.setSelected(false);
                    SettingManager.getInstance().saveDefaultFontSize(0);
                    int fontSize = SettingManager.getInstance().getReadFontSize();
                    mPageWidget.setFontSize(fontSize);
                }
                break;
            // Each swatch switches to day mode with its own theme constant; the toggle above is
            // the only way into night mode from this menu.
            case R.id.theme_white:// 白色
                changedTheme(false, ThemeManager.NORMAL);
                break;
            case R.id.theme_gray:
                changedTheme(false, ThemeManager.YELLOW);
                break;
            case R.id.theme_green:  // 淡蓝色
                changedTheme(false, ThemeManager.BLUE);
                break;
            case R.id.theme_pink: // 粉色
                changedTheme(false, ThemeManager.PINK);
                break;
            // Selected means brightness follows the system, saved as -1, which is the negative
            // value init checks for.
            case R.id.tv_system://阅读亮度跟随系统
                if (!systemBarLight.isSelected()) {
                    ScreenUtils.setSystemScreenBrightness((Activity) context);
                    SettingManager.getInstance().saveSystemBrightness(-1);
                    systemBarLight.setSelected(true);
                } else {
                    systemBarLight.setSelected(false);
                    SettingManager.getInstance().saveSystemBrightness(0);
                    int brightness = SettingManager.getInstance().getReadBrightness();
                    seekBarLight.setProgress(brightness);
                    ScreenUtils.setScreenBrightness(brightness, (Activity) context);
                }
                break;
            // Each flip button selects itself, saves its style code (0 real, 1 cover, 2 slide,
            // matching init), then has the activity rebuild the page widget and reload the current
            // chapter so that the new style is used.
            case R.id.flip_real:
                flipReal.setSelected(true);
                flipCover.setSelected(false);
                flipSlide.setSelected(false);
                ReadSharedPreferencesUtil.getInstance().putInt("flipStyle", 0);
                ReadActivity.getInstance().initPagerWidget();
                ReadActivity.getInstance().readCurrentChapter();
                break;
            case R.id.flip_slide:
                flipReal.setSelected(false);
                flipCover.setSelected(false);
                flipSlide.setSelected(true);
                ReadSharedPreferencesUtil.getInstance().putInt("flipStyle", 2);
                ReadActivity.getInstance().initPagerWidget();
                ReadActivity.getInstance().readCurrentChapter();
                break;
            case R.id.flip_cover:
                flipReal.setSelected(false);
                flipCover.setSelected(true);
                flipSlide.setSelected(false);
                ReadSharedPreferencesUtil.getInstance().putInt("flipStyle", 1);
                ReadActivity.getInstance().initPagerWidget();
                ReadActivity.getInstance().readCurrentChapter();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a share model from the loaded book detail, opens the share window at the bottom of
     * this view, and handles its four menu positions.
     */
    public void showMore() {

        // When no book detail is available the model stays empty and the window still opens.
        ShareModel shareModel = new ShareModel();
        if (ReadActivity.getInstance() != null
                && ReadActivity.getInstance().getBookDetail() != null
                && ReadActivity.getInstance().getBookDetail().getBook() != null) {
            String shareUrl = "https://m.novelsite.example/book/" + ReadActivity.getInstance().getBookDetail().getBook().getId();
            String shareImgUrl = "https://res.novelsite.example/" + ReadActivity.getInstance().getBookDetail().getBook().getCover();
            String shareText = ReadActivity.getInstance().getBookDetail().getBook().getIntroduction() != null
                    ? ReadActivity.getInstance().getBookDetail().getBook().getIntroduction() : "";
            shareModel.setImageUrl(shareImgUrl);
            shareModel.setText(shareText);
            shareModel.setTitle(ReadActivity.getInstance().getBookDetail().getBook().getBooktitle());
            shareModel.setUrl(shareUrl);
        } else {
            Activity activity = ActivityManager.getInstance().currentActivity();
            if (activity instanceof ReadActivity) {
                ReadActivity readActivity = (ReadActivity) activity;
                if (readActivity.getBookDetail() != null
                        && readActivity.getBookDetail().getBook() != null) {
                    String shareUrl = "https://m.novelsite.example/book/" + readActivity.getBookDetail().getBook().getId();
                    String shareImgUrl = "https://res.novelsite.example/" + readActivity.getBookDetail().getBook().getCover();
                    String shareText = readActivity.getBookDetail().getBook().getIntroduction() != null
                            ? readActivity.getBookDetail().getBook().getIntroduction() : "";
                    shareModel.setImageUrl(shareImgUrl);
                    shareModel.setText(shareText);
                    shareModel.setTitle(readActivity.getBookDetail().getBook().getBooktitle());
                    shareModel.setUrl(shareUrl);
                }
            }
        }

        // Shelf status decides the menu state: isExit is true when the book is already shelved.
        RecommendBook shelfBook = BookCaseDBManager.getInstance().isExist(recommendBook != null ? recommendBook.getId() : "");

        // The window is told whether the book is shelved, whether day mode is on, and the saved
        // isCn setting.
        boolean isCn = SettingManager.getInstance().getIsCn();
        boolean isDayMode = !ReadSharedPreferencesUtil.getInstance().getBoolean("isNight", false);
        final boolean isExit = shelfBook != null;
        SharePopupWindow shareWindow = new SharePopupWindow(context,shareModel);
        shareWindow.showShareWindow(isDayMode,true, isExit, isCn);
        shareWindow.showAtLocation(ReaderToolBar.this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        shareWindow.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 toggles the shelf, 1 opens detail, 2 toggles the widget's isCn
                // setting, and 3 returns to the main screen. Any other position does nothing.
                switch (position) {
                    case 0:
                        // The shelf is queried again when tapped instead of reusing isExit, so the
                        // current database state decides between adding and removing.
                        RecommendBook book = BookCaseDBManager.getInstance().isExist(recommendBook != null ? recommendBook.getId() : "");
                        if (book == null) {
                           addBookCase(recommendBook, "book_shelf_list", true, true);
                            ToastUtils.showSingleToast(R.string.text_reader_collect_suc);
                        } else {
                            deleteBookCase(recommendBook);
                            ToastUtils.showSingleToast(R.string.text_reader_delete_suc);
                        }
                        if (ReadActivity.getInstance() != null) {
                            ReadActivity.getInstance().hideReadBar();
                        } else {
                            Activity activity = ActivityManager.getInstance().currentActivity();
                            if (activity instanceof ReadActivity) {
                                ((ReadActivity) activity).hideReadBar();
                            }
                        }
                        break;
                    // Same detail-opening logic as the ivMore branch of onClick.
                    case 1:
                        if (ReadActivity.getInstance() != null) {
                            Bundle bundle = new Bundle();
                            if (ReadActivity.getInstance().getBookDetail() != null) {
                                bundle.putParcelable("BookDetail",ReadActivity.getInstance().getBookDetail());
                            } else {
                                bundle.putString("BookId", ReadActivity.getInstance().getBookId());
                            }
                            ReadActivity.getInstance().baseStartActivity(BookDetailActivity.class, bundle, false);
                        } else {
                            Activity activity = ActivityManager.getInstance().currentActivity();
                            if (activity instanceof ReadActivity) {
                                Bundle bundle = new Bundle();
                                ReadActivity readActivity = (ReadActivity) activity;
                                if (readActivity.getBookDetail() != null) {
                                    bundle.putParcelable("BookDetail",readActivity.getBookDetail());
                                } else {
                                    bundle.putString("BookId", readActivity.getBookId());
                                }
                                readActivity.baseStartActivity(BookDetailActivity.class, bundle, false);
                            }
                        }
                        break;
                    // Flips the widget's isCn flag through setFontCn and shows the toast for the
                    // new state, then hides the read bar.
                    case 2:
                        if (mPageWidget != null) {
                            if (mPageWidget.isCn()) {
                                mPageWidget.setFontCn(false);
                                ToastUtils.showSingleToast(R.string.text_reader_content_hk);
                            } else {
                                mPageWidget.setFontCn(true);
                                ToastUtils.showSingleToast(R.string.text_reader_content_cn);
                            }
                        }
                        if (ReadActivity.getInstance() != null) {
                            ReadActivity.getInstance().hideReadBar();
                        } else {
                            Activity activity = ActivityManager.getInstance().currentActivity();
                            if (activity instanceof ReadActivity) {
                                ((ReadActivity) activity).hideReadBar();
                            }
                        }
                        break;
                    // If the main screen is alive, it is refreshed and switched to page index 1
                    // with a "BookRecord" event; the intent then brings it forward.
                    case 3:
                        if (MainActivity.getInstance() != null) {
                            EventBus.getDefault().post(new MessageEvent("BookShelf"));
                            MainActivity.getInstance().setCurrentItem(1);
                            EventBus.getDefault().post(new MessageEvent("BookRecord", 1));
                        }
                        // FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing main
                        // activity, including this reading screen.
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Forwards to the reading activity's changedMode; if no ReadActivity can be found, nothing
     * happens.
     */
    public void changedTheme(boolean isNight, int themeMode) {
        if (ReadActivity.getInstance() != null) {
            ReadActivity.getInstance().changedMode(isNight, themeMode);
        } else {
            Activity activity = ActivityManager.getInstance().currentActivity();
            if (activity instanceof ReadActivity) {
                ((ReadActivity) activity).changedMode(isNight, themeMode);
            }
        }
    }

    /**
     * Leaving the reader: an unshelved book gets a dialog offering to shelve it, and a shelved
     * book finishes the reading screen at once. A null recommendBook counts as unshelved.
     */
    public void addBookCaseTips() {
        RecommendBook shelfBook = recommendBook != null ? BookCaseDBManager.getInstance().isExist(recommendBook.getId()) : null;
        if (shelfBook == null) {
            // Both dialog buttons finish the reading screen; only confirm adds the book to the
            // shelf, with events, first.
            Dialog dialog = DialogManager.getInstance().initDialog(context, "加入书架，下次阅读更方便!", new OnDialogButtonClickListener() {
                @Override
                public void onDialogCancelClick() {
                    if (ReadActivity.getInstance() != null) {
                        ReadActivity.getInstance().finish();
                    } else {
                        ActivityManager.getInstance().finishActivity(ReadActivity.class);
                    }
                }

                @Override
                public void onDialogConfirmClick() {
                    addBookCase(recommendBook, "book_shelf_list", true, true);
                    ToastUtils.showSingleToast(R.string.text_reader_collect_suc);
                    if (ReadActivity.getInstance() != null) {
                        ReadActivity.getInstance().finish();
                    } else {
                        ActivityManager.getInstance().finishActivity(ReadActivity.class);
                    }
                }
            });
            // Any dismissal brings the read bar back.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    showReadBar();
                }
            });
            // Not cancelable, so the back key and outside taps do not close it; only its buttons
            // do.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            if (ReadActivity.getInstance() != null) {
                ReadActivity.getInstance().finish();
            } else {
                ActivityManager.getInstance().finishActivity(ReadActivity.class);
            }
        }
    }

    /**
     * Refreshes a book's chapter progress and times, then inserts or updates it in the
     * reading-record table or the shelf table, chosen by type. Example: with 120 chapters and seek
     * progress 9, totalChapter becomes "120" and currentChapter "10". A null book is ignored.
     */
    public void addBookCase(RecommendBook book, String type, boolean isRecent, boolean isEvent) {
        if (book == null) {
            return;
        }

        // Without a widget the chapter fields keep their old values, and an empty chapter list
        // leaves the total unchanged.
        if (mPageWidget != null) {
            if (mPageWidget.getChaptersList() != null && !mPageWidget.getChaptersList().isEmpty()) {
                book.setTotalChapter("" + mPageWidget.getChaptersList().size());
            }
            if (seekBar != null) {
                // Progress is zero-based, so one is added before storing.
                book.setCurrentChapter("" + (seekBar.getProgress() + 1));
            }
        }

        // Same time stamping as setRecommendBook.
        String strDate = FormatUtils.getCurrentTimeString("yyyy-MM-dd HH:mm:ss");
        book.setRecentReadingTime(String.valueOf(FormatUtils.getDate(strDate)));
        book.setTouchTime(String.valueOf(System.currentTimeMillis()));

        // Only the exact string "book_shelf_list" selects the shelf table; any other value, such
        // as "read_record_list", goes to reading records. A null type throws.
        if (!type.equals("book_shelf_list")) {
            RecommendBook recentBook = ReadRecordDBManager.getInstance().isExist(book.getId());
            if (recentBook == null) {
                ReadRecordDBManager.getInstance().saveInfo(book);
            } else {
                ReadRecordDBManager.getInstance().update(book);
            }
        } else {
            RecommendBook shelfBook = BookCaseDBManager.getInstance().isExist(book.getId());
            if (shelfBook == null) {
                BookCaseDBManager.getInstance().saveInfo(book);
            } else {
                BookCaseDBManager.getInstance().update(book);
            }
        }

        // isEvent gates both messages. isRecent adds "BookShelf" before "RefreshAddCase".
        if (isEvent) {
            if (isRecent) {
                EventBus.getDefault().post(new MessageEvent("BookShelf"));
            }
            EventBus.getDefault().post(new MessageEvent("RefreshAddCase"));
        }
    }

    /**
     * Same stamping, table choice by type, insert-or-update and events as addBookCase, so callers
     * can use either method whether or not the row exists.
     */
    public void updateBookCase(RecommendBook book, String type, boolean isRecent, boolean isEvent) {
        if (book == null) {
            return;
        }

        if (mPageWidget != null) {
            if (mPageWidget.getChaptersList() != null && !mPageWidget.getChaptersList().isEmpty()) {
                book.setTotalChapter("" + mPageWidget.getChaptersList().size());
            }
            if (seekBar != null) {
                book.setCurrentChapter("" + (seekBar.getProgress() + 1));
            }
        }

        String strDate = FormatUtils.getCurrentTimeString("yyyy-MM-dd HH:mm:ss");
        book.setRecentReadingTime(String.valueOf(FormatUtils.getDate(strDate)));
        book.setTouchTime(String.valueOf(System.currentTimeMillis()));

        if (!type.equals("book_shelf_list")) {
            RecommendBook recentBook = ReadRecordDBManager.getInstance().isExist(book.getId());
            if (recentBook == null) {
                ReadRecordDBManager.getInstance().saveInfo(book);
            } else {
                ReadRecordDBManager.getInstance().update(book);
            }
        } else {
            RecommendBook shelfBook = BookCaseDBManager.getInstance().isExist(book.getId());
            if (shelfBook == null) {
                BookCaseDBManager.getInstance().saveInfo(book);
            } else {
                BookCaseDBManager.getInstance().update(book);
            }
        }

        if (isEvent) {
            if (isRecent) {
                EventBus.getDefault().post(new MessageEvent("BookShelf"));
            }
            EventBus.getDefault().post(new MessageEvent("RefreshAddCase"));
        }
    }


    /**
     * A null book is ignored. When the "guide_activity" preference is true, the reading activity's
     * delBookCase runs first; the shelf row is then deleted by id and both refresh events are
     * posted.
     */
    public void deleteBookCase(RecommendBook book) {
        if (book != null) {
            // If no ReadActivity is found, the activity step is skipped and the database delete
            // still happens.
            if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                if (ReadActivity.getInstance() != null) {
                    ReadActivity.getInstance().delBookCase();
                } else {
                    Activity activity = ActivityManager.getInstance().currentActivity();
                    if (activity instanceof ReadActivity) {
                        ((ReadActivity) activity).delBookCase();
                    }
                }
            }

            // Deletion is by id only, so whatever fields are stored on the shelf row do not affect
            // it.
            BookCaseDBManager.getInstance().delete(book.getId());
            EventBus.getDefault().post(new MessageEvent("BookShelf"));
            EventBus.getDefault().post(new MessageEvent("RefreshAddCase"));

        }
    }

    /**
     * Opens the reward sheet only when ReadActivity.getInstance() is non-null; there is no
     * fallback lookup here.
     */
    public void rewardAuthor() {
        if (ReadActivity.getInstance() != null) {
            RewardAuthor rewardAuthor = new RewardAuthor(context);
            rewardAuthor.setPropInfoList(ReadActivity.getInstance().getPropInfoList());
            // The sheet is given the activity's prop list and a null recharge info.
            rewardAuthor.setRechargeInfo(null);
            DialogPlus dialog = DialogPlus.newDialog(context)
                    .setContentHolder(new ViewHolder(rewardAuthor))
                    .setOnClickListener(rewardAuthor.onClickListener)
                    .setOnDismissListener(rewardAuthor.onDismissListener)
                    .setContentBackgroundResource(getResources().getColor(R.color.transparent))
                    .setGravity(Gravity.BOTTOM)
                    .create();
            // The view gets a reference to its own dialog after creation, since the dialog is
            // built around that view.
            rewardAuthor.setDialogPlus(dialog);
            dialog.show();
        }
    }

    /**
     * Updates the chapter title from the widget and shows the chapter tip when the title changes.
     * The first call finds an empty title and shows no tip; for example, going from "Chapter 3" to
     * "Chapter 4" does show it.
     */
    public void updateBookMark() {
        if (mPageWidget != null && tvChapterTitle != null) {
            String preTitle = tvChapterTitle.getText().toString();
            if (mPageWidget.getChapter() != null) {
                // The tip is shown only when there was an earlier title and it differs; the layout
                // stays visible until hideReadBar hides it.
                if (!TextUtils.isEmpty(preTitle) && !mPageWidget.getChapter().getTitle().equals(preTitle)) {
                    chapterTipsLayout.setVisibility(VISIBLE);
                }
                tvChapterTitle.setText(mPageWidget.getChapter().getTitle());
            }
        }
    }

}
