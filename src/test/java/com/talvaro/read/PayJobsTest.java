/*
 * Exercises recharging, the payment gateway page and its script bridge, the app's other web pages,
 * the account records, daily sign-in, push messages and the reader's recharge sheet, all against
 * the server that BookApi calls. balance() reads the coin and reading-coin totals from that server
 * as "coins+credits". Most of the payment tests assert that it stays "0+0" after a page reports
 * success, so a success callback only moves between screens. started() returns the intent an
 * action launched, loaded() and title() read a page's web view URL and title bar, params() builds
 * request maps, and find() searches a view tree.
 */
package com.talvaro.read;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.UserInfo;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.manager.UserInfoManager;
import com.talvaro.read.ui.activity.AlipaysWebActivity;
import com.talvaro.read.ui.activity.AutoSubRecordActivity;
import com.talvaro.read.ui.activity.BookDetailActivity;
import com.talvaro.read.ui.activity.LoginActivity;
import com.talvaro.read.ui.activity.ManageSubRecordActivity;
import com.talvaro.read.ui.activity.MyMessageActivity;
import com.talvaro.read.ui.activity.PayRecordActivity;
import com.talvaro.read.ui.activity.PaymentActivity;
import com.talvaro.read.ui.activity.PersonAccountActivity;
import com.talvaro.read.ui.activity.ReadActivity;
import com.talvaro.read.ui.activity.RechargeDialogActivity;
import com.talvaro.read.ui.activity.SearchActivity;
import com.talvaro.read.ui.activity.SetAccountActivity;
import com.talvaro.read.ui.activity.SignActivity;
import com.talvaro.read.ui.activity.SubscribeRecordActivity;
import com.talvaro.read.ui.activity.WebH5Activity;
import com.talvaro.read.ui.adapter.BookCaseFragmentAdapter;
import com.talvaro.read.ui.fragment.BaseWebViewFragment;
import com.talvaro.read.ui.fragment.HomePageFragment;
import com.talvaro.read.ui.view.RechargeView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayJobsTest extends AppTest {

    /**
     * An alipays: link whose orderSuffix is URL-encoded. Decoded, it carries h5_route_token="RT42"
     * and is_h5_route="true", which the gateway turns into the HTTPS continuation URL asserted in
     * the gateway test.
     */
    private static final String ALIPAY = "alipays://platformapi/startApp?appId=20000125&orderSuffix="
            + "h5_route_token%3D%22RT42%22%26is_h5_route%3D%22true%22";

    @Test
    public void rechargeCentreOpensTheGatewayWithTheChosenAmountAndMethodAndNothingIsPaid() {
        // signIn() returns the phone number, which the gateway URL later carries as username.
        String phone = signIn();
        Activity centre = launch(new Intent(app, PaymentActivity.class));
        GridView amounts = centre.findViewById(R.id.activity_payment_amount_gridView);
        await("the amounts", () -> amounts.getAdapter() != null);
        String shown = textOf(centre.getWindow().getDecorView());
        // The grid and its texts arrive from the server, so they are checked only after the
        // adapter exists. At the stated rate of 1 yuan to 100 coins, the default 30 yuan gives the
        // 3000 coins shown.
        assertTrue(shown, shown.contains("充值") && shown.contains("3000落尘币") && shown.contains("送300阅读币")
                && shown.contains("1、1元=100落尘币"));
        // A freshly signed-in account shows a zero coin balance here.
        assertEquals("0", textOf(centre.findViewById(R.id.payment_activity_account_coin)).trim());

        // With nothing chosen, the pay button uses the default amount of 30 and payType 1107. It
        // starts the gateway with FLAG_ACTIVITY_REORDER_TO_FRONT so that an existing gateway is
        // reused.
        Intent alipay = started(() -> click(centre, R.id.activity_payment_pay_btn));
        assertEquals(30, alipay.getIntExtra("totalMoney", 0));
        assertEquals(1107, alipay.getIntExtra("payType", 0));
        assertTrue((alipay.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);

        // Picking the weixin method and then the first amount changes the request: the gateway URL
        // then carries total=6 and mid=1102 instead of 30 and 1107.
        click(centre, R.id.activity_payment_weixin_pay);
        amounts.performItemClick(amounts.getChildAt(0), 0, 0);
        Activity gateway = launch(started(() -> click(centre, R.id.activity_payment_pay_btn)));
        String uid = SharedPreferencesUtil.getInstance().getString("uid");
        // The gateway URL begins with uid, username, total, mid and client_ver, and ends with the
        // stored token and an auth_id made of "auth" followed by the uid. The same auth_id is also
        // set as a cookie for that URL.
        String url = loaded(gateway);
        assertTrue(url, url.startsWith("https://pay.example/pay/app/gateway?uid=" + uid + "&username=" + phone
                + "&total=6&mid=1102&client_ver=ANDROID_4_0"));
        assertTrue(url, url.endsWith("&token=" + SharedPreferencesUtil.getInstance().getString("token") + "&auth_id=auth" + uid));
        assertTrue(CookieManager.getInstance().getCookie(url).contains("auth_id=auth" + uid));
        // Opening the gateway finishes neither screen and credits nothing: the balance stays "0+0"
        // and the server lists no pay records of type 1.
        assertFalse(gateway.isFinishing() || centre.isFinishing());
        assertEquals("0+0", balance());
        assertEquals(0, BookApi.getInstance().getPayRecord(params("type", "1")).toBlocking().first().getTotal());
    }

    @Test
    public void gatewayHandsPaymentSchemesOnAndThePagesSuccessOnlyClosesIt() throws Exception {
        // An amount of 0 makes the gateway finish immediately. With an amount but no user saved
        // yet, it loads no URL, so loaded() returns null.
        assertTrue(launch(gateway(1107, 0)).isFinishing());
        assertNull(loaded(launch(gateway(1107, 6))));

        // Saving a guest login gives the gateway a user, so the next launch loads its page.
        UserInfoManager.getInstance().saveUserInfo(BookApi.getInstance().guestLogin(params()).toBlocking().first());
        Activity page = launch(gateway(1107, 6));
        WebView web = page.findViewById(R.id.webview);
        // At this point no activity resolves alipays: links. The gateway's WebViewClient therefore
        // starts AlipaysWebActivity with the HTTPS continuation URL built from the decoded route
        // token.
        Intent h5 = started(() -> shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ALIPAY));
        assertEquals(AlipaysWebActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("https://mclient.alipay.com/h5Continue.htm?h5_route_token=RT42&is_h5_route=true", h5.getStringExtra("url"));
        Activity continuation = launch(h5);
        // The continuation screen is titled with the recharge label and loads exactly the URL it
        // was given.
        assertEquals("充值", title(continuation));
        assertEquals(h5.getStringExtra("url"), loaded(continuation));
        WebView h5Web = continuation.findViewById(R.id.webview);
        // Inside the continuation page, an ordinary HTTPS link loads in the same web view rather
        // than opening a new screen.
        shadowOf(h5Web).getWebViewClient().shouldOverrideUrlLoading(h5Web, "https://mclient.alipay.com/cashier.htm");
        assertEquals("https://mclient.alipay.com/cashier.htm", loaded(continuation));

        // weixin: links are handed to the system as an ACTION_VIEW intent whose data is the link
        // unchanged.
        String wechat = "weixin://wap/pay?prepayid=wx42&noncestr=7&sign=ab";
        Intent weixin = started(() -> shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, wechat));
        assertEquals(Intent.ACTION_VIEW, weixin.getAction());
        assertEquals(wechat, weixin.getDataString());
        // Registering an activity for alipays: VIEW intents in the shadow package manager changes
        // the outcome. The same ALIPAY link is then passed on as a browsable VIEW intent instead
        // of the HTTPS continuation.
        ResolveInfo alipayApp = new ResolveInfo();
        alipayApp.activityInfo = new ActivityInfo();
        alipayApp.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipayApp.activityInfo.name = "AlipayLauncher";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipayApp);
        Intent wallet = started(() -> shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ALIPAY));
        assertTrue(wallet.getDataString().startsWith("alipays://platformapi/startApp?"));
        assertTrue(wallet.hasCategory(Intent.CATEGORY_BROWSABLE));
        // An https link on the gateway's own host loads in place rather than starting anything.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://pay.example/pay/app/confirm");
        assertEquals("https://pay.example/pay/app/confirm", loaded(page));

        // The payment centre is opened here only so the test can see that the gateway's success
        // callback finishes it as well.
        Activity centre = launch(new Intent(app, PaymentActivity.class));
        // The bridge is the object the page registered under the name "android". Its success(...)
        // call takes the order JSON, starts SetAccountActivity and finishes both the gateway and
        // the centre, while the server balance still reads "0+0".
        RechargeDialogActivity.JavaScriptInterface js = (RechargeDialogActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("android");
        Intent setAccount = started(() -> js.success("{\"orderNumber\":\"P42\",\"payAmount\":\"6\",\"pType\":\"1107\"}"));
        assertEquals(SetAccountActivity.class.getName(), setAccount.getComponent().getClassName());
        assertTrue(page.isFinishing() && centre.isFinishing());
        assertEquals("0+0", balance());
    }

    @Test
    public void webPagesCarryTheSessionAndTheVipPageAsksForALogin() {
        String help = "https://clients.example/h5/help.html";
        // Logged out, a plain URL loads unchanged and the title bar is hidden when no
        // showNavigationBar extra is given.
        Activity logout = launch(new Intent(app, WebH5Activity.class).putExtra("url", help));
        assertEquals(help, loaded(logout));
        assertEquals(View.GONE, logout.findViewById(R.id.title_layout).getVisibility());
        // The "monthly" action needs a login. The launch itself runs inside started() because,
        // logged out, it starts LoginActivity instead of loading a page.
        Intent login = started(() -> launch(new Intent(app, WebH5Activity.class).setAction("monthly")));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        String phone = signIn();
        // This is the query prefix the web screens add once a user is signed in.
        String session = "uid=" + SharedPreferencesUtil.getInstance().getString("uid") + "&username=" + phone;
        Activity vip = launch(new Intent(app, WebH5Activity.class).setAction("monthly"));
        assertEquals("我的包月", title(vip));
        // Logged in, the monthly action loads the fixed monthly.aspx address followed by the
        // session query.
        assertTrue(loaded(vip), loaded(vip).startsWith("http://pay.example/pay/app/monthly.aspx?" + session));

        // The navTitle, showNavigationBar and webViewSearch extras give a titled bar whose right
        // icon opens SearchActivity. The URL gets "?" plus the session appended and ends with the
        // stored token.
        Activity agreement = launch(new Intent(app, WebH5Activity.class).putExtra("url", help).putExtra("navTitle", "用户协议")
                .putExtra("showNavigationBar", true).putExtra("webViewSearch", true));
        assertEquals("用户协议", title(agreement));
        assertTrue(loaded(agreement), loaded(agreement).startsWith(help + "?" + session));
        assertTrue(loaded(agreement).endsWith("&token=" + SharedPreferencesUtil.getInstance().getString("token")));
        Intent search = started(() -> click(((TitleLayout) agreement.findViewById(R.id.title_layout)).getRightImageIv()));
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void webPageScriptsOpenAppScreensAndItsSuccessAddsNoMoney() throws Exception {
        signIn();
        Activity page = launch(new Intent(app, WebH5Activity.class).setAction("event").putExtra("url", "https://clients.example/h5/event.html"));
        WebH5Activity.JavaScriptInterface js = (WebH5Activity.JavaScriptInterface)
                shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("android");
        // open(...) routes by the JSON "path". /book/detail goes to BookDetailActivity with bookId
        // as the BookId extra, and /read/book goes to ReadActivity with cid as BookCid.
        Intent detail = started(() -> js.open("{\"path\":\"/book/detail\",\"bookId\":\"2\"}"));
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("BookId"));
        Intent read = started(() -> js.open("{\"path\":\"/read/book\",\"bid\":\"1\",\"cid\":\"102\"}"));
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("102", read.getStringExtra("BookCid"));
        Intent charge = started(() -> js.open("{\"path\":\"/pay/charge\"}"));
        assertEquals(PaymentActivity.class.getName(), charge.getComponent().getClassName());
        // /webview opens a web screen, copying URLString to the "url" extra and passing the
        // navigation-bar flag through.
        Intent web = started(() -> js.open("{\"path\":\"/webview\",\"URLString\":\"https://clients.example/h5/a.html\",\"navTitle\":\"活动\",\"showNavigationBar\":true}"));
        assertEquals("https://clients.example/h5/a.html", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("showNavigationBar", false));
        // signParam is expected to return MD5 applied twice to the params with "&key=" and the
        // product key appended, each digest as 32 lowercase hex digits.
        assertEquals(md5(md5("a=1&b=2&key=YOUR_PRODUCT_KEY")), js.signParam("a=1&b=2"));

        // On this screen a success finishes the page with RESULT_OK, and the balance shows that
        // nothing was credited.
        js.success("{\"orderNumber\":\"P42\",\"payAmount\":\"30\",\"pType\":\"1107\"}");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("0+0", balance());
    }

    /** A page's script calls the bridge on the WebView's own thread; Android takes view changes only on the main one. */
    @Test
    public void webPagesCategoryLinkShowsTheCategoryTabFromTheMainThread() throws Exception {
        ViewPager tabs = openMain().findViewById(R.id.viewPager);
        // A one-element array lets the anonymous listener record which thread delivered
        // onPageSelected.
        Thread[] selectedOn = new Thread[1];
        tabs.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedOn[0] = Thread.currentThread();
            }
        });
        Activity page = launch(new Intent(app, WebH5Activity.class).setAction("event").putExtra("url", "https://clients.example/h5/event.html"));
        WebH5Activity.JavaScriptInterface js = (WebH5Activity.JavaScriptInterface)
                shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("android");
        // The bridge call runs on its own thread and is joined, so any view change it makes has to
        // be posted to the main looper. idle() then runs that posted work, and the assertions
        // check that tab 2 was selected on the main thread.
        Thread bridge = new Thread(() -> js.open("{\"path\":\"/category\"}"));
        bridge.start();
        bridge.join();
        idle();
        assertEquals(2, tabs.getCurrentItem());
        assertEquals(Looper.getMainLooper().getThread(), selectedOn[0]);
    }

    @Test
    public void homeWebTabLoadsItsPageAndRoutesTheScriptsCalls() {
        Activity main = openMain();
        ViewPager tabs = HomePageFragment.newInstance().getView().findViewById(R.id.viewPager);
        // The home pager is built from server data, so the test waits until it has seven tabs. The
        // web tab is the last one, at index 6.
        await("the home tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 7);
        tabs.setCurrentItem(6);
        idle();
        BaseWebViewFragment tab = (BaseWebViewFragment) ((BookCaseFragmentAdapter) tabs.getAdapter()).getItem(6);
        WebView web = tab.getView().findViewById(R.id.web_view);
        // The tab loads its page only after it is selected and laid out, so the test waits for any
        // URL before checking it.
        await("the tab's page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://clients.reader.example/h5/activity.html", shadowOf(web).getLastLoadedUrl());

        BaseWebViewFragment.JavaScriptInterface js = (BaseWebViewFragment.JavaScriptInterface) shadowOf(web).getJavascriptInterface("android");
        Intent charge = started(() -> js.open("{\"path\":\"/pay/charge\"}"));
        assertEquals(PaymentActivity.class.getName(), charge.getComponent().getClassName());
        // Unlike the gateway, a link on this tab does not load in place; it opens a new screen
        // carrying the link as "url".
        Intent link = started(() -> shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://clients.reader.example/h5/book.html"));
        assertEquals("https://clients.reader.example/h5/book.html", link.getStringExtra("url"));
        // webBanner(40) sets the banner view's height to 40 dp converted to pixels, posted to the
        // main thread, hence the idle() before checking.
        js.webBanner(40);
        idle();
        assertEquals(UIHelper.dip2px(main, 40), tab.getView().findViewById(R.id.view_banner).getLayoutParams().height);
        // /category switches the main screen's pager to index 2.
        js.open("{\"path\":\"/category\"}");
        idle();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        // On this tab a success call neither finishes the main screen nor starts any activity.
        js.success("{\"orderNumber\":\"P42\",\"payAmount\":\"6\",\"pType\":\"1107\"}");
        idle();
        assertFalse(main.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void rechargeHistoryShowsTheBalanceAndNoRechargeSinceNoneWasPaid() {
        signIn();
        // After firstLogin the account screen shows 200. The history header then reads 200 coins
        // plus 0 credits, and the list shows its empty text because no recharge was paid.
        BookApi.getInstance().firstLogin(params()).toBlocking().first();
        Activity account = launch(new Intent(app, PersonAccountActivity.class));
        await("the balance", () -> textOf(account.getWindow().getDecorView()).contains("200"));
        Activity history = launch(started(() -> click(account, R.id.pay_record_rl)));
        assertTrue(history instanceof PayRecordActivity);
        assertEquals("200 书币 + 0 书券", textOf(history.findViewById(R.id.account_money_tv)).trim());
        await("the empty history", () -> textOf(history.getWindow().getDecorView()).contains("暂无充值记录"));
    }

    @Test
    public void subscriptionHistoryListsTheChaptersBoughtOnItsThreeTabs() {
        signIn();
        Activity empty = launch(new Intent(app, SubscribeRecordActivity.class));
        // Before any purchase, the subscription history shows its empty text.
        await("the empty list", () -> textOf(empty.getWindow().getDecorView()).contains("暂无订阅记录"));

        BookApi.getInstance().firstLogin(params()).toBlocking().first();
        // firstLogin supplies the coins that let this one-chapter, non-automatic purchase of
        // chapter 103 succeed, so the history can list it under its three time-range tabs.
        assertTrue(BookApi.getInstance().buyChapter(params("bid", "1", "cids", "103", "isAuto", "false")).toBlocking().first().isSuccess());
        Activity account = launch(new Intent(app, PersonAccountActivity.class));
        Activity history = launch(started(() -> click(account, R.id.sub_record_rl)));
        View screen = history.getWindow().getDecorView();
        assertTrue(textOf(screen).contains("近一周") && textOf(screen).contains("近一月") && textOf(screen).contains("近一年"));
        await("the bought chapter", () -> textOf(screen).contains("星河剑尊") && textOf(screen).contains("第三章 剑鸣"));
    }

    @Test
    public void autoSubscriptionsAreListedAndDeletedOneBySwipeOrSeveralInTheManager() {
        signIn();
        BookApi.getInstance().firstLogin(params()).toBlocking().first();
        // Each pair is a book id and the chapter bought with isAuto=true, giving three
        // auto-subscribed books.
        for (String[] chapter : new String[][]{{"1", "103"}, {"2", "203"}, {"7", "703"}}) {
            BookApi.getInstance().buyChapter(params("bid", chapter[0], "cids", chapter[1], "isAuto", "true")).toBlocking().first();
        }
        Activity list = launch(new Intent(app, PersonAccountActivity.class));
        Activity auto = launch(started(() -> click(list, R.id.auto_sub_rl)));
        assertTrue(auto instanceof AutoSubRecordActivity);
        RecyclerView rows = auto.findViewById(R.id.swipe_target);
        // The test waits for both the adapter count and the laid-out children, because the swipe
        // menu is read from the child views.
        await("three books", () -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() == 3);
        assertTrue(textOf(rows).contains("万古玄帝"));

        // Scrolling the first row by the menu's width exposes its right swipe menu. Clicking the
        // menu's only button deletes that row's record, which the following checks show was book
        // 1's.
        ViewGroup menu = rows.getChildAt(0).findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        assertEquals("删除", textOf(menu).trim());
        rows.getChildAt(0).scrollTo(menu.getWidth(), 0);
        click(menu.getChildAt(0));
        await("the delete", () -> rows.getAdapter().getItemCount() == 2);
        assertFalse(textOf(rows).contains("星河剑尊"));
        assertEquals("记录删除成功", ShadowToast.getTextOfLatestToast());
        // The server's own count confirms the delete: 3 records less 1 leaves 2.
        assertEquals(2, BookApi.getInstance().getAutoSubRecord(params()).toBlocking().first().getTotal());

        // The title bar's right text opens the manager for deleting several records at once.
        Activity manage = launch(started(() -> click(((TitleLayout) auto.findViewById(R.id.title_layout)).getRightTextTv())));
        assertTrue(manage instanceof ManageSubRecordActivity);
        TitleLayout bar = manage.findViewById(R.id.title_layout);
        RecyclerView selection = manage.findViewById(R.id.sub_record_rv);
        // Delete stays disabled until a row is selected. Selecting one shows a count of 1, and the
        // right text then selects all 2 and switches to its deselect-all label.
        assertFalse(manage.findViewById(R.id.delete_ll).isEnabled());
        click(selection.getChildAt(1));
        assertEquals("已选1本", bar.getTitleTv().getText().toString());
        assertTrue(manage.findViewById(R.id.delete_ll).isEnabled());
        click(bar.getRightTextTv());
        assertEquals("已选2本", bar.getTitleTv().getText().toString());
        assertEquals("取消全选", bar.getRightTextTv().getText().toString());
        click(manage, R.id.delete_ll);
        // Delete asks for confirmation in a dialog. Confirming removes both records, sets
        // RESULT_OK and leaves the server with 0.
        click(ShadowDialog.getLatestDialog().findViewById(com.example.libcore.R.id.tvConfirm));
        await("the deletes", () -> selection.getAdapter().getItemCount() == 0);
        assertEquals(Activity.RESULT_OK, shadowOf(manage).getResultCode());
        assertEquals(0, BookApi.getInstance().getAutoSubRecord(params()).toBlocking().first().getTotal());
    }

    @Test
    public void dailySignInPaysTheDaysCoinsOnceAndAsksALoggedOutReaderToLogIn() {
        // Logged out, the sign-in screen shows its login prompt and status, and its button starts
        // LoginActivity.
        Activity logout = launch(new Intent(app, SignActivity.class));
        assertEquals("登录后签到", textOf(logout.findViewById(R.id.sign_tv)).trim());
        assertEquals("未登录", textOf(logout.findViewById(R.id.sign_status_tv)).trim());
        Intent login = started(() -> click(logout, R.id.sign_tv));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        signIn();
        Activity sign = launch(new Intent(app, SignActivity.class));
        TextView button = sign.findViewById(R.id.sign_tv);
        // The week's data comes from the server, so the test waits for both the sign label and the
        // seventh day's cell.
        await("the week", () -> "签到".contentEquals(button.getText())
                && "第7天".equals(textOf(sign.findViewById(R.id.seventh_tv)).trim()));
        click(button);
        // Signing shows the day's reward of 10 credits, and the screen then finishes on its own
        // after a delay. The balance goes from "0+0" to "0+10": coins unchanged, credits up by 10.
        await("the reward", () -> textOf(sign.getWindow().getDecorView()).contains("今日签到获得10书券"));
        assertFalse(sign.isFinishing());
        await("the sign-in", sign::isFinishing);
        assertEquals("0+10", balance());
        // A second sign request for the same user, sent through an instance built for another base
        // URL, is refused and pays nothing more.
        assertFalse(BookApi.getInstance("http://sign.api.example/").doSign(params("tid", "talvaro_com")).toBlocking().first().isSuccess());
        BookApi.setInstanceUrl();
        assertEquals("0+10", balance());

        // Reopening shows today as signed: the button is disabled and the day's +10, a 1-day
        // streak and a 1-day total are shown.
        Activity again = launch(new Intent(app, SignActivity.class));
        await("today signed", () -> "已签到".contentEquals(((TextView) again.findViewById(R.id.sign_tv)).getText()));
        assertFalse(again.findViewById(R.id.sign_tv).isEnabled());
        assertEquals("+10", textOf(again.findViewById(R.id.first_money_tv)).trim());
        assertEquals("1天", textOf(again.findViewById(R.id.continue_sign_day_tv)).trim());
        assertEquals("已累计签到1天", textOf(again.findViewById(R.id.sign_day_num_tv)).trim());
    }

    @Test
    public void myMessagesListTheReceivedPushesAndOpenTheirBook() {
        push("新章节", "星河剑尊更新了第四章", "{\"bid\":\"1\",\"cid\":\"104\",\"type\":\"0\"}");
        push("新书推荐", "长安夜行录上架了", "{\"bid\":\"3\",\"cid\":\"301\",\"type\":\"0\"}");
        Activity main = openMain();
        click(main, R.id.person_rb);
        click(main, R.id.my_message_rl);
        Activity messages = follow();
        assertTrue(messages instanceof MyMessageActivity);
        RecyclerView rows = messages.findViewById(R.id.push_msg_rv);
        assertTrue(textOf(rows).contains("星河剑尊更新了第四章") && textOf(rows).contains("长安夜行录上架了"));
        // The order of the two rows is not fixed, so the row is picked by its book title.
        View row = textOf(rows.getChildAt(0)).contains("星河剑尊") ? rows.getChildAt(0) : rows.getChildAt(1);
        // Tapping a message opens ReadActivity with the push's bid as BookId and its cid as
        // BookCid.
        Intent read = started(() -> click(row));
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("1", read.getStringExtra("BookId"));
        assertEquals("104", read.getStringExtra("BookCid"));
    }

    /**
     * Sends the broadcast the push library's receiver listens for, limited to this app's package
     * and carrying its package name as category. It includes the title, the alert text and the
     * JSON extra, and idle() lets the receiver run before returning.
     */
    private void push(String title, String alert, String extra) {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title)
                .putExtra("cn.jpush.android.ALERT", alert).putExtra("cn.jpush.android.EXTRA", extra));
        idle();
    }

    @Test
    public void readerRechargeSheetStartsAnUnpaidRechargeAndTheChapterStaysLocked() {
        signIn();
        // With a zero balance, opening chapter 103 leads the reader to show its recharge view with
        // a 0 + 0 balance line.
        Activity reader = launch(new Intent(app, ReadActivity.class).putExtra("BookId", "1").putExtra("BookCid", "103"));
        View screen = reader.getWindow().getDecorView();
        await("the recharge sheet", () -> find(screen, RechargeView.class) != null && textOf(screen).contains("余额：0书币 + 0书券"));
        GridView amounts = find(screen, RechargeView.class).findViewById(R.id.gridViewRecharge);
        // Amount index 1 opens the payment-method dialog. Its Alipay choice starts the gateway
        // with payType 1107 and 30 as the amount.
        click(amounts.getChildAt(1).findViewById(R.id.rlItemLayout));
        Dialog methods = ShadowDialog.getLatestDialog();
        Intent pay = started(() -> click(methods.findViewById(R.id.tvAlipay)));
        assertEquals(1107, pay.getIntExtra("payType", 0));
        assertEquals(30, pay.getIntExtra("totalMoney", 0));

        Activity gateway = launch(pay);
        ((RechargeDialogActivity.JavaScriptInterface) shadowOf((WebView) gateway.findViewById(R.id.webview))
                .getJavascriptInterface("android")).success("{\"orderNumber\":\"P42\",\"payAmount\":\"30\",\"pType\":\"1107\"}");
        await("the purchase to be refused", () -> "余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0+0", balance());
        assertEquals(0, BookApi.getInstance().getSubRecord(params("type", "1")).toBlocking().first().getTotal());
    }

    /**
     * Builds the intent that the payment screens send to RechargeDialogActivity.
     */
    private Intent gateway(int payType, int totalMoney) {
        return new Intent(app, RechargeDialogActivity.class).putExtra("payType", payType).putExtra("totalMoney", totalMoney);
    }

    /** The next activity the action starts. */
    private Intent started(Runnable action) {
        // Draining the shadow's queue of started intents first ensures the returned intent came
        // from this action and not from an earlier step.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what started before
        }
        action.run();
        // Starts posted to the main looper count only after idle().
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue("an activity started", next != null);
        return next;
    }

    /**
     * Returns the last URL loaded into the page's web view with id webview, or null if nothing has
     * loaded.
     */
    private static String loaded(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private static String title(Activity page) {
        return ((TitleLayout) page.findViewById(R.id.title_layout)).getTitleTv().getText().toString();
    }

    /**
     * Adds its arguments as key/value pairs to a fresh AbsHashParams map. For example,
     * params("bid", "1", "cids", "103") adds bid=1 and cids=103; an odd count throws on the
     * unpaired last key.
     */
    private static Map<String, String> params(String... pairs) {
        Map<String, String> params = AbsHashParams.getMap();
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    /** The reader's coins and reading coins on the server. */
    private static String balance() {
        // Reads vipMoney and extcredits2 from the server's user data, for example "0+10" after one
        // day's sign-in.
        UserInfo.UserMoney money = BookApi.getInstance().getUserInfo(params()).toBlocking().first().getData().getData();
        return money.getVipMoney() + "+" + money.getExtcredits2();
    }

    /**
     * Depth-first, pre-order search that checks the root itself first and returns the first view
     * of the given type, or null when none exists.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String md5(String text) throws Exception {
        // The digest is read as a positive BigInteger and formatted with %032x so that leading
        // zero bytes survive as zeros.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
    }
}
