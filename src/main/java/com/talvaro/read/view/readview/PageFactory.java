/*
 * Paginates locally stored chapter text files and draws each page onto a Canvas for the reading
 * view. openBook maps one chapter file into a read-only MappedByteBuffer. pageDown and pageUp walk
 * that buffer paragraph by paragraph, split at newline bytes, wrap each paragraph to the visible
 * width with the body paint, and move the byte cursors curBeginPos and curEndPos. nextPage and
 * prePage decide whether to stay in the chapter or open a neighbouring one, and store page byte
 * ranges in a static cache keyed "chapter-index" so that backward paging can reuse forward page
 * breaks. onDraw renders the title, the lines, a clock, a percentage, a battery bitmap and an
 * optional subscribe overlay, then saves progress; a single-thread scheduler refreshes the clock
 * and battery every minute until clearData stops it.
 */
package com.talvaro.read.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.talvaro.dev.libs.utils.AppUtils;
import com.talvaro.dev.libs.utils.FileUtils;
import com.talvaro.dev.libs.utils.LogUtils;
import com.talvaro.dev.libs.utils.ScreenUtils;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.Chapters;
import com.talvaro.read.bean.ReadTextObj;
import com.talvaro.read.manager.SettingManager;
import com.talvaro.read.manager.ThemeManager;
import com.talvaro.read.ui.activity.ReadActivity;
import com.talvaro.read.ui.view.SubscribeView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import taobe.tec.jcc.JChineseConvertor;

/**
 * @description: 书籍内容工厂
 */
public class PageFactory {
    /**
     * 书籍绘制区域的宽高
     */
    private int mWidth;
    /**
     * Full drawing area in pixels; the constructor prefers the size reported by
     * ScreenUtils.getScreenSize and falls back to the passed width and height when a dimension is
     * zero.
     */
    private int mHeight;
    /**
     * 绘制内容的宽
     */
    private int mVisibleWidth;
    /**
     * 绘制内容的高
     */
    private int mVisibleHeight;
    /**
     * 每页可以显示的行数
     */
    private int mPageLineCount;
    /**
     * 正文画笔的大小
     */
    private int mFontSize;
    /**
     * 标题画笔的大小
     */
    private int mTitleFontSize;
    /**
     * 底部文字画笔大小
     */
    private int mBottomFontSize;

    /**
     * 边距
     */
    private static final int READ_PADDING_HOR = 15;
    /**
     * Paddings and line gap below are in dp and are converted to pixels with dpToPxInt before use.
     */
    private static final int READ_PADDING_VER = 10;
    /**
     * 行与行的间隔
     */
    private static final int READ_LINE_SPACE = 10;

    /**
     * 画笔
     */
    private TextPaint mPaint;
    /**
     * 标题画笔
     */
    private TextPaint mTitlePaint;
    /**
     * 底部文字画笔
     */
    private TextPaint mBottomPaint;
    /**
     * 行间距
     */
    private int mLineSpace;
    /**
     * 内容到边缘的左右、上下边距
     */
    private int marginWidth;
    /**
     * Vertical margin, used both in the visible-height sum (twice) and to lift the bottom status
     * line off the page edge.
     */
    private int marginHeight;
    /**
     * 刘海屏高度
     */
    private int mNotchHeight;
    /**
     * 虚拟键高度
     */
    private int mNavigationHeight;
    /**
     * 字节缓冲区
     */
    private MappedByteBuffer mbBuff;
    /**
     * 缓冲区长度
     */
    private int mbBufferLen;
    /**
     * 当前页在缓冲区中的起止位置
     */
    private int curBeginPos;
    /**
     * Byte offsets into mbBuff for the page on screen: begin is inclusive, end is exclusive, and
     * curEndPos equal to mbBufferLen means the chapter has been read to its end.
     */
    private int curEndPos;

    /**
     * 当前页
     */
    private int currentPage;
    /**
     * 当前章节
     */
    private int currentChapter;
    /**
     * Entry for the chapter whose file is mapped; openBook sets it only after the file passed the
     * length check and the id was found, so it stays null until the first such open.
     */
    private Chapters chapters;
    /**
     * Chapter entries searched linearly by id in getChapters; the list position drives the seek
     * bar.
     */
    private List<Chapters> chaptersList;

    /**
     * 页面宽高
     */
    private Rect rectF;

    /**
     * 背景图片
     */
    private Bitmap mBookPageBg;
    /**
     * Lines of the page on screen; after pageDown or pageLast it is the same list object as lines,
     * which is why callers clear and then reassign it.
     */
    private List<String> mLines;
    /**
     * Scratch list reused by pageDown, pageUp and pageLast.
     */
    private List<String> lines;
    private Context mContext;

    /**
     * Volatile because the scheduler thread writes it while the main thread reads it during
     * drawing and bitmap building.
     */
    private volatile int battery;//电池电量
    private DecimalFormat decimalFormat;
    /**
     * In openBook a chapter file longer than this many bytes has its price set to 0, which makes
     * isChapterVip return false for it.
     */
    public static final int READ_SUBSCRIBE_COUNT = 1500;//最小试读章节长度
    /**
     * Position from which reading started; openBook captures it only while oldChapter is 0, and
     * setStartPosition overwrites it on demand.
     */
    private int oldChapter;
    private int oldBeginPos;
    private int oldEndPos;
    private String bookId;//书籍的id

    //设置监听事件
    private OnReadStateChangeListener listener;
    //时间
    private volatile String mTime;

    //记录章节缓存
    private static Map<String, ReadTextObj> textCache;
    /**
     * Page number within the current chapter, used in cache keys; -1 means no page of the chapter
     * has been laid out yet.
     */
    private int currentIndex = -1;
    /**
     * Cache entry for the page on screen; null makes onDraw lay out the first page itself.
     */
    private ReadTextObj readTextObj;

    /**
     * Uses the screen size and the saved font size from SettingManager.
     */
    public PageFactory(Context context, String bookId, List<Chapters> chapters) {
        this(context, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), SettingManager.getInstance().getReadFontSize(), bookId, chapters);
    }

    /***
     * 初始化布局参数
     */
    public PageFactory(Context context, int width, int height, int fontSize, String bookId, List<Chapters> chapters) {
        // The context is kept for resources, layout inflation and system services used after
        // construction.
        this.mContext = context;
        this.bookId = bookId;
        this.chaptersList = chapters;
        Point point = new Point();
        ScreenUtils.getScreenSize(point);
        mWidth = point.x > 0 ? point.x : width;
        mHeight = point.y > 0 ? point.y : height;

        mFontSize = fontSize;
        // Title and bottom-line sizes come from dimension resources, so only the body size follows
        // the font setting.
        mTitleFontSize = (int) context.getResources().getDimension(R.dimen.reading_title_text_size);
        mBottomFontSize = (int) context.getResources().getDimension(R.dimen.reading_bottom_text_size);

        mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mFontSize);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setSubpixelText(true);

        mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTitlePaint.setTextSize(mTitleFontSize);
        mTitlePaint.setColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.chapter_title_day));
        mTitlePaint.setSubpixelText(true);

        mBottomPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mBottomPaint.setTextSize(mBottomFontSize);
        mBottomPaint.setColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.book_read_bottom_text));
        mBottomPaint.setSubpixelText(true);

        //初始化画笔
        setPaintFont();

        mLineSpace = ScreenUtils.dpToPxInt(READ_LINE_SPACE);
        // Screen shape values are read from SharedPreferences; a notch adds 1.5 title heights
        // below it, so a notch of 72 and a title size of 40 give a top offset of 72 + 60 = 132.
        boolean hasNotch = SharedPreferencesUtil.getInstance().getBoolean("has_notch", false);
        int statusBarHeight = SharedPreferencesUtil.getInstance().getInt("status_bar_height", 24);
        if (hasNotch) {//有刘海屏
            mNotchHeight = SharedPreferencesUtil.getInstance().getInt("notch_height", 72);
            mNotchHeight = mNotchHeight + (int) (mTitleFontSize * 1.5F);
            boolean hasNavigation = SharedPreferencesUtil.getInstance().getBoolean("has_navigation", false);
            boolean navigationGesture = UIHelper.navigationGestureEnabled(mContext);
            // Navigation height is reserved only when virtual keys exist and gesture navigation is
            // off; in every other case it stays 0.
            if (hasNavigation && !navigationGesture) {//虚拟键
                mNavigationHeight = SharedPreferencesUtil.getInstance().getInt("navigation_bar_height");
            }
        } else {
            // Without a notch the top offset is the stored status bar height, 24 when nothing was
            // saved.
            mNotchHeight = statusBarHeight;//普通手机
        }
        //初始化宽高
        marginWidth = ScreenUtils.dpToPxInt(READ_PADDING_HOR);
        marginHeight = ScreenUtils.dpToPxInt(READ_PADDING_VER);
        // Must run after the margins and notch offset are set, because getVisibleHeight subtracts
        // them.
        mVisibleHeight = getVisibleHeight();//去除状态栏和虚拟按键的高度
        mVisibleWidth = mWidth - marginWidth * 2;// 左右与边缘留空
        // Integer division by one line plus its gap: a visible height of 1800 with font 48 and gap
        // 30 gives 1800 / 78 = 23 lines.
        mPageLineCount = (mVisibleHeight) / (mFontSize + mLineSpace); // 可显示的行数

        rectF = new Rect(0, 0, mWidth, mHeight);
        // Overlay area for paid chapters; it leaves out the bottom margin and the navigation bar.
        subscribeRectF = new Rect(0, 0, mWidth, mHeight - marginHeight - mNavigationHeight);

        // textCache is static yet replaced here, so building a new PageFactory discards every page
        // range cached by an earlier one.
        textCache = new HashMap<>(256);
        mLines = new ArrayList<>(32);
        lines = new ArrayList<>(32);

        //转换数据
        decimalFormat = new DecimalFormat("#0.00");
        // Width of "00:00" in the bottom paint, used as the clock's x position.
        timeLen = (int) mBottomPaint.measureText("00:00");
        dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // Reads the battery level once at start; setBattery also builds the battery bitmap so the
        // first draw has one.
        batteryManager = (BatteryManager) mContext.getSystemService(Context.BATTERY_SERVICE);
        if (batteryManager != null) {
            battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            setBattery(battery);
        }
        // The task runs at once and then every minute, updating the clock text and posting to the
        // handler only when the battery level changed.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        //周期任务
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                mTime = dateFormat.format(new Date());
                int newBattery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                // The bitmap is rebuilt through updateBatteryHandler rather than on this worker
                // thread, so view work runs on the handler's looper.
                if (battery != newBattery) {
                    battery = newBattery;
                    if (updateBatteryHandler != null) {
                        updateBatteryHandler.sendEmptyMessage(0);
                    }
                }
            }
        }, 0, 1, TimeUnit.MINUTES);
    }

    /***
     * 计算可绘制内容的高度
     *
     * @return
     */
    private int getVisibleHeight() {
        // Depends on ReadActivity.getInstance() being available; a shown banner reserves 60dp.
        // Example: height 2340, top 132, title 40, bottom 30, margins 2 × 30, navigation 0, no
        // banner gives 2340 − 132 − 40 − 30 − 60 = 2078.
        mShowBanner = ReadActivity.getInstance().isHasBanner();
        mBannerHeight = mShowBanner ? ScreenUtils.dpToPxInt(60) : 0;
        return mHeight - mNotchHeight - mTitleFontSize - mBottomFontSize - marginHeight * 2 - mNavigationHeight - mBannerHeight;
    }

    /***
     * 获取章节本地文件并识别其编码
     *
     * @param count
     * @return
     */
    public File getBookFile(int count) {
        // Besides locating the file, this sets charset, which every later byte-to-string decode of
        // this chapter uses.
        File targetFile = FileUtils.getChapterFile(bookId, count);
        charset = FileUtils.getCharset(targetFile.getAbsolutePath());
        return targetFile;
    }

    /**
     * Banner state cached by getVisibleHeight and used again for the bottom-line position in
     * onDraw.
     */
    private boolean mShowBanner;
    private int mBannerHeight;
    /**
     * Set by setTextFont; while true, nextPage and prePage skip the page cache and set
     * currentIndex to 0, and openBook or a chapter advance clears it.
     */
    private boolean changeFontSize;

    /**
     * Draws only when a page exists: if readTextObj is null the first page is laid out here from
     * the saved begin offset, so chapter 12 gets key "12-0" with its byte range.
     */
    public void onDraw(Canvas canvas) {
        if (canvas == null) return;
        if (readTextObj == null) {
            currentIndex = -1;
            currentIndex++;
            String key = String.format(Locale.CHINA, "%d-%d", currentChapter, currentIndex);
            readTextObj = textCache.get(key);
            if (readTextObj == null) readTextObj = new ReadTextObj();
            // pageDown reads from curEndPos, so collapsing the end onto the begin offset lays the
            // page out from where it starts.
            curEndPos = curBeginPos;
            mLines = pageDown();
            readTextObj.beginPos = curBeginPos;
            readTextObj.endPos = curEndPos;
            textCache.put(key, readTextObj);
        }

        // The background bitmap is stretched over the whole page rect; plain white is used without
        // one.
        if (mBookPageBg != null) {
            canvas.drawBitmap(mBookPageBg, null, rectF, null);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // 绘制章节头信息
        int y = mNotchHeight;
        // With no lines nothing beyond the background is drawn and progress is not saved.
        if (mLines.size() > 0) {
            float mTextTitleY = y;
            String tileStr = chapters.getTitle();
            if (chapters != null && tileStr != null) {
                canvas.drawText(isCn ? tileStr : cnChangeHk(tileStr), marginWidth, mTextTitleY, mTitlePaint);
            }
            // First body baseline sits 1.2 × (title + body size) below the top offset; title 40
            // and body 48 give y + 105.6.
            float mTextHeadY = y + (mTitleFontSize + mFontSize) * 1.2f;

            // Centres the widest measured line inside the visible width, then falls back to 1.25
            // margins when the result exceeds two margins or lies within 5px of one margin. Margin
            // 45, width 990 and widest 960 give 15 + 45 = 60, which is kept.
            float startX = maxMeasureWidth > 0 ? (mVisibleWidth - maxMeasureWidth) / 2 + marginWidth : marginWidth;
            //左右越界处理
            if (startX > marginWidth * 2) {
                startX = marginWidth * 1.25f;
            } else if (startX - marginWidth <= 5) {
                startX = marginWidth * 1.25f;
            }
            for (String mLine : mLines) {
                // pageDown marks a paragraph's last line with a trailing "@"; it is removed before
                // drawing and adds one extra line gap as paragraph spacing, matching curReduce in
                // the pagination.
                if (mLine.endsWith("@")) {
                    mLine = mLine.substring(0, mLine.length() - 1);
                    canvas.drawText(isCn ? mLine : cnChangeHk(mLine), startX, mTextHeadY, mPaint);
                    mTextHeadY += mLineSpace;
                } else {
                    canvas.drawText(isCn ? mLine : cnChangeHk(mLine), startX, mTextHeadY, mPaint);
                }
                mTextHeadY += mLineSpace + mFontSize;
            }

            //画底部
            int mBatteryY = mHeight - marginHeight - mNavigationHeight - mBannerHeight;
            canvas.drawText(mTime, timeLen + ScreenUtils.dpToPxInt(2), mBatteryY, mBottomPaint);

            // Progress is byte based: a page ending at byte 3000 of a 12000-byte file shows
            // "25.00%"; it is drawn right-aligned against the right margin.
            float progress = curEndPos * 100.0f / mbBufferLen;
            String percent = decimalFormat.format(progress) + "%";
            int progressLen = (int) mBottomPaint.measureText(percent);
            canvas.drawText(percent, mWidth - marginWidth - progressLen, mBatteryY, mBottomPaint);


            //画电池
            if (batteryBitmapBg != null) {
                int bgY = mBatteryY - batteryBgHeight;
                canvas.drawBitmap(batteryBitmapBg, marginWidth, bgY, null);
            }
            // Centres the fill bitmap vertically in the battery outline: outline 30 and fill 14
            // put the fill 14 + 8 pixels above the baseline.
            int batteryY = mBatteryY - batteryHeight - (batteryBgHeight - batteryHeight) / 2;
            if (batteryBitmap != null) {
                canvas.drawBitmap(batteryBitmap, marginWidth + 2, batteryY, mBottomPaint);
            }
            // The overlay is drawn scaled into subscribeRectF on top of the text, and only for a
            // paid chapter whose price is still above zero.
            if (isChapterVip() && subscribeBitmap != null) {
                canvas.drawBitmap(subscribeBitmap, null, subscribeRectF, null);
            }

            //保存阅读进度
            SettingManager.getInstance().saveReadProgress(bookId, chapters != null ? chapters.getId() : currentChapter, curBeginPos, curEndPos, isCn);
        }
    }


    /**
     * List position of the last chapter found by getChapters; unchanged when the lookup fails.
     */
    private int chapterIndex;

    public Chapters getChapter() {
        return chapters;
    }

    /**
     * Linear search by id; returns null when no entry matches and records the position of a match
     * in chapterIndex.
     */
    public Chapters getChapters(int currentChapter) {
        Chapters chapters = null;
        for (int i = 0; i < chaptersList.size(); i++) {
            if (chaptersList.get(i).getId() == currentChapter) {
                chapters = chaptersList.get(i);
                chapterIndex = i;
                break;
            }
        }
        return chapters;
    }

    public List<Chapters> getChaptersList() {
        return chaptersList;
    }

    /**
     * Returns 0 for an index past the end, for a missing list or for a null entry.
     */
    public int getChapterId(int index) {
        return chaptersList != null && chaptersList.size() > index && chaptersList.get(index) != null ? chaptersList.get(index).getId() : 0;
    }

    /**
     * 根据当前章节下标打开书籍
     * -1：找不到内容页面对应的下标内容
     * 0：书籍加载异常
     * 1：加载成功
     */
    public int openBook(int currentChapter, int curBeginPos, int curEndPos) {
        readTextObj = null;
        changeFontSize = false;
        currentIndex = -1;
        // getBookFile also detects the charset, so it has to run before any pagination of this
        // chapter.
        String filePath = getBookFile(currentChapter).getPath();
        try {
            File file = new File(filePath);
            long fileLength = file.length();
            if (fileLength > 10) {
                Chapters chapters = getChapters(currentChapter);
                if (chapters == null) return -1;
                this.currentChapter = currentChapter;
                this.chapters = chapters;

                if (seekBar != null && chapterIndex >= 0) {
                    seekBar.setProgress(chapterIndex);
                }
                mbBufferLen = (int) fileLength;
                // The mapping stays valid after the RandomAccessFile and its channel are closed,
                // which is how NIO mappings behave.
                RandomAccessFile raf = new RandomAccessFile(file, "r");
                try {
                    FileChannel fc = raf.getChannel();
                    mbBuff = fc.map(FileChannel.MapMode.READ_ONLY, 0, fileLength);
                } finally {
                    raf.close();
                }
                this.curBeginPos = curBeginPos;
                this.curEndPos = curEndPos;
                // Captures the start position once, on the first successful open while oldChapter
                // is still 0.
                if (oldChapter == 0) {
                    oldChapter = this.currentChapter;
                    oldBeginPos = this.curBeginPos;
                    oldEndPos = this.curEndPos;
                }
                //通知章节变化并预加载前后章节
                onChapterChanged(currentChapter);
                mLines.clear();
                if (chapters != null) {
                    oLoadPreChapter(chapters.getPrevID());
                    oLoadNextChapter(chapters.getNextID());

                }
                // A file longer than READ_SUBSCRIBE_COUNT bytes is treated as full text, so its
                // price is cleared before the paid check below.
                if (file.length() > READ_SUBSCRIBE_COUNT && chapters != null) {
                    chapters.setChapterMoney(0);
                }
                // For a paid chapter the listener is told and the overlay bitmap is built so
                // onDraw can show it.
                if (isChapterVip()) {
                    onVipSubscribeChapter(chapters.getId());
                    convertSubscribeViewBitmap();//转换点击区域和产出bitmap
                }
                return 1;
            } else {
                oLoadCurrentChapter(currentChapter);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Converts text with JChineseConvertor's s2t; if that throws IOException the input string is
     * returned unchanged.
     */
    public String cnChangeHk(String msg) {
        String convertStr = msg;
        try {
            convertStr = JChineseConvertor.getInstance().s2t(msg);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return convertStr;
    }

    /**
     * 向上翻页，获取上一页数据位置
     */
    private void pageUp() {
        String strParagraph = "";
        lines.clear();
        // Each paragraph added lowers the capacity by one line gap: with height 1800, font 48 and
        // gap 30, the first paragraph turns 23 lines into 1770 / 78 = 22.
        mPageLineCount = (mVisibleHeight) / (mFontSize + mLineSpace);
        //要累加行距，所以每加入一行就是相当于减少一行。
        int curReduce = 0;
        while (lines.size() < mPageLineCount && curBeginPos > 0) {
            List<String> paragraphList = new ArrayList<>();
            byte[] paragraphBytes = readParagraphBack(curBeginPos);
            // readParagraphBack includes the newline that precedes the paragraph, so subtracting
            // its length leaves curBeginPos on that newline byte.
            curBeginPos -= paragraphBytes.length;
            try {
                strParagraph = new String(paragraphBytes, charset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // "\r\n" becomes two spaces and "\n" one space, so in UTF-8 the text keeps the byte
            // length read and the byte arithmetic on dropped lines stays aligned.
            strParagraph = strParagraph.replaceAll("\r\n", "  ").replaceAll("\n", " ");
            while (strParagraph.length() > 0) {
                //截取字符串
                int nSize = mPaint.breakText(strParagraph, true, mVisibleWidth, null);
                String str = strParagraph.substring(0, nSize);
                // Lone carriage-return pieces are skipped; unlike pageDown, the lines here are not
                // trimmed.
                if (!"\r".equals(str))
                    paragraphList.add(str);
                //将游标进行移动
                strParagraph = strParagraph.substring(nSize);
            }

            /**
             * 3.将最新一段的数据插入到list集合中
             */
            lines.addAll(0, paragraphList);
            // Each line dropped from the top moves curBeginPos forward by that line's encoded
            // length, so the page starts at the first line that still fits.
            while (lines.size() > mPageLineCount) {
                try {
                    curBeginPos += lines.get(0).getBytes(charset).length;
                    lines.remove(0);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            curEndPos = curBeginPos;
            /**
             * 4.结束章节的初始化赋值
             */
            if (lines.size() > 0 && lines.get(lines.size() - 1).equals(" ")) {
                lines.remove(lines.size() - 1);
            }
            if (lines.size() > 0) {
                curReduce += mLineSpace;
            }
            mPageLineCount = (mVisibleHeight - curReduce) / (mFontSize + mLineSpace);
        }
    }

    /**
     * Call after the banner is shown or hidden so the page height and line count match.
     */
    public void updateBannerStatus() {
        mVisibleHeight = getVisibleHeight();
        mPageLineCount = (mVisibleHeight) / (mFontSize + mLineSpace);
    }

    /***
     * 读取上一段落
     *
     * @param curBegin end
     * @return
     */
    private byte[] readParagraphBack(int curBegin) {
        int i;
        int nFromPos = curBegin - 1;
        for (i = nFromPos; i > 0 && i < mbBufferLen && i < mbBuff.limit(); --i) {
            try {
                byte currentByte = mbBuff.get(i);
                if (currentByte == '\n' && i != nFromPos) {
                    break;
                }
            } catch (Exception e) {
                --i;
                break;
            }
        }

        int nParaSize = curBegin - i;
        byte[] buf = new byte[nParaSize];
        for (int j = 0; j < nParaSize; j++) {
            buf[j] = mbBuff.get(i + j);
        }
        return buf;
    }


    /***
     * 向下翻页，获取下一页数据位置
     *
     * @return
     */
    private List<String> pageDown() {
        String strParagraph;
        lines.clear();
        mPageLineCount = (mVisibleHeight) / (mFontSize + mLineSpace);
        //要累加行距，所以每加入一行就是相当于减少一行。
        int curReduce = 0;
        while (lines.size() < mPageLineCount && curEndPos < mbBufferLen) {

            //1、读取一个段落
            byte[] paragraphBytes = readParagraphForward(curEndPos);
            // readParagraphForward includes the trailing newline, so curEndPos lands on the first
            // byte of the next paragraph.
            curEndPos += paragraphBytes.length; // 每次读取后，记录结束点位置，该位置是段落结束位置
            try {
                strParagraph = new String(paragraphBytes, charset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                strParagraph = "";
            }
            /**
             * 2、对段落就行处理成list集合
             */
            strParagraph = strParagraph.replaceAll("\r\n", "  ").replaceAll("\n", " ");
            while (strParagraph.length() > 0) {
                //截取字符串
                int nSize = mPaint.breakText(strParagraph, true, mVisibleWidth, null);
                // Whitespace-only pieces are not added, yet their characters are still consumed,
                // so byte accounting follows the untrimmed text.
                String trim = strParagraph.substring(0, nSize).trim();
                if (trim.length() > 0) {
                    // Tracks the widest line since the last page turn; onDraw uses it to centre
                    // the text block.
                    float v = mPaint.measureText(trim.trim());
                    maxMeasureWidth = v > maxMeasureWidth ? v : maxMeasureWidth;
                    lines.add(trim);
                }
                //将游标进行移动
                strParagraph = strParagraph.substring(nSize);
                if (lines.size() >= mPageLineCount) {////true表明此段落已满一页
                    break;
                }
            }

            /**
             * 3.4.结束章节的初始化赋值
             */
            if (lines.size() > 0 && lines.get(lines.size() - 1).equals(" ")) {
                lines.remove(lines.size() - 1);

            }

            if (lines.size() > 0) {
                // The last line present after each paragraph gets the "@" paragraph-end marker,
                // including a paragraph cut off by the end of the page.
                lines.set(lines.size() - 1, lines.get(lines.size() - 1) + "@");
                curReduce += mLineSpace;
            }
            //文件指针回调
            if (strParagraph.length() != 0) {
                try {
                    curEndPos -= (strParagraph).getBytes(charset).length;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            mPageLineCount = (mVisibleHeight - curReduce) / (mFontSize + mLineSpace);
        }
        // Returns the shared lines list itself, not a copy.
        return lines;
    }

    /**
     * Restores the chapter and begin offset saved by the last nextPage or prePage, reopens that
     * chapter and lays the page out again from the saved begin offset; a load result of 0 is
     * reported as a failure and nothing is laid out.
     */
    public void cancelPage() {
        currentChapter = tempChapter;
        curBeginPos = tempBeginPos;
        curEndPos = curBeginPos;
        int loadSuccess = openBook(currentChapter, curBeginPos, curEndPos);
        if (loadSuccess == 0) {
            onLoadChapterFailure(currentChapter);
            return;
        }
        mLines.clear();
        mLines = pageDown();
    }

    /**
     * Lays out the chapter forward page by page from curEndPos and keeps only the final page:
     * lines are cleared after each page that did not reach the buffer end, and curBeginPos is left
     * at the start of the last page.
     */
    public List<String> pageLast() {
        String strParagraph = "";
        lines.clear();
        currentPage = 0;
        while (curEndPos < mbBufferLen) {
            mPageLineCount = (mVisibleHeight) / (mFontSize + mLineSpace);
            curBeginPos = curEndPos;// 赋值游标
            int curReduce = 0;
            while (lines.size() < mPageLineCount && curEndPos < mbBufferLen) {
                //1、读取一个段落
                byte[] paragraphBytes = readParagraphForward(curEndPos);
                curEndPos += paragraphBytes.length; // 每次读取后，记录结束点位置，该位置是段落结束位置
                try {
                    strParagraph = new String(paragraphBytes, charset);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                /**
                 * 2、对段落就行处理成list集合
                 */
                strParagraph = strParagraph.replaceAll("\r\n", "  ").replaceAll("\n", " ");
                while (strParagraph.length() > 0) {
                    //截取字符串
                    int nSize = mPaint.breakText(strParagraph, true, mVisibleWidth, null);
                    String trim = strParagraph.substring(0, nSize).trim();
                    if (trim.length() > 0) {
                        float v = mPaint.measureText(trim);
                        maxMeasureWidth = v > maxMeasureWidth ? v : maxMeasureWidth;
                        lines.add(trim);
                    }
                    //将游标进行移动
                    strParagraph = strParagraph.substring(nSize);
                    if (lines.size() >= mPageLineCount) {////true表明此段落已满一页
                        break;
                    }
                }

                /**
                 * 3.4.结束章节的初始化赋值
                 */
                if (lines.size() > 0 && lines.get(lines.size() - 1).equals(" ")) {
                    lines.remove(lines.size() - 1);

                }

                if (lines.size() > 0) {
                    lines.set(lines.size() - 1, lines.get(lines.size() - 1) + "@");
                    curReduce += mLineSpace;
                }
                //文件指针回调
                if (strParagraph.length() != 0) {
                    try {
                        curEndPos -= (strParagraph).getBytes(charset).length;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                mPageLineCount = (mVisibleHeight - curReduce) / (mFontSize + mLineSpace);
            }

            if (curEndPos < mbBufferLen)
                lines.clear();
        }
        return lines;
    }

    /***
     * 读取下一段落
     *
     * @param curPos 读取起始点
     * @return byte[]数组
     */
    private byte[] readParagraphForward(int curPos) {
        int nStart = curPos;
        int i = nStart;
        byte currentByte;
        int nParaSize = 0;

        while (i < mbBufferLen && i < mbBuff.limit()) {
            try {
                currentByte = mbBuff.get(i++);
            } catch (Exception e) {
                --i;
                break;
            }

            if (currentByte == 0x0a) break;
        }
        nParaSize = i - nStart;
        byte[] buf = new byte[nParaSize];
        for (i = 0; i < nParaSize; i++) {
            buf[i] = mbBuff.get(nStart + i);
        }
        return buf;
    }

    /**
     * Reports no next page only when the next chapter id is 0 or below and the current page
     * already reaches the chapter end; a null chapter counts as a load failure.
     */
    public BookStatus hasNextPage() {
        if (chapters == null) {
            return BookStatus.NEXT_CHAPTER_LOAD_FAILURE;
        }
        //拿到下一章的章节ID
        int nextID = chapters.getNextID();
        //判断是不是到了最后一章的终点
        boolean isNoNext = nextID <= 0 && curEndPos >= mbBufferLen;
        if (isNoNext) {
            return BookStatus.NO_NEXT_PAGE;//停留再当前页
        }
        return BookStatus.LOAD_SUCCESS;
    }

    /**
     * A negative previous id always blocks, id 0 blocks only at the chapter start, and a positive
     * id always allows a previous page; prevID −1 gives NO_PRE_PAGE, while prevID 0 with
     * curBeginPos 500 gives LOAD_SUCCESS.
     */
    public BookStatus hasPrePage() {
        if (chapters == null) {
            return BookStatus.PRE_CHAPTER_LOAD_FAILURE;
        }
        //拿到当前章节的上一章的章节id
        int prevID = chapters.getPrevID();
        //判断是不是到了第一章的起点
        boolean isNoPre = prevID <= 0 && (prevID != 0 || curBeginPos <= 0);
        if (isNoPre) {
            return BookStatus.NO_PRE_PAGE;//停留再当前页
        }
        return BookStatus.LOAD_SUCCESS;
    }

    public BookStatus nextPage() {
        // 下一章没有数据
        BookStatus hasNextPage = hasNextPage();
        if (hasNextPage == BookStatus.NO_NEXT_PAGE) {
            return BookStatus.NO_NEXT_PAGE;
        } else if (hasNextPage == BookStatus.NEXT_CHAPTER_LOAD_FAILURE) {
            return BookStatus.NEXT_CHAPTER_LOAD_FAILURE;
        }

        // Width tracking restarts so the new page is centred by its own lines.
        maxMeasureWidth = 0.0f;
        // Saved so that cancelPage can return to this page.
        tempChapter = currentChapter;
        tempBeginPos = curBeginPos;
        // At the chapter end, the page count is stored as total in the chapter's "id-0" entry, so
        // prePage can later jump straight to the last page, and the next chapter is opened at
        // offset 0.
        if (curEndPos >= mbBufferLen) {
            changeFontSize = false;
            String lastKey = String.format(Locale.CHINA, "%d-%d", tempChapter, 0);
            ReadTextObj lastObj = textCache.get(lastKey);
            if (lastObj != null) {
                lastObj.total = currentIndex;
                textCache.put(lastKey, lastObj);
            }
            currentIndex = -1;
            currentChapter = chapters.getNextID();
            int load = openBook(currentChapter, 0, 0);
            // On -1 or 0 the previous chapter number is restored and the caller gets a status
            // instead of a new page.
            if (load == -1) {
                currentChapter = tempChapter;
                return BookStatus.NO_NEXT_PAGE;
            } else if (load == 0) {
                currentChapter = tempChapter;
                onLoadChapterFailure(currentChapter);
                return BookStatus.NEXT_CHAPTER_LOAD_FAILURE;
            }
            currentPage = tempChapter;
            onChapterChanged(currentChapter);
        }
        // Normal turn: the next page starts where the last one ended, and its range is stored, so
        // leaving page 3 of chapter 12 writes key "12-4".
        if (!changeFontSize) {
            currentIndex++;
            String key = String.format(Locale.CHINA, "%d-%d", chapters.getId(), currentIndex);
            readTextObj = textCache.get(key);
            if (readTextObj == null) readTextObj = new ReadTextObj();
            mLines.clear();
            curBeginPos = curEndPos;
            mLines = pageDown();
            readTextObj.beginPos = curBeginPos;
            readTextObj.endPos = curEndPos;
            textCache.put(key, readTextObj);
        } else {
            currentIndex = 0;
            mLines.clear();
            curBeginPos = curEndPos;
            mLines = pageDown();
        }
        onPageChanged(currentChapter, currentPage);
        return BookStatus.LOAD_SUCCESS;
    }

    private int tempChapter;
    private int tempBeginPos;

    public BookStatus prePage() {
        // 上一章没有数据
        BookStatus hasPrePage = hasPrePage();
        if (hasPrePage == BookStatus.NO_PRE_PAGE) {
            return BookStatus.NO_PRE_PAGE;
        } else if (hasPrePage == BookStatus.PRE_CHAPTER_LOAD_FAILURE) {
            return BookStatus.PRE_CHAPTER_LOAD_FAILURE;
        }
        maxMeasureWidth = 0.0f;
        tempChapter = currentChapter;
        tempBeginPos = curBeginPos;
        // At the chapter start the previous chapter is opened; if its "id-0" entry holds a total,
        // the cached last page range is reused, otherwise pageLast lays out the whole chapter to
        // find the last page.
        if (curBeginPos <= 0) {
            currentChapter = chapters.getPrevID();
            String lastKey = String.format(Locale.CHINA, "%d-%d", currentChapter, 0);
            int load = openBook(currentChapter, 0, 0);
            if (load == -1) {
                currentChapter = tempChapter;
                return BookStatus.NO_PRE_PAGE;
            } else if (load == 0) {
                currentChapter = tempChapter;
                onLoadChapterFailure(currentChapter);
                return BookStatus.PRE_CHAPTER_LOAD_FAILURE;
            }
            ReadTextObj lastObj = textCache.get(lastKey);
            if (lastObj != null) {
                currentIndex = lastObj.total;
                // Fallback start for the layout; it is replaced by the cached begin offset when
                // the last page's entry exists.
                curEndPos = lastObj.beginPos;
                String key = String.format(Locale.CHINA, "%d-%d", chapters.getId(), currentIndex);
                readTextObj = textCache.get(key);
                if (readTextObj != null) {
                    curBeginPos = readTextObj.beginPos;
                    curEndPos = curBeginPos;
                }
                mLines.clear();
                mLines = pageDown();
            } else {
                mLines.clear();
                mLines = pageLast();
            }
            onChapterChanged(currentChapter);
            onPageChanged(currentChapter, currentPage);
            return BookStatus.LOAD_SUCCESS;
        }

        if (!changeFontSize) {
            // Steps back one page, not below -1; a cached range is replayed with pageDown,
            // otherwise pageUp finds the start and pageDown lays the page out.
            currentIndex = Math.max(currentIndex - 1, -1);
            String key = String.format(Locale.CHINA, "%d-%d", chapters.getId(), currentIndex);
            readTextObj = textCache.get(key);
            if (currentIndex >= 0 && readTextObj != null) {
                mLines.clear();
                curBeginPos = readTextObj.beginPos;
                curEndPos = curBeginPos;
                mLines = pageDown();
            } else {
                mLines.clear();
                pageUp();
                mLines = pageDown();
            }
        } else {
            currentIndex = 0;
            mLines.clear();
            pageUp();
            mLines = pageDown();
        }
        onPageChanged(currentChapter, currentPage);
        return BookStatus.LOAD_SUCCESS;
    }

    /**
     * Returns {chapter, begin offset, end offset} for the page on screen.
     */
    public int[] getPosition() {
        int[] result = new int[3];
        result[0] = currentChapter;
        result[1] = curBeginPos;
        result[2] = curEndPos;//当前页结束位置
        return result;
    }

    //获取页首文字
    public String getHeadLineStr() {
        if (mLines != null && mLines.size() > 2) {
            return mLines.get(0) + mLines.get(1);
        } else if (mLines != null && mLines.size() > 1) {
            return mLines.get(0);
        }
        return "";
    }

    private float maxMeasureWidth;

    //设置字体大小
    public void setTextFont(int fontSize) {
        LogUtils.i("fontSize=" + fontSize);
        mFontSize = fontSize;
        mPaint.setTextSize(mFontSize);
        mPageLineCount = (mVisibleHeight) / (mFontSize + mLineSpace);
        curEndPos = curBeginPos;
        textCache.clear();
        changeFontSize = true;
        nextPage();
    }

    public void setTextColor(int textColor, int titleColor) {
        mPaint.setColor(textColor);
        mTitlePaint.setColor(titleColor);
    }

    public void setPaintFont() {
        // Applies one typeface loaded through AppUtils to the body, title and bottom paints.
        Typeface typeface = AppUtils.getTypeface("font/qihei.ttf");
        mPaint.setTypeface(typeface);
        mTitlePaint.setTypeface(typeface);
        mBottomPaint.setTypeface(typeface);
    }


    public void setBgBitmap(Bitmap BG) {
        mBookPageBg = BG;
    }

    public void setOnReadStateChangeListener(OnReadStateChangeListener listener) {
        this.listener = listener;
    }

    void oLoadCurrentChapter(int id) {
        if (listener != null && id != 0) {
            listener.oLoadCurrentChapter(id);
        }
    }

    /**
     * Passes the open chapter's paid flag along with the neighbour id, so chapters must be set
     * before this is called.
     */
    void oLoadNextChapter(int id) {
        if (listener != null && id != 0) {
            listener.oLoadNextChapter(id, chapters.isVip());
        }
    }

    void oLoadPreChapter(int id) {
        if (listener != null && id != 0) {
            listener.oLoadPreChapter(id, chapters.isVip());
        }
    }

    void onChapterChanged(int chapter) {
        if (listener != null) {
            listener.onChapterChanged(chapter);
        }
    }

    void onPageChanged(int chapter, int page) {
        if (listener != null) {
            listener.onPageChanged(chapter, page);
        }
    }

    void onLoadChapterFailure(int chapter) {
        if (listener != null) {
            listener.onLoadChapterFailure(chapter);
        }
    }

    void onVipSubscribeChapter(int id) {
        if (listener != null && id != 0) {
            listener.onVipSubscribeChapter(id);
        }
    }

    private ScheduledExecutorService scheduledExecutorService;

    private BatteryManager batteryManager;
    private SimpleDateFormat dateFormat;
    private Bitmap batteryBitmap;
    private int timeLen;//时间宽度
    private int batteryHeight;
    private int batteryBgHeight;
    private Bitmap batteryBitmapBg;
    private ProgressBar batteryView;

    /**
     * Decodes the outline bitmap once and inflates a ProgressBar once, measured at exactly 12 ×
     * 5dp and laid out off-screen so its drawing cache can serve as the fill bitmap. Below 20 the
     * red drawable is used, otherwise the day drawable, or the night one when the theme is NIGHT
     * or negative; level 15 gives red.
     */
    public void convertBatteryBitmap() {
        if (batteryBitmapBg == null) {
            batteryBitmapBg = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.kdl_icon);
        }
        batteryBgHeight = batteryBitmapBg.getHeight();
        if (batteryView == null) {
            batteryView = (ProgressBar) LayoutInflater.from(mContext).inflate(R.layout.layout_battery_progress, null);
            batteryView.setDrawingCacheEnabled(true);
            batteryView.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.dpToPxInt(12), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(ScreenUtils.dpToPxInt(5), View.MeasureSpec.EXACTLY));
            batteryView.layout(0, 0, batteryView.getMeasuredWidth(), batteryView.getMeasuredHeight());
        }
        if (battery < 20) {
            isRefreshLow = true;
            batteryView.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.seekbar_battery_red_bg));
        } else {
            isRefreshNor = true;
            int themeIndex = SettingManager.getInstance().getReadTheme();
            batteryView.setProgressDrawable(ContextCompat.getDrawable(mContext, themeIndex >= 0 && themeIndex != ThemeManager.NIGHT ? R.drawable.seekbar_battery_bg : R.drawable.seekbar_battery_night_bg));
        }
        batteryView.setProgress(battery);
        batteryView.buildDrawingCache();
        batteryBitmap = batteryView.getDrawingCache();
        batteryHeight = batteryBitmap.getHeight();
    }

    /**
     * Created with no explicit Looper, so messages run on the looper of the thread that builds
     * this PageFactory.
     */
    private Handler updateBatteryHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            setBattery(battery);
        }
    };

    private boolean isRefreshLow = false;
    private boolean isRefreshNor = false;

    /**
     * Clears the low and normal flags when the level crosses 20 in the other direction, then
     * rebuilds the battery bitmap for the new level.
     */
    private void setBattery(int newBattery) {
        this.battery = newBattery;
        if (isRefreshLow && newBattery >= 20) {
            isRefreshLow = false;
        }
        if (isRefreshNor && newBattery < 20) {
            isRefreshNor = false;
        }
        convertBatteryBitmap();
    }

    private boolean isCn = true;

    public void setFontCn(boolean isCn) {
        this.isCn = isCn;
    }

    public boolean isCn() {
        return this.isCn;
    }

    private SeekBar seekBar;

    /**
     * The bar's maximum is the chapter count, and its position is the list index of the open
     * chapter.
     */
    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        if (this.seekBar != null && chaptersList != null) {
            this.seekBar.setMax(chaptersList.size());
            this.seekBar.setProgress(chapterIndex);
        }
    }

    /**
     * Paid means the chapter is marked VIP and still has a price above zero; openBook sets the
     * price to 0 for long files.
     */
    public boolean isChapterVip() {
        return chapters != null && chapters.isVip() && chapters.getChapterMoney() > 0;
    }

    private SubscribeView subscribeView;
    private Bitmap subscribeBitmap;
    private Rect subscribeRectF;

    /**
     * Renders the subscribe view at full page size into a bitmap, which onDraw scales into
     * subscribeRectF; touches reach the view through setSubscribeViewTouchEvent.
     */
    public void convertSubscribeViewBitmap() {
        if (subscribeView == null) {
            subscribeView = new SubscribeView(mContext);
        }
        if (chapters != null) {
            subscribeView.setSubscribeView(chapters);
        }
        subscribeBitmap = UIHelper.getViewBitmap(subscribeView, mWidth, mHeight);
    }

    public boolean setSubscribeViewTouchEvent(MotionEvent event) {
        if (subscribeView != null) {
            return subscribeView.onTouchEvent(event);
        }
        return false;
    }

    public SubscribeView getSubscribeView() {
        return subscribeView;
    }

    /**
     * Default decoding charset until getBookFile detects the real one for a chapter file.
     */
    private String charset = "UTF-8";

    /**
     * Returns {chapter, begin, end} of the stored start position.
     */
    public int[] backStartPosition() {
        return new int[]{oldChapter, oldBeginPos, oldEndPos};
    }

    public void setStartPosition() {
        oldChapter = currentChapter;
        oldBeginPos = curBeginPos;
        oldEndPos = curEndPos;
    }

    /**
     * Drops pending battery messages, stops the scheduler, recycles the overlay bitmap and
     * unregisters the subscribe view from EventBus when it is registered.
     */
    public void clearData() {
        if (updateBatteryHandler != null) {
            updateBatteryHandler.removeCallbacksAndMessages(null);
        }
        if(scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
        if (subscribeBitmap != null && !subscribeBitmap.isRecycled()) {
            subscribeBitmap.recycle();
            subscribeBitmap = null;
        }
        if (subscribeView != null && EventBus.getDefault().isRegistered(subscribeView)) {
            EventBus.getDefault().unregister(subscribeView);
        }
    }
}
