/*
 * Shows up to three book cards from the dashenlz list of an IndexTui bean kept by reference.
 * getItemCount limits the row count, onCreateViewHolder inflates item_choice__list, and
 * onBindViewHolder fills each holder's author, introduction, title, state, class, unit-scaled
 * length and Glide cover. Taps on a row's rl_all layout are passed, with the holder's position, to
 * the listener set through setOnItemClickListener. With none set, taps are dropped.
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

public class ChoicedashenglzAdapter extends RecyclerView.Adapter<ChoicedashenglzAdapter.MyViewHolder> {
    /**
     * Serves both row inflation and Glide loading.
     */
    private Context context;
    private IndexTui indexTui;


    public ChoicedashenglzAdapter(Context context, IndexTui indexTuiBean) {
        this.indexTui = indexTuiBean;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row, and the parent is passed so
        // layout params resolve.
        MyViewHolder myvh = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice__list, parent, false));
        return myvh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // Only non-emptiness is checked. position is bounded by getItemCount, which never goes
        // past the list size.
        if (indexTui != null && indexTui.getData() != null && indexTui.getData().getDashenlz().size() > 0) {
            holder.tv_book_author.setText(indexTui.getData().getDashenlz().get(position).getAuthor());
            holder.tv_book_desc.setText(indexTui.getData().getDashenlz().get(position).getIntroduction());
            holder.tv_book_title.setText(indexTui.getData().getDashenlz().get(position).getBooktitle());
            // State 0 shows "连载" and 9 shows "完结". Any other value clears book_state.
            switch (indexTui.getData().getDashenlz().get(position).getState()) {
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
            holder.book_classify.setText(indexTui.getData().getDashenlz().get(position).getTclass());
            // The label uses integer division into the largest fitting unit. For example, 56000
            // gives 5 then "万字", 2500 gives 2 then "千字", and 300 stays "300字". Zero and negative
            // lengths use the last branch.
            if (indexTui.getData().getDashenlz().get(position).getBooklength() >= 10000) {
                holder.book_font_count.setText((indexTui.getData().getDashenlz().get(position).getBooklength() / 10000) + "万字");
            } else if (indexTui.getData().getDashenlz().get(position).getBooklength() < 10000 && indexTui.getData().getDashenlz().get(position).getBooklength() >= 1000) {
                holder.book_font_count.setText((indexTui.getData().getDashenlz().get(position).getBooklength() / 1000) + "千字");
            } else {
                holder.book_font_count.setText(indexTui.getData().getDashenlz().get(position).getBooklength() + "字");
            }
            // The cover path is appended to a fixed host prefix, with lc_book_image shown while
            // the image loads.
            Glide.with(context)//上下文
                    .load("https://res.novelreader.example/"+indexTui.getData().getDashenlz().get(position).getCover())//图片地址
                    .placeholder(R.mipmap.lc_book_image)//占位图
                    .into(holder.iv_icon);//没有圆角的加载
        }


    }

    @Override
    public int getItemCount() {
        // This mirrors the bind test. A non-empty list gives up to three rows, capped by its
        // size; otherwise there are none.
        if (indexTui != null && indexTui.getData() != null && indexTui.getData().getDashenlz().size() > 0) {
            return Math.min(3, indexTui.getData().getDashenlz().size());
        } else {
            return 0;
        }
    }

    //自定义item的点击事件
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView book_state, book_classify, book_font_count;
        MyTextView tv_book_title, tv_book_desc, tv_book_author;
        ImageView iv_icon;
        RelativeLayout mRelativeLayout;

        /**
         * Each lookup happens once per holder, so binding only updates content.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_book_title = itemView.findViewById(R.id.tv_book_title);
            tv_book_desc = itemView.findViewById(R.id.tv_book_desc);
            tv_book_author = itemView.findViewById(R.id.tv_book_author);
            book_state = itemView.findViewById(R.id.book_state);
            book_classify = itemView.findViewById(R.id.book_classify);
            book_font_count = itemView.findViewById(R.id.book_font_count);

            iv_icon = itemView.findViewById(R.id.iv_icon);
            mRelativeLayout = itemView.findViewById(R.id.rl_all);

            mRelativeLayout.setOnClickListener(this);//设置监听
        }

        @Override
        public void onClick(View v) {
            // mLister is read when the tap happens, so setting a listener after the rows exist
            // still takes effect.
            if (mLister != null) {
                //getPosition()为Viewholder提供的方法。用于获取Viewholder的position
                mLister.OnRefreshListener(v, getPosition());
            }
        }
    }

    /**
     * One listener shared across holders. It is null until setOnItemClickListener is called.
     */
    private MyItemClickListener mLister;

    //自定义一个回调接口来实现Click事件
    public interface MyItemClickListener {

        /**
         * Gets the tapped rl_all view and the holder's position, which indexes the dashenlz list.
         */
        public void OnRefreshListener(View v, int pos);
    }

    /**
     * Replaces any previous listener. Null turns forwarding off.
     */
    public void setOnItemClickListener(MyItemClickListener lister) {
        this.mLister = lister;
    }

}
