/*
 * Shows a book's reviews in three swipeable pages: all, featured and author. Every page gets the
 * same book id and book detail from the launching intent. configViews builds one
 * BookCommentFragment per type and wires them into the ViewPager and TabLayout. The header count
 * is re-read from the selected fragment's total on each page change. A static instance field
 * exposes the live activity, so other code can reach its pager and app bar.
 */
package com.talvaro.read.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.BookDetail;
import com.talvaro.read.ui.adapter.BookCaseFragmentAdapter;
import com.talvaro.read.ui.fragment.BookCommentFragment;
import com.talvaro.read.ui.view.CommentEditView;

import java.util.ArrayList;

/**
 * 书评列表：全部、精选、作者三个分页，底部发表书评
 */
public class BookCommentActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCommentCount)
    TextView tvCommentCount;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.commentEditView)
    CommentEditView commentEditView;

    /**
     * Set on each onCreate. onDestroy clears it only while it still points at this activity, so a
     * newer instance that registered itself is not wiped by an older one being destroyed.
     */
    private static BookCommentActivity instance;
    /**
     * Filled in configViews in tab order. setTvCommentCount indexes it by page position.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    public static BookCommentActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_book_comment);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void configViews() {
        // getStringExtra gives null when BookId is absent. That null is still handed to every
        // fragment and to the edit view.
        String bookId = getIntent().getStringExtra("BookId");
        BookDetail bookDetail = getIntent().getParcelableExtra("BookDetail");
        // The title is set only when both the detail and its book are present; otherwise the
        // layout's text stays.
        if (bookDetail != null && bookDetail.getBook() != null) {
            tvTitle.setText(bookDetail.getBook().getBooktitle());
        }
        // types and titles are parallel arrays. Index i supplies both the tab label and the
        // comment type of the i-th fragment, so the two must keep the same length and order.
        String[] types = {"CommentAll", "CommentDigset", "CommentAuthor"};
        int[] titles = {R.string.text_comment_all, R.string.text_comment_choice, R.string.text_comment_author};
        for (int i = 0; i < types.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("text", getString(titles[i]));
            bundle.putString("BookId", bookId);
            bundle.putString("CommentType", types[i]);
            bundle.putParcelable("BookDetail", bookDetail);
            BookCommentFragment fragment = new BookCommentFragment();
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        viewPager.setAdapter(new BookCaseFragmentAdapter(getSupportFragmentManager(), fragmentList));
        // With three pages and a limit of three, every fragment stays attached while swiping.
        // Their totals therefore remain readable by setTvCommentCount.
        viewPager.setOffscreenPageLimit(types.length);
        tabLayout.setupWithViewPager(viewPager);
        UIHelper.setIndicator(this, tabLayout, 30, 30);
        commentEditView.setBaseActivity(this);
        commentEditView.setReplay(false);
        commentEditView.setBookId(bookId);
        // Fills the header for page 0 straight away, because onPageSelected does not fire for the
        // page shown first.
        setTvCommentCount(0);
    }

    @Override
    public void initData() {
        // Opens the keyboard only when the intent asks for editing. The call is posted on the edit
        // view with a 200 ms delay instead of being run at once.
        if (getIntent().getBooleanExtra("BookCommentEdit", false)) {
            commentEditView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    commentEditView.showSoftKeyboard();
                }
            }, 200);
        }
    }

    @Override
    public void bindEvent() {
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTvCommentCount(position);
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * 显示所选分页的评论总数
     */
    public void setTvCommentCount(int pageIndex) {
        // pageIndex must be a valid index into fragmentList, here 0 to 2. For example, selecting
        // the featured tab passes 1 and shows the second fragment's getTotal() in the header.
        tvCommentCount.setText(getString(R.string.text_reader_comment_count,
                String.valueOf(((BookCommentFragment) fragmentList.get(pageIndex)).getTotal())));
    }
}
