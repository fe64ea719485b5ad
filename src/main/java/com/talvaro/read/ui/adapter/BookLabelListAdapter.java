/*
 * Shows the books found for a label: cover, title, description and author, plus optional state,
 * category and word-count tags. Each optional tag is hidden when its source field is empty.
 */
package com.talvaro.read.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.talvaro.dev.libs.utils.FormatUtils;
import com.talvaro.read.R;
import com.talvaro.read.ReaderApplication;
import com.talvaro.read.bean.SearchResultInfo;
import com.talvaro.read.view.recyclerview.adapter.BaseViewHolder;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;

/**
 * 标签书籍列表适配器
 */
public class BookLabelListAdapter extends RecyclerArrayAdapter<SearchResultInfo> {

    public BookLabelListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<SearchResultInfo>(parent, R.layout.item_book_label_list) {
            @Override
            public void setData(SearchResultInfo item, int position) {
                super.setData(item, position);
                holder.setText(R.id.tv_book_title, item.getBooktitle() == null ? "" : item.getBooktitle().trim());
                // The cover path is appended to a fixed image host, and the placeholder shows
                // until the image loads.
                holder.setImageUrl(ReaderApplication.getsInstance(), R.id.iv_icon, "https://res.reader-cdn.example/" + item.getCover(), R.mipmap.lc_default_avatar);
                String introduction = item.getIntroduction();
                // The "&nbsp;" entity is stripped from the introduction text.
                holder.setText(R.id.tv_book_desc, introduction == null ? "" : introduction.replaceAll("&nbsp;", ""));
                holder.setText(R.id.tv_book_author, item.getAuthor() == null ? "" : item.getAuthor().trim());
                // A state of "0" gets the first label and any other non-empty state gets the
                // second; an empty state hides the tag on the next line.
                holder.setText(R.id.book_state, "0".equals(item.getState()) ? "连载" : "完结");
                holder.setVisible(R.id.book_state, TextUtils.isEmpty(item.getState()) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.book_classify, item.getTclass() == null ? "" : item.getTclass());
                holder.setVisible(R.id.book_classify, TextUtils.isEmpty(item.getTclass()) ? View.GONE : View.VISIBLE);
                // The length string is parsed as an integer and formatted as a word count.
                holder.setText(R.id.book_font_count, TextUtils.isEmpty(item.getBooklength()) ? "" : FormatUtils.formatWordCount(Integer.parseInt(item.getBooklength())));
                holder.setVisible(R.id.book_font_count, TextUtils.isEmpty(item.getBooklength()) ? View.GONE : View.VISIBLE);
            }
        };
    }
}
