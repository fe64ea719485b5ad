/*
 * Binds search results to rows that show the cover, title, introduction, author, status, category
 * and word count. Matches of the current search keywords in the title, introduction and author are
 * highlighted in red. The keywords sit in one field that setSearchKeywords replaces. Rows bound
 * after the call use the new value, while rows already shown keep their highlighting until they
 * are bound again.
 */
package com.talvaro.read.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.talvaro.dev.libs.utils.FormatUtils;
import com.talvaro.read.R;
import com.talvaro.read.ReaderApplication;
import com.talvaro.read.bean.SearchResultInfo;
import com.talvaro.read.ui.view.MyTextView;
import com.talvaro.read.view.recyclerview.adapter.BaseViewHolder;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;

public class SearchResultAdapter extends RecyclerArrayAdapter<SearchResultInfo> {

    private Activity context;
    /**
     * Starts empty, so rows bound before any search pass an empty keyword rather than null.
     */
    private String searchKeywords = "";

    public SearchResultAdapter(Activity activity) {
        super(activity);
        this.context = activity;
    }

    public void setSearchKeywords(String key) {
        this.searchKeywords = key;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<SearchResultInfo>(parent, R.layout.item_classify_search_result_list) {
            @Override
            public void setData(SearchResultInfo item, int position) {
                super.setData(item, position);
                holder.setText(R.id.tv_book_title, item.getBooktitle() == null ? "" : item.getBooktitle());
                // The cover path is appended to a fixed base address, with the default avatar as
                // the placeholder image.
                holder.setImageUrl(ReaderApplication.getsInstance(), R.id.iv_icon, "https://res.reader-cdn.example/" + item.getCover(), R.mipmap.lc_default_avatar);
                String newIntroduction = item.getIntroduction();
                if (newIntroduction != null) {
                    // Literal &nbsp; entities are dropped because the text is shown as plain text,
                    // not HTML.
                    newIntroduction = newIntroduction.replaceAll("&nbsp;", "");
                }
                // Each text is set and then handed, with the keywords, to
                // MyTextView.setSpecifiedTextsColor. A null field is replaced by an empty string
                // in both calls.
                holder.setText(R.id.tv_book_desc, newIntroduction == null ? "" : newIntroduction);
                holder.setText(R.id.tv_book_author, item.getAuthor() == null ? "" : item.getAuthor());
                ((MyTextView) holder.getView(R.id.tv_book_desc)).setSpecifiedTextsColor(newIntroduction == null ? "" : newIntroduction, searchKeywords, Color.parseColor("#FF0000"));
                ((MyTextView) holder.getView(R.id.tv_book_title)).setSpecifiedTextsColor(item.getBooktitle() == null ? "" : item.getBooktitle(), searchKeywords, Color.parseColor("#FF0000"));
                ((MyTextView) holder.getView(R.id.tv_book_author)).setSpecifiedTextsColor(item.getAuthor() == null ? "" : item.getAuthor(), searchKeywords, Color.parseColor("#FF0000"));
                // A state of "0" shows the first label and any other value the second. A null or
                // empty state hides the view instead.
                holder.setText(R.id.book_state, "0".equals(item.getState()) ? "连载" : "完结");
                holder.setVisible(R.id.book_state, TextUtils.isEmpty(item.getState()) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.book_classify, item.getTclass() == null ? "" : item.getTclass());
                holder.setVisible(R.id.book_classify, TextUtils.isEmpty(item.getTclass()) ? View.GONE : View.VISIBLE);
                // Booklength arrives as a string. When it is non-empty it must hold a decimal
                // integer, because Integer.parseInt throws otherwise. An empty value hides the
                // count.
                holder.setText(R.id.book_font_count, TextUtils.isEmpty(item.getBooklength()) ? "" : FormatUtils.formatWordCount(Integer.parseInt(item.getBooklength())));
                holder.setVisible(R.id.book_font_count, TextUtils.isEmpty(item.getBooklength()) ? View.GONE : View.VISIBLE);
            }
        };

    }
}
