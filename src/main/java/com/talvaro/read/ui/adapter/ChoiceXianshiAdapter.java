/*
 * Fills a fixed count of four cells from the xianshimf list of an IndexTui bean, each showing
 * author, title and a Glide cover inside item_choice_xianmian_list. The count does not depend on
 * the data, so onBindViewHolder checks each position against the list size before reading it. A
 * tap on a cell's ll_all layout goes, with the holder's position, to the listener set through
 * setOnItemClickListener.
 */
package com.talvaro.read.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvaro.read.R;
import com.talvaro.read.bean.IndexTui;

public class ChoiceXianshiAdapter extends RecyclerView.Adapter<ChoiceXianshiAdapter.MyViewHolder> {

    private Context context;
    private IndexTui indexTui;

    public ChoiceXianshiAdapter(Context context, IndexTui indexTui) {
        this.indexTui = indexTui;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row. The parent is still passed so
        // layout params resolve.
        MyViewHolder myvh = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice_xianmian_list, parent, false));
        return myvh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // If the bean or its data is missing, or the list has no entry for this position, the cell
        // keeps its inflated content.
        if (indexTui != null && indexTui.getData() != null && indexTui.getData().getXianshimf().size() > position) {
            holder.mBookAuthortv.setText(indexTui.getData().getXianshimf().get(position).getAuthor());
            holder.mBookNameTv.setText(indexTui.getData().getXianshimf().get(position).getBooktitle());
            // The cover path is appended to a fixed host prefix, and lc_book_image shows until the
            // load completes.
            Glide.with(context)//上下文
                    .load("https://res.novelreader.example/"+indexTui.getData().getXianshimf().get(position).getCover())//图片地址
                    .placeholder(R.mipmap.lc_book_image)//占位图
                    .into(holder.mChoiceXianmIv);//没有圆角的加载
        }

    }

    @Override
    public int getItemCount() {
        // Always four, even when the bean is null or the list is shorter. A two-item list leaves
        // positions 2 and 3 untouched by bind.
        return 4;
    }

    //自定义item的点击事件
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mBookAuthortv, mBookNameTv;
        ImageView mChoiceXianmIv;
        LinearLayout mLinearLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            mBookAuthortv = itemView.findViewById(R.id.book_author_tv);
            mBookNameTv = itemView.findViewById(R.id.book_name_tv);
            mChoiceXianmIv = itemView.findViewById(R.id.choice_xianmian_iv);
            mLinearLayout = itemView.findViewById(R.id.ll_all);

            mLinearLayout.setOnClickListener(this);//设置监听
        }

        @Override
        public void onClick(View v) {
            // mLister is checked when the tap happens, so a listener set later still applies. With
            // none set, the tap is ignored.
            if (mLister != null) {
                //getPosition()为Viewholder提供的方法。用于获取Viewholder的position
                mLister.OnRefreshListener(v, getPosition());
            }
        }
    }

    /**
     * Shared by all holders. It stays null until setOnItemClickListener is called.
     */
    private MyItemClickListener mLister;

    //自定义一个回调接口来实现Click事件
    public interface MyItemClickListener {

        public void OnRefreshListener(View v, int pos);
    }

    /**
     * Only the latest listener is kept. Null stops forwarding.
     */
    public void setOnItemClickListener(MyItemClickListener lister) {
        this.mLister = lister;
    }

}
