/*
 * Backs a list of ranking category labels taken from a fixed string array, with one row marked as
 * selected. The selected index is a single int that setBackground writes and onBindViewHolder
 * reads, so a row's white background and visible marker appear only once that row is bound again.
 * Taps on a row's text view go to the optional MyItemClickListener along with the row's position.
 */
package com.talvaro.read.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvaro.read.R;

public class RankingListLeftAdapter extends RecyclerView.Adapter<RankingListLeftAdapter.MyViewHolder> {

    private Context context;
    private String[] indexTui;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * setBackground is called.
     */
    private int position;

    public RankingListLeftAdapter(Context context, String[] indexTui) {
        this.indexTui = indexTui;
        this.context = context;
    }

    private MyItemClickListener mLister;

    public RankingListLeftAdapter(Context contect, String[] indexTui, MyItemClickListener mLister) {
        this.indexTui = indexTui;
        this.context = contect;
        this.mLister = mLister;
    }

    public interface MyItemClickListener {
        void OnRefreshListener(View view, int position);
    }

    /**
     * Only stores the index and refreshes nothing. Rows already on screen keep their old style
     * until the adapter is notified or they are bound again.
     */
    public void setBackground(int position) {
        this.position = position;
    }

    public int getBackground() {
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int arg1) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rankinglist_left__list, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        // Each branch sets both the background and the marker visibility. A recycled holder
        // therefore never keeps the style of the row it showed before.
        if (getBackground() == position) {
            viewHolder.ranking_left_tv.setBackgroundResource(R.color.white);
            viewHolder.ranking_color.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ranking_left_tv.setBackgroundResource(R.color.color_f6f7f9);
            viewHolder.ranking_color.setVisibility(View.GONE);
        }
        viewHolder.ranking_left_tv.setText(indexTui[position]);
    }

    @Override
    public int getItemCount() {
        return indexTui.length;
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView ranking_left_tv;
        TextView ranking_color;

        public MyViewHolder(View itemView) {
            super(itemView);
            ranking_color = (TextView) itemView.findViewById(R.id.ranking_color);
            ranking_left_tv = (TextView) itemView.findViewById(R.id.ranking_left_tv);
            // Only the text view gets the click listener, so taps elsewhere in the item layout are
            // not reported.
            ranking_left_tv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mLister != null) {
                mLister.OnRefreshListener(v, getPosition());
            }

        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mLister = listener;
    }
}
