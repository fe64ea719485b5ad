/*
 * Shows ClassifyBookInfo results as item_classify_search_result_list rows with title, cover,
 * cleaned introduction and author, and a null text field shows as empty. The row's state, class
 * and length views are hidden, so only those four parts appear.
 */
package com.talvaro.read.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.talvaro.read.R;
import com.talvaro.read.ReaderApplication;
import com.talvaro.read.bean.ClassifyBookInfo;
import com.talvaro.read.view.recyclerview.adapter.BaseViewHolder;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;

public class ClassifyBookListAdapter extends RecyclerArrayAdapter<ClassifyBookInfo> {
    private Activity context;

    public ClassifyBookListAdapter(Activity context) {
        super(context);
        this.context = context;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ClassifyBookInfo>(parent, R.layout.item_classify_search_result_list) {
            @Override
            public void setData(ClassifyBookInfo item, int position) {
                super.setData(item, position);
                holder.setText(R.id.tv_book_title, item.getBooktitle() == null ? "" : item.getBooktitle());
                // The cover URL is a fixed host prefix plus the item's cover path. The application
                // instance is passed as the context, and lc_default_avatar is the fallback
                // resource.
                holder.setImageUrl(ReaderApplication.getsInstance(), R.id.iv_icon, "https://res.novelreader.example/"+item.getCover(), R.mipmap.lc_default_avatar);
                String s = item.getIntroduction();
                // "&nbsp;" entities are stripped from the introduction, and a null introduction is
                // shown as empty text.
                if (s != null) {
                    s = s.replaceAll("&nbsp;", "");
                }
                holder.setText(R.id.tv_book_desc, s == null ? "" : s);
                holder.setText(R.id.tv_book_author, item.getAuthor() == null ? "" : item.getAuthor());
                // GONE, not INVISIBLE, so the three views take up no space in the row.
                holder.setVisible(R.id.book_state,View.GONE);
                holder.setVisible(R.id.book_classify,View.GONE);
                holder.setVisible(R.id.book_font_count,View.GONE);
            }
        };
    }
}
