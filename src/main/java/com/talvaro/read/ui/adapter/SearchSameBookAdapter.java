/*
 * Binds related books from a search to rows that show the cover, title, author, introduction,
 * status, category and word count. Every value is read from the row's SearchRecommendBookInfo at
 * bind time. Null texts become empty strings, and an empty status, category or length hides its
 * view.
 */
package com.talvaro.read.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.talvaro.dev.libs.utils.FormatUtils;
import com.talvaro.read.R;
import com.talvaro.read.ReaderApplication;
import com.talvaro.read.bean.SearchRecommendBookInfo;
import com.talvaro.read.view.recyclerview.adapter.BaseViewHolder;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;

public class SearchSameBookAdapter extends RecyclerArrayAdapter<SearchRecommendBookInfo> {

    private Activity context;

    public SearchSameBookAdapter(Activity activity) {
        super(activity);
        this.context = activity;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<SearchRecommendBookInfo>(parent, R.layout.item_book_label_list) {
            @Override
            public void setData(SearchRecommendBookInfo item, int position) {
                super.setData(item, position);
                // The title and author are trimmed; the introduction is not, and only has its
                // &nbsp; entities removed.
                holder.setText(R.id.tv_book_title, item.getBooktitle() == null ? "" : item.getBooktitle().trim());
                holder.setImageUrl(ReaderApplication.getsInstance(), R.id.iv_icon, "https://res.reader-cdn.example/" + item.getCover(), R.mipmap.lc_default_avatar);
                String newIntroduction = item.getIntroduction();
                if (newIntroduction != null) {
                    // Literal &nbsp; entities are dropped because the text is shown as plain text.
                    newIntroduction = newIntroduction.replaceAll("&nbsp;", "");
                }
                holder.setText(R.id.tv_book_desc, newIntroduction == null ? "" : newIntroduction);
                holder.setText(R.id.tv_book_author, item.getAuthor() == null ? "" : item.getAuthor().trim());
                // A state of "0" shows the first label and any other value the second. A null or
                // empty state hides the view.
                holder.setText(R.id.book_state, "0".equals(item.getState()) ? "连载" : "完结");
                holder.setVisible(R.id.book_state, TextUtils.isEmpty(item.getState()) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.book_classify, item.getTclass() == null ? "" : item.getTclass());
                holder.setVisible(R.id.book_classify, TextUtils.isEmpty(item.getTclass()) ? View.GONE : View.VISIBLE);
                // A non-empty booklength must parse as a decimal integer, or Integer.parseInt
                // throws. An empty value hides the count.
                holder.setText(R.id.book_font_count, TextUtils.isEmpty(item.getBooklength()) ? "" : FormatUtils.formatWordCount(Integer.parseInt(item.getBooklength())));
                holder.setVisible(R.id.book_font_count, TextUtils.isEmpty(item.getBooklength()) ? View.GONE : View.VISIBLE);
            }
        };
    }
}
