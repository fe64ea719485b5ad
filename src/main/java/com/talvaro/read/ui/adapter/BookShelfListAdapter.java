/*
 * Binds shelf or reading-history books into a detailed list row and manages multi-select by
 * adapter position. Selection lives in a SparseBooleanArray, and each toggle notifies a single row
 * so setData can read isSelected to pick the checkmark icon. deleteSelectedItem uses its type
 * argument to choose between the bookcase tables and the reading-record table, then removes each
 * book from the list. A per-row menu icon passes taps, with the bound position, to the
 * OnViewClickListener registered through setOnViewClickListener.
 */
package com.talvaro.read.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvaro.dev.libs.utils.FormatUtils;
import com.talvaro.read.R;
import com.talvaro.read.bean.RecommendBook;
import com.talvaro.read.db.BookCaseDBManager;
import com.talvaro.read.db.ReadRecordDBManager;
import com.talvaro.read.view.recyclerview.adapter.BaseViewHolder;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookShelfListAdapter extends RecyclerArrayAdapter<RecommendBook> {
    /**
     * Holds only selected positions, so its size is the selected count that getSelectedItemCount
     * reports.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * May be null, in which case taps on the menu icon are ignored.
     */
    private OnViewClickListener onViewClickListener;
    private String type;

    public BookShelfListAdapter(Context context) {
        super(context);
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected(int position) {
        return getSelectedItems().contains(position);
    }

    public void switchSelectedState(int position){
        // An absent key counts as unselected, so the first toggle of a position selects it.
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    public void clearSelectedState(){
        // Copied before the clear so the formerly selected rows can be notified and redrawn
        // unchecked.
        List<Integer> selection = getSelectedItems();
        selectedItems.clear();
        for (Integer integer : selection) {
            notifyItemChanged(integer);
        }
    }

    public void deleteSelectedItem(String type){
        // Positions are mapped to books before anything is removed, since each remove shifts later
        // rows down.
        List<RecommendBook> bookShelfList = getSelectedItem();
        selectedItems.clear();
        for (RecommendBook recommendBook : bookShelfList) {
            // "0" means the bookcase: recommended books ("1") go through deleteRecommendBook and
            // others through delete. Any other type deletes the reading record instead.
            if ("0".equals(type)) {
                if ("1".equals(recommendBook.getIsRecommend())) {
                    BookCaseDBManager.getInstance().deleteRecommendBook(recommendBook.getId());
                } else {
                    BookCaseDBManager.getInstance().delete(recommendBook.getId());
                }
            } else {
                ReadRecordDBManager.getInstance().delete(recommendBook.getId());
            }
            remove(recommendBook);
        }
    }

    public List<RecommendBook> getSelectedItem(){
        List<Integer> selection = getSelectedItems();
        List<RecommendBook> recommendBookList = new ArrayList<>();
        for (Integer integer : selection) {
            recommendBookList.add(mObjects.get(integer));
        }
        return recommendBookList;
    }

    public void selectAllItems(){
        clearSelectedState();
        // After clearing, every position from 0 to getItemCount() - 1 is marked and refreshed, so
        // the selected count equals the item count.
        for (int i = 0; i < getItemCount(); i++) {
            selectedItems.put(i,true);
            notifyItemChanged(i);
        }
    }

    public int getSelectedItemCount(){
        return selectedItems.size();
    }

    public List<Integer> getSelectedItems(){
        // Keys come out in ascending order because SparseBooleanArray keeps them sorted.
        List<Integer> selection = new ArrayList<>(selectedItems.size());
        for (int i = 0; i <selectedItems.size(); i++) {
            selection.add(selectedItems.keyAt(i));
        }
        return selection;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<RecommendBook>(parent, R.layout.item_bookshelf_list_list) {
            @Override
            public void setData(RecommendBook recommendBook, int position) {
                super.setData(recommendBook,position);
                // A null or empty type hides the checkbox; any other value shows it with the
                // checked or unchecked icon.
                if (TextUtils.isEmpty(type)){
                    holder.setVisible(R.id.select_book_iv,View.GONE);
                }else {
                    holder.setVisible(R.id.select_book_iv,View.VISIBLE);
                    if (isSelected(position)){
                        holder.setImageResource(R.id.select_book_iv,R.mipmap.gx_con);
                    }else {
                        holder.setImageResource(R.id.select_book_iv,R.mipmap.wxz_zh_icon);
                    }
                }

                // Recommendation takes precedence over state: a recommended book gets the
                // recommend badge even when its state is "9".
                if ("1".equals(recommendBook.getIsRecommend())){
                    holder.setImageResource(R.id.recommend_iv,R.mipmap.fm_tj_icon);
                }else if ("9".equals(recommendBook.getState())){
                    holder.setImageResource(R.id.recommend_iv,R.mipmap.icon_sj_wj);
                }else {
                    holder.setImageResource(R.id.recommend_iv,R.mipmap.icon_sj_lz);
                }

                if (recommendBook.isTop()){
                    holder.setVisible(R.id.top_iv,View.VISIBLE);
                }else {
                    holder.setVisible(R.id.top_iv,View.GONE);
                }
               final  TextView readTagTv = (TextView) holder.getView(R.id.read_tag_tv);
                final TextView bname = (TextView) holder.getView(R.id.book_name_tv);
                final Drawable drawable= getContext().getResources().getDrawable(R.mipmap.icon_sj_gx);
                // setCompoundDrawables draws nothing unless bounds are set, so the bounds are
                // taken from the drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // The update icon sits to the right of the title when the parsed last-update time
                // is later than touchTime, or when either value is empty. A non-numeric touchTime
                // makes Long.valueOf throw.
                if (!TextUtils.isEmpty(recommendBook.getLastUpdate())  && !TextUtils.isEmpty(recommendBook.getTouchTime())) {
                    long ub = FormatUtils.getDate(recommendBook.getLastUpdate());
                    long  tb = Long.valueOf(recommendBook.getTouchTime());
                    if (ub > tb) {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        bname.setCompoundDrawables(null,null,drawable,null);
                    } else {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        bname.setCompoundDrawables(null, null, null, null);
                    }
                } else {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    bname.setCompoundDrawables(null, null, drawable, null);
                }
                if (!TextUtils.isEmpty(recommendBook.getCurrentChapter()) && !TextUtils.isEmpty(recommendBook.getTotalChapter())) {
                    // Example: current "12" and total "30" produce text containing 12/30; the
                    // values are shown as stored, not parsed.
                    readTagTv.setText("已读"+recommendBook.getCurrentChapter()+"/"+recommendBook.getTotalChapter()+"章");
                }else{
                    readTagTv.setText(R.string.text_unread);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // Without progress the title icon is removed, overriding whatever the block
                    // above chose.
                    bname.setCompoundDrawables(null, null, null, null);
                }
                bname.setText(recommendBook.getBooktitle() == null ? "" : recommendBook.getBooktitle());
                // A null last-update is replaced by "0" before parsing, so the relative-time text
                // still has a value to format.
                long lastUpdateTime = FormatUtils.getDate(recommendBook.getLastUpdate() == null ? "0" : recommendBook.getLastUpdate());
                holder.setText(R.id.update_time_tv, FormatUtils.getDescriptionTimeFromDate(lastUpdateTime) + "更新");
                holder.setText(R.id.book_chapter_tv, recommendBook.getLastUpdateTitle() == null ? "" : recommendBook.getLastUpdateTitle());
                // The suffix is appended only when an author exists; a null author shows an empty
                // string.
                holder.setText(R.id.user_name_tv, recommendBook.getAuthor() == null ? "" : recommendBook.getAuthor()+" 著");
                holder.setImageUrl(R.id.list_iv,"https://res.bookhub.example/" + recommendBook.getCover(),
                        R.mipmap.lc_book_image);
                // A new listener is attached on each bind so the captured position matches the
                // row's current data.
                holder.getView(R.id.show_dialog_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onViewClickListener != null) {
                            onViewClickListener.onViewClick(v,position);
                        }
                    }
                });

            }
        };
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the Glide request keeps a late cover load from landing on a recycled row.
        ImageView imageView = (ImageView) holder.getView(R.id.list_iv);
        if (imageView != null) {
            Glide.clear(imageView);
        }
    }

    /**
     * The position passed in is the adapter position captured when the row was last bound.
     */
    public interface OnViewClickListener {
        void onViewClick(View view, int position);
    }
}
