/*
 * Binds each UserRecord into a payment-history row. It shows the pay type and order number after
 * localized labels, the time, and the amount with a yuan sign. Success and failure rows differ
 * only in the amount's colour resource and the status string.
 */
package com.talvaro.read.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvaro.read.R;
import com.talvaro.read.bean.UserRecord;
import com.talvaro.read.view.recyclerview.adapter.BaseViewHolder;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;

public class PayRecordAdapter extends RecyclerArrayAdapter<UserRecord> {
    /**
     * Kept as an Activity to read strings and colours while rows bind.
     */
    private Activity context;

    public PayRecordAdapter(Activity context) {
        super(context);
        this.context = context;
    }



    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<UserRecord>(parent, R.layout.item_pay_record_list) {

            @Override
            public void setData(UserRecord baifenBean, int position) {
                // Base binding runs first, then this row's texts and colours are applied.
                super.setData(baifenBean, position);

                holder.setText(R.id.pay_type_tv, context.getString(R.string.text_pay_type) + baifenBean.getpType());
                holder.setText(R.id.order_code_tv, context.getString(R.string.text_order_code) + baifenBean.getOrderNumber());
                holder.setText(R.id.time_tv, baifenBean.getAddtime());
                TextView pay_money_tv =(TextView) holder.getView(R.id.pay_money_tv);
                // Both branches write the same amount text; only the colour and status string
                // depend on success.
                if(baifenBean.isSuccess()){
                    pay_money_tv.setText("￥"+baifenBean.getPayAmount());
                    pay_money_tv.setTextColor(context.getResources().getColor(R.color.color_5CCC76));
                    holder.setText(R.id.pay_status_tv, context.getString(R.string.text_deal_success));
                }else{
                    pay_money_tv.setText("￥"+baifenBean.getPayAmount());
                    pay_money_tv.setTextColor(context.getResources().getColor(R.color.color_f25449));
                    holder.setText(R.id.pay_status_tv, context.getString(R.string.text_deal_fail));
                }

            }
        };
    }


}
