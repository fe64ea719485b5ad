/*
 * Robolectric tests drive the reading app's shelf tab, book detail page, reading records and
 * splash screen as a reader would, then check the visible lists, toasts, started intents and the
 * reader's server shelf. The helpers build on each other: addFromDetail puts books on the shelf,
 * openShelf brings up the main screen on its shelf tab, titles and row find books in a
 * RecyclerView by title, and sheet long-presses a row and taps a bottom-sheet option by index.
 * BookApi calls made blocking let a test seed the server shelf or read it back and compare it with
 * the screen. Each test adds its books before opening the screen and waits with await for a screen
 * to fill before asserting on it.
 */
package com.talvaro.read;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.dev.libs.base.Constant;
import com.talvaro.dev.libs.utils.ACache;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.RecommendBook;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.db.ReadRecordDBManager;
import com.talvaro.read.manager.BookInfoCache;
import com.talvaro.read.ui.activity.BookCommentActivity;
import com.talvaro.read.ui.activity.BookDetailActivity;
import com.talvaro.read.ui.activity.ManageBookShelfActivity;
import com.talvaro.read.ui.activity.ReadActivity;
import com.talvaro.read.ui.activity.ReadRecordActivity;
import com.talvaro.read.ui.activity.SearchActivity;
import com.talvaro.read.ui.activity.SettingActivity;
import com.talvaro.read.ui.activity.SignActivity;
import com.talvaro.read.ui.fragment.BookCaseFragment;
import com.talvaro.read.ui.fragment.UserConsumeDialogFragment;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShelfJobsTest extends AppTest {

    /** Puts a book on the shelf from its detail page, as a reader does. */
    private void addFromDetail(String bid) {
        // The book id goes in as the "BookId" extra, the same key the detail intents are checked
        // for in the tests below.
        Activity detail = launch(new Intent(app, BookDetailActivity.class).putExtra("BookId", bid));
        // The shelf keeps the chapter count the detail page has once its contents are in.
        await("the book's detail and contents", () -> textOf(detail.findViewById(R.id.tvLastUpdateTitle)).length() > 0
                && BookInfoCache.getInstance().getChapter(Integer.parseInt(bid)) != null);
        click(detail, R.id.tvAddBookCase);
        // The latest toast is compared, so the check fails if any other toast was shown after the
        // add.
        assertEquals("已加入书架", ShadowToast.getTextOfLatestToast());
    }

    private Activity openShelf() {
        // The isFirst preference is set to false before the launch, so the main screen starts with
        // that flag already cleared.
        SharedPreferencesUtil.getInstance().putBoolean("isFirst", false);
        Activity main = launch(new Intent(app, MainActivity.class));
        // The test waits for the close button, taps it and waits until it is gone before tapping
        // the shelf tab, so that tap is not made while the view is still up.
        await("the store's advert", () -> main.findViewById(R.id.btn_close) != null);
        click(main, R.id.btn_close);
        await("the advert to close", () -> main.findViewById(R.id.btn_close) == null);
        click(main, R.id.bookcase_rb);
        return main;
    }

    /**
     * Returns the first BookCaseFragment among MainActivity's fragments, and fails with an
     * AssertionError rather than returning null when there is none; the cast throws if the
     * activity is not a MainActivity.
     */
    private static BookCaseFragment bookCase(Activity main) {
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof BookCaseFragment) {
                return (BookCaseFragment) f;
            }
        }
        throw new AssertionError("no shelf tab");
    }

    private static RecyclerView grid(Activity main) {
        // The shelf list is the swipe_target view inside the shelf fragment's own view.
        return bookCase(main).getView().findViewById(R.id.swipe_target);
    }

    /** The titles of a list's books, in order. */
    private static List<String> titles(RecyclerView list) {
        // The cast assumes a RecyclerArrayAdapter of RecommendBook items, and any other adapter or
        // item type throws ClassCastException; an empty adapter gives an empty list.
        RecyclerArrayAdapter<?> books = (RecyclerArrayAdapter<?>) list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < books.getCount(); i++) {
            titles.add(((RecommendBook) books.getItem(i)).getBooktitle());
        }
        return titles;
    }

    /** The row of a book, scrolled into view. */
    private View row(RecyclerView list, String title) {
        // indexOf takes the first match, so when two books share a title the first of them is
        // used.
        int position = titles(list).indexOf(title);
        assertTrue(title + " in " + titles(list), position >= 0);
        // An off-screen position has no view holder until it is scrolled in and laid out, hence
        // the scroll and the wait before reading it.
        list.scrollToPosition(position);
        await("the row of " + title, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Long-presses a book and taps an option of its bottom sheet. */
    private void sheet(Activity screen, RecyclerView list, String title, int option) {
        row(list, title).performLongClick();
        // idle runs after the press so the sheet's grid exists before it is looked up, and again
        // after the option so its effect is in place before the caller checks.
        idle();
        GridView options = screen.findViewById(R.id.book_operate_gv);
        // The option is chosen by its position in book_operate_gv, passed as both position and id
        // with no item view.
        options.performItemClick(null, option, option);
        idle();
    }

    /** Waits for the shelf's books, batch-deletes the first as the guest and returns the titles from before. */
    private List<String> guestBatchDeleteOfTheFirst(Activity main, RecyclerView grid, int books) {
        await("the shelf", () -> titles(grid).size() == books);
        List<String> before = titles(grid);
        // operation_iv switches the shelf into batch mode, where a tapped row is selected instead
        // of opened.
        click(main, R.id.operation_iv);
        click(row(grid, before.get(0)));
        click(main, R.id.del_tv);
        confirm();
        // The rest must keep their order: with three books [A, B, C] the list must read [B, C]
        // afterwards.
        assertEquals(before.subList(1, books), titles(grid));
        // The list from before the delete is returned so callers can name the deleted book at
        // index 0 and the remaining ones by their old positions.
        return before;
    }

    private void confirm() {
        // Only the most recent dialog is used, so the confirm dialog must be the last one shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        idle();
    }

    /** Adds books to the reader's server shelf, as the app on another device does. */
    private static void addOnServer(String... bids) {
        for (String bid : bids) {
            Map<String, String> params = AbsHashParams.getMap();
            params.put("bid", bid);
            // Each book is sent with cid "0" and a fresh parameter map from
            // AbsHashParams.getMap().
            params.put("cid", "0");
            // toBlocking().first() holds the test until the first response, so each book is on the
            // server before the next is sent; an error response throws here.
            BookApi.getInstance().addBookCase(params).toBlocking().first();
        }
    }

    /**
     * Starts the shelf's refresh through its SwipeToLoadLayout instead of a drag gesture.
     */
    private static void pull(Activity main) {
        ((SwipeToLoadLayout) bookCase(main).getView().findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
    }

    private static List<String> serverShelf() {
        List<String> ids = new ArrayList<>();
        // Reads the reader's server shelf with a blocking call and returns its book ids in server
        // order.
        for (RecommendBook b : BookApi.getInstance().getBookCase(AbsHashParams.getMap()).toBlocking().first().getData().getBookCase()) {
            ids.add(b.getId());
        }
        return ids;
    }

    private Intent nextStarted() {
        // getNextStartedActivity takes the next intent off Robolectric's queue, so each call uses
        // up one start, and a second call for a single start fails the assertion.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(next != null);
        return next;
    }

    @Test
    public void guestShelfShowsLocalBooksUnderTheServersPicks() {
        // The book is added before the shelf opens, so it is already on the guest's local shelf at
        // launch.
        addFromDetail("3");
        Activity main = openShelf();
        RecyclerView grid = grid(main);
        await("the shelf", () -> textOf(grid).contains("长安夜行录"));
        assertTrue(textOf(grid).contains("还未阅读"));
        View carousel = main.findViewById(R.id.recomand_view_pager);
        await("the picks", () -> textOf(carousel).length() > 0);
        assertTrue(main.findViewById(R.id.book_shelf_sign_iv).isShown());
        assertTrue(bookCase(main).getView().findViewById(R.id.tabLayout).getWidth() > 0);

        click(row(grid, "长安夜行录"));
        // A tapped shelf book starts ReadActivity with the RecommendBook serialized under
        // "RecommendBooksBean".
        Intent read = nextStarted();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("3", ((RecommendBook) read.getSerializableExtra("RecommendBooksBean")).getId());

        // main_rl in the carousel leads to the detail page of the pick, here the book with id "2".
        click(carousel.findViewById(R.id.main_rl));
        Intent detail = nextStarted();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("BookId"));
        assertTrue(textOf(carousel).contains("万古玄帝"));

        click(main, R.id.search_iv);
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signedInShelfUploadsGuestBooksFollowsTheServerAndIsWipedOnLogout() {
        addFromDetail("3");
        Activity main = openShelf();
        RecyclerView grid = grid(main);
        await("the guest's book", () -> textOf(grid).contains("长安夜行录"));

        // Signing in with a guest book on the shelf must upload it; the wait below polls the
        // server until id "3" appears.
        signIn();
        await("the guest's book on the reader's server shelf", () -> serverShelf().contains("3"));
        // A book added on the server after sign-in shows on the grid only once the shelf is
        // refreshed.
        addOnServer("5");
        pull(main);
        await("the book added elsewhere", () -> textOf(grid).contains("异界行商"));

        // The logout is made from the settings screen while the main screen stays open, so the
        // shelf fragment's empty view must appear without reopening the shelf.
        Activity settings = launch(new Intent(app, SettingActivity.class));
        click(settings, R.id.switch_login_tv);
        View empty = bookCase(main).getView().findViewById(R.id.empty_view);
        await("the wiped shelf", () -> empty.isShown());
        assertTrue(textOf(empty).contains("书架空空如也"));
    }

    @Test
    public void bottomSheetPinsOpensAndDeletesOneBook() {
        // Signing in first makes both adds go to the server shelf as well; this test uses sheet
        // option 0 for pin, 2 for comments, 4 for tickets and 1 for delete.
        signIn();
        addFromDetail("3");
        addFromDetail("5");
        Activity main = openShelf();
        RecyclerView grid = grid(main);
        await("the shelf", () -> textOf(grid).contains("长安夜行录") && textOf(grid).contains("异界行商"));
        String first = titles(grid).get(0);
        String second = titles(grid).get(1);

        sheet(main, grid, second, 0);
        await("the pinned book ahead of the other", () -> titles(grid).indexOf(second) >= 0
                && titles(grid).indexOf(second) < titles(grid).indexOf(first));
        assertTrue(row(grid, second).findViewById(R.id.top_iv).isShown());
        // A second long press reopens the sheet, whose pin option for the pinned book must now
        // read differently.
        row(grid, second).performLongClick();
        idle();
        assertTrue(textOf(main.findViewById(R.id.book_operate_gv)).contains("取消置顶"));
        assertTrue(textOf(main.findViewById(R.id.author_tv)).trim().endsWith(" 著"));
        click(main, R.id.into_book_tv);
        Intent detail = nextStarted();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());

        sheet(main, grid, second, 2);
        Intent comments = nextStarted();
        assertEquals(BookCommentActivity.class.getName(), comments.getComponent().getClassName());
        // The comments screen must be opened for the same book id as the detail screen.
        assertEquals(detail.getStringExtra("BookId"), comments.getStringExtra("BookId"));

        sheet(main, grid, second, 4);
        UserConsumeDialogFragment tickets = null;
        // The dialog sits two levels down, in the children of the shelf fragment's first child
        // fragment; the last UserConsumeDialogFragment found is kept, and if there is none tickets
        // stays null and the next line throws.
        for (Fragment f : bookCase(main).getChildFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            tickets = f instanceof UserConsumeDialogFragment ? (UserConsumeDialogFragment) f : tickets;
        }
        // The ticket dialog must open on its second page, index 1.
        assertEquals(1, ((ViewPager) tickets.getView().findViewById(R.id.viewPager)).getCurrentItem());
        tickets.dismiss();
        idle();

        sheet(main, grid, second, 1);
        confirm();
        await("the delete", () -> !textOf(grid).contains(second));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Of the two books on the server, one is left after the delete.
        assertEquals(1, serverShelf().size());
    }

    @Test
    public void batchManagementDeletesTheSelectedBooks() {
        signIn();
        Activity main = openShelf();
        View empty = bookCase(main).getView().findViewById(R.id.empty_view);
        await("the empty shelf", () -> empty.isShown());
        // On an empty shelf the batch button only shows a toast and batch mode is not entered.
        click(main, R.id.operation_iv);
        assertEquals("当前书架没有数据!", ShadowToast.getTextOfLatestToast());

        addOnServer("3", "5", "8", "9");
        pull(main);
        RecyclerView grid = grid(main);
        await("the shelf", () -> titles(grid).size() == 4);
        List<String> books = titles(grid);
        click(main, R.id.operation_iv);
        View delete = main.findViewById(R.id.del_tv);
        assertEquals("删除(0)", textOf(delete).trim());
        click(delete);
        assertEquals("请先选择需要删除的书籍!", ShadowToast.getTextOfLatestToast());
        // Select-all works as a toggle: the first tap counts 4 and the second clears the selection
        // again.
        click(main, R.id.sel_all_tv);
        assertEquals("删除(4)", textOf(delete).trim());
        click(main, R.id.sel_all_tv);
        click(row(grid, books.get(0)));
        assertEquals("删除(1)", textOf(delete).trim());
        click(delete);
        // Cancelling the dialog deletes nothing, and cancel_all_tv then leaves batch mode,
        // bringing the tab bar back.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        click(main, R.id.cancel_all_tv);
        assertTrue(main.findViewById(R.id.tab_rg).isShown());

        sheet(main, grid, books.get(1), 1);
        confirm();
        await("the pressed book's delete", () -> titles(grid).size() == 3);
        // Deleting books[1] of [0, 1, 2, 3] from its sheet leaves [0, 2, 3] in their old order.
        assertEquals(Arrays.asList(books.get(0), books.get(2), books.get(3)), titles(grid));

        click(main, R.id.operation_iv);
        click(row(grid, books.get(0)));
        click(row(grid, books.get(2)));
        assertEquals("删除(2)", textOf(delete).trim());
        click(delete);
        confirm();
        await("the batch delete", () -> titles(grid).size() == 1);
        assertEquals(books.get(3), titles(grid).get(0));
        assertEquals(1, serverShelf().size());
        // After the batch delete the bottom bar with the delete button is hidden again.
        assertFalse(delete.isShown());
    }

    @Test
    public void guestBatchDeleteIsLocalAndLeavesTheOthersInPlace() {
        addFromDetail("3");
        addFromDetail("5");
        Activity main = openShelf();
        RecyclerView grid = grid(main);
        List<String> books = guestBatchDeleteOfTheFirst(main, grid, 2);
        // After the list shrinks, a long press must open the sheet for the pressed book, so the
        // sheet has to show that book's name.
        row(grid, books.get(1)).performLongClick();
        idle();
        View sheet = main.findViewById(com.orhanobut.dialogplus.R.id.dialogplus_outmost_container);
        assertEquals(books.get(1), textOf(sheet.findViewById(R.id.book_name_tv)).trim());
    }

    @Test
    public void singleDeleteAfterAGuestBatchDeleteRemovesThePressedBook() {
        addFromDetail("3");
        addFromDetail("5");
        addFromDetail("8");
        Activity main = openShelf();
        RecyclerView grid = grid(main);
        List<String> books = guestBatchDeleteOfTheFirst(main, grid, 3);

        // Signing in after the local delete uploads only the two remaining guest books, which the
        // wait below checks on the server.
        signIn();
        await("the guest's books on the reader's server shelf", () -> serverShelf().size() == 2);
        sheet(main, grid, books.get(1), 1);
        confirm();
        await("the pressed book's delete", () -> !titles(grid).contains(books.get(1)));
        assertEquals(Arrays.asList(books.get(2)), titles(grid));
        assertEquals(1, serverShelf().size());
    }

    @Test
    public void signIconShowsUntilTodaysSignIn() {
        signIn();
        Activity main = openShelf();
        View sign = main.findViewById(R.id.book_shelf_sign_iv);
        await("the sign icon", () -> sign.isShown());
        click(sign);
        // follow is expected to give the activity started by the tap on the icon.
        Activity signScreen = follow();
        assertTrue(signScreen instanceof SignActivity);
        // The sign button must be enabled and show the text_sign string before it is tapped, so
        // the tap signs today.
        await("today's sign state", () -> signScreen.findViewById(R.id.sign_tv).isEnabled() && textOf(signScreen.findViewById(R.id.sign_tv)).trim().equals(signScreen.getString(R.string.text_sign)));
        click(signScreen, R.id.sign_tv);
        await("the icon to go", () -> !sign.isShown());
    }

    @Test
    public void readingRecordsListWhatWasReadWithTheirOwnSheet() {
        addFromDetail("3");
        addFromDetail("5");
        Activity main = openShelf();
        RecyclerView grid = grid(main);
        await("the shelf", () -> textOf(grid).contains("长安夜行录") && textOf(grid).contains("异界行商"));
        read(grid, "长安夜行录");
        read(grid, "异界行商");

        click(main, R.id.record_iv);
        Activity records = follow();
        assertTrue(records instanceof ReadRecordActivity);
        RecyclerView list = records.findViewById(R.id.swipe_target);
        await("the records", () -> list.getChildCount() == 2);
        assertTrue(textOf(list).contains("已读1/3章"));
        String second = titles(list).get(1);

        // Tapping a record opens the book in the reader, as a shelf row does.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(ReadActivity.class.getName(), nextStarted().getComponent().getClassName());
        sheet(records, list, second, 0);
        assertEquals(second, titles(list).get(0));
        assertTrue(row(list, second).findViewById(R.id.top_iv).isShown());

        sheet(records, list, second, 3);
        // Sheet option 3 on the records screen shows a popup window, which is dismissed so the
        // next sheet can be used.
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        shadowOf(app).getLatestPopupWindow().dismiss();

        // The record delete has no confirm dialog, unlike the shelf's, so the wait follows the
        // option directly.
        sheet(records, list, second, 1);
        await("the delete", () -> list.getChildCount() == 1);
        sheet(records, list, titles(list).get(0), 1);
        View empty = records.findViewById(R.id.empty_view);
        await("the empty list", () -> empty.isShown());
        assertTrue(textOf(empty).contains("暂无阅读记录~"));
    }

    @Test
    public void recordsTitleBarBatchManagementDeletesTheChosenRecords() {
        String[] books = {"长安夜行录", "异界行商"};
        for (int i = 0; i < books.length; i++) {
            RecommendBook book = new RecommendBook();
            // Ids are i + 3, so the two records get ids "3" and "4".
            book.setId(String.valueOf(i + 3));
            book.setBooktitle(books[i]);
            ReadRecordDBManager.getInstance().saveInfo(book);
        }
        Activity main = openMain();
        click(main, R.id.bookcase_rb);
        click(main, R.id.record_iv);
        Activity records = follow();
        RecyclerView list = records.findViewById(R.id.swipe_target);
        await("the records", () -> titles(list).size() == 2);

        // The title bar's right image opens a popup menu with one entry, which leads to
        // ManageBookShelfActivity.
        click(((TitleLayout) records.findViewById(R.id.title_layout)).getRightImageIv());
        ListView menu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_window_list_view);
        await("the menu", () -> menu.getChildCount() == 1);
        assertEquals("批量管理", textOf(menu).trim());
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        Activity manage = follow();
        assertTrue(manage instanceof ManageBookShelfActivity);
        click(row(manage.findViewById(R.id.sub_record_rv), books[0]));
        click(manage, R.id.delete_ll);
        confirm();

        // Back on the records screen, only the unchosen record is left in the list.
        back(records, manage);
        assertEquals(Arrays.asList(books[1]), titles(list));
    }

    /** Opens a shelf book in the reader and leaves it on its first chapter, as a reader does. */
    private void read(RecyclerView grid, String title) {
        click(row(grid, title));
        Intent open = nextStarted();
        // The book's total chapter count is read from the intent before the reader starts.
        String chapters = ((RecommendBook) open.getSerializableExtra("RecommendBooksBean")).getTotalChapter();
        Activity reader = launch(open);
        SeekBar progress = reader.findViewById(R.id.seek_bar);
        // The seek bar's maximum equals the chapter count once the reader has the book's pages, so
        // this wait marks the book as loaded.
        await("the book's pages", () -> String.valueOf(progress.getMax()).equals(chapters));
        close(reader);
        // Left on the first chapter of three, as the records screen's 1/3 shows, the row's
        // progress is 1/3, written as 33.33%.
        await("the shelf to show the progress", () -> textOf(row(grid, title)).contains("已读33.33%"));
    }

    @Test
    public void splashMovesOldCachesIntoTheShelfAndRecords() {
        RecommendBook old = new RecommendBook();
        old.setId("4");
        old.setBooktitle("大宋边军");
        ArrayList<RecommendBook> books = new ArrayList<>();
        books.add(old);
        File dir = new File(Constant.PATH_COLLECT);
        // The same one-book list is stored under the shelf key and the record key in the cache
        // directory at Constant.PATH_COLLECT.
        ACache.get(dir).put("book_shelf_list", books);
        ACache.get(dir).put("read_record_list", books);
        SharedPreferencesUtil.getInstance().putBoolean("isFirst", false);

        launchApp();
        // The migration is taken as finished once the cache directory no longer exists; the main
        // screen is then expected as the activity started next.
        await("the migration", () -> !dir.exists());
        Activity main = follow();
        click(main, R.id.bookcase_rb);
        RecyclerView grid = grid(main);
        await("the old shelf book", () -> textOf(grid).contains("大宋边军"));
        click(main, R.id.record_iv);
        Activity records = follow();
        RecyclerView list = records.findViewById(R.id.swipe_target);
        await("the old record", () -> textOf(list).contains("大宋边军"));
    }
}
