/*
 * Binds recommended book entries into cards that show title, author, introduction, serial state,
 * category, word count and cover image. Taps on a card's outer layout go, with the card's
 * position, to the listener set through setOnItemClickListener.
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
import com.talvaro.read.bean.MoreRecommondInfoEntity;
import com.talvaro.read.ui.view.MyTextView;

import java.util.List;

public class MoreRecommendAdapter extends RecyclerView.Adapter<MoreRecommendAdapter.MyViewHolder> {

    /**
     * Kept as given, not copied; rows show its contents as they are when rebound.
     */
    private List<MoreRecommondInfoEntity.DataBean> indexTui;
    private Context context;
    private MyItemClickListener mLister;

    public MoreRecommendAdapter(Context context, List<MoreRecommondInfoEntity.DataBean> indexTui) {
        this.indexTui = indexTui;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice__list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_book_author.setText(indexTui.get(position).getAuthor());    //作者
        holder.tv_book_desc.setText(indexTui.get(position).getIntroduction());    //简介
        holder.tv_book_title.setText(indexTui.get(position).getBooktitle());    //书名
        int state =indexTui.get(position).getState();
        // Only states 0 and 9 set a label; any other value clears it.
        switch (state) {
            case 0:
                holder.book_state.setText("连载");
                break;
            case 9:
                holder.book_state.setText("完结");
                break;
            default:
                holder.book_state.setText("");
                break;
        }
        holder.book_classify.setText(indexTui.get(position).getTclass());
        // Word counts are cut down by integer division: 123456 shows as 12万字, 4500 as 4千字, 800 as
        // 800字.
        if (indexTui.get(position).getBooklength() >= 10000) {
            holder.book_font_count.setText(indexTui.get(position).getBooklength() / 10000 + "万字");    //总字数
        } else if (indexTui.get(position).getBooklength() < 10000 &&indexTui.get(position).getBooklength() >= 1000) {
            holder.book_font_count.setText(indexTui.get(position).getBooklength() / 1000 + "千字");    //总字数
        } else {
            holder.book_font_count.setText(indexTui.get(position).getBooklength() + "字");    //总字数
        }
        // The cover path is appended to a fixed base address; the placeholder image shows until
        // the load completes.
        Glide.with(context).load("https://res.novelreader.example/"+indexTui.get(position).getCover())
                .placeholder(R.mipmap.lc_book_image).into(holder.iv_icon);
    }

    public int getItemCount() {
        return indexTui.size();
    }

    /**
     * A non-static inner class, so a tap reads the adapter's listener at click time, and the
     * listener may be set after holders exist.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout mRelativeLayout;
        MyTextView tv_book_title, tv_book_desc, tv_book_author;
        TextView book_state, book_classify, book_font_count;
        ImageView iv_icon;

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
            // Taps before a listener is set are ignored; the position passed is the holder's
            // position at the time of the tap.
            if (mLister != null) {
                //Recyclerview控件RelativeLayout注册点击事件的回调
                mLister.OnRefreshListener(v, getPosition());
            }
        }
    }

    public void setOnItemClickListener(MyItemClickListener mLister) {
        this.mLister = mLister;
    }

    /**
     * Receives the tapped card layout and its position.
     */
    public interface MyItemClickListener {
        void OnRefreshListener(View v, int position);
    }
}
