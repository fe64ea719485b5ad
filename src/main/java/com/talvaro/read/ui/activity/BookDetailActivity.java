/*
 * Shows one book's detail screen. It takes a BookDetail from the intent, or fetches one by id
 * through BookDetailPresenter, then fills the header, tags, reward counts, fan list, comments,
 * similar books and a bottom bar for shelf and reading. The presenter answers through
 * showBookDetail, which reuses a chapter list from BookInfoCache when its last-update stamp
 * matches the book's and otherwise requests one; showBookToc stores and caches that list and
 * redraws the bottom bar. Shelf membership lives in BookCaseDBManager and the reading position in
 * SettingManager, and updateBottomView reads both. Shelf changes set isSendEvent, and onStop then
 * posts one "BookShelf" event.
 */
package com.talvaro.read.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.utils.FormatUtils;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ThreadPoolUtils;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.dev.libs.views.ExpandableTextView;
import com.talvaro.read.R;
import com.talvaro.read.bean.BookChapters;
import com.talvaro.read.bean.BookChaptersWrap;
import com.talvaro.read.bean.BookDetail;
import com.talvaro.read.bean.ChapterContents;
import com.talvaro.read.bean.ChapterRead;
import com.talvaro.read.bean.Chapters;
import com.talvaro.read.bean.FansRewardProps;
import com.talvaro.read.bean.RecommendBook;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.db.BookCaseDBManager;
import com.talvaro.read.manager.BookInfoCache;
import com.talvaro.read.manager.CacheManager;
import com.talvaro.read.manager.SettingManager;
import com.talvaro.read.ui.contract.BookDetailContract;
import com.talvaro.read.ui.fragment.UserConsumeDialogFragment;
import com.talvaro.read.ui.presenter.BookDetailPresenter;
import com.talvaro.read.ui.view.BookDetailCommentView;
import com.talvaro.read.ui.view.BookDetailInfoView;
import com.talvaro.read.ui.view.SameBookView;
import com.talvaro.read.utils.TCAgentUtils;
import com.talvaro.read.view.TranslucentScrollView;
import com.talvaro.read.view.tagview.Tag;
import com.talvaro.read.view.tagview.TagListView;
import com.talvaro.read.view.tagview.TagView;

import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the contract's view callbacks (loading, showBookDetail, showBookToc, showBookContent,
 * onCompleted) and the pull-to-refresh listener, so presenter results and refresh gestures both
 * end in the same view-update methods.
 */
public class BookDetailActivity extends BaseActivity<BookDetailPresenter>
        implements BookDetailContract.View, OnRefreshListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.viewLine)
    View viewLine;
    /**
     * The scroll view is the swipe_target child of swipeToLoadLayout, so pulling it down triggers
     * onRefresh.
     */
    @BindView(R.id.swipe_target)
    TranslucentScrollView bookDetailScroll;

    @BindView(R.id.sameBookView)
    SameBookView sameBookView;
    @BindView(R.id.commentView)
    BookDetailCommentView commentView;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.tvTicketCount)
    TextView tvTicketCount;
    @BindView(R.id.tvRecommendCount)
    TextView tvRecommendCount;
    @BindView(R.id.tvRewardCount)
    TextView tvRewardCount;
    @BindView(R.id.tvRewardMoney)
    TextView tvRewardMoney;
    @BindView(R.id.tvRewardNo)
    TextView tvRewardNo;
    @BindView(R.id.tvRewardAuthor)
    TextView tvRewardAuthor;
    @BindView(R.id.bookInfoView)
    BookDetailInfoView bookDetailInfoView;
    @BindView(R.id.tvBookInfo)
    ExpandableTextView tvBookInfo;
    @BindView(R.id.ivBookSrc)
    ImageView ivBookSrc;
    @BindView(R.id.ivBookSrc2)
    ImageView ivBookSrc2;
    @BindView(R.id.tvBookAbout)
    TextView tvBookAbout;
    @BindView(R.id.btnBookAbout)
    ImageView btnBookAbout;
    @BindView(R.id.tvAddBookCase)
    TextView tvAddBookCase;
    @BindView(R.id.tvBookChapter)
    TextView tvBookChapter;
    @BindView(R.id.llReaderState)
    LinearLayout llReaderState;
    @BindView(R.id.tvReaderState)
    TextView tvReaderState;
    @BindView(R.id.tvLastUpdateTime)
    TextView tvLastUpdateTime;
    @BindView(R.id.tvLastUpdateTitle)
    TextView tvLastUpdateTitle;
    @BindView(R.id.tag_list_view)
    TagListView tagListView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tool_bar_ll)
    LinearLayout toolBarLl;
    /**
     * Book record used to open the reader and the catalog; createRecommendBook builds it from
     * bookDetail, or updateBottomView replaces it with the stored shelf record.
     */
    RecommendBook recommendBook = null;
    /**
     * Last detail shown; null until the intent extra or the first presenter response arrives,
     * which is why most handlers check it before acting.
     */
    private BookDetail bookDetail = null;
    /**
     * Chapter list for the current book; stays null while the table-of-contents request is
     * pending, so chapter titles are filled in later by showBookToc.
     */
    private BookChapters bookChapters = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        // Adds this screen to the live ReadActivity instance, the same instance whose
        // finishAllActivity bookReader calls when returning to the reader.
        if (ReadActivity.getInstance() != null) {
            ReadActivity.getInstance().addActivity(BookDetailActivity.this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in configViews; without it the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        // Page timing starts here and ends in onPause under the same page name, so each visible
        // period is recorded once.
        TCAgentUtils.onPageStart(mContext, "书籍详情页");
        super.onResume();
    }

    @Override
    public void onPause() {
        TCAgentUtils.onPageEnd(mContext, "书籍详情页");
        super.onPause();
    }

    @Override
    public void configViews() {
        // mPresenter must exist before getBookInfo, addBookCase or delBookCase run, since each
        // calls it directly.
        initPresenter(new BookDetailPresenter(mContext, this));
        EventBus.getDefault().register(this);
        // Sizes the placeholder view to the real status-bar height so the header layout starts
        // below the status bar.
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = UIHelper.getStatusHeight(this);
        statusBar.setLayoutParams(params);
        // The scroll view fades the toolbar toward white as the page scrolls and reports the
        // current alpha to the listener below.
        bookDetailScroll.setTransView(toolBarLl, R.color.white);
        bookDetailScroll.setTranslucentChangedListener(new TranslucentScrollView.TranslucentChangedListener() {
            @Override
            public void onTranslucentChanged(int transformSate) {
                // Only the two ends of the fade change the header: at 255 or more the title,
                // divider and dark back icon appear, at 0 or less they are hidden; values in
                // between keep whichever state was last set.
                if (transformSate >= 255) {
                    tvTitle.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                    ivBack.setImageResource(R.mipmap.fh_icon);
                } else if (transformSate <= 0) {
                    tvTitle.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                    ivBack.setImageResource(R.mipmap.back_icon);
                }
            }
        });
        // The reward-author button stays hidden until updateView shows it once book data exists.
        tvRewardAuthor.setVisibility(View.INVISIBLE);
        tvTitle.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        bookDetailInfoView.setViewFont();
    }

    @Override
    public void initData() {
        tvTitle.setText(getString(R.string.text_book_data));

        // A BookDetail extra is shown at once with no network call; otherwise a BookId extra
        // triggers a fetch. With neither, nothing loads until a refresh.
        if (getIntent().hasExtra("BookDetail")) {
            showBookDetail((BookDetail) getIntent().getParcelableExtra("BookDetail"));
        } else if (getIntent().hasExtra("BookId")) {
            getBookInfo(getIntent().getStringExtra("BookId"));
        }

        // Starts each screen with no pending shelf change, so onStop posts only after an add or
        // delete made here.
        isSendEvent = false;

    }

    @Override
    public void bindEvent() {
        // Every clickable view shares onClickListener, which dispatches on the view id.
        findViewById(R.id.ivBack).setOnClickListener(onClickListener);
        findViewById(R.id.tvBookCatalog).setOnClickListener(onClickListener);
        findViewById(R.id.tvLastUpdateTitle).setOnClickListener(onClickListener);
        findViewById(R.id.starRatingBar).setOnClickListener(onClickListener);
        findViewById(R.id.ratingBarLayout).setOnClickListener(onClickListener);
        findViewById(R.id.tvReward).setOnClickListener(onClickListener);
        findViewById(R.id.tvRecommend).setOnClickListener(onClickListener);
        findViewById(R.id.tvTicket).setOnClickListener(onClickListener);
        findViewById(R.id.tvRewardAuthor).setOnClickListener(onClickListener);
        findViewById(R.id.rewardMoneyLayout).setOnClickListener(onClickListener);
        findViewById(R.id.btnBookAbout).setOnClickListener(onClickListener);
        tvBookInfo.setOnClickListener(onClickListener);
        tvAddBookCase.setOnClickListener(onClickListener);
        llReaderState.setOnClickListener(onClickListener);
        // The rating widget's own clicks are turned off; taps on starRatingBar or ratingBarLayout
        // reach onClickListener instead, which opens the consume dialog at index 3.
        bookDetailInfoView.getStarRatingBar().setIsClickable(false);

        swipeToLoadLayout.setOnRefreshListener(this);

    }

    /**
     * POSTING mode runs this on the posting thread. "BookDetail" and "RefreshComment" reload the
     * current book, "RefreshAddCase" only redraws the bottom bar; reloads are skipped while no
     * detail is loaded.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        if (event.getMessage().equals("BookDetail") || event.getMessage().equals("RefreshComment")) {
            if (bookDetail != null && bookDetail.getBook() != null) {
                getBookInfo(String.valueOf(bookDetail.getBook().getId()));
            }
        } else if (event.getMessage().equals("RefreshAddCase")) {
            updateBottomView();
        }
    }

    /**
     * Picks the chapter to open: the saved position from SettingManager when non-zero, else the
     * latest update id. For example, saved 0 and lastUpdateid 812 give cid "812". A live
     * ReadActivity receives the book and closes the stacked screens; otherwise ReadActivity is
     * started with REORDER_TO_FRONT. Nothing happens until both bookDetail and recommendBook
     * exist.
     */
    public void bookReader() {
        if (bookDetail != null && recommendBook != null) {
            int chapterPos = SettingManager.getInstance().getChapter("" + bookDetail.getBook().getId());
            if (chapterPos != 0) {
                recommendBook.setCid("" + chapterPos);
            } else {
                recommendBook.setCid("" + bookDetail.getBook().getLastUpdateid());
            }
            if (ReadActivity.getInstance() != null) {
                ReadActivity.getInstance().setRecommendBook(recommendBook, bookDetail);
                ReadActivity.getInstance().finishAllActivity();
            } else {
                Intent mIntent = new Intent(getBaseContext(), ReadActivity.class);
                mIntent.putExtra("RecommendBooksBean", recommendBook);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(mIntent);
            }
        }
    }

    /**
     * Passes the book id and the dialog tab index to UserConsumeDialogFragment through its
     * arguments before showing it.
     */
    public void userConsumeDialog(String bookId, int consume) {
        UserConsumeDialogFragment userConsumeDialogFragment = new UserConsumeDialogFragment();
        Bundle bun = new Bundle();
        bun.putString("BookId", bookId);
        bun.putInt("UserConsumeDialogIndex", consume);
        userConsumeDialogFragment.setArguments(bun);
        userConsumeDialogFragment.show(getSupportFragmentManager(), "");
    }


    public void userConsumeDialog(View view) {
        if (bookDetail != null && bookDetail.getBook() != null) {
            // Maps the tapped view to a tab: reward buttons 0, ticket 1, recommend 2, rating 3;
            // any other id keeps the default 0.
            int dialogIndex = 0;
            if (view.getId() == R.id.tvRewardAuthor
                    || view.getId() == R.id.tvReward) {
                dialogIndex = 0;
            } else if (view.getId() == R.id.tvRecommend) {
                dialogIndex = 2;
            } else if (view.getId() == R.id.tvTicket) {
                dialogIndex = 1;
            } else if (view.getId() == R.id.starRatingBar
                    || view.getId() == R.id.ratingBarLayout) {
                dialogIndex = 3;
            }
            userConsumeDialog(bookDetail.getBook().getId() + "", dialogIndex);
        }

    }

    protected View.OnClickListener onClickListener = new View.OnClickListener() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onClick(View v) {
            Bundle bun = new Bundle();

            switch (v.getId()) {
                case R.id.ivBack:
                    finish();
                    break;
                case R.id.tvBookInfo:
                    // Treats three or fewer max lines as collapsed: 3 becomes 100 on the first tap
                    // and goes back to 3 on the next. requestLayout makes the new limit take
                    // effect.
                    if (tvBookInfo.getMaxLines() <= 3) {
                        tvBookInfo.setMaxLines(100);
                    } else {
                        tvBookInfo.setMaxLines(3);
                    }
                    tvBookInfo.requestLayout();
                    break;
                case R.id.tvReward:
                case R.id.tvRecommend:
                case R.id.tvTicket:
                case R.id.tvRewardAuthor:
                case R.id.ratingBarLayout:
                case R.id.starRatingBar:
                    userConsumeDialog(v);
                    break;
                case R.id.btnBookAbout:
                    if (tvBookAbout != null && btnBookAbout != null) {
                        // Shows or hides the about text and swaps the arrow icon to match the new
                        // state.
                        if (tvBookAbout.getVisibility() == View.VISIBLE) {
                            tvBookAbout.setVisibility(View.GONE);
                            btnBookAbout.setImageResource(R.mipmap.xxjt_icon);
                        } else {
                            tvBookAbout.setVisibility(View.VISIBLE);
                            btnBookAbout.setImageResource(R.mipmap.xxjt_icon_2);
                        }
                    }
                    break;
                case R.id.tvBookCatalog:
                    // The catalog needs both the book id and the shelf record, plus the
                    // last-update stamp, so the tap is ignored until both are loaded.
                    if (bookDetail != null && recommendBook != null) {
                        bun.putString("BookId", bookDetail.getBook().getId() + "");
                        bun.putString("Book_Last_Update", bookDetail.getBook().getLastUpdate());
                        bun.putSerializable("RecommendBooksBean", recommendBook);
                        baseStartActivity(CatalogActivity.class, bun, false);
                    }
                    break;
                case R.id.rewardMoneyLayout:
                    if (bookDetail != null && bookDetail.getBook() != null) {
                        bun.putString("BookId", bookDetail.getBook().getId() + "");
                        baseStartActivity(FansListActivity.class, bun, false);
                    }
                    break;
                case R.id.llReaderState:
                    bookReader();
                    break;
                case R.id.tvLastUpdateTitle:
                    // Looks up the chapter whose title matches the shown latest-update title and
                    // saves it as the reading position. With no match, a toast appears. bookReader
                    // runs in every case, so it falls back to the saved or latest chapter.
                    if (bookChapters != null) {
                        Chapters bookChapter = bookChapters.getChaptersWithTitle(tvLastUpdateTitle.getText().toString());
                        if (bookDetail != null && bookDetail.getBook() != null && bookChapter != null) {
                            SettingManager.getInstance().setChapter("" + bookDetail.getBook().getId(), bookChapter.getId());
                        } else {
                            ToastUtils.showSingleToast("未找到匹配的最新章节");
                        }

                    }
                    bookReader();
                    break;
                case R.id.tvAddBookCase:
                    // The local shelf database decides the toggle: a book not yet stored is added,
                    // a stored one is removed.
                    if (bookDetail != null && bookDetail.getBook() != null) {
                        RecommendBook v_recommendBook = BookCaseDBManager.getInstance().isExist(bookDetail != null && bookDetail.getBook() != null
                                ? String.valueOf(bookDetail.getBook().getId()) : "");
                        if (v_recommendBook == null) {
                            addBookCase(bookDetail.getBook().getId() + "", "book_shelf_list");
                        } else {
                            deleteBookCase();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public TagListView.OnTagClickListener onTagClickListener = new TagListView.OnTagClickListener() {

        @Override
        public void onTagClick(TagView tagView, Tag tag) {
            Bundle bundle = new Bundle();
            bundle.putString("tag", tag.getTitle());
            baseStartActivity(BookLabelListActivity.class, bundle, false);
        }
    };

    @Override
    public void onRefresh() {
        // Reloads the current book by id, falling back to the intent's BookId while no detail has
        // loaded yet.
        if (bookDetail != null && bookDetail.getBook() != null) {
            getBookInfo(bookDetail.getBook().getId() + "");
        } else {
            getBookInfo(getIntent().getStringExtra("BookId"));
        }
        //设置超时时间
        swipeToLoadLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (swipeToLoadLayout != null)
                    if (swipeToLoadLayout.isRefreshing()) {
                        swipeToLoadLayout.setRefreshing(false);
                    }
            }
        }, 10 * 1000);
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void onCompleted() {
        // Called by the presenter when a request finishes, so the refresh spinner ends even when
        // no detail arrives.
        swipeToLoadLayout.setRefreshing(false);
    }

    public void getBookInfo(String bid) {
        // Starts from the shared parameter map from AbsHashParams and adds bid; the result comes
        // back through showBookDetail.
        Map<String, String> maps = AbsHashParams.getMap();
        maps.put("bid", bid);
        mPresenter.getBookInfo(maps);
    }

    @Override
    public void showBookDetail(BookDetail bookDetail) {
        // The spinner stops first, so a null response still ends the refresh while keeping the
        // previous detail on screen.
        swipeToLoadLayout.setRefreshing(false);
        if (bookDetail != null) {
            this.bookDetail = bookDetail;
            int bid = bookDetail.getBook().getId();
            //判断是否有缓存
            BookChaptersWrap chaptersWrap = BookInfoCache.getInstance().getChapter(bid);
            if (chaptersWrap != null && chaptersWrap.getLastUpdate().equals(this.bookDetail.getBook().getLastUpdate())) {
                bookChapters = chaptersWrap.getBookChapters();
            } else {
                Map<String, String> maps = AbsHashParams.getMap();
                maps.put("bid", String.valueOf(bid));
                mPresenter.getBookToc(maps);
            }
            // Runs at once even while the chapter list is still being fetched, so chapter titles
            // that depend on it appear after showBookToc.
            updateView();
        }
    }

    @Override
    public void showBookToc(BookChapters bookChapters) {
        if (bookChapters != null) {
            // The first list is kept as is; later lists are copied into the existing object with
            // setBookChapters rather than replacing it.
            if (this.bookChapters == null) {
                this.bookChapters = bookChapters;
            } else {
                this.bookChapters.setBookChapters(bookChapters);
            }

            // Stamps the cache entry with the detail's lastUpdate, the value showBookDetail
            // compares to decide whether the cache is still current.
            BookChaptersWrap cacheChapters = new BookChaptersWrap();
            cacheChapters.setLastUpdate(bookDetail.getBook().getLastUpdate());
            cacheChapters.setBookChapters(bookChapters);
            BookInfoCache.getInstance().addCache(bookDetail.getBook().getId(), cacheChapters);

            updateBottomView();
        }
    }

    @Override
    public void showBookContent(final ChapterRead bookData) {
        if (null == bookData) {
            return;
        }
        // Writes chapters to disk on the thread pool rather than the UI thread. Null and VIP
        // chapters are skipped; each other chapter is saved under the book id and its own chapter
        // id.
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (bookData.getChapter() != null) {
                    for (int i = 0; i < bookData.getChapter().size(); i++) {
                        ChapterContents chapter1 = bookData.getChapter().get(i);
                        if (chapter1 == null || chapter1.isVip()) {
                            continue;
                        }
                        CacheManager.getInstance().saveChapterFile(bookDetail.getBook().getId() + "", chapter1.getId(), chapter1);
                    }
                }
            }
        });
    }

    public void updateView() {
        // Loads the cover with a blur of radius 75 and a center crop as the header background.
        Glide.with(this).load("https://res.novelapp.example/" + bookDetail.getBook().getCover())
                .bitmapTransform(new BlurTransformation(this, 75), new CenterCrop(this))
                .into(ivBookSrc);

        // The second background image is loaded and shown only when the detail carries its own
        // background URL; otherwise the view keeps its layout visibility.
        if (!TextUtils.isEmpty(bookDetail.getBookInfoBgUrl())) {
            Glide.with(this)
                    .load(bookDetail.getBookInfoBgUrl())
                    .placeholder(R.drawable.shape_detail_bg)
                    .into(ivBookSrc2);
            ivBookSrc2.setVisibility(View.VISIBLE);
        }

        bookDetailInfoView.updateView(bookDetail.getBook());

        if (bookDetail.getBook() != null) {
            tvTitle.setText(bookDetail.getBook().getBooktitle());

            if (bookDetail.getBook().getReadLable() != null && !bookDetail.getBook().getReadLable().equals("")) {
                tagListView.setVisibility(View.VISIBLE);
                // Tags are added only while the list is empty, so a refresh does not add the same
                // labels again.
                if (tagListView.getTagViews().size() <= 0) {
                    // Collapses doubled commas before splitting, so "a,,b" becomes "a,b" and
                    // yields two tags rather than one empty one. The color array is sized to the
                    // label count.
                    if (bookDetail.getBook().getReadLable().contains(",,")) {
                        bookDetail.getBook().setReadLable(bookDetail.getBook().getReadLable().replace(",,", ","));
                    }
                    String[] labels = bookDetail.getBook().getReadLable().split(",");
                    tagListView.setColorRandomArray(labels.length);
                    tagListView.setOnTagClickListener(onTagClickListener);
                    for (int i = 0; i < labels.length; i++) {
                        tagListView.addTag(i, labels[i]);
                    }
                }
            } else {
                tagListView.setVisibility(View.GONE);
            }

            //最近更新时间
            long date = FormatUtils.getDate(bookDetail.getBook().getLastUpdate());
            tvLastUpdateTime.setText(FormatUtils.getDescriptionTimeFromDate(date));
            tvLastUpdateTitle.setText(bookDetail.getBook().getLastUpdateTitle() != null ? bookDetail.getBook().getLastUpdateTitle() : "");
        }

        // Without stats data the reward count shows "10" and the money "3000". With data,
        // non-positive extcredits3 or extcredits1 fall back to the same defaults; for example,
        // extcredits1 of 0 shows "3000".
        tvRewardAuthor.setVisibility(View.VISIBLE);
        if (bookDetail.getBook() == null
                || bookDetail.getBook().getData() == null) {
            tvRewardCount.setText(getString(R.string.text_reward_author_count, "10"));
            tvRewardMoney.setText("3000");
        } else {
            if (bookDetail.getBook().getData().getExtcredits3() > 0) {
                tvRewardCount.setText(getString(R.string.text_reward_author_count, FormatUtils.formatWordCount(bookDetail.getBook().getData().getExtcredits3()) + ""));
            } else {
                tvRewardCount.setText(getString(R.string.text_reward_author_count, "10"));
            }
            // Recommend and ticket counts are set only when stats data exists; otherwise they keep
            // their layout text.
            tvRecommendCount.setText(getString(R.string.text_reader_recommend_count, FormatUtils.formatWordCount(bookDetail.getBook().getData().getRecomm()) + ""));
            tvTicketCount.setText(getString(R.string.text_reader_ticket_count, FormatUtils.formatWordCount(bookDetail.getBook().getData().getTickets()) + ""));
            if (bookDetail.getBook().getData().getExtcredits1() > 0) {
                tvRewardMoney.setText(bookDetail.getBook().getData().getExtcredits1() + "");
            } else {
                tvRewardMoney.setText("3000");
            }
        }

        if (bookDetail.getBook() != null && bookDetail.getBook().getIntroduction() != null) {
            tvBookInfo.setText(bookDetail.getBook().getIntroduction());
        }

        // After the header, the fans, comments, similar books and bottom bar are filled in that
        // order from the same bookDetail.
        updateFansView();

        commentView.setData(this, bookDetail);

        if (bookDetail != null && bookDetail.getSamebook() != null) {
            sameBookView.setSameBookList("", bookDetail.getSamebook(), this);
            sameBookView.setPageName("书籍详情");
        }

        updateBottomView();
    }

    public void updateFansView() {
        if (bookDetail == null) {
            return;
        }
        // The "no reward" text shows when fanscount is 0, but any fan props below override that
        // and hide it.
        tvRewardNo.setVisibility((bookDetail.getFanscount() > 0) ? View.GONE : View.VISIBLE);
        if (null != bookDetail.getProps() && bookDetail.getProps().size() > 0) {
            tvRewardNo.setVisibility(View.GONE);
            findViewById(R.id.fansLayout).setVisibility(View.VISIBLE);
            FansRewardProps props;
            // Shows up to three fan entries; later entries are ignored. The second entry fills the
            // views numbered 3 and the third fills those numbered 2. Slots with no entry keep
            // their layout visibility.
            if (bookDetail.getProps().size() >= 1) {
                findViewById(R.id.fansLayout1).setVisibility(View.VISIBLE);
                props = bookDetail.getProps().get(0);
                ImageView ivFansHead1 = (ImageView) findViewById(R.id.ivFansHead1);
                Glide.with(this)
                        .load(props.getAvatar())
                        .placeholder(R.mipmap.lc_default_head_avatar)
                        .bitmapTransform(new CropCircleTransformation(this))
                        .crossFade(100)
                        .into(ivFansHead1);
                ((TextView) findViewById(R.id.tvFansName1)).setText(props.getUsername());
                ((TextView) findViewById(R.id.tvFansMoney1)).setText(getString(R.string.text_reward_luochen_money, props.getAmount() + ""));

                if (bookDetail.getProps().size() >= 2) {
                    findViewById(R.id.fansLayout3).setVisibility(View.VISIBLE);
                    props = bookDetail.getProps().get(1);
                    ImageView ivFansHead2 = (ImageView) findViewById(R.id.ivFansHead3);
                    Glide.with(this)
                            .load(props.getAvatar())
                            .placeholder(R.mipmap.lc_default_head_avatar)
                            .bitmapTransform(new CropCircleTransformation(this))
                            .crossFade(100)
                            .into(ivFansHead2);
                    ((TextView) findViewById(R.id.tvFansName3)).setText(props.getUsername());
                    ((TextView) findViewById(R.id.tvFansMoney3)).setText(getString(R.string.text_reward_luochen_money, props.getAmount() + ""));
                }

                if (bookDetail.getProps().size() >= 3) {
                    findViewById(R.id.fansLayout2).setVisibility(View.VISIBLE);
                    props = bookDetail.getProps().get(2);
                    ImageView ivFansHead3 = (ImageView) findViewById(R.id.ivFansHead2);
                    Glide.with(this)
                            .load(props.getAvatar())
                            .placeholder(R.mipmap.lc_default_head_avatar)
                            .bitmapTransform(new CropCircleTransformation(this))
                            .crossFade(100)
                            .into(ivFansHead3);
                    ((TextView) findViewById(R.id.tvFansName2)).setText(props.getUsername());
                    ((TextView) findViewById(R.id.tvFansMoney2)).setText(getString(R.string.text_reward_luochen_money, props.getAmount() + ""));

                }
            }
        } else {
            tvRewardNo.setVisibility(View.VISIBLE);
            findViewById(R.id.fansLayout).setVisibility(View.GONE);
        }
    }

    /**
     * Set by addBookCase and deleteBookCase; onStop reads and clears it to post a single
     * shelf-changed event.
     */
    boolean isSendEvent = false;

    public void updateBottomView() {
        // An absent shelf record means the book is not stored: recommendBook is built if missing
        // and the button shows the add style.
        RecommendBook v_recommendBook = BookCaseDBManager.getInstance().isExist(bookDetail != null && bookDetail.getBook() != null
                ? String.valueOf(bookDetail.getBook().getId()) : "");
        if (v_recommendBook == null) {
            createRecommendBook();
            tvAddBookCase.setText(getString(R.string.text_reader_collect));
            tvAddBookCase.setTextColor(getResources().getColor(R.color.color_29ada3));
            Drawable drawable = getResources().getDrawable(R.mipmap.bd_jrsj_icon);
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // natural size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAddBookCase.setCompoundDrawables(null, drawable, null, null);
        } else {
            // A stored book replaces the in-memory record and is written back, keeping the
            // database row in step with this screen.
            recommendBook = v_recommendBook;
            tvAddBookCase.setText(getString(R.string.text_reader_delete));
            tvAddBookCase.setTextColor(getResources().getColor(R.color.font_gray_black));
            Drawable drawable = getResources().getDrawable(R.mipmap.bd_ycsj_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAddBookCase.setCompoundDrawables(null, drawable, null, null);

            //更新当前本地数据库
            BookCaseDBManager.getInstance().update(recommendBook);
        }

        // A non-zero saved position shows the resume label and, once the chapter list exists, that
        // chapter's title; position 0 shows the plain read label and the book's first chapter
        // name.
        int chapterPos = SettingManager.getInstance().getChapter(String.valueOf(bookDetail.getBook().getId()));
        tvReaderState.setText(chapterPos != 0 ? getString(R.string.text_reader_book_resume) : getString(R.string.text_reader_book));

        if (chapterPos != 0) {
            if (bookChapters != null) {
                Chapters bookChapter = bookChapters.getChapters(chapterPos);
                if (null != bookChapter) {
                    tvBookChapter.setText(bookChapter.getTitle());
                }
            }
        } else {
            if (null != bookDetail
                    && bookDetail.getBook() != null
                    && null != bookDetail.getBook().getFirstChapter()) {
                tvBookChapter.setText(bookDetail.getBook().getFirstChapter());
            }
        }
    }

    public void createRecommendBook() {
        // Builds the record only when none exists, so a record taken from the shelf database is
        // not overwritten.
        if (recommendBook == null && bookDetail != null && bookDetail.getBook() != null) {
            recommendBook = new RecommendBook();
            recommendBook.setId("" + bookDetail.getBook().getId());
            recommendBook.setVip(bookDetail.getBook().isVip());
            recommendBook.setTclass(bookDetail.getBook().getTclass());
            recommendBook.setCover(bookDetail.getBook().getCover());
            recommendBook.setAuthor(bookDetail.getBook().getAuthor());
            recommendBook.setBooktitle(bookDetail.getBook().getBooktitle());
            recommendBook.setBooklength(bookDetail.getBook().getBookLength() + "");
            recommendBook.setState(bookDetail.getBook().getState() + "");
            // A latest-update id of 0 stores an empty cid, for example 0 gives "" and 812 gives
            // "812"; setLastUpdateId below keeps the raw number.
            recommendBook.setCid(bookDetail.getBook().getLastUpdateid() == 0 ? "" : bookDetail.getBook().getLastUpdateid() + "");//最新章节ID,
            recommendBook.setMark(false);
            recommendBook.setLastUpdateTitle(bookDetail.getBook().getLastUpdateTitle());
            recommendBook.setLastUpdate(bookDetail.getBook().getLastUpdate());
            recommendBook.setLastUpdateId(bookDetail.getBook().getLastUpdateid() + "");
            recommendBook.setIsRecommend("0");
            // Empty until the chapter list loads, which is why addBookCase sets it again before
            // saving.
            recommendBook.setTotalChapter(bookChapters != null && bookChapters.getChapters() != null ? bookChapters.getChapters().size() + "" : "");
            recommendBook.setTop(false);
            recommendBook.setOrderTop(0);
            recommendBook.setBatch("");
            recommendBook.setRecentReadingTime("");
        }
    }

    public void addBookCase(String bookId, String from) {
        if (bookDetail != null && bookDetail.getBook() != null) {
            // The server request runs only when the "guide_activity" preference is true and the
            // call comes from the shelf button; the local save happens in every case.
            if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity") && from.equals("book_shelf_list")) {
                addBookCase(bookId, bookDetail.getBook().getLastUpdateid());
            }
            createRecommendBook();
            recommendBook.setTotalChapter(bookChapters != null && bookChapters.getChapters() != null ? bookChapters.getChapters().size() + "" : "");
            // Saves only when the book is not already stored, so a repeated add does not write a
            // second row.
            if (BookCaseDBManager.getInstance().isExist(recommendBook.getId()) == null) {
                BookCaseDBManager.getInstance().saveInfo(recommendBook);
            }
            updateBottomView();
            ToastUtils.showSingleToast(R.string.text_reader_collect_suc);
            isSendEvent = true;
        }
    }

    public void deleteBookCase() {
        if (bookDetail != null && bookDetail.getBook() != null) {
            // The same preference gates the server removal; the local row is deleted whether or
            // not that request is sent.
            if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                delBookCase(String.valueOf(bookDetail.getBook().getId()));
            }
            BookCaseDBManager.getInstance().delete(String.valueOf(bookDetail.getBook().getId()));
            updateBottomView();
            ToastUtils.showSingleToast(R.string.text_reader_delete_suc);
            isSendEvent = true;
        }

    }

    /**
     * Sends the book id with a chapter id, which addBookCase passes as the latest update id.
     */
    public void addBookCase(String bid, int cid) {
        Map<String, String> maps = AbsHashParams.getMap();
        maps.put("bid", bid);
        maps.put("cid", String.valueOf(cid));
        mPresenter.addBookCase(maps);
    }

    public void delBookCase(String bids) {
        Map<String, String> maps = AbsHashParams.getMap();
        // Sends the id under the "bids" key; this screen passes a single book id.
        maps.put("bids", bids);
        mPresenter.delBookCase(maps);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts once and clears the flag, so stopping again without a new shelf change sends
        // nothing.
        if (isSendEvent) {
            isSendEvent = false;
            EventBus.getDefault().post(new MessageEvent("BookShelf"));
        }
    }

}
