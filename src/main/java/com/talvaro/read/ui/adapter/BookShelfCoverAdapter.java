/*
 * Binds shelf books into a cover grid and tracks a multi-select state keyed by adapter position. A
 * SparseBooleanArray holds the positions. The toggle, clear and select-all methods update it and
 * notify just the affected rows, so setData redraws each checkmark through isSelected. The type
 * field switches the checkmark overlay on or off and must be set before rows bind.
 * deleteSelectedItem resolves positions to books before clearing the selection, then deletes each
 * book from the database and removes it from the list.
 */
package com.talvaro.read.ui.adapter;

import android.content.Context;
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
import com.talvaro.read.view.recyclerview.adapter.BaseViewHolder;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BookShelfCoverAdapter extends RecyclerArrayAdapter<RecommendBook> {
    /**
     * Only true entries are stored, so an unselected position has no key and size() equals the
     * number of selected rows.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * Any non-empty value shows the selection overlay; null or empty hides it.
     */
    private String type;

    public BookShelfCoverAdapter(Context context) {
        super(context);
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected(int position) {
        return getSelectedItems().contains(position);
    }

    public void switchSelectedState(int position){
        // A missing key reads as false, so a position never toggled before becomes selected.
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    public void clearSelectedState(){
        // The positions are copied before clearing so the rows that were selected can still be
        // redrawn as unchecked.
        List<Integer> selection = getSelectedItems();
        selectedItems.clear();
        for (Integer integer : selection) {
            notifyItemChanged(integer);
        }
    }

    public void deleteSelectedItem(String bookShelfType){
        // Books are looked up while positions still match the list; once removal starts, later
        // positions shift down.
        List<RecommendBook> books = getSelectedItem();
        selectedItems.clear();
        for (RecommendBook recommendBook : books) {
            // Recommended books ("1") are deleted through deleteRecommendBook and ordinary shelf
            // entries through delete.
            if ("1".equals(recommendBook.getIsRecommend())) {
                BookCaseDBManager.getInstance().deleteRecommendBook(recommendBook.getId());
            } else {
                BookCaseDBManager.getInstance().delete(recommendBook.getId());
            }
            remove(recommendBook);
        }
    }

    public List<RecommendBook> getSelectedItem(){
        List<Integer> selection = getSelectedItems();
        List<RecommendBook> books = new ArrayList<>();
        for (Integer integer : selection) {
            // Positions index straight into the backing list, so a position past its end throws.
            books.add(mObjects.get(integer));
        }
        return books;
    }

    public void selectAllItems(){
        // Clearing first redraws rows already checked; each position from 0 to getItemCount() - 1
        // is then marked and refreshed.
        clearSelectedState();
        for (int i = 0; i < getItemCount(); i++) {
            selectedItems.put(i,true);
            notifyItemChanged(i);
        }
    }

    public List<Integer> getSelectedItems(){
        // SparseBooleanArray keeps its keys sorted, so the list comes back in ascending position
        // order; selecting 4 then 1 yields [1, 4].
        List<Integer> selection = new ArrayList<>(selectedItems.size());
        for (int i = 0; i <selectedItems.size(); i++) {
            selection.add(selectedItems.keyAt(i));
        }
        return selection;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<RecommendBook>(parent, R.layout.item_bookshelf_cover_list) {
            @Override
            public void setData(RecommendBook bookShelf, int position) {
                super.setData(bookShelf,position);
                // A null entry renders as a placeholder cover with its tags hidden and skips the
                // rest of binding.
                if (bookShelf == null) {
                    holder.setImageResource(R.id.cover_iv, R.mipmap.iocn_tjsb);
                    holder.setVisible(R.id.read_tag_tv, View.GONE);
                    holder.setVisible(R.id.book_name_tv, View.GONE);
                    holder.setVisible(R.id.update_point_iv,View.GONE);
                    holder.setVisible(R.id.recommend_iv,View.GONE);
                    holder.setVisible(R.id.top_iv,View.GONE);
                    return;
                }

                if (TextUtils.isEmpty(type)){
                    holder.setVisible(R.id.select_book_iv,View.GONE);
                    holder.setVisible(R.id.select_bg_iv,View.GONE);
                }else {
                    holder.setVisible(R.id.select_book_iv,View.VISIBLE);
                    holder.setVisible(R.id.select_bg_iv,View.VISIBLE);
                    if (isSelected(position)){
                        holder.setImageResource(R.id.select_book_iv,R.mipmap.icon_sj_plgl_xz);
                    }else {
                        holder.setImageResource(R.id.select_book_iv,R.mipmap.wgx_icon);
                    }
                }

                if ("1".equals(bookShelf.getIsRecommend())){
                    holder.setVisible(R.id.recommend_iv,View.VISIBLE);
                }else {
                    holder.setVisible(R.id.recommend_iv,View.GONE);
                }

                if (bookShelf.isTop()){
                    holder.setVisible(R.id.top_iv,View.VISIBLE);
                }else {
                    holder.setVisible(R.id.top_iv,View.GONE);
                }

                // The update dot shows when the parsed last-update time is later than touchTime
                // read as a long, and also by default when either value is empty. A non-numeric
                // touchTime makes Long.valueOf throw.
                if (!TextUtils.isEmpty(bookShelf.getLastUpdate()) && !TextUtils.isEmpty(bookShelf.getTouchTime())) {
                   long ub = FormatUtils.getDate(bookShelf.getLastUpdate());
                   long  tb = Long.valueOf(bookShelf.getTouchTime());
                    if (ub > tb) {
                        holder.setVisible(R.id.update_point_iv,View.VISIBLE);
                    }else {
                        holder.setVisible(R.id.update_point_iv,View.GONE);
                    }
                }else {
                    holder.setVisible(R.id.update_point_iv,View.VISIBLE);
                }
                TextView readTagTv = (TextView) holder.getView(R.id.read_tag_tv);
                readTagTv.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(bookShelf.getCurrentChapter()) && !TextUtils.isEmpty(bookShelf.getTotalChapter())) {
                    float percentage = 0;
                    // Example: chapter 3 of 8 gives 3*100/8 = 37.5, formatted as "37.50%".
                    // Multiplying by 100F first keeps the division in floating point.
                    percentage = Integer.valueOf(bookShelf.getCurrentChapter())*100F / Integer.valueOf(bookShelf.getTotalChapter());

                    DecimalFormat df1 = new DecimalFormat("0.00");
                    String resultStr = df1.format(percentage) + "%";
                    readTagTv.setText("已读"+resultStr);
                }else {
                    readTagTv.setText(R.string.text_none_read);
                    // With no reading progress the dot is hidden, even if the block above turned
                    // it on.
                    holder.setVisible(R.id.update_point_iv,View.GONE);
                }
                holder.setVisible(R.id.book_name_tv,View.VISIBLE);
                holder.setText(R.id.book_name_tv, bookShelf.getBooktitle() == null ? "" : bookShelf.getBooktitle());
                holder.setImageUrl(R.id.cover_iv, "https://res.bookhub.example/" + bookShelf.getCover(),
                        R.mipmap.lc_book_image);
            }
        };
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the Glide request on recycle stops a pending cover load from landing in a view
        // that now shows another book.
        ImageView imageView = (ImageView) holder.getView(R.id.cover_iv);
        if (imageView != null) {
            Glide.clear(imageView);
        }
    }
}
