/*
 * Shows one book comment with its replies and lets the user page through the replies and add new
 * ones. The comment arrives as a parcelable intent extra. updateView() renders its header and body
 * and seeds the reply list, then onRefresh() asks the presenter for page 1 and onLoadMore() asks
 * for later pages. The presenter answers through showReplyComment() and onCompleted(), which share
 * pageIndex with the request methods to decide whether to clear the adapter and whether more pages
 * may follow. An EventBus message named RefreshCommentReplay restarts paging from the first page.
 */
package com.talvaro.read.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.utils.FormatUtils;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.BookComment;
import com.talvaro.read.bean.BookCommentEntity;
import com.talvaro.read.bean.BookDetail;
import com.talvaro.read.bean.ReplayComment;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.adapter.ReplyCommentAdapter;
import com.talvaro.read.ui.contract.BookCommentContract;
import com.talvaro.read.ui.presenter.BookCommentPresenter;
import com.talvaro.read.ui.view.CommentEditView;
import com.talvaro.read.view.recyclerview.MyRecyclerView;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentActivity extends BaseActivity<BookCommentPresenter>
    implements BookCommentContract.View, OnRefreshListener, OnLoadMoreListener {
  @BindView(R.id.ivHeadView) ImageView ivHeadView;
  @BindView(R.id.tvNickName) TextView tvNickName;
  @BindView(R.id.tvFans) TextView tvFans;
  @BindView(R.id.tvVip) TextView tvVip;
  @BindView(R.id.tvDigset) TextView tvDigset;
  @BindView(R.id.tvTop) TextView tvTop;
  @BindView(R.id.tvTime) TextView tvTime;
  @BindView(R.id.tvPlatform) TextView tvPlatform;
  @BindView(R.id.tvComment) TextView tvComment;
  @BindView(R.id.replayLayout) LinearLayout replayLayout;

  @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
  @BindView(R.id.refresh_header) View refreshHeader;
  @BindView(R.id.load_more_footer) View loadMoreFooter;
  @BindView(R.id.swipe_target) MyRecyclerView mRecyclerview;

  @BindView(R.id.commentEditView) CommentEditView commentEditView;

  public final static String BOOK_COMMENT_BEAN = "BookComment";
  String bookId="";
  protected BookComment bookComment=null;
  private ReplyCommentAdapter replyCommentAdapter;
  private List<ReplayComment> replayCommentList=new ArrayList<>();
  /**
   * Sent with every request, and multiplied by pageIndex to judge whether the last page came back
   * full.
   */
  private int pageSize = 20;
  /**
   * 1-based page last requested: onRefresh() resets it, onLoadMore() advances it before sending,
   * and showReplyComment() reads it to decide whether to clear the list.
   */
  private int pageIndex = 1;
  private BookDetail bookDetail;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_comment);
    // Paired with the unregister call in onDestroy(), so RefreshCommentReplay messages stop
    // arriving once the screen is destroyed.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void configViews() {
    // The presenter and adapter are created here; updateView() and the paging callbacks use both
    // and fail if they run before this method.
    initPresenter(new BookCommentPresenter(mContext, this));
    replyCommentAdapter =
     new ReplyCommentAdapter(mContext, replayCommentList);
    mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerview.addItemDecoration(
     new DividerDecoration(ContextCompat.getColor(this, R.color.color_C9C9C9), 1,
      UIHelper.dip2px(this, 0), UIHelper.dip2px(this, 0)));
    mRecyclerview.setAdapter(replyCommentAdapter);
    mRecyclerview.setHasFixedSize(true);
    // Hides the reply section while the adapter is empty; the same check is repeated after every
    // load.
    replayLayout.setVisibility(replyCommentAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    commentEditView.setBaseActivity(this);
    commentEditView.setReplay(true);
    refreshHeader.setBackgroundResource(R.drawable.shape_comment_bg);
    loadMoreFooter.setBackgroundResource(R.drawable.shape_comment_bg);
  }

  @Override
  public void initData() {
    // Each extra is optional. Without the BookComment extra no comment is shown, and neither
    // refresh nor load-more sends a request, because both return early when bookComment is null.
    if (getIntent().hasExtra("BookId")){
      bookId = getIntent().getStringExtra("BookId");
      commentEditView.setBookId(bookId);
    }
    if (getIntent().hasExtra("BookDetail")){
      bookDetail = getIntent().getParcelableExtra("BookDetail");
    }
    if (getIntent().hasExtra(BOOK_COMMENT_BEAN)) {
      bookComment = getIntent().getParcelableExtra(BOOK_COMMENT_BEAN);
      commentEditView.setTid(bookComment.getId());
      // Renders the embedded replies first and then requests page 1, so the bundled replies stay
      // visible until a non-empty answer replaces them.
      updateView();
      onRefresh();
    }
    if (getIntent().hasExtra("BookCommentEdit")){
      if (getIntent().getBooleanExtra("BookCommentEdit",false)){
        // Only when BookCommentEdit is true does the keyboard open, and then only 200 ms after
        // posting rather than at once.
        commentEditView.postDelayed(new Runnable() {
          @Override
          public void run() {
            showSoftKeyboard();
          }
        },200);
      }
    }
  }

  @Override
  public void bindEvent() {
    findViewById(R.id.ivBack).setOnClickListener(onClickListener);
    findViewById(R.id.ivReplay).setOnClickListener(onClickListener);
    swipeToLoadLayout.setOnRefreshListener(this);
    swipeToLoadLayout.setOnLoadMoreListener(this);
    // The refresh spinner is shown when there is no comment or the comment carried no replies;
    // posting the call puts it on the view's message queue instead of running it now.
    if (bookComment == null || bookComment.getReply() == null) {
      swipeToLoadLayout.post(new Runnable() {
        @Override
        public void run() {
          swipeToLoadLayout.setRefreshing(true);
        }
      });
    }
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEventPostThread(MessageEvent messageEvent) {
    // Any other message text is ignored.
    if (messageEvent.getMessage().equals("RefreshCommentReplay")){
      onRefresh();
    }
  }

  public void updateView() {
    if (bookComment != null) {
      Glide.with(this).load(bookComment.getAvatar()).placeholder(R.mipmap.lc_default_head_avatar)
       .bitmapTransform(new CropCircleTransformation(this)).crossFade(100).into(ivHeadView);

      tvNickName.setText(bookComment.getUsername());
      tvFans.setVisibility(TextUtils.isEmpty(bookComment.getGoupTitle())?View.GONE:View.VISIBLE);
      tvFans.setText(bookComment.getGoupTitle());
      tvVip.setVisibility(bookComment.isVip() ? View.VISIBLE : View.GONE);
      tvDigset.setVisibility(bookComment.isDigset() ? View.VISIBLE : View.GONE);
      tvTop.setVisibility(bookComment.isTop() ? View.VISIBLE : View.GONE);
      long date = FormatUtils.getDate(bookComment.getPostTime());
      tvTime.setText(FormatUtils.getDescriptionTimeFromDate(date));
      tvPlatform.setText("");

      // Convert the forum markup to HTML; emoticon tags become images loaded from assets
      String html = bookComment.getContents();
      // Order matters here. The colour tags are removed before every remaining ']' becomes the end
      // of an img tag, so [em=05] turns into <img src="05" /> and the colour tags leave no stray
      // markup behind.
      html =
       html.replace("[color=red]", "").replace("[/color]", "").replace("[em=", "<img src=\"").replace("]", "\" />");
      Html.ImageGetter imgGetter = new Html.ImageGetter() {
        public Drawable getDrawable(String text) {
          // The img src is the emoticon name, so 05 loads the asset face.png/05.png.
          String name = text + ".png";
          Drawable d = null;
          try {
            int faceImageSize = getResources().getDimensionPixelSize(R.dimen.view_comment_face_image_size);
            InputStream in = getResources().getAssets().open("face.png/" + name);
            try {
              d = Drawable.createFromStream(in, null);
            } finally {
              in.close();
            }
            // Both sides are half the dimension plus 10 px; with a 40 px dimension each emoticon
            // is drawn 30 by 30.
            d.setBounds(0, 0, faceImageSize / 2 + 10, faceImageSize / 2 + 10);
          } catch (IOException e) {

            // If the asset cannot be opened, d stays null and the getter returns null for that
            // image.
            e.printStackTrace();
          }
          return d;
        }
      };
      // Line breaks are converted to <br /> because Html.fromHtml treats raw newlines as ordinary
      // whitespace.
      html = html.replace("\r\n", "<br />");
      tvComment.setText(Html.fromHtml(html, imgGetter, null));
      // Fills the reply list from the replies embedded in the comment, under the same paging rules
      // as a server response.
      showReplyComment(bookComment.getReply());
    }
  }

  /**
   * 刷新
   */
  @Override
  public void onRefresh() {
    if (bookComment!=null) {
      // Re-enabled on every refresh because an earlier empty or short page may have switched
      // load-more off.
      swipeToLoadLayout.setLoadMoreEnabled(true);
      Map<String, String> maps = AbsHashParams.getMap();
      maps.put("tid", bookComment.getId());
      pageIndex = 1;
      maps.put("pageIndex", pageIndex + "");
      maps.put("pageSize", "" + pageSize);
      // The answer comes back through showReplyComment() and onCompleted().
      mPresenter.getReply(maps);
    }
  }

  /**
   * 加载更多
   */
  @Override
  public void onLoadMore() {
    if (bookComment!=null){
      Map<String, String> maps = AbsHashParams.getMap();
      maps.put("tid", bookComment.getId());
      // The page number is advanced before sending, so the first load-more after a refresh asks
      // for page 2.
      maps.put("pageIndex", "" + (++pageIndex));
      maps.put("pageSize", "" + pageSize);
      mPresenter.getReply(maps);
    }
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void hideLoading() {
  }

  @Override
  public void showTopic(BookCommentEntity bookTopicEntity) {
  }

  @Override
  public void showReplyComment(List<ReplayComment> list) {
    swipeToLoadLayout.setRefreshing(false);
    if (list!=null&&list.size()>0){
      // Page 1 replaces the list, and later pages append to it.
      if (pageIndex<=1){
        replyCommentAdapter.clear();
      }
      replyCommentAdapter.addAll(list);
    }else {
      if(swipeToLoadLayout.isLoadingMore()) {
        swipeToLoadLayout.setLoadingMore(false);
      }
      swipeToLoadLayout.setLoadMoreEnabled(false);
    }
    // A short page also ends paging. After page 2 with 20 + 15 replies, 20 * 2 = 40 is more than
    // 35, so load-more is turned off.
    if (pageSize * pageIndex > replyCommentAdapter.getCount()) {
      swipeToLoadLayout.setLoadMoreEnabled(false);
    }
    replayLayout.setVisibility(replyCommentAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onCompleted() {
    // Stops whichever spinner is still running, then shows or hides the reply section by the
    // adapter count.
    if (swipeToLoadLayout.isRefreshing()) {
      swipeToLoadLayout.setRefreshing(false);
    }
    if(swipeToLoadLayout.isLoadingMore()) {
      swipeToLoadLayout.setLoadingMore(false);
    }
    replayLayout.setVisibility(replyCommentAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
  }

  protected View.OnClickListener onClickListener=new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Only the back and reply icons are wired to this listener, in bindEvent().
      switch (v.getId()){
        case R.id.ivBack:
          CommentActivity.this.finish();
          break;
        case R.id.ivReplay:
          commentEditView.showSoftKeyboard();
          break;
      }
    }
  };
}
