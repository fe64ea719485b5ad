/*
 * Shows a book's comment section: a count line, a no-comments note, up to five rendered comments
 * with up to two replies each, and a link to more. setData stores the hosting BaseActivity and the
 * BookDetail, then updateView rebuilds the rows, inflating one item layout per comment and filling
 * it through onBindViewHolder. Comment text is converted from bracket tags into HTML and rendered
 * with face images loaded from the app assets. Taps on the header, count, comment icon or more
 * link open BookCommentActivity; taps on a row's reply icon or reply block open CommentActivity
 * with that comment.
 */
package com.talvaro.read.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.FormatUtils;
import com.talvaro.read.R;
import com.talvaro.read.bean.BookComment;
import com.talvaro.read.bean.BookDetail;
import com.talvaro.read.bean.ReplayComment;
import com.talvaro.read.ui.activity.BookCommentActivity;
import com.talvaro.read.ui.activity.CommentActivity;

import java.io.IOException;
import java.io.InputStream;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class BookDetailCommentView extends LinearLayout {

    /**
     * Set once in init and used for inflating, string lookups, Glide loads and asset access.
     */
    private Context context;
    private TextView tvCommentCount;
    private TextView tvCommentNo;
    private LinearLayout commentLayout;
    private TextView tvMoreComment;

    /**
     * Both stay null until setData; the header click handler checks for that, while the per-row
     * listeners exist only after updateView has run with a BookDetail.
     */
    private BaseActivity activity;
    private BookDetail bookDetail;

    public BookDetailCommentView(Context context) {
        super(context);
        init(context);
    }

    public BookDetailCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookDetailCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from every constructor. The onClickListener field is already set when bindEvent runs
     * here, because field initializers execute right after the super constructor and before the
     * constructor body.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_book_detail_comment, this);
        tvCommentCount = (TextView) findViewById(R.id.tvCommentCount);
        tvCommentNo = (TextView) findViewById(R.id.tvCommentNo);
        commentLayout = (LinearLayout) findViewById(R.id.commentLayout);
        tvMoreComment = (TextView) findViewById(R.id.tvMoreComment);
        // The more link stays hidden until updateView finds at least one topic.
        tvMoreComment.setVisibility(View.GONE);
        bindEvent();
    }

    /**
     * All four header views share one listener that tells them apart by id.
     */
    public void bindEvent() {
        findViewById(R.id.tvBookComment).setOnClickListener(onClickListener);
        findViewById(R.id.tvCommentCount).setOnClickListener(onClickListener);
        findViewById(R.id.ivComment).setOnClickListener(onClickListener);
        findViewById(R.id.tvMoreComment).setOnClickListener(onClickListener);
    }

    /**
     * Rebuilds at once; calling it again replaces the stored activity and book and redraws every
     * row.
     */
    public void setData(BaseActivity activity, BookDetail bookDetail) {
        this.activity = activity;
        this.bookDetail = bookDetail;
        updateView();
    }

    public void updateView() {
        if (bookDetail == null) {
            return;
        }
        // Both branches format the same string; a count of zero or below is shown as 0, so -3
        // displays as 0.
        if (bookDetail.getTopic_count() > 0) {
            tvCommentCount.setText(context.getString(R.string.text_reader_comment_count, String.valueOf(bookDetail.getTopic_count())));
        } else {
            tvCommentCount.setText(context.getString(R.string.text_reader_comment_count, String.valueOf(0)));
        }
        // A true value here hides the no-comments note: it is hidden when the count is positive
        // or, with a count of 0 or less, when the topic list still has entries. With such a count
        // and an empty or null list the note appears.
        boolean isShowNoComment = bookDetail.getTopic_count() > 0;
        if (!isShowNoComment && (bookDetail.getTopic() != null && bookDetail.getTopic().size() > 0)) {
            isShowNoComment = true;
        }
        if (bookDetail == null) {
            isShowNoComment = true;
        }
        tvCommentNo.setVisibility(isShowNoComment ? View.GONE : View.VISIBLE);
        // Without topics the old rows are cleared and the method returns before the more link is
        // shown.
        if (bookDetail.getTopic() == null || bookDetail.getTopic().size() <= 0) {
            commentLayout.removeAllViews();
            tvMoreComment.setVisibility(View.GONE);
            return;
        }
        tvMoreComment.setVisibility(View.VISIBLE);
        // Old rows are dropped first, so commonCount starts at 0 and counts only rows added in
        // this pass.
        commentLayout.removeAllViews();
        int commonCount = commentLayout.getChildCount();
        for (int i = 0; i < bookDetail.getTopic().size(); i++) {
            final BookComment bookComment = bookDetail.getTopic().get(i);
            final View comment = LayoutInflater.from(context).inflate(R.layout.item_book_detail_comment_view, this, false);
            commentLayout.addView(comment);
            onBindViewHolder(new BookCommentViewHolder(comment), bookComment);

            commonCount++;
            // Caps the section at five rows: with 8 topics, rows are added for indices 0 to 4 and
            // the loop breaks when commonCount reaches 5.
            if (commonCount >= 5) {
                break;
            }
        }
    }

    /**
     * Fills one inflated comment row, which is already attached to commentLayout when this runs;
     * the listeners capture this comment and the current bookDetail.
     */
    public void onBindViewHolder(final BookCommentViewHolder holder, final BookComment bookComment) {
        Glide.with(context)
                .load(bookComment.getAvatar())
                .placeholder(R.mipmap.lc_default_head_avatar)
                .bitmapTransform(new CropCircleTransformation(context))
                .crossFade(100)
                .into(holder.ivHeadView);
        holder.tvNickName.setText(bookComment.getUsername());
        // The post time string is turned into a long by FormatUtils.getDate and then shown as
        // relative text.
        final long postDate = FormatUtils.getDate(bookComment.getPostTime());
        holder.tvTime.setText(FormatUtils.getDescriptionTimeFromDate(postDate));
        // Platform text is always cleared.
        holder.tvPlatform.setText("");
        holder.tvFans.setVisibility(TextUtils.isEmpty(bookComment.getGoupTitle()) ? View.GONE : View.VISIBLE);
        holder.tvFans.setText(bookComment.getGoupTitle());
        holder.tvVip.setVisibility(bookComment.isVip() ? View.VISIBLE : View.GONE);
        holder.tvDigset.setVisibility(bookComment.isDigset() ? View.VISIBLE : View.GONE);
        holder.tvTop.setVisibility(bookComment.isTop() ? View.VISIBLE : View.GONE);
        String commentStr = bookComment.getContents();
        // Order matters: the color tags are removed before every ']' is rewritten, otherwise their
        // closing brackets would also become image endings. An emoticon tag such as [em=abc]
        // becomes <img src="abc" />, and any other ']' in the text is rewritten the same way.
        commentStr = commentStr.replace("[color=red]", "");
        commentStr = commentStr.replace("[/color]", "");
        commentStr = commentStr.replace("[em=", "<img src=\"");
        commentStr = commentStr.replace("]", "\" />");
        // CRLF line breaks become HTML breaks, since Html.fromHtml collapses raw newlines.
        commentStr = commentStr.replace("\r\n", "<br />");
        final Html.ImageGetter imageGetter = new Html.ImageGetter() {
            // Html.fromHtml calls this once per img tag; for src abc it opens the asset
            // face.png/abc.png.
            public Drawable getDrawable(String source) {
                source += ".png";
                Drawable drawable = null;
                try {
                    int size = context.getResources().getDimensionPixelSize(R.dimen.view_comment_face_image_size);
                    InputStream is = context.getResources().getAssets().open("face.png/" + source);
                    try {
                        drawable = Drawable.createFromStream(is, null);
                    } finally {
                        is.close();
                    }
                    // Bounds come from the dimension resource: with a size of 40 pixels the face
                    // is drawn 30 by 30. On an IOException the stack trace is printed and null is
                    // returned to Html.fromHtml.
                    drawable.setBounds(0, 0, size / 2 + 10, size / 2 + 10);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return drawable;
            }
        };
        holder.tvComment.setText(Html.fromHtml(commentStr, imageGetter, null));
        // The reply icon opens CommentActivity for this comment with BookCommentEdit set, unlike
        // the reply block below, which omits that flag.
        holder.ivReplay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle bundle = new Bundle();
                bundle.putString("BookId", "" + bookDetail.getBook().getId());
                bundle.putParcelable("BookDetail", bookDetail);
                bundle.putParcelable("BookComment", bookComment);
                bundle.putBoolean("BookCommentEdit", true);
                activity.baseStartActivity(CommentActivity.class, bundle);
            }
        });
        // The reply block needs a positive reply count and a non-empty reply list; otherwise it
        // and the count label are hidden.
        if (bookComment.getReplyCount() > 0 && bookComment.getReply() != null && bookComment.getReply().size() > 0) {
            holder.replayLayout.setVisibility(View.VISIBLE);
            holder.replayLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Bundle bundle = new Bundle();
                    bundle.putString("BookId", "" + bookDetail.getBook().getId());
                    bundle.putParcelable("BookDetail", bookDetail);
                    bundle.putParcelable("BookComment", bookComment);
                    activity.baseStartActivity(CommentActivity.class, bundle);
                }
            });
            // The second reply slot is filled first; each slot is hidden before it is checked, so
            // a list with one reply leaves only tvReplayComment1 visible. Replies are built as
            // name and text in two font spans; only emoticon tags and ']' are rewritten, and color
            // tags are left in place.
            holder.tvReplayComment2.setVisibility(View.GONE);
            if (bookComment.getReply().size() >= 2) {
                ReplayComment replayComment = bookComment.getReply().get(1);
                // commentStr is reused here; the main comment was already rendered into tvComment,
                // so overwriting it does not change that text.
                commentStr = "<font color='#6E96B2'>" + replayComment.getUsername() + ":</font>"
                        + "<font color='#666666'>" + replayComment.getContents().replace("[em=", "<img src=\"")
                        .replace("]", "\" />") + "</font>";
                commentStr = commentStr.replace("\r\n", "<br />");
                holder.tvReplayComment2.setText(Html.fromHtml(commentStr, imageGetter, null));
                holder.tvReplayComment2.setVisibility(View.VISIBLE);
            }
            holder.tvReplayComment1.setVisibility(View.GONE);
            if (bookComment.getReply().size() >= 1) {
                ReplayComment replayComment = bookComment.getReply().get(0);
                commentStr = "<font color='#6E96B2'>" + replayComment.getUsername() + ":</font>"
                        + "<font color='#666666'>" + replayComment.getContents().replace("[em=", "<img src=\"")
                        .replace("]", "\" />") + "</font>";
                commentStr = commentStr.replace("\r\n", "<br />");
                holder.tvReplayComment1.setText(Html.fromHtml(commentStr, imageGetter, null));
                holder.tvReplayComment1.setVisibility(View.VISIBLE);
            }
            // The label shows getReplyCount() from the comment, which can exceed the two replies
            // drawn above it.
            holder.tvReplayCount.setVisibility(View.VISIBLE);
            holder.tvReplayCount.setText(context.getString(R.string.text_comment_count2, String.valueOf(bookComment.getReplyCount())));
        } else {
            holder.replayLayout.setVisibility(View.GONE);
            holder.tvReplayCount.setVisibility(View.GONE);
        }
    }

    /**
     * A plain View subclass used only to hold references into the inflated row; the holder itself
     * is never added to a layout.
     */
    protected class BookCommentViewHolder extends View {

        ImageView ivHeadView;
        TextView tvNickName;
        TextView tvVip;
        TextView tvFans;
        TextView tvDigset;
        TextView tvTop;
        TextView tvTime;
        TextView tvPlatform;
        TextView tvComment;
        ImageView ivReplay;
        View replayLayout;
        TextView tvReplayComment1;
        TextView tvReplayComment2;
        TextView tvReplayCount;
        View viewLine;

        /**
         * The holder's own View is built from the row's context only to satisfy the super
         * constructor. Badges, reply lines, the reply block and the count label start hidden, and
         * onBindViewHolder turns on those the comment needs.
         */
        public BookCommentViewHolder(View view) {
            super(view.getContext());
            ivHeadView = (ImageView) view.findViewById(R.id.ivHeadView);
            ivReplay = (ImageView) view.findViewById(R.id.ivReplay);
            tvNickName = (TextView) view.findViewById(R.id.tvNickName);
            tvVip = (TextView) view.findViewById(R.id.tvVip);
            tvVip.setVisibility(View.GONE);
            tvFans = (TextView) view.findViewById(R.id.tvFans);
            tvFans.setVisibility(View.GONE);
            tvDigset = (TextView) view.findViewById(R.id.tvDigset);
            tvDigset.setVisibility(View.GONE);
            tvTop = (TextView) view.findViewById(R.id.tvTop);
            tvTop.setVisibility(View.GONE);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvPlatform = (TextView) view.findViewById(R.id.tvPlatform);
            tvComment = (TextView) view.findViewById(R.id.tvComment);
            replayLayout = view.findViewById(R.id.replayLayout);
            replayLayout.setVisibility(View.GONE);
            tvReplayComment1 = (TextView) view.findViewById(R.id.tvReplayComment1);
            tvReplayComment1.setVisibility(View.GONE);
            tvReplayComment2 = (TextView) view.findViewById(R.id.tvReplayComment2);
            tvReplayComment2.setVisibility(View.GONE);
            tvReplayCount = (TextView) view.findViewById(R.id.tvReplayCount);
            tvReplayCount.setVisibility(View.GONE);
            viewLine = view.findViewById(R.id.viewLine);
        }
    }

    /**
     * All four ids open BookCommentActivity, and only ivComment adds BookCommentEdit. Nothing
     * happens before setData has supplied an activity and a BookDetail whose book is set.
     */
    protected OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivComment:
                case R.id.tvBookComment:
                case R.id.tvCommentCount:
                case R.id.tvMoreComment:
                    if (activity != null && bookDetail != null && bookDetail.getBook() != null) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("BookId", "" + bookDetail.getBook().getId());
                        bundle.putParcelable("BookDetail", bookDetail);
                        if (v.getId() == R.id.ivComment)
                            bundle.putBoolean("BookCommentEdit", true);
                        activity.baseStartActivity(BookCommentActivity.class, bundle);
                    }
                    break;
            }
        }
    };

}
