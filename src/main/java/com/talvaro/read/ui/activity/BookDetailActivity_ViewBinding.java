/*
 * Connects the views of the book detail screen to the fields of a BookDetailActivity and
 * disconnects them again. Each constructor looks up every view by its resource id under a root
 * view and stores it in the matching activity field. The one-argument constructor uses the
 * window's decor view as that root, and the two-argument one accepts any root. A lookup that finds
 * no view, or finds one of another class, fails in the constructor with an error naming the field,
 * so a layout change shows up at once. unbind may run only once: it drops the stored activity and
 * nulls every field it set.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.dev.libs.views.ExpandableTextView;
import com.talvaro.read.R;
import com.talvaro.read.ui.view.BookDetailCommentView;
import com.talvaro.read.ui.view.BookDetailInfoView;
import com.talvaro.read.ui.view.SameBookView;
import com.talvaro.read.view.TranslucentScrollView;
import com.talvaro.read.view.tagview.TagListView;

public class BookDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields receive the views; null after unbind, which marks this binding as
     * spent.
     */
    private BookDetailActivity target;

    @UiThread
    public BookDetailActivity_ViewBinding(BookDetailActivity target) {
        // Searches from the window's decor view, from which every id in the activity's content
        // view can be reached, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookDetailActivity_ViewBinding(BookDetailActivity target, View source) {
        this.target = target;

        // The quoted text names the target field and appears in the error raised when the id is
        // missing or the view has the wrong class.
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        // The scroll view is looked up under swipe_target, not under an id named after its field.
        target.bookDetailScroll = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'bookDetailScroll'", TranslucentScrollView.class);
        // statusBar and viewLine are stored as plain View, so no class check is made on them.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.toolBarLl = Utils.findRequiredViewAsType(source, R.id.tool_bar_ll, "field 'toolBarLl'", LinearLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivBookSrc = Utils.findRequiredViewAsType(source, R.id.ivBookSrc, "field 'ivBookSrc'", ImageView.class);
        target.ivBookSrc2 = Utils.findRequiredViewAsType(source, R.id.ivBookSrc2, "field 'ivBookSrc2'", ImageView.class);
        target.bookDetailInfoView = Utils.findRequiredViewAsType(source, R.id.bookInfoView, "field 'bookDetailInfoView'", BookDetailInfoView.class);
        target.tvRewardCount = Utils.findRequiredViewAsType(source, R.id.tvRewardCount, "field 'tvRewardCount'", TextView.class);
        target.tvRecommendCount = Utils.findRequiredViewAsType(source, R.id.tvRecommendCount, "field 'tvRecommendCount'", TextView.class);
        target.tvTicketCount = Utils.findRequiredViewAsType(source, R.id.tvTicketCount, "field 'tvTicketCount'", TextView.class);
        target.tvBookInfo = Utils.findRequiredViewAsType(source, R.id.tvBookInfo, "field 'tvBookInfo'", ExpandableTextView.class);
        target.tagListView = Utils.findRequiredViewAsType(source, R.id.tag_list_view, "field 'tagListView'", TagListView.class);
        target.tvLastUpdateTime = Utils.findRequiredViewAsType(source, R.id.tvLastUpdateTime, "field 'tvLastUpdateTime'", TextView.class);
        target.tvLastUpdateTitle = Utils.findRequiredViewAsType(source, R.id.tvLastUpdateTitle, "field 'tvLastUpdateTitle'", TextView.class);
        target.tvRewardMoney = Utils.findRequiredViewAsType(source, R.id.tvRewardMoney, "field 'tvRewardMoney'", TextView.class);
        target.tvRewardAuthor = Utils.findRequiredViewAsType(source, R.id.tvRewardAuthor, "field 'tvRewardAuthor'", TextView.class);
        target.tvRewardNo = Utils.findRequiredViewAsType(source, R.id.tvRewardNo, "field 'tvRewardNo'", TextView.class);
        target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", BookDetailCommentView.class);
        target.sameBookView = Utils.findRequiredViewAsType(source, R.id.sameBookView, "field 'sameBookView'", SameBookView.class);
        target.tvAddBookCase = Utils.findRequiredViewAsType(source, R.id.tvAddBookCase, "field 'tvAddBookCase'", TextView.class);
        target.llReaderState = Utils.findRequiredViewAsType(source, R.id.llReaderState, "field 'llReaderState'", LinearLayout.class);
        target.tvReaderState = Utils.findRequiredViewAsType(source, R.id.tvReaderState, "field 'tvReaderState'", TextView.class);
        target.tvBookChapter = Utils.findRequiredViewAsType(source, R.id.tvBookChapter, "field 'tvBookChapter'", TextView.class);
        target.tvBookAbout = Utils.findRequiredViewAsType(source, R.id.tvBookAbout, "field 'tvBookAbout'", TextView.class);
        target.btnBookAbout = Utils.findRequiredViewAsType(source, R.id.btnBookAbout, "field 'btnBookAbout'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity is read into a local before the field is cleared, so the check and the
        // nulling below work on the same reference.
        BookDetailActivity target = this.target;
        // A second unbind fails here and does not run the clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field the constructor set, so the activity no longer holds these views.
        target.swipeToLoadLayout = null;
        target.bookDetailScroll = null;
        target.statusBar = null;
        target.toolBarLl = null;
        target.ivBack = null;
        target.viewLine = null;
        target.tvTitle = null;
        target.ivBookSrc = null;
        target.ivBookSrc2 = null;
        target.bookDetailInfoView = null;
        target.tvRewardCount = null;
        target.tvRecommendCount = null;
        target.tvTicketCount = null;
        target.tvBookInfo = null;
        target.tagListView = null;
        target.tvLastUpdateTime = null;
        target.tvLastUpdateTitle = null;
        target.tvRewardMoney = null;
        target.tvRewardAuthor = null;
        target.tvRewardNo = null;
        target.commentView = null;
        target.sameBookView = null;
        target.tvAddBookCase = null;
        target.llReaderState = null;
        target.tvReaderState = null;
        target.tvBookChapter = null;
        target.tvBookAbout = null;
        target.btnBookAbout = null;
    }
}
