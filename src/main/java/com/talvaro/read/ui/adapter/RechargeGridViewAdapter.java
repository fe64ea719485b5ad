/*
 * Fills a grid of recharge amount choices from a list of MoneyItem values. A ViewHolder stored in
 * each cell's tag lets recycled cells skip the view lookups. Each cell shows the amount, two
 * optional bonus texts and an optional first-payment mark, and its background follows the item's
 * checked flag. Taps are forwarded by position to an OnItemClickListener; the adapter itself never
 * changes which item is checked.
 */
package com.talvaro.read.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaro.read.R;
import com.talvaro.read.bean.MoneyItem;
import com.talvaro.read.ui.listener.OnItemClickListener;

import java.util.List;

public class RechargeGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<MoneyItem> data;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RechargeGridViewAdapter(Context context, List<MoneyItem> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells and never asks getView or
        // getItem for one.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot rather than a particular
        // MoneyItem.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // A new cell is inflated and its child views are cached in its tag. A recycled cell reuses
        // the cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_view_recharge, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.rlItemLayout = (LinearLayout) convertView.findViewById(R.id.rlItemLayout);
            viewHolder.tvRechargeMoney = (TextView) convertView.findViewById(R.id.tvRechargeMoney);
            viewHolder.tvSendMoney = (TextView) convertView.findViewById(R.id.tvSendMoney);
            viewHolder.tvLuochenMoney = (TextView) convertView.findViewById(R.id.tvLuochenMoney);
            viewHolder.tvFirstPay = (TextView) convertView.findViewById(R.id.payment_amount_item_first_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The listener is replaced on every bind because the captured position changes when a cell
        // is recycled for another item.
        viewHolder.rlItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        MoneyItem item = (MoneyItem) getItem(position);

        if (item.isChecked()) {
            viewHolder.rlItemLayout.setBackgroundResource(R.drawable.payment_amount_pre);
        } else {
            viewHolder.rlItemLayout.setBackgroundResource(R.drawable.payment_amount_normal);
        }
        viewHolder.tvRechargeMoney.setText(item.getValue());

        // A bonus text that is empty or only whitespace hides its view. Both texts must be
        // non-null, because trim is called on them.
        if (item.getCionsTxt().trim().equals("")) {
            viewHolder.tvSendMoney.setVisibility(View.GONE);
        } else {
            viewHolder.tvSendMoney.setVisibility(View.VISIBLE);
            viewHolder.tvSendMoney.setText(item.getCionsTxt());
        }
        if (item.getGiveTxt().trim().equals("")) {
            viewHolder.tvLuochenMoney.setVisibility(View.GONE);
        } else {
            viewHolder.tvLuochenMoney.setVisibility(View.VISIBLE);
            viewHolder.tvLuochenMoney.setText(item.getGiveTxt());
        }

        if (item.isFirstPay()) {
            viewHolder.tvFirstPay.setVisibility(View.VISIBLE);

            String mark = item.getMark();
            // A null or blank mark falls back to the default first-payment label.
            if (mark == null || mark.trim().length() == 0) {
                mark = "首充";
            }
            viewHolder.tvFirstPay.setText(mark);
        } else {
            viewHolder.tvFirstPay.setVisibility(View.GONE);
        }
        return convertView;
    }




    static class ViewHolder {
        LinearLayout rlItemLayout;

        TextView tvRechargeMoney;

        TextView tvSendMoney;
        TextView tvLuochenMoney;
        TextView tvFirstPay;
    }
}
