/*
 * Shows a book's comments, each with avatar, badges, time, body and up to two reply previews. A
 * row tap opens the comment screen for reading, and the reply icon opens the same screen in edit
 * mode; both carry the book id and the current BookDetail. Comment and reply text pass through a
 * small markup converter that turns bracket tags into HTML and loads face images from assets.
 */
package com.talvaro.read.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvaro.dev.libs.utils.FormatUtils;
import com.talvaro.read.R;
import com.talvaro.read.bean.BookComment;
import com.talvaro.read.bean.BookDetail;
import com.talvaro.read.bean.ReplayComment;
import com.talvaro.read.ui.activity.CommentActivity;
import com.talvaro.read.view.recyclerview.adapter.BaseViewHolder;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 书籍评论列表适配器：点击评论查看回复，点击回复图标直接回复
 */
public class BookCommentAdapter extends RecyclerArrayAdapter<BookComment> {

    /**
     * Both values are put into every comment Intent, and setBookDetail replaces the detail used
     * for later taps.
     */
    private String bookId;
    private BookDetail bookDetail;

    public BookCommentAdapter(Context context, List<BookComment> list, String bookId, BookDetail bookDetail) {
        super(context, list);
        this.bookId = bookId;
        this.bookDetail = bookDetail;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openComment(getItem(position), false);
            }
        });
    }

    public void setBookDetail(BookDetail bookDetail) {
        this.bookDetail = bookDetail;
    }

    /**
     * The edit flag travels as "BookCommentEdit": false from a row tap, true from the reply icon.
     */
    private void openComment(BookComment bookComment, boolean edit) {
        Intent intent = new Intent(getContext(), CommentActivity.class);
        intent.putExtra("BookId", bookId);
        intent.putExtra("BookDetail", bookDetail);
        intent.putExtra(CommentActivity.BOOK_COMMENT_BEAN, bookComment);
        intent.putExtra("BookCommentEdit", edit);
        getContext().startActivity(intent);
    }

    /**
     * 论坛标记转为HTML，表情 [em=name] 取自 assets/face.png/name.png
     */
    private Spanned fromMarkup(String text) {
        // Colour tags are dropped, "[em=" becomes the start of an img tag and every remaining "]"
        // closes one. So "[em=smile]" turns into <img src="smile" />, and CRLF line breaks become
        // <br />. Any other "]" in the text is rewritten the same way.
        text = text.replace("[color=red]", "").replace("[/color]", "").replace("[em=", "<img src=\"")
                .replace("]", "\" />").replace("\r\n", "<br />");
        // Html calls the getter once per img tag with its src, which here is the face name.
        return Html.fromHtml(text, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                try {
                    // The face is drawn square at half the dimension plus 10 pixels, so a 40px
                    // dimension gives 30px.
                    int size = getContext().getResources().getDimensionPixelSize(R.dimen.view_comment_face_image_size) / 2 + 10;
                    // Faces are read from the asset folder face.png, one file per name with a .png
                    // extension.
                    InputStream in = getContext().getAssets().open("face.png/" + source + ".png");
                    try {
                        drawable = Drawable.createFromStream(in, null);
                    } finally {
                        // Closing in finally releases the stream even when decoding throws.
                        in.close();
                    }
                    drawable.setBounds(0, 0, size, size);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return drawable;
            }
        }, null);
    }

    private Spanned fromReply(ReplayComment replayComment) {
        // The name and body are wrapped in font tags with fixed colours, and the body still goes
        // through the face markup.
        return fromMarkup("<font color='#6E96B2'>" + replayComment.getUsername() + ":</font>"
                + "<font color='#666666'>" + replayComment.getContents() + "</font>");
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<BookComment>(parent, R.layout.item_book_detail_comment_view) {
            @Override
            public void setData(final BookComment bookComment, int position) {
                super.setData(bookComment, position);
                Glide.with(getContext()).load(bookComment.getAvatar())
                        .placeholder(R.mipmap.lc_default_head_avatar)
                        .bitmapTransform(new CropCircleTransformation(getContext()))
                        .crossFade(100)
                        .into((ImageView) holder.getView(R.id.ivHeadView));
                holder.setText(R.id.tvNickName, bookComment.getUsername());
                holder.setText(R.id.tvFans, bookComment.getGoupTitle());
                // The group-title badge is hidden when the title is empty.
                holder.setVisible(R.id.tvFans, TextUtils.isEmpty(bookComment.getGoupTitle()) ? View.GONE : View.VISIBLE);
                holder.setVisible(R.id.tvVip, bookComment.isVip() ? View.VISIBLE : View.GONE);
                holder.setVisible(R.id.tvDigset, bookComment.isDigset() ? View.VISIBLE : View.GONE);
                holder.setVisible(R.id.tvTop, bookComment.isTop() ? View.VISIBLE : View.GONE);
                // The post time is parsed into a date and then shown as a relative description.
                holder.setText(R.id.tvTime, FormatUtils.getDescriptionTimeFromDate(FormatUtils.getDate(bookComment.getPostTime())));
                holder.setText(R.id.tvPlatform, "");
                holder.setText(R.id.tvComment, fromMarkup(bookComment.getContents()));
                holder.setVisible(R.id.viewLine, View.GONE);
                holder.getView(R.id.ivReplay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openComment(bookComment, true);
                    }
                });
                List<ReplayComment> replies = bookComment.getReply();
                // The reply block needs both a positive count and a non-empty reply list; either
                // one alone is not enough.
                boolean hasReply = bookComment.getReplyCount() > 0 && replies != null && replies.size() > 0;
                holder.setVisible(R.id.replayLayout, hasReply ? View.VISIBLE : View.GONE);
                if (hasReply) {
                    holder.setText(R.id.tvReplayComment1, fromReply(replies.get(0)));
                    // The second preview shows only when at least two replies came with the
                    // comment. The count line uses getReplyCount, which can exceed the number of
                    // previews.
                    holder.setVisible(R.id.tvReplayComment2, replies.size() >= 2 ? View.VISIBLE : View.GONE);
                    if (replies.size() >= 2) {
                        holder.setText(R.id.tvReplayComment2, fromReply(replies.get(1)));
                    }
                    holder.setText(R.id.tvReplayCount, getContext().getString(R.string.text_comment_count2, String.valueOf(bookComment.getReplyCount())));
                }
            }
        };
    }
}
