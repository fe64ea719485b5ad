/*
 * Lists a book's bookmarks under one shared header that only the first row displays. The adapter
 * keeps its own list, which setBookMarkList replaces wholesale and removeItem shrinks. Each row
 * click reports the adapter position to the listener. Rows also carry a tag marking whether they
 * are the header row.
 */
package com.talvaro.read.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvaro.read.R;
import com.talvaro.read.bean.support.BookMark;
import com.talvaro.read.ui.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 书签 adapter：所有书签同在“书签”头下，第一条显示头
 */
public class BookMarkRecyclerViewMenuAdapter extends RecyclerView.Adapter<BookMarkRecyclerViewMenuAdapter.DefaultViewHolder> {
    /**
     * 第一个item，显示头
     */
    public static final int FIRST_STICKY_VIEW = 1;
    /**
     * 不显示头
     */
    public static final int NONE_STICKY_VIEW = 3;

    /**
     * Handed to each holder when the holder is created, so setting it after holders exist leaves
     * those holders with the old listener.
     */
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * A private list: setBookMarkList copies entries in, so later adds or removes on the caller's
     * list don't show here.
     */
    private List<BookMark> bookMarkList = new ArrayList<>();

    public BookMarkRecyclerViewMenuAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setBookMarkList(List<BookMark> list) {
        bookMarkList.clear();
        // A null list simply empties the adapter.
        if (list != null) {
            bookMarkList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public BookMark getItem(int position) {
        // Out-of-range positions return null instead of throwing, including -1 from a click during
        // a layout change.
        if (position >= 0 && position < bookMarkList.size()) {
            return bookMarkList.get(position);
        }
        return null;
    }

    public void removeItem(int position) {
        if (position >= 0 && position < bookMarkList.size()) {
            bookMarkList.remove(position);
            // 第一条的头可能换到下一条上
            notifyDataSetChanged();
        }
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DefaultViewHolder holder = new DefaultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bookmark_recycler_view, parent, false));
        holder.mOnItemClickListener = mOnItemClickListener;
        return holder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        BookMark bookMark = bookMarkList.get(position);
        String header = mContext.getString(R.string.text_reader_bookmark);
        holder.tvTitle.setText(bookMark.getTitle());
        holder.tvDesc.setText(bookMark.getDesc());
        // Only position 0 shows the header text and gets the FIRST_STICKY_VIEW tag. Every other
        // row hides the header and gets NONE_STICKY_VIEW.
        if (position == 0) {
            holder.tvHeaderView.setVisibility(View.VISIBLE);
            holder.tvHeaderView.setText(header);
            holder.itemView.setTag(FIRST_STICKY_VIEW);
        } else {
            holder.tvHeaderView.setVisibility(View.GONE);
            holder.itemView.setTag(NONE_STICKY_VIEW);
        }
        // Every row carries the header text as its content description, whether or not it displays
        // the header.
        holder.itemView.setContentDescription(header);
    }

    @Override
    public int getItemCount() {
        return bookMarkList.size();
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvHeaderView;
        TextView tvTitle;
        TextView tvDesc;
        OnItemClickListener mOnItemClickListener;

        DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvHeaderView = itemView.findViewById(R.id.tv_header_view);
            tvTitle = itemView.findViewById(R.id.tvBookMarkTitle);
            tvDesc = itemView.findViewById(R.id.tvBookMarkDesc);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder has no
                // current position, and getItem returns null for that value.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
