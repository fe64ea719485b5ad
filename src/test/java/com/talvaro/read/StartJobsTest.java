/*
 * Robolectric tests that drive the app's entry points end to end: the main screen's tabs and back
 * key, the home adverts, LinkedME deep links into MiddleActivity, tapped pushes arriving as JPush
 * broadcasts or through HuaWeiPushActivity, sign-in and logout, the guest login when reading, the
 * chapter cache and the push switch. Most checks read started activities through assertStarted,
 * which takes them from the application's queue one at a time, so its calls must follow the order
 * in which the code under test starts activities. The token and channel in AbsHashParams and the
 * flags in SharedPreferencesUtil carry state from one activity to the next within a test.
 */
package com.talvaro.read;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.microquation.linkedme.android.util.LinkProperties;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.UserInfoEntity;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.jpush.HuaWeiPushActivity;
import com.talvaro.read.manager.CacheManager;
import com.talvaro.read.ui.activity.BookDetailActivity;
import com.talvaro.read.ui.activity.MiddleActivity;
import com.talvaro.read.ui.activity.ReadActivity;
import com.talvaro.read.ui.activity.SettingActivity;
import com.talvaro.read.ui.activity.WebH5Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartJobsTest extends AppTest {

    @Test
    public void mainScreenSwitchesTabsAndExitsOnTheSecondBack() {
        Activity main = openMain();
        ViewPager pages = main.findViewById(R.id.viewPager);
        // The classify tab selects pager page 2. Moving the pager to page 3 must check the person
        // tab, so tabs and pager are kept in step both ways.
        click(main, R.id.classify_rb);
        assertEquals(2, pages.getCurrentItem());
        pages.setCurrentItem(3);
        idle();
        assertTrue(((RadioButton) main.findViewById(R.id.person_rb)).isChecked());
        // With no session, the me tab shows the logged-out label.
        assertEquals("未登录", ((TextView) main.findViewById(R.id.user_name_tv)).getText().toString());

        // The first back press only shows the exit toast and leaves the activity running. The
        // second press finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeAdvertShowsOncePerIntervalAndItsImagesOpenTheirPages() {
        Activity main = openMain();
        // The advert dialog appears asynchronously. Its image carries book 7, so tapping it opens
        // that book's detail page.
        await("the advert dialog", () -> main.findViewById(R.id.bg_image) != null);
        click(main, R.id.bg_image);
        assertEquals("7", assertStarted(BookDetailActivity.class).getStringExtra("BookId"));
        click(main, R.id.btn_close);
        await("the dialog to close", () -> main.findViewById(R.id.bg_image) == null);

        // The floating advert may become visible only after the dialog closes, so the test waits
        // for it.
        View floating = main.findViewById(R.id.image_view);
        await("the floating advert", () -> floating.getVisibility() == View.VISIBLE);
        click(floating);
        // The floating advert opens the H5 page with action "event" and its URL as an extra.
        Intent event = assertStarted(WebH5Activity.class);
        assertEquals("event", event.getAction());
        assertEquals("https://clients.reader.example/h5/event.html", event.getStringExtra("url"));

        close(main);
        Activity again = openMain();
        // Waiting for store content before checking for the dialog shows that the advert is
        // skipped on this second opening, and not merely still loading.
        await("the store", () -> textOf(again.getWindow().getDecorView()).contains("星河剑尊"));
        assertNull(again.findViewById(R.id.bg_image));
    }

    @Test
    public void deepLinkRecordsTheFirstChannelAndTheLatestInviterAndOpensTheBook() {
        // A type 0 link with only a bid opens the book's detail page, and MiddleActivity finishes
        // itself. Channel 777 becomes the request channel.
        Activity middle = launch(link("channel_name", "channel_777", "channel_id", "777", "ref", "10001", "type", "0", "bid", "7"));
        assertTrue(middle.isFinishing());
        assertEquals("7", assertStarted(BookDetailActivity.class).getStringExtra("BookId"));
        assertEquals("777", AbsHashParams.getMap().get("channel_id"));

        // Adding a cid sends the same book straight to the reader at chapter 702. The channel
        // stays 777, because the first channel wins, while ref becomes 10002, because the latest
        // inviter wins.
        launch(link("channel_name", "channel_888", "channel_id", "888", "ref", "10002", "type", "0", "bid", "7", "cid", "702"));
        assertEquals("702", assertStarted(ReadActivity.class).getStringExtra("BookCid"));
        assertEquals("777", AbsHashParams.getMap().get("channel_id"));
        assertEquals("10002", SharedPreferencesUtil.getInstance().getString("ref"));

        // A type 1 link starts no activity.
        launch(link("ref", "10003", "type", "1", "bid", "7"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tappedPushOpensTheChapterOrPageAboveTheMainScreen() {
        // A reader is already open on book 9. A type 0 push finishes that reader, opens chapter
        // 702 and then the main screen, in that order.
        Activity reading = launch(new Intent(app, ReadActivity.class).putExtra("BookId", "9").putExtra("BookCid", "901"));
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"bid\":\"7\",\"cid\":\"702\",\"type\":\"0\"}"));
        idle();
        assertTrue(reading.isFinishing());
        assertEquals("702", assertStarted(ReadActivity.class).getStringExtra("BookCid"));
        assertStarted(MainActivity.class);

        // A type 1 push with an empty bid and cid opens its value URL in the H5 page, with the
        // main screen behind it.
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"bid\":\"\",\"cid\":\"\",\"type\":\"1\",\"value\":\"https://clients.reader.example/h5/event.html\"}"));
        idle();
        assertEquals("https://clients.reader.example/h5/event.html", assertStarted(WebH5Activity.class).getStringExtra("url"));
        assertStarted(MainActivity.class);

        // The vendor channel delivers the push as JSON in the intent data, with the same bid, cid
        // and type fields under n_extras.
        Activity vendor = launch(new Intent(app, HuaWeiPushActivity.class).setData(Uri.parse(
                "{\"msg_id\":\"5\",\"rom_type\":2,\"n_title\":\"更新\",\"n_content\":\"第三章\",\"n_extras\":{\"bid\":\"7\",\"cid\":\"703\",\"type\":\"0\"}}")));
        assertTrue(vendor.isFinishing());
        assertEquals("703", assertStarted(ReadActivity.class).getStringExtra("BookCid"));
        assertStarted(MainActivity.class);
        // With no data, HuaWeiPushActivity just finishes.
        assertTrue(launch(new Intent(app, HuaWeiPushActivity.class)).isFinishing());
    }

    @Test
    public void signedInSessionShowsOnTheMeTabAndLogoutClearsIt() {
        // The session exists before the main screen opens, so the me tab should load the reader's
        // name.
        signIn();
        Activity main = openMain();
        click(main, R.id.person_rb);
        TextView name = main.findViewById(R.id.user_name_tv);
        await("the reader's name", () -> name.getText().toString().startsWith("书友"));
        click(main, R.id.set_rl);
        Activity settings = follow();
        TextView logout = settings.findViewById(R.id.switch_login_tv);
        assertEquals("退出登录", logout.getText().toString());
        // Logging out empties the token in the request params, clears the guide_activity flag and
        // relabels the button.
        click(logout);
        await("the logout", () -> "登录".equals(logout.getText().toString()));
        assertEquals("", AbsHashParams.getMap().get("token"));
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("guide_activity"));

        close(settings);
        close(main);
        // A fresh main screen must not bring back the old session.
        Activity again = openMain();
        click(again, R.id.person_rb);
        assertEquals("未登录", ((TextView) again.findViewById(R.id.user_name_tv)).getText().toString());
    }

    @Test
    public void readingLoggedOutSignsInAsAGuestTheServerKnows() {
        // Opening the reader with no session starts a guest login. The guide_activity flag turning
        // true marks that the login has finished.
        launch(new Intent(app, ReadActivity.class).putExtra("BookId", "7").putExtra("BookCid", "701"));
        await("the guest login", () -> SharedPreferencesUtil.getInstance().getBoolean("guide_activity"));
        // The stored params now carry the guest token, so the server must answer with a guest
        // account. The nickname saved locally must match the server's.
        UserInfoEntity me = BookApi.getInstance().getUserInfo(AbsHashParams.getMap()).toBlocking().first();
        assertTrue(me.getData().getAccount().startsWith("guest"));
        assertEquals(me.getData().getNickName(), SharedPreferencesUtil.getInstance().getString("nickName"));
    }

    @Test
    public void readChaptersAreCachedUntilTheCacheIsCleared() {
        launch(new Intent(app, ReadActivity.class).putExtra("BookId", "9").putExtra("BookCid", "901"));
        // Reading chapter 901 of book 9 writes a chapter file to the cache.
        await("the chapter file", () -> CacheManager.getInstance().getChapterFile("9", 901) != null);
        Activity settings = launch(new Intent(app, SettingActivity.class));
        TextView size = settings.findViewById(R.id.cache_size_tv);
        // The pattern requires a leading digit from 1 to 9 inside the parentheses, so a size of
        // "0.00K" does not count as filled.
        await("the cache size", () -> size.getText().toString().matches("清除缓存 \\([1-9].*\\)"));
        click(settings, R.id.clear_cache_rl);
        // Clearing the cache needs the confirm button of the dialog that pops up.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        await("the cache to be cleared", () -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
        // After clearing, the label reads 0.00K and the chapter file is gone.
        assertEquals("清除缓存 (0.00K)", size.getText().toString());
        assertNull(CacheManager.getInstance().getChapterFile("9", 901));
    }

    @Test
    public void pushCanBeTurnedOffAndStaysOff() {
        Activity settings = launch(new Intent(app, SettingActivity.class));
        CompoundButton push = settings.findViewById(R.id.push_sb);
        // Push starts switched on. Turning it off shows a toast, and a new SettingActivity still
        // shows it off, so the choice is stored.
        assertTrue(push.isChecked());
        click(push);
        assertEquals("已关闭推送", ShadowToast.getTextOfLatestToast());
        close(settings);
        assertFalse(((CompoundButton) launch(new Intent(app, SettingActivity.class)).findViewById(R.id.push_sb)).isChecked());
    }


    /**
     * Takes the next started intent from the application and checks that its component is the
     * given class. If nothing was started, next is null and getComponent throws a
     * NullPointerException instead of failing the assertion.
     */
    private Intent assertStarted(Class<? extends Activity> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Builds a broadcast with the given JPush action, a category equal to the app's package name,
     * and the JSON payload under the JPush extra key.
     */
    private Intent push(String action, String extras) {
        return new Intent(action).addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extras);
    }

    /**
     * Takes keys and values alternately, so link("ref", "10003", "type", "1") adds two control
     * parameters. An odd count makes params[i + 1] throw. The properties travel to MiddleActivity
     * under "lmLinkProperties".
     */
    private Intent link(String... params) {
        LinkProperties properties = new LinkProperties();
        for (int i = 0; i < params.length; i += 2) {
            properties.addControlParameter(params[i], params[i + 1]);
        }
        return new Intent(app, MiddleActivity.class).putExtra("lmLinkProperties", properties);
    }
}
