/*
 * Shows weekly recommended books, one row each, with a formatted title line and an author line.
 */
package com.talvaro.read.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvaro.read.R;
import com.talvaro.read.bean.RecommendBook;
import com.talvaro.read.view.recyclerview.adapter.BaseViewHolder;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;

public class RecommendWeekAdapter extends RecyclerArrayAdapter<RecommendBook> {

    private Activity context;

    public RecommendWeekAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<RecommendBook>(parent, R.layout.item_recommend_week) {
            @Override
            public void setData(RecommendBook item, int position) {
                // The item's class and title fill the two placeholders of
                // text_recommend_week_title, each null replaced by an empty string. A book with no
                // class still gets a formatted title, and a null author shows as blank.
                super.setData(item, position);
                ((TextView) holder.getView(R.id.text_title)).setText(context.getString(R.string.text_recommend_week_title, String.valueOf(item.getTclass() == null ? "" : item.getTclass()), String.valueOf(item.getBooktitle() == null ? "" : item.getBooktitle())));
                holder.setText(R.id.text_author, item.getAuthor() == null ? "" : item.getAuthor());
            }
        };
    }
}
