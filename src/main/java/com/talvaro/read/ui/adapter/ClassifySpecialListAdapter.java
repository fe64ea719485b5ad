/*
 * Shows ClassifySpecialItems from the RecyclerArrayAdapter base as item_classify_special_layout
 * rows, each with a title and a background image.
 */
package com.talvaro.read.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvaro.read.R;
import com.talvaro.read.bean.ClassifySpecialItems;
import com.talvaro.read.view.recyclerview.adapter.BaseViewHolder;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;

public class ClassifySpecialListAdapter extends RecyclerArrayAdapter<ClassifySpecialItems> {
    private Activity context;

    public ClassifySpecialListAdapter(Activity context) {
        super(context);
        this.context = context;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ClassifySpecialItems>(parent, R.layout.item_classify_special_layout) {
            @Override
            public void setData(ClassifySpecialItems item, int position) {
                super.setData(item, position);
                // A null title is shown as empty text.
                holder.setText(R.id.tv_title, item.getTitle() == null ? "" : item.getTitle());
                // The cover value is passed on unchanged, without the host prefix the book
                // adapters add and without a placeholder argument.
                holder.setImageUrl(R.id.iv_bg, item.getCover());
            }
        };
    }
}
