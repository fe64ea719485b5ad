package com.talvaro.read;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaro.dev.libs.views.ExpandableTextView;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.RecommendBook;
import com.talvaro.read.bean.ReplayComment;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.db.BookCaseDBManager;
import com.talvaro.read.manager.SettingManager;
import com.talvaro.read.ui.activity.BookCommentActivity;
import com.talvaro.read.ui.activity.BookDetailActivity;
import com.talvaro.read.ui.activity.BookLabelListActivity;
import com.talvaro.read.ui.activity.CatalogActivity;
import com.talvaro.read.ui.activity.CommentActivity;
import com.talvaro.read.ui.activity.ReadActivity;
import com.talvaro.read.view.readview.BaseReadView;
import com.talvaro.read.view.tagview.TagListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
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
        Activity detail = launch(new Intent(app, BookDetailActivity.class).putExtra("BookId", bid));
        await("the book's detail", () -> textOf(detail.findViewById(R.id.tvLastUpdateTitle)).length() > 0);
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = AbsHashParams.getMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The ids of the signed-in reader's shelf, as the server keeps it. */
    private static List<String> serverShelf() {
        return BookApi.getInstance().getBookCase(params()).toBlocking().first().getData().getBookCase().stream()
                .map(RecommendBook::getId).collect(Collectors.toList());
    }

    /** The title of the chapter the reader's page view shows, or null. */
    private static String chapterRead(Activity reader) {
        BaseReadView page = find(reader.getWindow().getDecorView(), BaseReadView.class);
        return page == null || page.getChapter() == null ? null : page.getChapter().getTitle();
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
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
            assertTrue(shown, page.contains(shown));
        }

        ExpandableTextView intro = detail.findViewById(R.id.tvBookInfo);
        assertEquals(3, intro.getMaxLines());
        click(intro);
        assertEquals(100, intro.getMaxLines());
        click(detail, R.id.btnBookAbout);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvBookAbout).getVisibility());

        click(detail, R.id.tvBookCatalog);
        Activity catalog = follow();
        assertTrue(catalog instanceof CatalogActivity);
        await("the chapters", () -> textOf(catalog.getWindow().getDecorView()).contains("第四章 问心"));

        click(((TagListView) detail.findViewById(R.id.tag_list_view)).getTagViews().get(1));
        Activity label = follow();
        assertTrue(label instanceof BookLabelListActivity);
        assertEquals("修仙", label.getIntent().getStringExtra("tag"));
        await("the label's books", () -> textOf(label.getWindow().getDecorView()).contains("星河剑尊"));
    }

    @Test
    public void shelfButtonKeepsTheBookLocallyAndOnTheServerOnceSignedIn() {
        Activity detail = openBook("2");
        click(detail, R.id.tvAddBookCase);
        assertEquals("已加入书架", ShadowToast.getTextOfLatestToast());
        assertEquals("移出书架", text(detail, R.id.tvAddBookCase));
        assertTrue(BookCaseDBManager.getInstance().isExist("2") != null);
        click(detail, R.id.tvAddBookCase);
        assertEquals("已移出书架", ShadowToast.getTextOfLatestToast());
        assertNull(BookCaseDBManager.getInstance().isExist("2"));

        signIn();
        click(detail, R.id.tvAddBookCase);
        await("the server to shelve the book", () -> serverShelf().contains("2"));
        click(detail, R.id.tvAddBookCase);
        assertEquals("加入书架", text(detail, R.id.tvAddBookCase));
        await("the server to drop the book", () -> !serverShelf().contains("2"));
    }

    @Test
    public void readButtonResumesWhereTheReaderLeftOffOrStartsAtTheFirstChapter() {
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
        assertTrue(other.isFinishing());
        await("the open reader to start the book", () -> "第一章 断剑".equals(chapterRead(reader)));
    }

    private static View commentTab(Activity list, String type) {
        for (Fragment tab : ((FragmentActivity) list).getSupportFragmentManager().getFragments()) {
            if (type.equals(tab.getArguments().getString("CommentType"))) {
                return tab.getView();
            }
        }
        throw new AssertionError(type);
    }

    private static void send(Activity screen, String words) {
        ((EditText) screen.findViewById(R.id.etComment)).setText(words);
        screen.findViewById(R.id.tvSend).performClick();
    }

    @Test
    public void commentPreviewLeadsToTheCommentListAndItsTabs() {
        Activity empty = openBook("3");
        assertEquals("书评（0）", text(empty, R.id.tvCommentCount));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvCommentNo).getVisibility());

        Activity detail = openBook("1");
        click(detail, R.id.tvMoreComment);
        Activity list = follow();
        assertTrue(list instanceof BookCommentActivity);
        assertEquals("星河剑尊", text(list, R.id.tvTitle));
        await("every comment", () -> textOf(commentTab(list, "CommentAll")).contains("第一卷写完了"));
        assertTrue(textOf(commentTab(list, "CommentAll")).contains("断剑这个开头太有味道了"));
        assertEquals("书评（2）", text(list, R.id.tvCommentCount));
        ((ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle();
        assertEquals("书评（1）", text(list, R.id.tvCommentCount));
        String byAuthor = textOf(commentTab(list, "CommentAuthor"));
        assertTrue(byAuthor.contains("第一卷写完了") && !byAuthor.contains("断剑这个开头"));
    }

    @Test
    public void replyToACommentIsStoredAndJoinsItsThread() {
        signIn();
        Activity detail = openBook("1");
        LinearLayout rows = detail.findViewById(R.id.commentLayout);
        click(rows.getChildAt(0).findViewById(R.id.replayLayout));
        Activity thread = follow();
        assertTrue(thread instanceof CommentActivity);
        await("the replies", () -> textOf(thread.getWindow().getDecorView()).contains("路人甲:同催更。"));

        send(thread, "  ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        send(thread, "加油，等更新");
        await("the reply in the thread", () -> textOf(thread.getWindow().getDecorView()).contains(":加油，等更新"));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(thread, R.id.etComment));
        List<ReplayComment> stored = BookApi.getInstance().getReply(params("tid", "1")).toBlocking().first().getData();
        assertEquals("加油，等更新", stored.get(stored.size() - 1).getContents());
    }

    @Test
    public void newCommentNeedsASignedInReaderAndIsListedOnceStored() {
        Activity detail = openBook("1");
        click(detail, R.id.ivComment);
        Activity list = follow();
        assertTrue(list.getIntent().getBooleanExtra("BookCommentEdit", false));
        await("the comments", () -> textOf(commentTab(list, "CommentAll")).contains("第一卷写完了"));
        send(list, "剑鸣那章太燃了");
        await("the server's refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        signIn();
        send(list, "剑鸣那章太燃了");
        await("the new comment in the list", () -> textOf(commentTab(list, "CommentAll")).contains("剑鸣那章太燃了"));
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        assertEquals("书评（3）", text(list, R.id.tvCommentCount));
        await("the detail page's preview", () -> text(detail, R.id.tvCommentCount).equals("书评（3）"));
        assertEquals(3, BookApi.getInstance().getTopic(params("bid", "1")).toBlocking().first().getTotal());
    }
}
