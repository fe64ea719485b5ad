/*
 * Shows a book's chapter catalog, with a volume header above the first chapter of each volume.
 * setChaptersList copies chapters into a list the adapter owns, and compareSort reorders that list
 * by order value. setChapterId records the current chapter, which binding colours, and returns its
 * index. onBindViewHolder compares each chapter's volume title with the previous one to decide
 * whether the header shows, and tags the item view with the matching sticky constant. Row taps go
 * to the listener that was set when each holder was created.
 */
package com.talvaro.read.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvaro.read.R;
import com.talvaro.read.bean.Chapters;
import com.talvaro.read.ui.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 目录 adapter
 */
public class CatalogRecyclerViewMenuAdapter extends RecyclerView.Adapter<CatalogRecyclerViewMenuAdapter.DefaultViewHolder> {
    /**
     * 第一个item，显示卷名头
     */
    public static final int FIRST_STICKY_VIEW = 1;
    /**
     * 卷名与前一个item不同，显示卷名头
     */
    public static final int HAS_STICKY_VIEW = 2;
    /**
     * 卷名与前一个item相同，不显示卷名头
     */
    public static final int NONE_STICKY_VIEW = 3;

    /**
     * This listener is copied into each holder at creation, so it must be set before the list
     * first binds; later changes reach only new holders.
     */
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Created on the first setChaptersList call; until then getItemCount reports 0.
     */
    private List<Chapters> chaptersList;

    protected String bookId;
    /**
     * The chapter whose title is drawn in the highlight colour.
     */
    protected int chapterId;

    public CatalogRecyclerViewMenuAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setChaptersList(List<Chapters> list) {
        if (chaptersList == null) {
            chaptersList = new ArrayList<>();
        }
        // A null or empty list leaves the existing chapters in place, though observers are still
        // notified.
        if (list != null && list.size() > 0){
            chaptersList.clear();
            chaptersList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public Chapters getItem(int position) {
        // Positions at or beyond the size return null instead of throwing.
        if (chaptersList != null && chaptersList.size() > position){
            return chaptersList.get(position);
        }
        return null;
    }

    public List<Chapters> getChaptersList() {
        return chaptersList;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int setChapterId(int chapterId) {
        this.chapterId = chapterId;
        if (chaptersList != null && chaptersList.size() > 0){
            // Linear scan by chapter id that returns the first matching index. It returns 0 when
            // nothing matches or the list is empty, so a miss looks the same as the first chapter.
            for (int i=0;i<chaptersList.size();i++){
                if (chapterId == chaptersList.get(i).getId()){
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 比较排序
     */
    public void compareSort(final boolean isReverse){
        if (chaptersList != null && chaptersList.size() > 0){
            Collections.sort(chaptersList, new Comparator<Chapters>() {
                @Override
                public int compare(Chapters chapters, Chapters t1) {
                    // Swapping the operands when isReverse is true gives descending order; orders
                    // 1, 2, 3 become 3, 2, 1.
                    Integer i = chapters.getOrders();
                    Integer i1 = t1.getOrders();
                    if (isReverse){
                        return i1.compareTo(i);
                    }else {
                        return i.compareTo(i1);
                    }
                }
            });
            notifyDataSetChanged();
        }
    }

    @Override
    public CatalogRecyclerViewMenuAdapter.DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation and holder creation are separate public methods, so a subclass can override
        // either step.
        return onCompatCreateViewHolder(onCreateContentView(parent, viewType), viewType);
    }

    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catalog_recycler_view, parent, false);
    }

    public CatalogRecyclerViewMenuAdapter.DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        DefaultViewHolder defaultViewHolder = new DefaultViewHolder(realContentView);
        defaultViewHolder.mOnItemClickListener = mOnItemClickListener;
        return defaultViewHolder;
    }

    @Override
    public void onBindViewHolder(final DefaultViewHolder holder, final int position) {
        Chapters chapters = chaptersList.get(position);
        holder.setTvCatalogTitle(chapters.getTitle());
        // VIP chapters show no label; all others show the not-VIP string.
        holder.setTvCatalogType(chapters.isVip() ? "" : mContext.getString(R.string.text_chapter_is_not_vip));
        if (chapterId == chapters.getId()){
            holder.setTvCatalogTitleColor(mContext.getResources().getColor(R.color.color_29ada3));
        }else {
            holder.setTvCatalogTitleColor(mContext.getResources().getColor(R.color.color_424242));
        }
        // 判断是否是第一个数据
        if (position == 0) {
            holder.getTvHeaderView().setVisibility(View.VISIBLE);
            holder.setTvHeaderView(chapters.getVolumeTitle());
            holder.itemView.setTag(FIRST_STICKY_VIEW);
        } else {
            // 如果前一个item的卷名和当前item的不一样，就让当前item的tvHeaderView显示
            if (!TextUtils.equals(chapters.getVolumeTitle(), chaptersList.get(position - 1).getVolumeTitle())) {
                holder.getTvHeaderView().setVisibility(View.VISIBLE);
                holder.setTvHeaderView(chapters.getVolumeTitle());
                holder.itemView.setTag(HAS_STICKY_VIEW);
            } else {
                // 如果前一个item内容和当前内容一样，就让当前item的tvHeaderView隐藏
                holder.getTvHeaderView().setVisibility(View.GONE);
                holder.itemView.setTag(NONE_STICKY_VIEW);
            }
        }
        // Every row stores its volume title, header or not, so code holding only the item view can
        // tell which volume it belongs to.
        holder.itemView.setContentDescription(chapters.getVolumeTitle());
    }

    @Override
    public int getItemCount() {
        return chaptersList == null ? 0 : chaptersList.size();
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /*悬浮item*/
        TextView tvHeaderView;
        /*常规item*/
        RelativeLayout relativeLayout;
        TextView tvCatalogTitle;
        TextView tvCatalogType;

        /**
         * Supplied by the adapter when the holder is created; null means clicks are ignored.
         */
        OnItemClickListener mOnItemClickListener;

        public  DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvHeaderView = itemView.findViewById(R.id.tv_header_view);
            relativeLayout = itemView.findViewById(R.id.rl_content);
            tvCatalogTitle = itemView.findViewById(R.id.tvCatalogTitle);
            tvCatalogType = itemView.findViewById(R.id.tvCatalogType);
        }

        public TextView getTvHeaderView() {
            return tvHeaderView;
        }

        public void setTvHeaderView(String title) {
            this.tvHeaderView.setText(title);
        }

        public void setTvCatalogTitle(String title){
            this.tvCatalogTitle.setText(title);
        }

        public void setTvCatalogTitleColor(int color){
            this.tvCatalogTitle.setTextColor(color);
        }

        public void setTvCatalogType(String type){
            this.tvCatalogType.setText(type);
        }

        /**
         * item点击事件
         */
        @Override
        public void onClick(View v) {
            if(mOnItemClickListener!=null){
                // getAdapterPosition reports the current position, which can be NO_POSITION (-1)
                // while the row is being removed or rebound.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
