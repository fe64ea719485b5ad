/*
 * Binds the ClassifyListInfo items held by the RecyclerArrayAdapter base into item_classify_list
 * rows, showing each title and copying the item's selected flag onto the title view.
 */
package com.talvaro.read.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvaro.read.R;
import com.talvaro.read.bean.ClassifyListInfo;
import com.talvaro.read.view.recyclerview.adapter.BaseViewHolder;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;

public class ClassifyAdapter extends RecyclerArrayAdapter<ClassifyListInfo> {
    private Activity context;

    public ClassifyAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ClassifyListInfo>(parent, R.layout.item_classify_list) {
            @Override
            public void setData(ClassifyListInfo item, int position) {
                super.setData(item, position);
                // A null title is shown as empty text.
                holder.setText(R.id.tv_title, item.getTitle() == null ? "" : item.getTitle());
                // Selection lives only in the items. This line copies it to tv_title's selected
                // state on each bind.
                holder.getView(R.id.tv_title).setSelected(item.isSelected());
            }
        };
    }


}
