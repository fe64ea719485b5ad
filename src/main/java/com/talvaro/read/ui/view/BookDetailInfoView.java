/*
 * Header view for a book's details. The constructor inflates the layout into this view and caches
 * its children. updateView fills the cover, title, author and the class/state/length line from a
 * BookInfo. setViewFont switches the title typeface. getStarRatingBar hands out the rating bar so
 * the caller can set the score.
 */
package com.talvaro.read.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvaro.dev.libs.utils.AppUtils;
import com.talvaro.dev.libs.utils.FormatUtils;
import com.talvaro.dev.libs.views.StarRatingBar;
import com.talvaro.read.R;
import com.talvaro.read.bean.BookInfo;

/**
 * 书籍详情头部：封面、书名、作者、分类与状态、字数、评分
 */
public class BookDetailInfoView extends LinearLayout {

    private ImageView ivBookCover;
    private TextView tvBookTitle;
    private TextView tvBookAuthor;
    private TextView tvBookClass;
    private StarRatingBar starRatingBar;

    public BookDetailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_book_detail_info, this);
        ivBookCover = (ImageView) findViewById(R.id.ivBookCover);
        tvBookTitle = (TextView) findViewById(R.id.tvBookTitle);
        tvBookAuthor = (TextView) findViewById(R.id.tvBookAuthor);
        tvBookClass = (TextView) findViewById(R.id.tvBookClass);
        starRatingBar = (StarRatingBar) findViewById(R.id.starRatingBar);
    }

    public void setViewFont() {
        tvBookTitle.setTypeface(AppUtils.getTypeface("font/qihei.ttf"));
    }

    public StarRatingBar getStarRatingBar() {
        return starRatingBar;
    }

    public void updateView(BookInfo book) {
        // The cover URL is a fixed base address followed by the book's cover path; the placeholder
        // image shows until the load finishes or if it fails.
        Glide.with(getContext()).load("https://res.novelapp.example/" + book.getCover())
                .placeholder(R.mipmap.lc_book_image)
                .into(ivBookCover);
        tvBookTitle.setText(book.getBooktitle());
        // The author text gets " 著" appended; a null author shows as "null 著".
        tvBookAuthor.setText(book.getAuthor() + " 著");
        // Example: class "玄幻" with state 0 gives "玄幻 | 连载 | <count>字". A null class drops both the
        // class and its separator. Any state other than 0 reads 完结.
        tvBookClass.setText((book.getTclass() == null ? "" : book.getTclass() + " | ")
                + (book.getState() == 0 ? "连载" : "完结") + " | " + FormatUtils.formatWordCount(book.getBookLength()) + "字");
    }
}
