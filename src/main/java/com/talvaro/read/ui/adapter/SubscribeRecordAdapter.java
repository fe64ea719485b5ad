/*
 * Lists UserRecord entries as rows of book title, chapter title and add time, each bound through
 * an anonymous BaseViewHolder.
 */
package com.talvaro.read.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvaro.read.R;
import com.talvaro.read.bean.UserRecord;
import com.talvaro.read.view.recyclerview.adapter.BaseViewHolder;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;

public class SubscribeRecordAdapter extends RecyclerArrayAdapter<UserRecord> {

    private Activity context;

    public SubscribeRecordAdapter(Activity activity) {
        super(activity);
        this.context = activity;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        return new BaseViewHolder<UserRecord>(parent, R.layout.item_sub_record_list) {
            @Override
            public void setData(UserRecord item, int position) {
                super.setData(item, position);
                // A null field shows as an empty string. The add time is shown exactly as
                // received, with no formatting.
                holder.setText(R.id.book_name_tv, item.getBookTitle() == null ? "" : item.getBookTitle());
                holder.setText(R.id.chapter_tv, item.getChapterTitle() == null ? "" : item.getChapterTitle());
                holder.setText(R.id.time_tv, item.getAddTime() == null ? "" : item.getAddTime());
            }
        };
    }
}
