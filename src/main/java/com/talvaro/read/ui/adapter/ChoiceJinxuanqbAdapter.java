/*
 * Fills item_choice__list rows from IndexTui's getJinxuanqb list, at most three of them, with
 * title, author, introduction, a state label, class, a length string and a Glide-loaded cover.
 * getItemCount and onBindViewHolder both read the IndexTui passed to the constructor, so counts
 * and bound positions come from one list. Clicks on a row's rl_all layout go with the row position
 * to the listener set through setOnItemClickListener, if one is set.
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
import com.talvaro.read.R;
import com.talvaro.read.bean.IndexTui;
import com.talvaro.read.ui.view.MyTextView;

public class ChoiceJinxuanqbAdapter extends RecyclerView.Adapter<ChoiceJinxuanqbAdapter.MyViewHolder> {
    private IndexTui indexTui;
    private Context context;
    /**
     * Null until setOnItemClickListener runs; onClick checks it first.
     */
    private ChoiceJinxuanqbAdapter.MyItemClickListener mLister;

    public ChoiceJinxuanqbAdapter(Context context, IndexTui indexChoise) {
        this.indexTui = indexChoise;
        this.context = context;
    }

    @Override
    public ChoiceJinxuanqbAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChoiceJinxuanqbAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice__list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int pos) {
        // If a check fails, the holder keeps what an earlier binding left. pos stays below
        // getItemCount, so get(pos) is in range as long as the list has not shrunk since the count
        // was taken.
        if (indexTui != null && indexTui.getData() != null && indexTui.getData().getJinxuanqb().size() > 0) {
            holder.tv_book_author.setText(indexTui.getData().getJinxuanqb().get(pos).getAuthor());
            holder.tv_book_desc.setText(indexTui.getData().getJinxuanqb().get(pos).getIntroduction());
            holder.tv_book_title.setText(indexTui.getData().getJinxuanqb().get(pos).getBooktitle());
            // Only states 0 and 9 set a label. Other values clear it.
            switch (indexTui.getData().getJinxuanqb().get(pos).getState()) {
                case 0:
                    holder.book_state.setText("连载");
                    break;
                case 9:
                    holder.book_state.setText("完结");
                    break;
                default:
                    // Clearing matters because holders are reused; an earlier row's label would
                    // otherwise remain.
                    holder.book_state.setText("");
                    break;
            }
            holder.book_classify.setText(indexTui.getData().getJinxuanqb().get(pos).getTclass());
            // 25000 takes this branch and is divided by 10000 before 万字. 8000 takes the next
            // branch and is divided by 1000 for 千字. 500 is shown unchanged with 字.
            if (indexTui.getData().getJinxuanqb().get(pos).getBooklength() >= 10000) {
                holder.book_font_count.setText((indexTui.getData().getJinxuanqb().get(pos).getBooklength() / 10000) + "万字");
            } else if (indexTui.getData().getJinxuanqb().get(pos).getBooklength() < 10000 && indexTui.getData().getJinxuanqb().get(pos).getBooklength() >= 1000) {
                holder.book_font_count.setText((indexTui.getData().getJinxuanqb().get(pos).getBooklength() / 1000) + "千字");
            } else {
                holder.book_font_count.setText((indexTui.getData().getJinxuanqb().get(pos).getBooklength()) + "字");
            }
            // The cover path is appended to a fixed base address, and the placeholder shows until
            // Glide has loaded it.
            Glide.with(context).load("https://res.reader.example/" + indexTui.getData().getJinxuanqb().get(pos).getCover()).placeholder(R.mipmap.lc_book_image).into(holder.iv_icon);
        }
    }

    @Override
    public int getItemCount() {
        //  行数
        if (indexTui.getData() != null && indexTui.getData().getJinxuanqb().size() > 0) {
            // A list of 5 gives 3 rows, a list of 1 gives 1, and a null getData gives 0. indexTui
            // must not be null, as it is not checked here.
            return Math.min(3, indexTui.getData().getJinxuanqb().size());
        }
        return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        MyTextView tv_book_title, tv_book_desc, tv_book_author;
        TextView book_state, book_classify, book_font_count;
        ImageView iv_icon;
        RelativeLayout mRelativeLayout;

        public MyViewHolder(View view) {
            super(view);

            tv_book_title = (MyTextView) view.findViewById(R.id.tv_book_title);
            tv_book_desc = (MyTextView) view.findViewById(R.id.tv_book_desc);
            tv_book_author = (MyTextView) view.findViewById(R.id.tv_book_author);
            book_state = (TextView) view.findViewById(R.id.book_state);
            book_classify = (TextView) view.findViewById(R.id.book_classify);
            book_font_count = (TextView) view.findViewById(R.id.book_font_count);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            mRelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_all);
            mRelativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mLister != null) {
                // The position passed is the holder's position, the same index used into
                // getJinxuanqb when the row was bound.
                mLister.OnRefreshListener(v, getPosition());
            }
        }
    }

    public interface MyItemClickListener {
        void OnRefreshListener(View view, int position);
    }

    public void setOnItemClickListener(ChoiceJinxuanqbAdapter.MyItemClickListener lisntener) {
        this.mLister = lisntener;
    }
}
