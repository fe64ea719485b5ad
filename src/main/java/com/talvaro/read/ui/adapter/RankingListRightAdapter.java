/*
 * Binds a list of ranked book entries to rows that show the title, introduction, author, a status
 * label, a length text, a cover image and a badge for the first three places. onBindViewHolder
 * reads every value from the list element at the row's position. getItem returns that same
 * element, so a click handler can look up the book behind a tapped row. Taps on a row's outer
 * layout go to the optional MyItemClickListener with the holder's position.
 */
package com.talvaro.read.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvaro.dev.libs.utils.AppUtils;
import com.talvaro.read.R;
import com.talvaro.read.bean.RankListInfoEntity;

import java.util.List;

public class RankingListRightAdapter extends RecyclerView.Adapter<RankingListRightAdapter.MyViewHolder> {

    private Context context;
    private List<RankListInfoEntity.DataBean> indexTui;

    public RankingListRightAdapter(Context context, List<RankListInfoEntity.DataBean> indexTui) {
        this.indexTui = indexTui;
        this.context = context;
    }

    private MyItemClickListener mLister;

    public interface MyItemClickListener {
        void OnRefreshListener(View view, int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rankinglist_right, viewGroup, false));
        return holder;
    }

    /**
     * Returns the backing list element itself. As with List.get, an index outside the list throws.
     */
    public RankListInfoEntity.DataBean getItem(int position) {
        return indexTui.get(position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        // For a null or empty list, binding is skipped and the holder keeps whatever it showed
        // before.
        if (indexTui != null && indexTui.size() > 0) {
            viewHolder.rankinglist_right_book_title_tv.setText(indexTui.get(position).getBooktitle());
            viewHolder.rankinglist_right_book_introduce_tv.setText(indexTui.get(position).getIntroduction());
            viewHolder.rankinglist_right_book_author_tv.setText(indexTui.get(position).getAuthor());
            // Only states 0 and 9 write a label. For any other value, the label is cleared.
            switch (indexTui.get(position).getState()) {
                case 0:
                    viewHolder.rankinglist_right_book_tv2.setText("连载");
                    break;
                case 9:
                    viewHolder.rankinglist_right_book_tv2.setText("完结");
                    break;
                default:
                    viewHolder.rankinglist_right_book_tv2.setText("");
                    break;
            }
            viewHolder.rankinglist_right_book_tv3.setText(indexTui.get(position).getTclass());
            // The length is given in units of ten thousand, thousand or single characters, using
            // integer division. For example, 25000 shows as 2万字, 3500 as 3千字 and 800 as 800字.
            if (indexTui.get(position).getBooklength() >= 10000) {
                viewHolder.rankinglist_right_book_tv3.setText(indexTui.get(position).getBooklength() / 10000 + "万字");
            } else if (indexTui.get(position).getBooklength() < 10000 && indexTui.get(position).getBooklength() >= 1000) {
                viewHolder.rankinglist_right_book_tv3.setText(indexTui.get(position).getBooklength() / 1000 + "千字");
            } else {
                viewHolder.rankinglist_right_book_tv3.setText(indexTui.get(position).getBooklength() + "字");
            }

            // Positions 0, 1 and 2 each show their own badge and hide the other two. Every later
            // row hides all three, which clears badges left on a recycled holder.
            if (position == 0) {
                viewHolder.ranking_choice_rank.setVisibility(View.VISIBLE);
                viewHolder.ranking_choice_rank2.setVisibility(View.GONE);
                viewHolder.ranking_choice_rank3.setVisibility(View.GONE);
            } else if (position == 1) {
                viewHolder.ranking_choice_rank.setVisibility(View.GONE);
                viewHolder.ranking_choice_rank2.setVisibility(View.VISIBLE);
                viewHolder.ranking_choice_rank3.setVisibility(View.GONE);
            } else if (position == 2) {
                viewHolder.ranking_choice_rank.setVisibility(View.GONE);
                viewHolder.ranking_choice_rank2.setVisibility(View.GONE);
                viewHolder.ranking_choice_rank3.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ranking_choice_rank.setVisibility(View.GONE);
                viewHolder.ranking_choice_rank2.setVisibility(View.GONE);
                viewHolder.ranking_choice_rank3.setVisibility(View.GONE);

            }
            // The entry's cover path is appended to a fixed base address. The placeholder image is
            // shown while the cover loads.
            Glide.with(AppUtils.getAppContext())
                    .load("https://res.reader-cdn.example/" + indexTui.get(position).getCover())
                    .placeholder(R.mipmap.lc_book_image)
                    .into(viewHolder.iv_icon);
        }

    }

    @Override
    public int getItemCount() {
        // The list is read here without a null check, so the adapter expects a non-null list.
        return indexTui.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Each view is looked up once per holder, so binding only has to set contents.
         */
        TextView rankinglist_right_book_title_tv;
        TextView rankinglist_right_book_introduce_tv;
        TextView rankinglist_right_book_author_tv;
        TextView rankinglist_right_book_tv3;
        TextView rankinglist_right_book_tv2;
        TextView ranking_choice_rank;
        TextView ranking_choice_rank2;
        TextView ranking_choice_rank3;
        ImageView iv_icon;
        RelativeLayout mRelativeLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            rankinglist_right_book_title_tv = (TextView) itemView.findViewById(R.id.rankinglist_right_book_title_tv);
            rankinglist_right_book_introduce_tv = (TextView) itemView.findViewById(R.id.rankinglist_right_book_introduce_tv);
            rankinglist_right_book_author_tv = (TextView) itemView.findViewById(R.id.rankinglist_right_book_author_tv);
            rankinglist_right_book_tv3 = (TextView) itemView.findViewById(R.id.rankinglist_right_book_tv3);
            rankinglist_right_book_tv2 = (TextView) itemView.findViewById(R.id.rankinglist_right_book_tv2);
            ranking_choice_rank = (TextView) itemView.findViewById(R.id.ranking_choice_rank);
            ranking_choice_rank2 = (TextView) itemView.findViewById(R.id.ranking_choice_rank2);
            ranking_choice_rank3 = (TextView) itemView.findViewById(R.id.ranking_choice_rank3);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            // The whole row layout, rl_all, is the click target rather than any single text view.
            mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_all);
            mRelativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mLister != null) {
                // getPosition gives the holder's position at tap time, which the listener can pass
                // to getItem to find the tapped book.
                mLister.OnRefreshListener(v, getPosition());
            }

        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mLister = listener;
    }
}
