/*
 * Fills item_choice__list rows from IndexTui's getChangxiaojx list with title, author,
 * introduction, a state label, class, a length string and a Glide-loaded cover. getItemCount and
 * onBindViewHolder both read the IndexTui held since construction, so the row count and the bound
 * positions come from the same list. Clicks on a row are passed with its position to the listener
 * given to setOnItemClickListener, if one is set.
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

/**
 * Shows the getChangxiaojx list from an IndexTui as a block of at most three rows, each inflated
 * from item_choice__list.
 */
public class ChoiceChangxiaoAdapter extends RecyclerView.Adapter<ChoiceChangxiaoAdapter.MyViewHolder> {
    private IndexTui indexTui;
    private Context context;
    /**
     * Typed as ChoiceZhubianAdapter's listener, the type setOnItemClickListener accepts. It is
     * null until that setter runs, which onClick checks.
     */
    private ChoiceZhubianAdapter.MyItemClickListener mLister;

    public ChoiceChangxiaoAdapter(Context context, IndexTui indexChoise) {
        this.indexTui = indexChoise;
        this.context = context;
    }

    @Override
    public ChoiceChangxiaoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChoiceChangxiaoAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice__list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int pos) {
        // If any check fails, the holder keeps what an earlier binding left in it. pos stays below
        // getItemCount, so get(pos) is in range as long as the list has not shrunk since the count
        // was taken.
        if (indexTui != null && indexTui.getData() != null && indexTui.getData().getChangxiaojx().size() > 0) {
            holder.tv_book_author.setText(indexTui.getData().getChangxiaojx().get(pos).getAuthor());
            holder.tv_book_desc.setText(indexTui.getData().getChangxiaojx().get(pos).getIntroduction());
            holder.tv_book_title.setText(indexTui.getData().getChangxiaojx().get(pos).getBooktitle());
            // Only states 0 and 9 set a label. Any other value clears it.
            switch (indexTui.getData().getChangxiaojx().get(pos).getState()) {
                case 0:
                    holder.book_state.setText("连载");
                    break;
                case 9:
                    holder.book_state.setText("完结");
                    break;
                // Holders are reused, so without clearing, a label from an earlier row would stay
                // on a row whose state has none.
                default:
                    holder.book_state.setText("");
                    break;
            }
            holder.book_classify.setText(indexTui.getData().getChangxiaojx().get(pos).getTclass());
            // The unit depends on the size. 25000 is divided by 10000 and gets 万字. 8000 goes to
            // the next branch and is divided by 1000 for 千字. 500 is shown unchanged with 字.
            if (indexTui.getData().getChangxiaojx().get(pos).getBooklength() >= 10000) {
                holder.book_font_count.setText((indexTui.getData().getChangxiaojx().get(pos).getBooklength() / 10000) + "万字");
            } else if (indexTui.getData().getChangxiaojx().get(pos).getBooklength() < 10000 && indexTui.getData().getChangxiaojx().get(pos).getBooklength() >= 1000) {
                holder.book_font_count.setText((indexTui.getData().getChangxiaojx().get(pos).getBooklength() / 1000) + "千字");
            } else {
                holder.book_font_count.setText((indexTui.getData().getChangxiaojx().get(pos).getBooklength()) + "字");
            }
            Glide.with(context).load("https://res.reader.example/" + indexTui.getData().getChangxiaojx().get(pos).getCover()).placeholder(R.mipmap.lc_book_image).into(holder.iv_icon);
        }
    }

    @Override
    public int getItemCount() {
        //  行数
        if (indexTui.getData() != null && indexTui.getData().getChangxiaojx().size() > 0) {
            // A list of 5 gives 3 rows, a list of 2 gives 2, and a null getData gives 0. indexTui
            // itself is not checked here, so it must not be null.
            return Math.min(3, indexTui.getData().getChangxiaojx().size());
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
            // Only clicks that reach the rl_all layout are reported.
            mRelativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mLister != null) {
                mLister.OnRefreshListener(v, getPosition());
            }
        }
    }

    /**
     * setOnItemClickListener takes ChoiceZhubianAdapter's interface of the same shape instead of
     * this one, so a listener must be of that type to be registered.
     */
    public interface MyItemClickListener {
        void OnRefreshListener(View view, int position);
    }

    public void setOnItemClickListener(ChoiceZhubianAdapter.MyItemClickListener lisntener) {
        this.mLister = lisntener;
    }
}
