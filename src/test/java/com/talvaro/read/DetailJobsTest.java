/*
 * Robolectric tests that drive a book's detail page and the screens it opens: the catalog, label
 * list, comments, reply thread, reader, payment and the support dialog with its reward, ticket and
 * rating tabs. Each test taps views through the inherited helpers, then checks both the visible
 * text and the state the server reports, which it reads back through blocking BookApi calls.
 * Answers arrive asynchronously, so assertions on freshly loaded data go through await with a
 * label and a polling condition. Several expectations depend on the sign-in state and the coin
 * balance, so the order of signIn, giveWelcomeCoins and the taps matters.
 */
package com.talvaro.read;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.views.ExpandableTextView;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.BookDatas;
import com.talvaro.read.bean.RecommendBook;
import com.talvaro.read.bean.ReplayComment;
import com.talvaro.read.bean.UserConsumeInfo;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.db.BookCaseDBManager;
import com.talvaro.read.manager.SettingManager;
import com.talvaro.read.ui.activity.BookCommentActivity;
import com.talvaro.read.ui.activity.BookDetailActivity;
import com.talvaro.read.ui.activity.BookLabelListActivity;
import com.talvaro.read.ui.activity.CatalogActivity;
import com.talvaro.read.ui.activity.CommentActivity;
import com.talvaro.read.ui.activity.FansListActivity;
import com.talvaro.read.ui.activity.LoginActivity;
import com.talvaro.read.ui.activity.PaymentActivity;
import com.talvaro.read.ui.activity.ReadActivity;
import com.talvaro.read.ui.fragment.MonthTicketFragment;
import com.talvaro.read.ui.fragment.RecommendTicketFragment;
import com.talvaro.read.ui.fragment.RewardAuthorFragment;
import com.talvaro.read.ui.fragment.StarRatingFragment;
import com.talvaro.read.ui.fragment.UserConsumeDialogFragment;
import com.talvaro.read.ui.view.RewardAuthor;
import com.talvaro.read.view.readview.BaseReadView;
import com.talvaro.read.view.tagview.TagListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that a list shows all its rows. */
@Config(qualifiers = "h1000dp")
public class DetailJobsTest extends AppTest {

    /** Opens a book's detail page as the store's lists do, and waits for the server's answer. */
    private Activity openBook(String bid) {
        // The book is chosen only by the "BookId" extra, the same key the page reads when opened
        // from a list.
        Activity detail = launch(new Intent(app, BookDetailActivity.class).putExtra("BookId", bid));
        // An empty last-update title means the server's detail answer has not been bound yet;
        // asserting on page text before it fills would read empty views.
        await("the book's detail", () -> !text(detail, R.id.tvLastUpdateTitle).isEmpty());
        return detail;
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /**
     * The cast assumes the view is a TextView; an id missing from the layout gives null here and
     * fails with a NullPointerException rather than an assertion.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Builds request parameters on top of whatever base entries AbsHashParams.getMap() supplies:
     * even indexes are keys and odd indexes their values.
     */
    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = AbsHashParams.getMap();
        // For params("bid", "1") the loop runs once with i = 0, putting bid→1, then stops at i =
        // 2; an odd count of arguments throws at keysAndValues[i + 1].
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The ids of the signed-in reader's shelf, as the server keeps it. */
    private static List<String> serverShelf() {
        // Blocks on the first emission of the shelf request, so the result reflects the server at
        // the moment of the call and suits polling inside await.
        return BookApi.getInstance().getBookCase(params()).toBlocking().first().getData().getBookCase().stream()
                .map(RecommendBook::getId).collect(Collectors.toList());
    }

    /** The title of the chapter the reader's page view shows, or null. */
    private static String chapterRead(Activity reader) {
        BaseReadView page = find(reader.getWindow().getDecorView(), BaseReadView.class);
        // Returning null instead of throwing lets await keep polling while the reader has no page
        // view or no chapter loaded yet.
        return page == null || page.getChapter() == null ? null : page.getChapter().getTitle();
    }

    /**
     * A depth-first, pre-order search that returns the first match, and the root itself if it
     * already has the type; it returns null when nothing matches.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test sits in the loop condition, so a leaf view skips the loop and the
        // cast is only reached for groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void detailPageShowsTheBookAndLeadsToItsIntroCatalogAndTags() {
        Activity detail = openBook("1");
        String page = textOf(detail.getWindow().getDecorView());
        for (String shown : new String[]{"星河剑尊", "墨北辰 著", "少年陆沉于山门废墟拾得一柄断剑", "热血", "修仙", "开始阅读",
                "第一章 断剑", "第四章 问心", "推荐票 3100", "月票 260", "书评（2）", "剑心", "墨北辰:谢谢支持，今晚加更。", "万古玄帝"}) {
            // The expected string doubles as the failure message, so a failing run names the text
            // that is missing from the page.
            assertTrue(shown, page.contains(shown));
        }

        ExpandableTextView intro = detail.findViewById(R.id.tvBookInfo);
        // The intro starts collapsed to three lines and a tap expands it to 100.
        assertEquals(3, intro.getMaxLines());
        click(intro);
        assertEquals(100, intro.getMaxLines());
        click(detail, R.id.btnBookAbout);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvBookAbout).getVisibility());

        click(detail, R.id.tvBookCatalog);
        Activity catalog = follow();
        assertTrue(catalog instanceof CatalogActivity);
        await("the chapters", () -> textOf(catalog.getWindow().getDecorView()).contains("第四章 问心"));

        // Index 1 is the second tag; the page lists "热血" then "修仙", so the label screen must
        // receive "修仙" as its "tag" extra.
        click(((TagListView) detail.findViewById(R.id.tag_list_view)).getTagViews().get(1));
        Activity label = follow();
        assertTrue(label instanceof BookLabelListActivity);
        assertEquals("修仙", label.getIntent().getStringExtra("tag"));
        await("the label's books", () -> textOf(label.getWindow().getDecorView()).contains("星河剑尊"));
    }

    @Test
    public void shelfButtonKeepsTheBookLocallyAndOnTheServerOnceSignedIn() {
        Activity detail = openBook("2");
        // While signed out the button only touches the local shelf table: isExist returns a row
        // after adding and null after removing.
        click(detail, R.id.tvAddBookCase);
        assertEquals("已加入书架", ShadowToast.getTextOfLatestToast());
        assertEquals("移出书架", text(detail, R.id.tvAddBookCase));
        assertTrue(BookCaseDBManager.getInstance().isExist("2") != null);
        click(detail, R.id.tvAddBookCase);
        assertEquals("已移出书架", ShadowToast.getTextOfLatestToast());
        assertNull(BookCaseDBManager.getInstance().isExist("2"));

        // After signing in the same button also syncs with the server, and that happens
        // asynchronously, hence the polling on serverShelf.
        signIn();
        click(detail, R.id.tvAddBookCase);
        await("the server to shelve the book", () -> serverShelf().contains("2"));
        click(detail, R.id.tvAddBookCase);
        // The label flips back at once on removal, but the server's copy is only checked by
        // waiting, since its update lags behind the page.
        assertEquals("加入书架", text(detail, R.id.tvAddBookCase));
        await("the server to drop the book", () -> !serverShelf().contains("2"));
    }

    @Test
    public void readButtonResumesWhereTheReaderLeftOffOrStartsAtTheFirstChapter() {
        // A saved chapter for book "2" makes the page offer "继续阅读" with that chapter's title
        // instead of starting from the first one.
        SettingManager.getInstance().setChapter("2", 202);
        Activity detail = openBook("2");
        await("the saved chapter's title", () -> text(detail, R.id.tvBookChapter).equals("第二章 族比"));
        assertEquals("继续阅读", text(detail, R.id.tvReaderState));
        click(detail, R.id.llReaderState);
        Activity reader = follow();
        assertTrue(reader instanceof ReadActivity);
        await("the saved chapter", () -> "第二章 族比".equals(chapterRead(reader)));

        Activity other = openBook("1");
        assertEquals("开始阅读", text(other, R.id.tvReaderState));
        assertEquals("第一章 断剑", text(other, R.id.tvBookChapter));
        click(other, R.id.llReaderState);
        // With a reader already open, the read button finishes the detail page instead of starting
        // a new screen, and the existing reader switches to book "1" from its first chapter.
        assertTrue(other.isFinishing());
        await("the open reader to start the book", () -> "第一章 断剑".equals(chapterRead(reader)));
    }

    private static View commentTab(Activity list, String type) {
        // Tabs are told apart by their "CommentType" argument; a tab without arguments would throw
        // a NullPointerException here.
        for (Fragment tab : ((FragmentActivity) list).getSupportFragmentManager().getFragments()) {
            if (type.equals(tab.getArguments().getString("CommentType"))) {
                return tab.getView();
            }
        }
        // No tab of the requested type is a test failure, and the message names that type.
        throw new AssertionError(type);
    }

    private static void send(Activity screen, String words) {
        ((EditText) screen.findViewById(R.id.etComment)).setText(words);
        // performClick calls the send listener directly, without the shared click helper.
        screen.findViewById(R.id.tvSend).performClick();
    }

    @Test
    public void commentPreviewLeadsToTheCommentListAndItsTabs() {
        Activity empty = openBook("3");
        // Book "3" has no comments, so the preview shows a zero count and the "no comments" view.
        assertEquals("书评（0）", text(empty, R.id.tvCommentCount));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvCommentNo).getVisibility());
        click(empty, R.id.tvCommentCount);
        Activity none = follow();
        // The empty hint is polled, since the list only learns it is empty after the server
        // answers.
        await("the empty list's hint", () -> commentTab(none, "CommentAll").findViewById(R.id.tvCommentEmpty).getVisibility() == View.VISIBLE);

        Activity detail = openBook("1");
        click(detail, R.id.tvMoreComment);
        Activity list = follow();
        assertTrue(list instanceof BookCommentActivity);
        assertEquals("星河剑尊", text(list, R.id.tvTitle));
        await("every comment", () -> textOf(commentTab(list, "CommentAll")).contains("第一卷写完了"));
        assertTrue(textOf(commentTab(list, "CommentAll")).contains("断剑这个开头太有味道了"));
        assertEquals("书评（2）", text(list, R.id.tvCommentCount));
        ((ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Page 2 is the author tab; after idle the header count follows the shown tab, going from
        // 2 for all comments to 1 for the author's.
        idle();
        assertEquals("书评（1）", text(list, R.id.tvCommentCount));
        String byAuthor = textOf(commentTab(list, "CommentAuthor"));
        // The author tab must hold the author's comment and leave out the reader's, so the filter
        // is checked both ways.
        assertTrue(byAuthor.contains("第一卷写完了") && !byAuthor.contains("断剑这个开头"));
    }

    @Test
    public void replyToACommentIsStoredAndJoinsItsThread() {
        signIn();
        Activity detail = openBook("1");
        LinearLayout rows = detail.findViewById(R.id.commentLayout);
        // The first preview row's reply area opens that comment's thread.
        click(rows.getChildAt(0).findViewById(R.id.replayLayout));
        Activity thread = follow();
        assertTrue(thread instanceof CommentActivity);
        await("the replies", () -> textOf(thread.getWindow().getDecorView()).contains("路人甲:同催更。"));

        // A whitespace-only reply counts as empty, so the text is trimmed before the empty check
        // and nothing is sent.
        send(thread, "  ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        send(thread, "加油，等更新");
        // The reply is shown with a name before the colon, so only the ":" and the words are
        // matched.
        await("the reply in the thread", () -> textOf(thread.getWindow().getDecorView()).contains(":加油，等更新"));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(thread, R.id.etComment));
        // The server appends replies, so the newest one is the last element of the thread with tid
        // "1".
        List<ReplayComment> stored = BookApi.getInstance().getReply(params("tid", "1")).toBlocking().first().getData();
        assertEquals("加油，等更新", stored.get(stored.size() - 1).getContents());
    }

    @Test
    public void newCommentNeedsASignedInReaderAndIsListedOnceStored() {
        Activity detail = openBook("1");
        click(detail, R.id.ivComment);
        Activity list = follow();
        // Opening the list from the comment icon sets "BookCommentEdit", which puts the list in
        // writing mode.
        assertTrue(list.getIntent().getBooleanExtra("BookCommentEdit", false));
        await("the comments", () -> textOf(commentTab(list, "CommentAll")).contains("第一卷写完了"));
        send(list, "剑鸣那章太燃了");
        // Signed out, the comment still goes to the server, and the refusal arrives as a toast.
        await("the server's refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        signIn();
        send(list, "剑鸣那章太燃了");
        await("the new comment in the list", () -> textOf(commentTab(list, "CommentAll")).contains("剑鸣那章太燃了"));
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        // The count rises from 2 to 3 in the list, then on the detail page, then in the server's
        // total for book "1".
        assertEquals("书评（3）", text(list, R.id.tvCommentCount));
        await("the detail page's preview", () -> text(detail, R.id.tvCommentCount).equals("书评（3）"));
        assertEquals(3, BookApi.getInstance().getTopic(params("bid", "1")).toBlocking().first().getTotal());
    }

    /** The support dialog the detail page shows, or null once it is closed. */
    private static UserConsumeDialogFragment supportDialog(Activity detail) {
        for (Fragment fragment : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            // isAdded skips fragments that the manager still lists but that have been dismissed,
            // so this returns null once the dialog is closed.
            if (fragment instanceof UserConsumeDialogFragment && fragment.isAdded()) {
                return (UserConsumeDialogFragment) fragment;
            }
        }
        return null;
    }

    /** Taps a button of the detail page that opens the support dialog; returns the tab it shows. */
    private View openSupport(Activity detail, int button, Class<? extends Fragment> tab) {
        // Each button opens the same dialog on a different tab; a button that opens no dialog
        // fails below with a NullPointerException.
        click(detail, button);
        ViewPager pages = supportDialog(detail).getView().findViewById(R.id.viewPager);
        // The shown tab is taken from the pager's adapter at its current position, and the test
        // checks that it has the expected type.
        Fragment shown = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        assertTrue(tab.isInstance(shown));
        return shown.getView();
    }

    private static UserConsumeInfo support(String bid) {
        // Reads the signed-in reader's balance, tickets and rating allowance for the book from the
        // server.
        return BookApi.getInstance().userConsumeData(params("bid", bid)).toBlocking().first().getData();
    }

    private static BookDatas counts(String bid) {
        // Reads the book's totals from the server, which the reward and rating tests compare
        // before and after spending.
        return BookApi.getInstance().getBookInfo(params("bid", bid)).toBlocking().first().getData().getBook().getData();
    }

    private static void giveWelcomeCoins() {
        // After this call the reader's balance reads 200, which the reward and paid-rating tests
        // depend on.
        BookApi.getInstance().firstLogin(params()).toBlocking().first();
    }

    @Test
    public void rewardSpendsTheReadersCoinsAndARewardBeyondThemLeadsToRecharge() {
        signIn();
        giveWelcomeCoins();
        String reader = SharedPreferencesUtil.getInstance().getString("nickName");
        Activity detail = openBook("1");
        View tab = openSupport(detail, R.id.tvReward, RewardAuthorFragment.class);
        await("the balance", () -> text(tab.findViewById(R.id.tvMoney)).equals("200"));
        String gifts = textOf(tab);
        assertTrue(gifts, gifts.contains("鲜花") && gifts.contains("咖啡") && !gifts.contains("香槟") && gifts.contains("钻石"));
        // Only the second gift row is disabled, since the shown gifts skip "香槟".
        assertFalse(tab.findViewById(R.id.propItemLayout2).isEnabled());

        // The default gift spends the whole balance: the reader's coins go from 200 to 0 and the
        // book's extcredits1 total reaches 200.
        click(tab.findViewById(R.id.btnRewardAuthor));
        await("the reward", () -> "打赏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(supportDialog(detail));
        assertEquals(0, (int) support("1").getReward().getVipMoney());
        assertEquals(200, counts("1").getExtcredits1());
        // The reader's nickname becomes the first fan on the page and the reward total reads
        // "200".
        await("the page's fans", () -> text(detail, R.id.tvFansName1).equals(reader));
        assertEquals("200", text(detail, R.id.tvRewardMoney));

        click(detail, R.id.rewardMoneyLayout);
        Activity fans = follow();
        assertTrue(fans instanceof FansListActivity);
        await("the reward list", () -> textOf(fans.getWindow().getDecorView()).contains(reader));

        View again = openSupport(detail, R.id.tvRewardAuthor, RewardAuthorFragment.class);
        // With a balance of 0 the button turns into a recharge link; tapping it closes the dialog
        // and opens PaymentActivity without touching either balance.
        await("the spent balance", () -> text(again.findViewById(R.id.btnRewardAuthor)).equals("余额不足，去充值"));
        click(again.findViewById(R.id.btnRewardAuthor));
        assertNull(supportDialog(detail));
        assertTrue(follow() instanceof PaymentActivity);
        assertEquals(0, (int) support("1").getReward().getVipMoney());
        assertEquals(200, counts("1").getExtcredits1());
    }

    @Test
    public void rewardAskedBeforeLoginIsSentAfterItAndTheServerRefusesItWithoutCoins() {
        Activity detail = openBook("2");
        View tab = openSupport(detail, R.id.tvRewardAuthor, RewardAuthorFragment.class);
        // Signed out, the reward button asks for login first and starts LoginActivity.
        await("the login button", () -> text(tab.findViewById(R.id.btnRewardAuthor)).equals("登录后打赏"));
        click(tab.findViewById(R.id.btnRewardAuthor));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        signIn();
        // Feeding RESULT_OK back to the detail page sends the pending reward; this reader never
        // got welcome coins, so the server refuses it and book "2"'s extcredits3 stays 0.
        shadowOf(detail).receiveResult(login, Activity.RESULT_OK, null);
        await("the server's refusal", () -> "落尘币不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        await("the recharge button", () -> text(tab.findViewById(R.id.btnRewardAuthor)).equals("余额不足，去充值"));
        assertEquals(0, counts("2").getExtcredits3());
    }

    @Test
    public void ticketsAreVotedFromTheReadersAllowance() {
        signIn();
        Activity detail = openBook("1");
        View month = openSupport(detail, R.id.tvTicket, MonthTicketFragment.class);
        await("the reader's tickets", () -> text(month.findViewById(R.id.tvTicketCount)).equals("2"));
        LinearLayout amounts = month.findViewById(R.id.ticketNumLayout);
        // The third amount asks for more than the reader's 2 tickets; the button shows "月票不足", and
        // tapping it only repeats that as a toast.
        click(amounts.getChildAt(2));
        assertEquals("月票不足", text(month.findViewById(R.id.btnTicket)));
        click(month.findViewById(R.id.btnTicket));
        assertEquals("月票不足", ShadowToast.getTextOfLatestToast());
        // The last amount spends both tickets: the allowance drops from 2 to 0 and the page count
        // goes from 260 to 262.
        click(amounts.getChildAt(amounts.getChildCount() - 1));
        click(month.findViewById(R.id.btnTicket));
        await("the vote", () -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, support("1").getTicket().getTicketCount());
        await("the page's count", () -> text(detail, R.id.tvTicketCount).equals("月票 262"));

        View recommend = openSupport(detail, R.id.tvRecommend, RecommendTicketFragment.class);
        await("the reader's recommend tickets", () -> text(recommend.findViewById(R.id.tvTicketCount)).equals("3"));
        // The default recommend vote is one ticket: the allowance goes from 3 to 2 and the page
        // count from 3100 to 3101.
        click(recommend.findViewById(R.id.btnTicket));
        await("the recommendation", () -> support("1").getRecomm().getRecommCount() == 2);
        await("the page's count", () -> text(detail, R.id.tvRecommendCount).equals("推荐票 3101"));
    }

    @Test
    public void firstRatingIsFreeAndALaterOneCostsCoins() {
        signIn();
        Activity detail = openBook("1");
        View tab = openSupport(detail, R.id.ratingBarLayout, StarRatingFragment.class);
        // One free rating is left, and the default star count shows "很好看".
        await("the free rating", () -> text(tab.findViewById(R.id.tvRatingCount)).equals("1"));
        assertEquals("很好看", text(tab.findViewById(R.id.tvStarTips)));
        View stars = tab.findViewById(R.id.starRatingBar);
        // A touch one pixel from the bar's right edge selects its top star, which changes the tip
        // to "强烈推荐".
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() - 1, 1, 0));
        assertEquals("强烈推荐", text(tab.findViewById(R.id.tvStarTips)));
        click(tab.findViewById(R.id.btnRating));
        await("the rating", () -> "评分成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the free rating the server reports 10 for the reader's grade.
        assertEquals(10, (int) support("1").getGrade().getIntegrals());

        View paid = openSupport(detail, R.id.starRatingBar, StarRatingFragment.class);
        // Until the reader's data has come, the tab shows 0 under a login button.
        await("no free rating left", () -> text(paid.findViewById(R.id.btnRating)).equals("评分")
                && text(paid.findViewById(R.id.tvRatingCount)).equals("0"));
        click(paid.findViewById(R.id.btnRating));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // A rating beyond the free one asks for confirmation and names a cost of 100 coins.
        assertTrue(textOf(confirm.getWindow().getDecorView()).contains("继续投票将花费100落初币"));
        click(confirm.findViewById(R.id.tvConfirm));
        // This reader still has no coins, so the server refuses the confirmed rating.
        await("the server's refusal", () -> "落尘币不足，请充值".equals(ShadowToast.getTextOfLatestToast()));

        giveWelcomeCoins();
        click(paid.findViewById(R.id.btnRating));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        await("the paid rating", () -> "评分成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the welcome coins the paid rating goes through and takes 100 of the 200.
        assertEquals(100, (int) support("1").getReward().getVipMoney());
    }

    @Test
    public void readerRewardSheetSpendsTheReadersCoinsAndLeadsToRechargeBeyondThem() {
        signIn();
        giveWelcomeCoins();
        Activity detail = openBook("1");
        click(detail, R.id.llReaderState);
        Activity reader = follow();
        await("the first chapter", () -> "第一章 断剑".equals(chapterRead(reader)));
        // In the reader the reward sheet is a view added to the window, not a dialog fragment, so
        // it is found by searching the view tree.
        click(reader, R.id.ivReward);
        RewardAuthor sheet = find(reader.getWindow().getDecorView(), RewardAuthor.class);
        await("the balance", () -> text(sheet.findViewById(R.id.tvLuochenMoney)).equals("200"));
        assertEquals("打赏作者", text(sheet.findViewById(R.id.tvRewardAuthor)));
        // The sheet spends the whole 200 balance, just as the detail page's reward tab does.
        click(sheet.findViewById(R.id.tvRewardAuthor));
        await("the reward", () -> "打赏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, (int) support("1").getReward().getVipMoney());
        assertEquals(200, counts("1").getExtcredits1());

        click(reader, R.id.ivReward);
        RewardAuthor again = find(reader.getWindow().getDecorView(), RewardAuthor.class);
        // A sheet opened with no coins left reads as a recharge link at once, and tapping it opens
        // PaymentActivity with the balance still at 0.
        assertEquals("余额不足，去充值", text(again.findViewById(R.id.tvRewardAuthor)));
        click(again.findViewById(R.id.tvRewardAuthor));
        assertTrue(follow() instanceof PaymentActivity);
        assertEquals(0, (int) support("1").getReward().getVipMoney());
    }
}
