/*
 * Drives the app's store screens against the book server that AppTest starts, checking what each
 * screen lists and which screen or intent each tap leads to. Most tests enter through openStore,
 * which marks the first launch as done, stores the reader's channel preference and follows the
 * launcher into the main screen. Pages are reached through homePage for the store's pager
 * fragments and through page for other screens' pagers. Taps go through tap and find, which look
 * up a visible text and click its nearest clickable ancestor. Intents that are only inspected are
 * read with getNextStartedActivity, while follow actually launches the next activity.
 */
package com.talvaro.read;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvaro.dev.libs.utils.ReadSharedPreferencesUtil;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.read.ui.activity.BookDetailActivity;
import com.talvaro.read.ui.activity.ClassifyListActivity;
import com.talvaro.read.ui.activity.ManitoListActivity;
import com.talvaro.read.ui.activity.ManitoPageActivity;
import com.talvaro.read.ui.activity.RankListActivity;
import com.talvaro.read.ui.activity.RecommondBookActivity;
import com.talvaro.read.ui.activity.SearchActivity;
import com.talvaro.read.ui.activity.SearchResultActivity;
import com.talvaro.read.ui.activity.WebH5Activity;
import com.talvaro.read.ui.fragment.HomePageFragment;
import com.talvaro.read.ui.fragment.homepage.CompletePageFragment;
import com.talvaro.read.ui.fragment.homepage.ManitoPageFragment;
import com.talvaro.read.ui.fragment.homepage.WellChosenFragment;
import com.talvaro.read.ui.fragment.homepage.WellChosenMaleFragment;
import com.talvaro.read.ui.fragment.homepage.WellFreePageFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store's jobs, run on a tall screen so that whole lists lay out. */
@Config(qualifiers = "h1280dp")
public class BrowseJobsTest extends AppTest {

    @Test
    public void storeTabsFollowTheNavListAndOpenOnTheReadersChannelWithoutARecentAdvertAgain() {
        // An advert shown one hour ago (3600000 ms before now) counts as recent: the test expects
        // the dialog to stay away and this stored time to be unchanged at the end.
        long shown = System.currentTimeMillis() - 3600000;
        SharedPreferencesUtil.getInstance().putLong("main_dialog_out_time", shown);
        // With preference "male" the pager is expected to open on item 1, the second of the seven
        // tabs checked below.
        Activity main = openStore("male");
        assertEquals("精选\n男生\n女生\n限免\n大神\n全本\n活动\n", textOf(main.findViewById(R.id.tabLayout)));
        // Reads the pager through HomePageFragment.newInstance(), as homePage does; these checks
        // hold only if that call gives back the fragment the main screen shows.
        ViewPager pages = HomePageFragment.newInstance().getViewPager();
        assertEquals(7, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        View male = homePage(WellChosenMaleFragment.class);
        await("the male page", () -> textOf(male).contains("男生必读"));
        assertTrue(textOf(male.findViewById(R.id.girl_recommend)).startsWith("男生必读\n更多\n万古玄帝"));
        assertFalse(textOf(male).contains("女生必读"));

        // The weekly section's "more" link opens the ranking screen, which must start on the male
        // channel: a male title shows, the other channel's title does not, and the male switch
        // carries the highlight color.
        click(male.findViewById(R.id.week_recommend).findViewById(R.id.text_more));
        Activity ranks = follow();
        assertTrue(ranks instanceof RankListActivity);
        await("the male ranking", () -> textOf(ranks.findViewById(R.id.swipe_target)).contains("万古玄帝"));
        assertFalse(textOf(ranks.findViewById(R.id.swipe_target)).contains("凤栖梧桐"));
        assertTrue(highlighted(ranks, R.id.btn_switch_man));
        // The floating advert still appears even though the dialog was held back.
        await("the floating advert", () -> main.findViewById(R.id.image_view).getVisibility() == View.VISIBLE);
        assertNull(main.findViewById(R.id.bg_image));
        // Neither the floating advert nor opening the store rewrote the dialog's stored time.
        assertEquals(shown, SharedPreferencesUtil.getInstance().getLong("main_dialog_out_time", 0));
    }

    @Test
    public void storeAdvertsOpenTheirTargetsAndTheDialogKeepsItsInterval() {
        Activity main = openStore("");
        // The dialog's image view exists only while the dialog is up, so waiting for a non-null
        // lookup waits for the dialog.
        await("the advert dialog", () -> main.findViewById(R.id.bg_image) != null);
        click(main.findViewById(R.id.bg_image));
        // Clicking the dialog asks for a book screen for book 7; the intent is only inspected,
        // never launched.
        assertEquals("7", shadowOf(app).getNextStartedActivity().getStringExtra("BookId"));
        // Showing the dialog stored its time as now, so the difference must stay under 60000 ms,
        // one minute.
        long shown = SharedPreferencesUtil.getInstance().getLong("main_dialog_out_time", 0);
        assertTrue(System.currentTimeMillis() - shown < 60000);

        View floating = main.findViewById(R.id.image_view);
        await("the floating advert", () -> floating.getVisibility() == View.VISIBLE);
        click(floating);
        // The floating advert starts the web screen with action "event" and the page address in
        // the "url" extra.
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebH5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("event", web.getAction());
        assertEquals("https://clients.reader.example/h5/event.html", web.getStringExtra("url"));
    }

    @Test
    public void featuredPageLeadsToBooksCategoriesAndMoreLists() {
        Activity main = openStore("");
        View featured = homePage(WellChosenFragment.class);
        // The awaited text belongs to a late section, so waiting on it also covers the sections
        // laid out before it.
        await("every section", () -> textOf(featured).contains("本周排行"));
        // This line of text is clickable only through an ancestor; tapping it asks for book 5.
        tap(featured, "新书《异界行商》上架，首日阅读送阅读币！");
        assertEquals("5", shadowOf(app).getNextStartedActivity().getStringExtra("BookId"));

        // type_3 is one tile of the category grid; its background image carries the click and
        // opens a category list titled after that tile.
        click(featured.findViewById(R.id.girl_recommend_type).findViewById(R.id.type_3).findViewById(R.id.iv_bg));
        Activity category = follow();
        assertEquals("幻想言情", textOf(category.findViewById(R.id.tv_title)).trim());
        await("the category's books", () -> textOf(page(category, 0)).contains("月下仙缘"));

        // The module's "more" link opens the recommended list, whose title and books come from
        // that module, in the order checked below, without a book from outside it.
        click(featured.findViewById(R.id.girl_recommend).findViewById(R.id.text_more));
        Activity more = follow();
        assertTrue(more instanceof RecommondBookActivity);
        assertEquals("女频精选", textOf(more.findViewById(R.id.textView)).trim());
        View list = more.findViewById(R.id.swipe_target);
        await("the module's books", () -> textOf(list).contains("锦绣良缘"));
        assertTrue(textOf(list).indexOf("凤栖梧桐") < textOf(list).indexOf("月下仙缘"));
        assertFalse(textOf(list).contains("星河剑尊"));
        tap(list, "云端之上");
        assertEquals("8", shadowOf(app).getNextStartedActivity().getStringExtra("BookId"));

        // This "more" link starts no activity; it moves the main pager to item 2, the third tab in
        // the order asserted in the first test.
        click(featured.findViewById(R.id.girl_recommend_type).findViewById(R.id.text_more));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void freePageCountsDownAndListsItsBooks() {
        Activity main = openStore("");
        // Tapping the tab title clicks its clickable ancestor, which selects that page in the
        // pager.
        tap(main.findViewById(R.id.tabLayout), "限免");
        View free = homePage(WellFreePageFragment.class);
        View limited = free.findViewById(R.id.time_recommend);
        // Each countdown field is its own text view, so textOf yields one field per line; the
        // check pins the first four lines.
        await("the countdown", () -> textOf(limited).startsWith("限时免费\n01\n天\n23\n"));
        // count returns how many of the titles appear, so 2 of 3 means exactly one is missing from
        // the limited-time section; the test does not fix which.
        assertEquals(2, count(limited, "长安夜行录", "青梅煮酒", "星河剑尊"));
        View newBooks = free.findViewById(R.id.free_recommend);
        assertTrue(textOf(newBooks).indexOf("锦绣良缘") < textOf(newBooks).indexOf("异界行商"));

        // The list opened from "more" must show the same number of those titles as the section
        // did.
        click(limited.findViewById(R.id.text_more));
        Activity more = follow();
        assertEquals("限时免费", textOf(more.findViewById(R.id.textView)).trim());
        assertEquals(2, count(more.findViewById(R.id.swipe_target), "长安夜行录", "青梅煮酒", "星河剑尊"));
    }

    @Test
    public void completePageListsCompleteBooksOnly() {
        Activity main = openStore("");
        tap(main.findViewById(R.id.tabLayout), "全本");
        View complete = homePage(CompletePageFragment.class);
        await("the complete books", () -> textOf(complete).contains("潜力新书"));
        assertTrue(textOf(complete.findViewById(R.id.well_chosen_recommend)).startsWith("精选全本\n更多\n万古玄帝"));
        // None of these four titles may appear anywhere on the complete-books page.
        assertEquals(0, count(complete, "星河剑尊", "云端之上", "锦绣良缘", "异界行商"));

        click(complete.findViewById(R.id.new_books_recommend).findViewById(R.id.text_more));
        Activity more = follow();
        assertEquals("潜力新书", textOf(more.findViewById(R.id.textView)).trim());
        View list = more.findViewById(R.id.swipe_target);
        // All six titles appear, in the order checked on the next line.
        assertEquals(6, count(list, "万古玄帝", "大宋边军", "山海旧事", "凤栖梧桐", "月下仙缘", "夏日微光"));
        assertTrue(textOf(list).indexOf("夏日微光") < textOf(list).indexOf("万古玄帝"));
    }

    @Test
    public void authorsPageLeadsToEachAuthorAndTheirWorks() {
        Activity main = openStore("");
        tap(main.findViewById(R.id.tabLayout), "大神");
        View authors = homePage(ManitoPageFragment.class).findViewById(R.id.manito_view);
        await("the authors", () -> textOf(authors).contains("墨北辰"));
        tap(authors, "墨北辰");
        Activity author = follow();
        assertTrue(author instanceof ManitoPageActivity);
        // Equality with the name plus one newline means the name view shows that name and nothing
        // else.
        await("the author", () -> textOf(author.findViewById(R.id.text_name)).equals("墨北辰\n"));
        // trim drops the newline textOf appends after each text.
        assertEquals("作品数：2", textOf(author.findViewById(R.id.text_product_count)).trim());
        View works = author.findViewById(R.id.product_recommend);
        assertEquals(2, count(works, "星河剑尊", "异界行商", "万古玄帝"));

        // The section's "more" link opens the full author list, where another author opens the
        // same way.
        click(authors.findViewById(R.id.text_more));
        Activity list = follow();
        assertTrue(list instanceof ManitoListActivity);
        await("every author", () -> textOf(list.findViewById(R.id.swipe_target)).contains("沈清欢"));
        tap(list.findViewById(R.id.swipe_target), "苏晚晴");
        Activity other = follow();
        await("her works", () -> textOf(other.findViewById(R.id.product_recommend)).contains("凤栖梧桐"));
        assertEquals(2, count(other.findViewById(R.id.product_recommend), "凤栖梧桐", "青梅煮酒", "星河剑尊"));
    }

    @Test
    public void rankingsListEachBoardPerChannel() {
        Activity main = openStore("");
        click(main, R.id.btn_ranking);
        Activity ranks = follow();
        assertTrue(ranks instanceof RankListActivity);
        View list = ranks.findViewById(R.id.swipe_target);
        await("the sales board", () -> textOf(list).contains("万古玄帝"));
        // Board order: the first title must be listed above the second.
        assertTrue(textOf(list).indexOf("万古玄帝") < textOf(list).indexOf("星河剑尊"));
        assertFalse(textOf(list).contains("凤栖梧桐"));
        assertTrue(highlighted(ranks, R.id.btn_switch_man));
        assertFalse(highlighted(ranks, R.id.btn_switch_woman));

        // Tapping a board name in the board strip reloads the list with that board for the current
        // channel.
        tap(ranks.findViewById(R.id.ranklist_tv_recycle), "完本榜");
        await("the complete board", () -> textOf(list).contains("山海旧事"));
        assertFalse(textOf(list).contains("星河剑尊"));

        // btn_switch flips the channel; the highlight moves from the male to the female switch and
        // the list changes to that channel's books.
        click(ranks, R.id.btn_switch);
        await("the female complete board", () -> textOf(list).contains("凤栖梧桐"));
        assertTrue(highlighted(ranks, R.id.btn_switch_woman));
        assertFalse(highlighted(ranks, R.id.btn_switch_man));
        assertFalse(textOf(list).contains("万古玄帝") || textOf(list).contains("锦绣良缘"));

        // A title in the ranking list asks for its book screen, here book 10.
        tap(list, "月下仙缘");
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals("10", detail.getStringExtra("BookId"));
    }

    @Test
    public void switchingChannelWhileABoardLoadsNeverShowsTheOtherChannelsBooks() {
        Activity main = openStore("");
        click(main, R.id.btn_ranking);
        Activity ranks = follow();
        View list = ranks.findViewById(R.id.swipe_target);
        await("the sales board", () -> textOf(list).contains("万古玄帝"));
        // Clicks here go straight through performClick without idle, so the board request and the
        // channel switch are both issued before the main thread handles either answer.
        View board = find(ranks.findViewById(R.id.ranklist_tv_recycle), "完本榜");
        // Same climb to the nearest clickable ancestor as tap, done inline so no idle runs between
        // the two clicks.
        while (!board.hasOnClickListeners()) {
            board = (View) board.getParent();
        }
        board.performClick();
        ranks.findViewById(R.id.btn_switch).performClick();
        // Either channel's complete board may arrive last, so the wait accepts both.
        await("a complete board", () -> textOf(list).contains("山海旧事") || textOf(list).contains("凤栖梧桐"));
        // Whichever answer lands last, the books shown must belong to the channel whose switch is
        // highlighted.
        assertEquals(highlighted(ranks, R.id.btn_switch_woman), textOf(list).contains("凤栖梧桐"));

        // Two more switches, each followed by idle; the list must settle on the board holding the
        // first awaited title and not the other channel's title.
        click(ranks, R.id.btn_switch);
        click(ranks, R.id.btn_switch);
        await("the first channel's complete board again", () -> textOf(list).contains("山海旧事"));
        assertFalse(textOf(list).contains("凤栖梧桐"));
    }

    @Test
    public void categoryTileListsItsBooksAndDrillsIntoSubcategories() {
        Activity main = openStore("");
        // classify_rb switches the main screen to its category tab, whose three recycler views
        // fill from the server.
        click(main, R.id.classify_rb);
        await("the categories", () -> textOf(main.findViewById(R.id.man_recycler_view)).contains("奇幻玄幻"));
        assertTrue(textOf(main.findViewById(R.id.woman_recycler_view)).contains("都市言情"));
        assertTrue(textOf(main.findViewById(R.id.recommend_recycler_view)).contains("主编力荐"));

        tap(main.findViewById(R.id.man_recycler_view), "奇幻玄幻");
        Activity list = follow();
        assertTrue(list instanceof ClassifyListActivity);
        assertEquals("奇幻玄幻", textOf(list.findViewById(R.id.tv_title)).trim());
        // Page 0 of the category screen's pager; two titles must appear and a third must be
        // filtered out.
        View newest = page(list, 0);
        await("the category's books", () -> textOf(newest).contains("万古玄帝") && textOf(newest).contains("异界行商"));
        assertFalse(textOf(newest).contains("星河剑尊"));

        // btn_classify shows the subcategory picker, whose entries must come in exactly the
        // asserted order.
        click(list, R.id.btn_classify);
        View categories = list.findViewById(R.id.classify_recycler_view);
        assertEquals("全部\n东方玄幻\n异世大陆\n", textOf(categories));
        tap(categories, "异世大陆");
        // Picking a subcategory reloads page 0 without the title outside it; page 2 also lists the
        // remaining title.
        await("the subcategory's books", () -> !textOf(newest).contains("万古玄帝"));
        assertTrue(textOf(newest).contains("异界行商"));
        assertTrue(textOf(page(list, 2)).contains("异界行商"));
    }

    @Test
    public void categoryFiltersOnWordCountVipAndStateAgreeWithTheServer() {
        Activity main = openStore("");
        click(main, R.id.classify_rb);
        await("the categories", () -> textOf(main.findViewById(R.id.man_recycler_view)).contains("奇幻玄幻"));
        click(main, R.id.layout_man);
        Activity list = follow();
        // Page 1 of the list; every filter below reloads it in place, so the same view is checked
        // throughout.
        View hits = page(list, 1);
        await("the male books", () -> textOf(hits).contains("山海旧事"));
        assertTrue(textOf(hits).indexOf("万古玄帝") < textOf(hits).indexOf("星河剑尊"));
        assertFalse(textOf(hits).contains("凤栖梧桐"));

        click(list, R.id.btn_classify);
        // Each filter tap narrows the list together with the filters already chosen: word count,
        // then VIP, then state.
        tap(list.findViewById(R.id.text_count_recycler_view), "30-50万字");
        await("books of 300 to 500 thousand characters", () -> !textOf(hits).contains("山海旧事"));
        // Exactly two of the four titles fall in that word-count range.
        assertEquals(2, count(hits, "长安夜行录", "异界行商", "大宋边军", "万古玄帝"));

        tap(list.findViewById(R.id.vip_recycler_view), "VIP");
        await("the VIP one", () -> !textOf(hits).contains("长安夜行录"));
        assertTrue(textOf(hits).contains("异界行商"));

        tap(list.findViewById(R.id.state_recycler_view), "完本");
        // With all three filters set and nothing matching, empty_layout becomes visible.
        await("nothing complete", () -> hits.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);

        // Changing one filter keeps the others, so this query joins the new word count with VIP
        // and the state already chosen.
        tap(list.findViewById(R.id.text_count_recycler_view), "100万字以上");
        await("the long complete VIP book", () -> textOf(hits).contains("万古玄帝"));
        tap(list.findViewById(R.id.state_recycler_view), "连载");
        await("the long serial VIP book", () -> textOf(hits).contains("星河剑尊"));
        // Exactly one of the three titles matches the current filters.
        assertEquals(1, count(hits, "星河剑尊", "万古玄帝", "大宋边军"));
        tap(list.findViewById(R.id.vip_recycler_view), "免费");
        // Choosing free with the other filters unchanged leaves the list empty again.
        await("no free one", () -> hits.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        // "全部" lifts the VIP filter while the word-count and state filters stay.
        tap(list.findViewById(R.id.vip_recycler_view), "全部");
        await("the long serial book", () -> textOf(hits).contains("星河剑尊"));
    }

    @Test
    public void searchShowsHotWordsAndOpensResultsKeepingTheHistory() {
        Activity main = openStore("");
        click(main, R.id.btn_search);
        Activity search = follow();
        assertTrue(search instanceof SearchActivity);
        // Hot keywords come from the server, and the recommended list must start with the given
        // title.
        await("hot keywords", () -> textOf(search.findViewById(R.id.hot_list_view)).contains("墨北辰"));
        assertTrue(textOf(search.findViewById(R.id.recycler_view)).startsWith("万古玄帝"));
        // last_layout stays gone while no search history is stored.
        assertEquals(View.GONE, search.findViewById(R.id.last_layout).getVisibility());

        tap(search.findViewById(R.id.hot_list_view), "墨北辰");
        // Tapping a hot word finishes the search screen before the results screen is launched.
        assertTrue(search.isFinishing());
        Activity results = follow();
        assertTrue(results instanceof SearchResultActivity);
        // The history is stored as that single keyword under "last_search_list".
        await("the history", () -> "墨北辰".equals(ReadSharedPreferencesUtil.getInstance().getString("last_search_list")));

        // btn_clear on the results screen starts a new search screen, which now lists the stored
        // keyword.
        click(results, R.id.btn_clear);
        Activity again = follow();
        assertTrue(again instanceof SearchActivity);
        assertEquals("墨北辰\n", textOf(again.findViewById(R.id.last_list_view)));
        click(again, R.id.btn_delete);
        // The confirm dialog is found through ShadowDialog and its button tapped by the confirm
        // string resource.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.confirm));
        assertEquals(View.GONE, again.findViewById(R.id.last_layout).getVisibility());
        // Confirming empties the stored history and hides its layout.
        assertEquals("", ReadSharedPreferencesUtil.getInstance().getString("last_search_list"));
    }

    @Test
    public void searchResultsSplitByTitleAndAuthorAndANewSearchWithoutMatchesShowsTheRecommendations() {
        Activity main = openStore("");
        click(main, R.id.btn_search);
        Activity search = follow();
        await("hot keywords", () -> textOf(search.findViewById(R.id.recycler_view)).length() > 0);
        ((EditText) search.findViewById(R.id.edit_search)).setText("墨北辰");
        click(search, R.id.btn_search);
        Activity results = follow();
        // The results pager holds three pages, read by index: all results, results by title,
        // results by author.
        View all = page(results, 0), byTitle = page(results, 1), byAuthor = page(results, 2);
        // The keyword matches an author and no title, so the title page shows none_layout while
        // the author page lists that author's book.
        await("the results", () -> textOf(all).contains("异界行商") && textOf(byAuthor).contains("异界行商")
                && byTitle.findViewById(R.id.none_layout).getVisibility() == View.VISIBLE);
        assertTrue(textOf(all).contains("星河剑尊"));
        // With no title match, the title page's recycler view shows a list starting with this
        // title, the recommendations the test name refers to.
        assertTrue(textOf(byTitle.findViewById(R.id.recycler_view)).startsWith("万古玄帝"));

        ((EditText) results.findViewById(R.id.edit_search)).setText("长安");
        // A new search on the same results screen refreshes all three pages in place.
        click(results, R.id.btn_search);
        await("the new results", () -> textOf(all).contains("长安夜行录") && textOf(byTitle).contains("长安夜行录"));
        assertFalse(textOf(all).contains("星河剑尊"));
        // The author page empties only once its own answer arrives, so it is awaited separately.
        await("the author tab to empty", () -> byAuthor.findViewById(R.id.none_layout).getVisibility() == View.VISIBLE);
        assertFalse(textOf(byAuthor).contains("异界行商"));

        // Tapping a result asks for BookDetailActivity with book 3.
        tap(all, "长安夜行录");
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("BookId"));
    }

    @Test
    public void bookLabelListsTheBooksSharingIt() {
        // The book screen is launched straight from an intent carrying BookId "1", without passing
        // through the store.
        Intent intent = new Intent(app, BookDetailActivity.class).putExtra("BookId", "1");
        Activity detail = launch(intent);
        await("the labels", () -> textOf(detail.findViewById(R.id.tag_list_view)).contains("热血"));
        // Tapping a label opens that label's list, titled by the label.
        tap(detail.findViewById(R.id.tag_list_view), "热血");
        Activity labels = follow();
        assertEquals("热血", textOf(labels.findViewById(R.id.searchTitle)).trim());
        View list = labels.findViewById(R.id.swipe_target);
        // All three books sharing the label must appear, and a book without it must not.
        await("the books", () -> count(list, "星河剑尊", "万古玄帝", "大宋边军") == 3);
        assertFalse(textOf(list).contains("长安夜行录"));
        tap(list, "大宋边军");
        assertEquals("4", shadowOf(app).getNextStartedActivity().getStringExtra("BookId"));
    }

    /**
     * Marks the first launch as done so the launcher skips the guide, stores the channel
     * preference, launches, then follows to the next started screen, the main one; it waits until
     * the store pager shows content so each test starts on a filled page.
     */
    private Activity openStore(String preference) {
        SharedPreferencesUtil.getInstance().putBoolean("isFirst", false);
        SharedPreferencesUtil.getInstance().putString("preference", preference);
        launchApp();
        Activity main = follow();
        await("the store", () -> textOf(main.findViewById(R.id.viewPager)).contains("今日推荐"));
        return main;
    }

    /** The view of the store's page of the given kind. */
    private static View homePage(Class<? extends Fragment> type) {
        // Compares classes with ==, so a subclass never matches its parent's type; returns the
        // first fragment of exactly that type, or fails.
        for (Fragment fragment : HomePageFragment.newInstance().getChildFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view of a screen's pager page (its fragments in the order the pager made them). */
    private static View page(Activity activity, int index) {
        // The index follows the order the fragment manager lists fragments; an index past the last
        // one throws.
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(index);
        return fragment.getView();
    }

    /** Taps what shows the text, as a finger does: the first clickable view holding it. */
    private void tap(View root, String text) {
        // find returns the first visible text view whose whole text equals the given one; partial
        // matches do not count.
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + textOf(root));
        }
        // The text view often has no listener of its own; the row or tile above it does, so the
        // climb stops at the first ancestor holding one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // click idles the main looper afterwards, so work the click posts has run before the test
        // goes on.
        click(view);
    }

    private static View find(View view, String text) {
        // Invisible or gone views and all their children are skipped, as in textOf.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against any CharSequence, including styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Searches depth-first in child order, so the first match in layout order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean highlighted(Activity activity, int id) {
        // True only when the current text color equals this exact ARGB value; any other color
        // counts as not highlighted.
        return ((TextView) activity.findViewById(id)).getCurrentTextColor() == 0xFF29ADA3;
    }

    /**
     * Counts how many of the texts appear in textOf's output, e.g. titles A, B, C with only A and
     * C shown gives 2; textOf is rebuilt for each text.
     */
    private static int count(View view, String... texts) {
        int n = 0;
        for (String text : texts) {
            n += textOf(view).contains(text) ? 1 : 0;
        }
        return n;
    }
}
