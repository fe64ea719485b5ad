package com.talvaro.read.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.utils.FormatUtils;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.MainActivity;
import com.talvaro.read.R;
import com.talvaro.read.bean.BookChapters;
import com.talvaro.read.bean.BookDetail;
import com.talvaro.read.bean.ChapterRead;
import com.talvaro.read.bean.SameBook;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.contract.BookDetailContract;
import com.talvaro.read.ui.fragment.UserConsumeDialogFragment;
import com.talvaro.read.ui.listener.OnItemClickListener;
import com.talvaro.read.ui.presenter.BookDetailPresenter;
import com.talvaro.read.utils.TCAgentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * End-of-book screen. Book data comes from the live ReadActivity, or from the presenter after a
 * "BookDetail" event. Similar books are shown three per page.
 */
public class ReaderFinishActivity extends BaseActivity<BookDetailPresenter> implements View.OnClickListener
        , BookDetailContract.View, OnItemClickListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvBookState)
    TextView tvBookState;
    @BindView(R.id.tvBookStateInfo)
    TextView tvBookStateInfo;
    @BindView(R.id.tvBookComment)
    TextView tvBookComment;
    @BindView(R.id.tvReward)
    TextView tvReward;
    @BindView(R.id.tvRewardCount)
    TextView tvRewardCount;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.tvRecommendCount)
    TextView tvRecommendCount;
    @BindView(R.id.tvTicket)
    TextView tvTicket;
    @BindView(R.id.tvTicketCount)
    TextView tvTicketCount;
    @BindView(R.id.tvBooKChoice)
    TextView tvBooKChoice;
    @BindView(R.id.tvBookShelf)
    TextView tvBookShelf;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.gridView)
    GridView gridView;

    private BookDetail bookDetail;
    private SameBookGridViewAdapter adapter;
    /**
     * 1-based page of similar books last shown, and 0 before the first. It is not reset when new
     * book details arrive.
     */
    private int samebookIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_finish);
        // Registers only when a ReadActivity instance exists.
        if (ReadActivity.getInstance() != null) {
            ReadActivity.getInstance().addActivity(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back reports RESULT_OK, as ivBack does, so the caller gets the same result either
            // way.
            setResult(Activity.RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in configViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        // The page name must match the one passed in onPause for the start and end to pair.
        TCAgentUtils.onPageStart(mContext, "书籍结束页");
        super.onResume();
    }

    @Override
    public void onPause() {
        TCAgentUtils.onPageEnd(mContext, "书籍结束页");
        super.onPause();
    }

    @Override
    public void configViews() {
        initPresenter(new BookDetailPresenter(mContext, this));
        // Events reach onMessageEventPostThread only after this point.
        EventBus.getDefault().register(this);
        adapter = new SameBookGridViewAdapter(this);
        adapter.setOnItemClickListener(this);
        gridView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        if (ReadActivity.getInstance() != null) {
            // When that instance exists, its copy replaces the field. This is why showBookDetail
            // stores new details there first.
            bookDetail = ReadActivity.getInstance().getBookDetail();
        }
        if (bookDetail != null && bookDetail.getBook() != null) {
            tvTitle.setText((bookDetail.getBook().getBooktitle() != null) ? bookDetail.getBook().getBooktitle() : "");
            // State 9 shows the finished texts. Any other value shows the unfinished ones.
            if (bookDetail.getBook().getState() != 9) {
                tvBookState.setText(getString(R.string.text_reader_un_finish));
                tvBookStateInfo.setText(getString(R.string.text_reader_wait_surprise));
            } else {
                tvBookState.setText(getString(R.string.text_reader_finish));
                tvBookStateInfo.setText(getString(R.string.text_reader_finish_comment));
            }
            // When getData is null, the three counts keep their previous text.
            if (bookDetail.getBook().getData() != null) {
                tvRewardCount.setText(getString(R.string.text_reward_author_count,
                        String.valueOf(FormatUtils.formatWordCount(bookDetail.getBook().getData().getExtcredits3()))));
                tvRecommendCount.setText(getString(R.string.text_reader_recommend_count,
                        String.valueOf(FormatUtils.formatWordCount(bookDetail.getBook().getData().getRecomm()))));
                tvTicketCount.setText(getString(R.string.text_reader_ticket_count,
                        String.valueOf(FormatUtils.formatWordCount(bookDetail.getBook().getData().getTickets()))));
            }
            // Each call moves forward one page, so reloading the details also moves the grid to
            // the next page.
            setSameBookData();
        }
    }

    @Override
    public void bindEvent() {
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        tvBookComment.setOnClickListener(this);
        tvReward.setOnClickListener(this);
        tvRecommend.setOnClickListener(this);
        tvTicket.setOnClickListener(this);
        tvBooKChoice.setOnClickListener(this);
        tvBookShelf.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.ivSearch:
                TCAgentUtils.onEvent(mContext, "书籍结束页", "搜索");
                baseStartActivity(SearchActivity.class, new Bundle(), false);
                break;
            case R.id.tvBookComment:
                TCAgentUtils.onEvent(mContext, "书籍结束页", "评论");
                if (bookDetail != null && bookDetail.getBook() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("BookId", bookDetail.getBook().getId() + "");
                    bundle.putParcelable("BookDetail", bookDetail);
                    if (view.getId() == R.id.ivComment) {
                        bundle.putBoolean("BookCommentEdit", true);
                    }
                    baseStartActivity(BookCommentActivity.class, bundle);
                }
                break;
            case R.id.tvReward:
                // Dialog index per button: tvReward 0, tvTicket 1, tvRecommend 2. Nothing opens
                // until a book is loaded.
                if (bookDetail != null && bookDetail.getBook() != null)
                    userConsumeDialog(bookDetail.getBook().getId() + "", 0);
                break;
            case R.id.tvRecommend:
                if (bookDetail != null && bookDetail.getBook() != null)
                    userConsumeDialog(bookDetail.getBook().getId() + "", 2);
                break;
            case R.id.tvTicket:
                if (bookDetail != null && bookDetail.getBook() != null)
                    userConsumeDialog(bookDetail.getBook().getId() + "", 1);
                break;
            case R.id.tvBooKChoice:
                TCAgentUtils.onEvent(mContext, "书籍结束页", "精选书库");
                // The event and tab switch happen only while MainActivity is alive. The intent is
                // started either way.
                if (MainActivity.getInstance() != null) {
                    EventBus.getDefault().post(new MessageEvent("BookShelf"));
                    MainActivity.getInstance().setCurrentItem(0);
                }
                Intent mainIntent = new Intent(this, MainActivity.class);
                // CLEAR_TOP finishes the activities above an existing MainActivity instead of
                // stacking a new one on top.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                break;
            case R.id.tvBookShelf:
                TCAgentUtils.onEvent(mContext, "书籍结束页", "我的书架");
                if (MainActivity.getInstance() != null) {
                    EventBus.getDefault().post(new MessageEvent("BookShelf"));
                    MainActivity.getInstance().setCurrentItem(1);
                }
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.ivRefresh:
                // The delay equals the 700 ms spin, so the next page appears as the icon stops.
                rotateAnim(view, 0);
                gridView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setSameBookData();
                    }
                }, 700);
                break;
            default:
                break;
        }
    }

    /**
     * POSTING runs on the poster's thread, so getBookInfo is called from that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent messageEvent) {
        // Only "BookDetail" triggers a reload, and only when a book id is known.
        if (messageEvent.getMessage().equals("BookDetail") && bookDetail != null && bookDetail.getBook() != null) {
            getBookInfo(bookDetail.getBook().getId() + "");
        }
    }

    //打赏，送票，推荐
    public void userConsumeDialog(String bookid, int userConsumeDialogIndex) {
        UserConsumeDialogFragment userConsumeDialogFragment = new UserConsumeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BookId", bookid);
        bundle.putInt("UserConsumeDialogIndex", userConsumeDialogIndex);
        userConsumeDialogFragment.setArguments(bundle);
        userConsumeDialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Turns the view one full turn about its centre. fillAfter holds the end angle, which looks
     * the same as the start.
     */
    public void rotateAnim(View view, float fromDegrees) {
        if (view != null) {
            RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, fromDegrees + 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setDuration(700);
            rotateAnimation.setInterpolator(new AccelerateInterpolator());
            view.startAnimation(rotateAnimation);
        }
    }

    public void setSameBookData() {
        if (bookDetail != null && bookDetail.getSamebook() != null) {
            // Three or fewer books fit on one page, so there is nothing to refresh to.
            if (bookDetail.getSamebook().size() <= 3) {
                ivRefresh.setVisibility(View.GONE);
            } else {
                ivRefresh.setVisibility(View.VISIBLE);
            }
            // With 7 books, successive calls show [0,3), [3,6) and [6,7). Page 4 would start at 9,
            // which is at least 7, so it wraps to [0,3). An empty list wraps to page 1 and shows
            // subList(0,0), an empty grid.
            samebookIndex++;
            // wrap back to the first page once the current page would start past the end
            if (bookDetail.getSamebook().size() <= ((samebookIndex - 1) * 3)) {
                samebookIndex = 1;
            }
            int toIndex = samebookIndex * 3;
            // Clamps the last page. With 7 books, page 3 gives toIndex 9, which is cut to 7.
            if (toIndex > bookDetail.getSamebook().size()) {
                toIndex = bookDetail.getSamebook().size();
            }
            // subList is a view backed by the samebook list. That list must not be structurally
            // changed while the adapter holds the view.
            List<SameBook> list = bookDetail.getSamebook().subList((samebookIndex - 1) * 3, toIndex);
            adapter.setSameBookList(list);
            // Posted so the scroll runs after the layout pass caused by the new grid data.
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            });
        }
    }

    public void getBookInfo(String bookId) {
        Map<String, String> params = AbsHashParams.getMap();
        params.put("bid", bookId);
        mPresenter.getBookInfo(params);
    }

    @Override
    public void onCompleted() {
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
    public void showBookToc(BookChapters bookChapters) {
    }

    @Override
    public void showBookContent(ChapterRead chapterRead) {
    }

    @Override
    public void showBookDetail(BookDetail mBookDetail) {
        if (mBookDetail != null) {
            this.bookDetail = mBookDetail;
            // Stores the details in ReadActivity before initData, which reads them back from
            // there. Otherwise initData would overwrite them with the older copy.
            if (ReadActivity.getInstance() != null)
                ReadActivity.getInstance().setBookDetail(mBookDetail);
            initData();
        }
    }

    @Override
    public void onItemClick(int bookId) {
        Bundle bundle = new Bundle();
        bundle.putString("BookId", bookId + "");
        baseStartActivity(BookDetailActivity.class, bundle, false);
    }

    //相似作品GridViewAdapter
    public class SameBookGridViewAdapter extends BaseAdapter {
        /**
         * Starts empty so that getCount is 0 before the first page is set.
         */
        private List<SameBook> sameBookList = new ArrayList<>();
        private Context mContext;
        private OnItemClickListener onItemClickListener;

        public SameBookGridViewAdapter(Context context) {
            this.mContext = context;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * The list is kept as given, not copied.
         */
        public void setSameBookList(List<SameBook> list) {
            this.sameBookList = list;
            adapter.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return sameBookList == null ? 0 : sameBookList.size();
        }

        @Override
        public Object getItem(int position) {
            return sameBookList == null ? null : sameBookList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_same_book_grid_view, parent, false);
                holder = new ViewHolder();
                holder.llItemLayout = (LinearLayout) view.findViewById(R.id.llItemLayout);
                holder.ivBookIcon = (ImageView) view.findViewById(R.id.ivBookIcon);
                holder.tvBookTitle = (TextView) view.findViewById(R.id.tvBookTitle);
                holder.tvReaderCount = (TextView) view.findViewById(R.id.tvReaderCount);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            SameBook sameBook = null;
            if (sameBookList != null) {
                sameBook = sameBookList.get(position);
            }
            if (sameBook != null) {
                String url = "https://res.bookhost.example/" + sameBook.getCover();
                Glide.with(mContext).load(url).placeholder(R.mipmap.lc_book_image).into(holder.ivBookIcon);
                holder.tvBookTitle.setText((sameBook.getBooktitle() != null) ? sameBook.getBooktitle() : "");
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tvBookTitle.getLayoutParams();
                // A title of up to 7 characters gets 17dp, a longer one 34dp. The reader count
                // gets the other height, so every cell totals 51dp.
                layoutParams.height = UIHelper.dip2px(mContext, (holder.tvBookTitle.getText().toString().length() <= 7) ? 17 : 34);
                holder.tvBookTitle.postInvalidate();
                String hitText = mContext.getString(R.string.text_reader_person_count, FormatUtils.formatWordCount(sameBook.getHit()));
                holder.tvReaderCount.setText(hitText);
                layoutParams = (LinearLayout.LayoutParams) holder.tvReaderCount.getLayoutParams();
                layoutParams.height = UIHelper.dip2px(mContext, (holder.tvBookTitle.getText().toString().length() > 7) ? 17 : 34);
                holder.tvReaderCount.postInvalidate();
            }
            final SameBook finalSameBook = sameBook;
            // Replaced on every bind, because a recycled view can show a different position and
            // book.
            holder.llItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event label is 1-based: position 0 logs "相似作品1".
                    TCAgentUtils.onEvent(mContext, "书籍结束页", "相似作品" + (position + 1));
                    if (onItemClickListener != null && finalSameBook != null) {
                        onItemClickListener.onItemClick(finalSameBook.getId());
                    }
                }
            });
            return view;
        }

        class ViewHolder {
            ImageView ivBookIcon;
            TextView tvBookTitle, tvReaderCount;
            LinearLayout llItemLayout;
        }
    }
}
