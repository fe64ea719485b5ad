/*
 * Binds a list of share names and a parallel TypedArray of icon resources to rows of a
 * RecyclerView, one row per name. Each bound row's view is tagged with its position. The holder's
 * click handler reads that tag and hands it to the OnItemClickListener that was copied into the
 * holder when it was created. setShareIcons swaps the icon array and rebinds every row.
 */
package com.talvaro.read.view.shareview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaro.read.R;
import com.talvaro.read.ui.listener.OnItemClickListener;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.MyViewHolder> {

    private TypedArray typedArray;
    private List<String> shareNames;
    private LayoutInflater inflater;

    //声明接口的实例
    private OnItemClickListener mOnItemClickListener;

    public ShareAdapter(Context context, TypedArray typedArray, List<String> shareNames) {
        this.inflater = LayoutInflater.from(context);
        this.typedArray = typedArray;
        this.shareNames = shareNames;
    }

    //提供set方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Only holders created after this call receive the listener, since onCreateViewHolder
        // copies it once, so set it before the list first lays out.
        mOnItemClickListener = listener;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(inflater.inflate(R.layout.share_item, null));
        myViewHolder.mOnItemClickListener = mOnItemClickListener;
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The tag is rewritten on every bind, so a recycled holder reports its current position on
        // click rather than the one it was created for.
        holder.itemView.setTag(position);
        // If either source is null, the row is left as inflated or as last bound, so a recycled
        // row keeps its old icon and title.
        if ((typedArray != null) && (shareNames != null)) {
            // A row past the end of the icon array gets resource id 0, and
            // setImageResource(0) then shows no icon.
            holder.shareIcon.setImageResource(position < typedArray.length()
                    ? typedArray.getResourceId(position, 0) : 0);
            holder.shareTitle.setText(shareNames.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // The names list alone sets the row count, and icons are looked up by the same position.
        return shareNames.size();
    }


    /**
     * 更新分享图标数据
     */
    public void setShareIcons(TypedArray typedArray) {
        this.typedArray = typedArray;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        OnItemClickListener mOnItemClickListener;
        ImageView shareIcon;
        TextView shareTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            shareIcon = (ImageView)itemView.findViewById(R.id.share_icon);
            shareTitle = (TextView)itemView.findViewById(R.id.share_title);
            //将创建的View注册点击事件
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                //注意这里使用getTag方法获取position
                mOnItemClickListener.onItemClick((int) v.getTag());
            }
        }
    }
}
