/*
 * Drives ReadActivity the way the book detail screen opens it, and reads what the page shows by
 * replaying its page factory onto a shadow canvas and collecting the drawn text lines. Touches are
 * synthesised through the activity window at fractions of the page width: 0.1 goes back, 0.9 goes
 * forward, 0.5 toggles the menu, and a drag from 0.8 to 0.2 turns forward. The tests cover page
 * turning and resuming, page-turn styles, the toolbar, catalog and bookmarks, display settings,
 * traditional text, paid chapters with recharge, and the end-of-book screen. toc() and userInfo()
 * query the server directly to confirm what the screen shows.
 */
package com.talvaro.read;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvaro.dev.libs.utils.ReadSharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ScreenUtils;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.base.BaseEntity;
import com.talvaro.read.bean.Chapters;
import com.talvaro.read.bean.UserInfo;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.db.BookCaseDBManager;
import com.talvaro.read.db.ReadRecordDBManager;
import com.talvaro.read.manager.CacheManager;
import com.talvaro.read.manager.SettingManager;
import com.talvaro.read.ui.activity.BookCommentActivity;
import com.talvaro.read.ui.activity.BookDetailActivity;
import com.talvaro.read.ui.activity.CatalogActivity;
import com.talvaro.read.ui.activity.MoreOptionActivity;
import com.talvaro.read.ui.activity.ReadActivity;
import com.talvaro.read.ui.activity.ReaderFinishActivity;
import com.talvaro.read.ui.activity.RechargeDialogActivity;
import com.talvaro.read.ui.activity.WebH5Activity;
import com.talvaro.read.ui.fragment.BookMarkFragment;
import com.talvaro.read.view.readview.BaseReadView;
import com.talvaro.read.view.readview.OverlappedWidget;
import com.talvaro.read.view.readview.PageWidget;
import com.talvaro.read.view.readview.SlideWidget;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reader, opened as its callers open it, against the book-server stand-in. */
public class ReaderJobsTest extends AppTest {

    /** On a small screen a chapter takes three pages. */
    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void startReadingShowsTheFirstChapterTurnsPagesAndContinuesWhereItStopped() {
        ReadActivity reader = openFromDetail("1", "星河剑尊");
        // first_layout is an overlay shown on a first reading; the click dismisses it.
        assertEquals(View.VISIBLE, reader.findViewById(R.id.first_layout).getVisibility());
        click(reader, R.id.first_layout);
        assertEquals(View.GONE, reader.findViewById(R.id.first_layout).getVisibility());
        String first = pageText(reader);
        assertTrue(first, first.startsWith("第一章 断剑\n") && first.contains("山门早已荒废"));
        // The last two drawn lines are a clock time in HH:MM form and a reading percentage with
        // two decimals.
        assertTrue(first, first.matches("(?s).*\\n\\d\\d:\\d\\d\\n\\d+\\.\\d\\d%\\n$"));

        // Going back from the first page of the first chapter only shows a toast.
        tap(reader, 0.1f);
        assertEquals("已经是第一页了", ShadowToast.getTextOfLatestToast());
        tap(reader, 0.9f);
        String second = pageText(reader);
        assertTrue(second, second.startsWith("第一章 断剑\n") && !second.contains("山门早已荒废"));
        tap(reader, 0.1f);
        assertEquals(first, pageText(reader));
        // At the small screen size, chapter one spans three pages. The second page plus two more
        // forward taps therefore lands on chapter two's first page.
        tap(reader, 0.9f);
        tap(reader, 0.9f);
        tap(reader, 0.9f);
        assertTrue(pageText(reader).startsWith("第二章 入门\n"));
        tap(reader, 0.9f);
        // The position is recorded one page into chapter two so that a resume can be told apart
        // from a chapter start.
        int[] place = page(reader).getReadPos();

        // Backing out of an unshelved book asks whether to shelve it. Confirming adds it to the
        // shelf and finishes the reader, and after close() the read record holds chapter "2".
        reader.onBackPressed();
        idle();
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(textOf(prompt).contains("加入书架，下次阅读更方便!"));
        click(prompt.findViewById(R.id.tvConfirm));
        assertEquals("已加入书架", ShadowToast.getTextOfLatestToast());
        assertTrue(reader.isFinishing());
        assertNotNull(BookCaseDBManager.getInstance().isExist("1"));
        close(reader);
        assertEquals("2", ReadRecordDBManager.getInstance().isExist("1").getCurrentChapter());

        // With a saved record, the detail screen shows the continue label, the overlay stays
        // hidden, and the reader reopens at the exact saved position.
        ReadActivity again = openFromDetail("1", "继续阅读");
        assertEquals(View.GONE, again.findViewById(R.id.first_layout).getVisibility());
        assertArrayEquals(place, page(again).getReadPos());
    }

    @Test
    public void pageTurnStylesChosenInTheSettingsPanelTurnPagesByTapAndSwipe() {
        ReadActivity reader = openFromDetail("1", "星河剑尊");
        click(reader, R.id.first_layout);
        // The default style is PageWidget, and a leftward drag from 0.8 to 0.2 of the width turns
        // forward.
        assertTrue(page(reader) instanceof PageWidget);
        swipe(reader, 0.8f, 0.2f);
        assertTrue(pageText(reader).startsWith("第二章 入门\n"));

        String[] styles = {"flip_cover", "flip_slide", "flip_real"};
        Class<?>[] widgets = {OverlappedWidget.class, SlideWidget.class, PageWidget.class};
        for (int i = 0; i < styles.length; i++) {
            tap(reader, 0.5f);
            assertEquals(View.VISIBLE, reader.findViewById(R.id.top_menu).getVisibility());
            click(reader, R.id.tvSetup);
            assertEquals(View.VISIBLE, reader.findViewById(R.id.llBookReadOption).getVisibility());
            View style = reader.findViewById(reader.getResources().getIdentifier(styles[i], "id", reader.getPackageName()));
            click(style);
            assertTrue(style.isSelected());
            // The flipStyle preference follows the clicked id: flip_cover stores 1, flip_slide 2
            // and flip_real 0, hence (i + 1) % 3.
            assertEquals((i + 1) % 3, ReadSharedPreferencesUtil.getInstance().getInt("flipStyle", 0));
            // Changing the style replaces the widget, and the new one must be prepared before it
            // can be drawn; it reopens on the same chapter.
            await("the page in the new style", () -> page(reader).isPrepared);
            assertTrue(widgets[i].isInstance(page(reader)));
            assertTrue(pageText(reader).startsWith("第二章 入门\n"));
            tap(reader, 0.5f);
            assertEquals(View.GONE, reader.findViewById(R.id.top_menu).getVisibility());

            // Every style must turn back on a left tap and forward on a drag.
            tap(reader, 0.1f);
            assertTrue(pageText(reader).startsWith("第一章 断剑\n"));
            swipe(reader, 0.8f, 0.2f);
            assertTrue(pageText(reader).startsWith("第二章 入门\n"));
        }
    }

    @Test
    public void toolbarMovesBetweenChaptersAndOpensTheBookPagesAndTheReward() {
        ReadActivity reader = openFromDetail("1", "星河剑尊");
        click(reader, R.id.first_layout);
        tap(reader, 0.5f);
        // These toolbar buttons move a whole chapter, and going back from chapter one only shows a
        // toast.
        click(reader, R.id.tvNextPage);
        assertTrue(pageText(reader).startsWith("第二章 入门\n"));
        assertEquals("第二章 入门", textOf(reader.findViewById(R.id.tvChapterTitle)).trim());
        click(reader, R.id.tvPrePage);
        assertTrue(pageText(reader).startsWith("第一章 断剑\n"));
        click(reader, R.id.tvPrePage);
        assertEquals("已经是第一章了", ShadowToast.getTextOfLatestToast());

        SeekBar chapters = reader.findViewById(R.id.seek_bar);
        // Setting the bar to progress 1 shows chapter 2 of 4 as 50.00%, that is 2 / 4. The reader
        // jumps only when onStopTrackingTouch is delivered.
        chapters.setProgress(1);
        assertEquals("第2章 / 共4章 50.00%", textOf(reader.findViewById(R.id.tvChapter)).trim());
        shadowOf(chapters).getOnSeekBarChangeListener().onStopTrackingTouch(chapters);
        idle();
        assertTrue(pageText(reader).startsWith("第二章 入门\n"));

        // ivMore opens the detail screen with the book's details as a parcelable, btnComment opens
        // comments for BookId "1", and ivReward opens a gift panel in place.
        click(reader, R.id.ivMore);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getParcelableExtra("BookDetail"));
        click(reader, R.id.btnComment);
        Intent comments = shadowOf(app).getNextStartedActivity();
        assertEquals(BookCommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("1", comments.getStringExtra("BookId"));
        click(reader, R.id.ivReward);
        assertTrue(textOf(reader.getWindow().getDecorView()).contains("鲜花"));
    }

    @Test
    public void catalogListsTheChaptersJumpsToTheOneTappedAndHasNoBookmarksYet() {
        ReadActivity reader = openFromDetail("1", "星河剑尊");
        click(reader, R.id.first_layout);
        tap(reader, 0.5f);
        click(reader, R.id.tvCatalog);
        Activity catalog = follow();
        assertTrue(catalog instanceof CatalogActivity);
        RecyclerView list = catalog.findViewById(R.id.recycler_view);
        // The catalog loads asynchronously and holds four chapter rows.
        await("the chapters", () -> list.getAdapter().getItemCount() == 4);
        assertTrue(textOf(list).startsWith("正文\n免费\n第一章 断剑\n免费\n第二章 入门\n第三章 剑鸣\n第四章 问心\n"));
        TextView current = list.getChildAt(0).findViewById(R.id.tvCatalogTitle);
        // The chapter being read, the first, is drawn in the highlight color.
        assertEquals(ContextCompat.getColor(catalog, R.color.color_29ada3), current.getCurrentTextColor());
        // tvRanking reverses the order, and a second click restores it for the position-based
        // click below.
        click(catalog, R.id.tvRanking);
        assertTrue(textOf(list).startsWith("正文\n第四章 问心\n第三章 剑鸣\n"));
        click(catalog, R.id.tvRanking);

        ((ViewPager) catalog.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        assertEquals(View.VISIBLE, catalog.findViewById(R.id.bookmark_empty_view).getVisibility());
        ((ViewPager) catalog.findViewById(R.id.viewPager)).setCurrentItem(0);
        idle();

        // Position 1 is the second chapter. The catalog finishes after a delay, hence the 600 ms
        // advance, and the reader stores 102 as book 1's chapter.
        click(list.getLayoutManager().findViewByPosition(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(catalog.isFinishing());
        assertTrue(pageText(reader).startsWith("第二章 入门\n"));
        assertEquals(102, SettingManager.getInstance().getChapter("1"));
    }

    @Test
    public void aSecondBookOpensOnItsOwnContentsNotTheFirstBooks() {
        openFromDetail("1", "星河剑尊");
        // Book 2 is opened straight after book 1 to check that it gets its own first chapter and
        // catalog, with no chapter-not-found toast.
        ReadActivity reader = (ReadActivity) launch(new Intent(app, ReadActivity.class).putExtra("BookId", "2"));
        await("the first page", () -> page(reader) != null && page(reader).isPrepared);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(pageText(reader), pageText(reader).startsWith("第一章 重生\n"));
        assertFalse(ShadowToast.showedToast("章节不存在"));
        click(reader, R.id.first_layout);
        tap(reader, 0.5f);
        click(reader, R.id.tvCatalog);
        Activity catalog = follow();
        RecyclerView list = catalog.findViewById(R.id.recycler_view);
        await("the chapters", () -> list.getAdapter().getItemCount() == 4);
        assertTrue(textOf(list), textOf(list).contains("第四章 登顶（大结局）") && !textOf(list).contains("断剑"));
    }

    @Test
    public void settingsPanelChangesThemeNightModeFontSizeAndBrightness() {
        ReadActivity reader = openFromDetail("1", "星河剑尊");
        click(reader, R.id.first_layout);
        tap(reader, 0.5f);
        click(reader, R.id.tvSetup);
        // theme_gray stores read theme 1, shows its selection marker and changes the body text
        // color.
        click(reader, R.id.theme_gray);
        assertEquals(1, SettingManager.getInstance().getReadTheme());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.gray_sel).getVisibility());
        assertEquals(ContextCompat.getColor(reader, R.color.reader_yellow_text_color), textColor(reader));

        // tvTheme toggles night mode. Night stores isNight and switches the text color, the bar
        // color and the button label; toggling again restores the day colors.
        click(reader, R.id.tvTheme);
        assertTrue(ReadSharedPreferencesUtil.getInstance().getBoolean("isNight", false));
        assertEquals(ContextCompat.getColor(reader, R.color.chapter_content_night), textColor(reader));
        assertEquals(reader.getString(R.string.theme_day), textOf(reader.findViewById(R.id.tvTheme)).trim());
        assertEquals(ContextCompat.getColor(reader, R.color.read_menu_bg_night_color), barColor(reader));
        click(reader, R.id.tvTheme);
        assertEquals(ContextCompat.getColor(reader, R.color.reader_yellow_text_color), textColor(reader));
        assertEquals(ContextCompat.getColor(reader, R.color.reader_menu_bg_color), barColor(reader));

        int size = SettingManager.getInstance().getReadFontSize();
        // One step up raises the stored size, the shown value and the drawn text size by 1. Twenty
        // more steps reach the maximum toast, and tv_default restores the original size.
        click(reader, R.id.fontOptionAdd);
        assertEquals(String.valueOf(size + 1), textOf(reader.findViewById(R.id.tv_textSize)).trim());
        assertEquals(size + 1, SettingManager.getInstance().getReadFontSize());
        assertEquals(size + 1, draw(reader).getDrawnTextEvent(1).paint.getTextSize(), 0.01f);
        for (int i = 0; i < 20; i++) {
            click(reader, R.id.fontOptionAdd);
        }
        assertEquals("字体已经调整到最大!", ShadowToast.getTextOfLatestToast());
        click(reader, R.id.tv_default);
        assertEquals(size, SettingManager.getInstance().getReadFontSize());

        SeekBar light = reader.findViewById(R.id.seek_bar_light);
        // Progress 30 becomes a window brightness of 0.3 and is stored as 30. tv_system stores -1
        // and sets the window to -1, which lets the system setting apply.
        light.setProgress(30);
        shadowOf(light).getOnSeekBarChangeListener().onStopTrackingTouch(light);
        assertEquals(0.3f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
        assertEquals(30, SettingManager.getInstance().getReadBrightness());
        click(reader, R.id.tv_system);
        assertEquals(-1, SettingManager.getInstance().getSystemBrightness());
        assertEquals(-1f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
    }

    @Test
    public void moreSheetSwitchesToTraditionalTextAndPutsTheBookOnTheShelf() {
        ReadActivity reader = openFromDetail("1", "星河剑尊");
        click(reader, R.id.first_layout);
        // Item 2 of the more sheet switches the text form, with a toast, and the page redraws in
        // traditional characters. Item 0 puts the book on the shelf.
        click(moreSheet(reader).getChildAt(2));
        assertEquals("繁体中文", ShadowToast.getTextOfLatestToast());
        assertTrue(pageText(reader), pageText(reader).startsWith("第一章 斷劍\n"));
        click(moreSheet(reader).getChildAt(0));
        assertEquals("已加入书架", ShadowToast.getTextOfLatestToast());
        assertNotNull(BookCaseDBManager.getInstance().isExist("1"));
    }

    @Test
    public void moreSettingsApplyTheChosenThemeAndPageStyleToTheOpenReader() {
        ReadActivity reader = openFromDetail("1", "星河剑尊");
        click(reader, R.id.first_layout);
        tap(reader, 0.5f);
        click(reader, R.id.tvSetup);
        click(reader, R.id.tvMoreOption);
        Activity more = follow();
        assertTrue(more instanceof MoreOptionActivity);
        RecyclerView options = more.findViewById(R.id.recycler_view);
        assertTrue(textOf(options), textOf(options).contains("粉色主题"));
        // Option 3 stores theme 3 and recolors the open reader's bar. Option 1 stores flipStyle 1,
        // which swaps in OverlappedWidget without reopening.
        click(options.getChildAt(3).findViewById(R.id.rl_content));
        assertEquals(3, SettingManager.getInstance().getReadTheme());
        assertEquals(ContextCompat.getColor(reader, R.color.read_theme_pink), barColor(reader));
        click(options.getChildAt(1).findViewById(R.id.rl_content));
        assertEquals(1, ReadSharedPreferencesUtil.getInstance().getInt("flipStyle", 0));
        await("the page in the new style", () -> page(reader).isPrepared);
        assertTrue(page(reader) instanceof OverlappedWidget);
    }

    @Test
    public void bookmarksAddedFromTheMenuAreListedOnceAndLeadBackToTheirPage() {
        ReadActivity reader = openFromDetail("1", "星河剑尊");
        click(reader, R.id.first_layout);
        tap(reader, 0.5f);
        click(reader, R.id.ivBookMark);
        assertEquals("已添加书签", ShadowToast.getTextOfLatestToast());
        // A second click on the same page adds no duplicate, so the count stays at 1 until a mark
        // is added on chapter two.
        click(reader, R.id.ivBookMark);
        assertEquals(1, SettingManager.getInstance().getBookMarks("1").size());
        nextChapter(reader, "第二章 入门");
        click(reader, R.id.ivBookMark);
        assertEquals(2, SettingManager.getInstance().getBookMarks("1").size());

        click(reader, R.id.tvCatalog);
        CatalogActivity catalog = (CatalogActivity) follow();
        ((ViewPager) catalog.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        // The bookmark list belongs to BookMarkFragment, so it is found among the catalog's
        // fragments rather than by id in the activity.
        RecyclerView marks = catalog.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BookMarkFragment).findFirst().get().getView().findViewById(R.id.recycler_view);
        String listed = textOf(marks);
        assertTrue(listed, listed.contains("第一章 断剑") && listed.contains("山门早已荒废") && listed.contains("第二章 入门"));
        // The listed mark shows the chapter title and a page excerpt. Clicking it finishes the
        // catalog after a delay and returns the reader to chapter one.
        click((View) marks.getChildAt(0).findViewById(R.id.tv_header_view).getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(catalog.isFinishing());
        assertTrue(pageText(reader).startsWith("第一章 断剑\n"));
    }

    @Test
    public void traditionalTextSettingDrawsThePageInTraditionalCharacters() {
        // Setting isCn to false before opening makes even the first page draw in traditional
        // characters.
        ReadSharedPreferencesUtil.getInstance().putBoolean("isCn", false);
        ReadActivity reader = openFromDetail("1", "星河剑尊");
        assertTrue(pageText(reader), pageText(reader).startsWith("第一章 斷劍\n"));
    }

    @Test
    public void vipChapterShowsAPreviewUntilBoughtAndBuyingSpendsTheBalance() throws InterruptedException {
        signIn();
        BookApi.getInstance().firstLogin(AbsHashParams.getMap()).toBlocking().first();
        ReadActivity reader = openFromDetail("1", "星河剑尊");
        click(reader, R.id.first_layout);
        // The activity banner appears after loading, and tapping it opens the web screen with the
        // activity page's URL.
        await("the activity banner", () -> reader.findViewById(R.id.bannerView).getVisibility() == View.VISIBLE);
        click(reader, R.id.bannerView);
        Intent banner = shadowOf(app).getNextStartedActivity();
        assertEquals(WebH5Activity.class.getName(), banner.getComponent().getClassName());
        assertEquals("https://clients.reader.example/h5/activity.html", banner.getStringExtra("url"));

        tap(reader, 0.5f);
        nextChapter(reader, "第二章 入门");
        nextChapter(reader, "第三章 剑鸣");
        String preview = pageText(reader);
        // The unbought chapter draws only a preview, without the later text, and shows the
        // subscribe button.
        assertTrue(preview, preview.startsWith("第三章 剑鸣\n") && !preview.contains("第二天一早"));
        await("the subscribe button", () -> page(reader).isChapterVip() && "订阅本章".equals(subscribeButton(reader).getText().toString()));

        tap(reader, 0.5f);
        // A cancelled press must not buy anything, so after a short wait chapter three (toc index
        // 2) still costs 20.
        tapSubscribe(reader, MotionEvent.ACTION_CANCEL);
        Thread.sleep(500);
        assertEquals(20, toc().get(2).getChapterMoney());
        // A completed tap buys the chapter: the full text appears, the purchase toast shows, and
        // the chapter is no longer VIP-locked.
        tapSubscribe(reader, MotionEvent.ACTION_UP);
        await("the bought chapter", () -> pageText(reader).contains("第二天一早"));
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        assertFalse(page(reader).isChapterVip());
        // 160 is reached only after the following chapter has also been charged. Afterwards toc()
        // lists every chapter at 0, as all are now bought.
        await("the balance", () -> "160".equals(userInfo().getData().getVipMoney()));
        for (Chapters chapter : toc()) {
            assertEquals(0, chapter.getChapterMoney());
        }
        // The server's balance falls as it answers the reader's fetch, a moment before the reader has the chapter.
        await("the next chapter, bought as the reader fetched it", () -> {
            File next = CacheManager.getInstance().getChapterFile("1", 104);
            return next != null && next.length() > 1500;
        });
        nextChapter(reader, "第四章 问心");
        assertTrue(pageText(reader).contains("消息传开"));
        assertFalse(page(reader).isChapterVip());
    }

    @Test
    public void guestGetsAnAccountAndWithoutCoinsTheRechargeSheetWhileTheChapterStaysAPreview() {
        ReadActivity reader = openFromDetail("1", "星河剑尊");
        click(reader, R.id.first_layout);
        // Opening the reader without a login creates a guest account. The test waits for the
        // guide_activity flag, and the server names the user with the guest prefix.
        await("a guest account", () -> SharedPreferencesUtil.getInstance().getBoolean("guide_activity"));
        assertTrue(userInfo().getNickName().startsWith("游客"));

        tap(reader, 0.5f);
        nextChapter(reader, "第二章 入门");
        nextChapter(reader, "第三章 剑鸣");
        // With no coins, chapter three's button reads as a recharge prompt. After a 700 ms advance
        // the recharge sheet shows a 0 + 0 balance.
        await("the recharge button", () -> "余额不足，去充值".equals(subscribeButton(reader).getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        View sheet = reader.getWindow().getDecorView();
        await("the recharge sheet", () -> textOf(sheet).contains("余额：0书币 + 0书券"));
        GridView amounts = sheet.findViewById(R.id.gridViewRecharge);
        click(amounts.getChildAt(1).findViewById(R.id.rlItemLayout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvAlipay));
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(RechargeDialogActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1107, pay.getIntExtra("payType", 0));
        assertEquals(30, pay.getIntExtra("totalMoney", 0));

        // A direct purchase of chapter 103 is refused, and the balance, the price of 20 and the
        // preview all stay unchanged.
        Map<String, String> buy = AbsHashParams.getMap();
        buy.put("bid", "1");
        buy.put("cids", "103");
        buy.put("isAuto", "false");
        BaseEntity refused = BookApi.getInstance().buyChapter(buy).toBlocking().first();
        assertFalse(refused.isSuccess());
        assertEquals("0", userInfo().getData().getVipMoney());
        assertEquals(20, toc().get(2).getChapterMoney());
        assertFalse(pageText(reader).contains("第二天一早"));
    }

    @Test
    public void turningPastTheLastPageOpensTheEndOfBookScreen() {
        // Book 6 has two chapters. Up to five forward taps are allowed on the last one, stopping
        // as soon as an activity start is seen.
        ReadActivity reader = openFromDetail("6", "山海旧事");
        click(reader, R.id.first_layout);
        tap(reader, 0.5f);
        nextChapter(reader, "第二章 夸父（完）");
        tap(reader, 0.5f);
        Intent end = null;
        for (int i = 0; i < 5 && end == null; i++) {
            tap(reader, 0.9f);
            end = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(end);
        Activity finish = launch(end);
        assertTrue(finish instanceof ReaderFinishActivity);
        String shown = textOf(finish.getWindow().getDecorView());
        assertTrue(shown, shown.contains("山海旧事") && shown.contains("本书已完结"));
        int[] place = page(reader).getReadPos();
        // Returning from the end screen leaves the reader at the position it had when that screen
        // opened.
        click(finish, R.id.ivBack);
        back(reader, finish);
        assertArrayEquals(place, page(reader).getReadPos());
    }

    /**
     * Callers must show the menu first, because the next-chapter button is on it. The wait ends
     * when the first drawn line is the chapter title.
     */
    private void nextChapter(ReadActivity reader, String title) {
        click(reader, R.id.tvNextPage);
        await(title, () -> pageText(reader).startsWith(title + "\n"));
    }

    /**
     * Waits for the given text on the detail screen, then opens the reader and waits for a
     * prepared page. It then advances the main looper by 1100 ms so that work the reader posts
     * with a delay has run.
     */
    private ReadActivity openFromDetail(String bookId, String shown) {
        Activity detail = launch(new Intent(app, BookDetailActivity.class).putExtra("BookId", bookId));
        await("the book's detail", () -> textOf(detail.getWindow().getDecorView()).contains(shown));
        click(detail, R.id.llReaderState);
        ReadActivity reader = (ReadActivity) follow();
        await("the first page", () -> page(reader) != null && page(reader).isPrepared);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return reader;
    }

    /** The reader's more sheet, opened from its top menu: its shelf, detail, text-form and back-to-shelf actions. */
    private RecyclerView moreSheet(ReadActivity reader) {
        // The middle tap shows the top menu, whose ivShowMore opens a popup. The test waits for
        // more than three items because callers use items 0 and 2.
        tap(reader, 0.5f);
        click(reader, R.id.ivShowMore);
        RecyclerView actions = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.add_share_gridview);
        await("the more sheet", () -> actions.getChildCount() > 3);
        return actions;
    }

    /**
     * The page widget is the first child of flReadWidget, or null before the reader adds one. A
     * style change replaces it, so callers fetch it again each time.
     */
    private static BaseReadView page(Activity reader) {
        FrameLayout frame = reader.findViewById(R.id.flReadWidget);
        return frame.getChildCount() > 0 ? (BaseReadView) frame.getChildAt(0) : null;
    }

    /** The lines drawn on the page now shown: title, body, then time and progress. */
    private static String pageText(Activity reader) {
        // Each drawn text event becomes one line ending in a newline, in drawing order.
        ShadowCanvas drawn = draw(reader);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            text.append(drawn.getDrawnTextEvent(i).text).append('\n');
        }
        return text.toString();
    }

    private static int barColor(Activity reader) {
        // This only works while the bar's background is a ColorDrawable.
        return ((ColorDrawable) reader.findViewById(R.id.top_menu_rl).getBackground()).getColor();
    }

    private static int textColor(Activity reader) {
        // Event 0 is the chapter title, so event 1 is the first body line.
        return draw(reader).getDrawnTextEvent(1).paint.getColor();
    }

    private static ShadowCanvas draw(Activity reader) {
        // A fresh bitmap and canvas on each call keep the text history limited to this one drawing
        // of the current page.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        page(reader).getPagefactory().onDraw(canvas);
        return shadowOf(canvas);
    }

    private static TextView subscribeButton(Activity reader) {
        return page(reader).getPagefactory().getSubscribeView().findViewById(R.id.tvSubscribe);
    }

    /**
     * A tap on the panel's button, where the panel lays it out: 15 dp in, 75 dp below the top of its 280 dp. It ends
     * with lastAction: ACTION_UP, or ACTION_CANCEL for a press that the system takes back.
     */
    private void tapSubscribe(Activity reader, int lastAction) {
        // For example, on an 800 px screen at density 2 with an 80 px button, y = 800 − 560 + 150
        // + 40 = 430. x is passed as both start and end, so no moves are sent.
        TextView button = subscribeButton(reader);
        Point screen = new Point();
        ScreenUtils.getScreenSize(screen);
        float x = UIHelper.dip2px(reader, 15) + button.getMeasuredWidth() / 2f;
        float y = screen.y - UIHelper.dip2px(reader, 280) + UIHelper.dip2px(reader, 75) + button.getMeasuredHeight() / 2f;
        touch(reader, x, y, x, lastAction);
    }

    /** A tap on the page at a share of its width. */
    private void tap(Activity reader, float across) {
        // With start and end equal, touch() sends only down and the last action.
        swipe(reader, across, across);
    }

    private void swipe(Activity reader, float from, float to) {
        BaseReadView page = page(reader);
        // Swipes run horizontally at half the page height.
        touch(reader, page.getWidth() * from, page.getHeight() / 2f, page.getWidth() * to, MotionEvent.ACTION_UP);
    }

    /** A touch through the window, as far apart in time from the last as the page needs. */
    private void touch(Activity reader, float x, float y, float toX, int lastAction) {
        // The given points are relative to the page, so the page's window offset is added before
        // dispatching through the activity.
        int[] at = new int[2];
        page(reader).getLocationInWindow(at);
        x += at[0];
        y += at[1];
        toX += at[0];
        try {
            // This real 400 ms sleep separates successive touches in wall-clock time; the event
            // times themselves come from SystemClock.uptimeMillis().
            Thread.sleep(400);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        long now = SystemClock.uptimeMillis();
        reader.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up to four moves land at quarters of the distance. For example, 256 to 64 gives 208,
        // 160, 112 and 64; none are sent when toX equals x.
        for (int step = 1; step <= 4 && toX != x; step++) {
            reader.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, x + (toX - x) * step / 4, y, 0));
        }
        // The final event is stamped 100 ms after the down, and the 400 ms advance lets any page
        // animation and posted work finish.
        reader.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, lastAction, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static UserInfo userInfo() {
        // Reads the signed-in user's data straight from the server, bypassing what the screen
        // shows.
        return BookApi.getInstance().getUserInfo(AbsHashParams.getMap()).toBlocking().first().getData();
    }

    /**
     * Returns the chapters of book 1's first group from the server, where index 2 is chapter
     * three.
     */
    private static List<Chapters> toc() {
        Map<String, String> params = AbsHashParams.getMap();
        params.put("bid", "1");
        return BookApi.getInstance().getBookToc(params).toBlocking().first().getData().get(0).getChapters();
    }
}
