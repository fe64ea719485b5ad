/*
 * Lists a user's auto-subscribed books and, in manage mode, lets rows be picked and deleted in
 * bulk. The selection is a SparseBooleanArray keyed by adapter position, and a key exists only
 * while its row is selected. The toggle, select-all and clear methods update it and refresh rows,
 * the getters turn it into positions or records, and deleteSelectedItem removes those records. The
 * type string only decides whether the selection icon is shown.
 */
package com.talvaro.read.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.talvaro.read.R;
import com.talvaro.read.bean.UserRecord;
import com.talvaro.read.view.recyclerview.adapter.BaseViewHolder;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动订阅的书籍列表。类型为"manage"时每行显示选中标记，选中状态按位置保存
 */
public class AutoSubRecordAdapter extends RecyclerArrayAdapter<UserRecord> {

    /**
     * Holds only true entries, because deselecting deletes the key, so size() equals the number of
     * selected rows.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();
    private String type;

    public AutoSubRecordAdapter(Activity activity) {
        super(activity);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOnItemClickListener(com.talvaro.read.ui.listener.OnItemClickListener listener) {
        // Adapts the app's listener to the base adapter's click callback through a method
        // reference.
        super.setOnItemClickListener(listener::onItemClick);
    }

    public List<UserRecord> getList() {
        return mObjects;
    }

    public void switchSelectedState(int position) {
        // Toggle example: selecting position 3 puts key 3, and calling again deletes it; only row
        // 3 is redrawn.
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    public void clearSelectedState() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public void selectAllItems() {
        // Marks every position from 0 to getItemCount() - 1, then redraws all rows.
        for (int i = 0; i < getItemCount(); i++) {
            selectedItems.put(i, true);
        }
        notifyDataSetChanged();
    }

    public List<Integer> getSelectedItems() {
        List<Integer> selection = new ArrayList<>(selectedItems.size());
        // keyAt walks the keys in ascending order, so the positions come out sorted.
        for (int i = 0; i < selectedItems.size(); i++) {
            selection.add(selectedItems.keyAt(i));
        }
        return selection;
    }

    public List<UserRecord> getSelectedItem() {
        List<UserRecord> records = new ArrayList<>();
        for (Integer position : getSelectedItems()) {
            records.add(mObjects.get(position));
        }
        return records;
    }

    /**
     * The rows are taken before the selection is cleared, since each removal shifts the
     * positions after it.
     */
    public void deleteSelectedItem() {
        List<UserRecord> records = getSelectedItem();
        selectedItems.clear();
        for (UserRecord record : records) {
            remove(record);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<UserRecord>(parent, R.layout.item_auto_sub_record_list) {
            @Override
            public void setData(UserRecord item, int position) {
                super.setData(item, position);
                holder.setText(R.id.book_name_tv, item.getBookTitle() == null ? "" : item.getBookTitle());
                // A null or empty type hides the icon. Any non-empty type shows it with the
                // selected or unselected image for this position.
                if (TextUtils.isEmpty(type)) {
                    holder.setVisible(R.id.select_iv, View.GONE);
                } else {
                    holder.setVisible(R.id.select_iv, View.VISIBLE);
                    holder.setImageResource(R.id.select_iv, selectedItems.get(position, false)
                            ? R.mipmap.icon_sj_plgl_xz : R.mipmap.wgx_icon);
                }
            }
        };
    }
}
