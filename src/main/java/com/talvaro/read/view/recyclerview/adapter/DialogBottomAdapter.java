/*
 * Serves a list of DialogBookOperateBean to an AdapterView, inflating item_dialog_bottom_operate
 * for each cell and filling its icon and title from the bean.
 */
package com.talvaro.read.view.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaro.read.R;
import com.talvaro.read.bean.DialogBookOperateBean;

import java.util.List;

/**
 * The action grid of the book bottom sheet: an icon over a label for each action.
 */
public class DialogBottomAdapter extends BaseAdapter {

    private Context context;
    private List<DialogBookOperateBean> list;

    public DialogBottomAdapter(Context context, List<DialogBookOperateBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps the list reference and asks the grid to redraw; getView reads the list at draw time.
     */
    public void setList(List<DialogBookOperateBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DialogBookOperateBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay stable across setList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused, but both views are still looked up on every call because no
        // holder is kept.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_bottom_operate, parent, false);
        }
        DialogBookOperateBean bean = list.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(bean.getIconResId());
        ((TextView) convertView.findViewById(R.id.title_tv)).setText(bean.getName());
        return convertView;
    }
}
