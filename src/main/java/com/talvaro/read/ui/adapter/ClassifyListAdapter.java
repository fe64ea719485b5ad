/*
 * Shows the ClassifyListInfo items from the RecyclerArrayAdapter base as item_classify_layout
 * rows, each holding only the title text.
 */
package com.talvaro.read.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvaro.read.R;
import com.talvaro.read.bean.ClassifyListInfo;
import com.talvaro.read.view.recyclerview.adapter.BaseViewHolder;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;

public class ClassifyListAdapter extends RecyclerArrayAdapter<ClassifyListInfo> {
    private Activity context;

    public ClassifyListAdapter(Activity context) {
        super(context);
        this.context = context;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ClassifyListInfo>(parent, R.layout.item_classify_layout) {
            @Override
            public void setData(ClassifyListInfo item, int position) {
                super.setData(item, position);
                // A null title is written as empty text, so a reused row does not keep the
                // previous title.
                holder.setText(R.id.tv_title, item.getTitle() == null ? "" : item.getTitle());
            }
        };
    }
}
