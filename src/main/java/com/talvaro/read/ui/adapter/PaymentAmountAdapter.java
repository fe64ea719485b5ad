/*
 * Builds one grid or list cell for each payment amount option. It chooses a gift layout when the
 * option has give text. It highlights the checked option with a different background and shows a
 * first-charge badge when applicable.
 */
package com.talvaro.read.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaro.read.R;
import com.talvaro.read.bean.PaymentListItemBean;

import java.util.List;

public class PaymentAmountAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Kept as given; getCount reads its size each time it is called.
	 */
	List<PaymentListItemBean> list;

	public PaymentAmountAdapter(Context context, List<PaymentListItemBean> list){
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast requires the context to be an Activity.
		LayoutInflater layoutInflater = ((Activity)context).getLayoutInflater();
		PaymentListItemBean paymentListItemBean = list.get(position);
		View view = null;
		//设置赠送标签
		if(paymentListItemBean.getGiveTxt() != null && !paymentListItemBean.getGiveTxt().equals("")){
			// The gift layout is used only when the give text is non-null and non-empty; both
			// layouts must contain every id looked up below.
			view = layoutInflater.inflate(R.layout.payment_amount_item_gift,null);
			TextView payment_amount_item_gift = (TextView) view.findViewById(R.id.payment_amount_item_gift);
			payment_amount_item_gift.setText(paymentListItemBean.getGiveTxt());
		}else{
			view = layoutInflater.inflate(R.layout.payment_amount_item,null);
		}
		TextView payment_amount_item_price = (TextView)view.findViewById(R.id.payment_amount_item_price);
		TextView payment_amount_item_coin = (TextView)view.findViewById(R.id.payment_amount_item_coin);
		TextView payment_amount_item_first_icon = (TextView)view.findViewById(R.id.payment_amount_item_first_icon);
		LinearLayout payment_amount_item_all = (LinearLayout)view.findViewById(R.id.payment_amount_item_all);
		//设置当前选中的状态背景
		if(paymentListItemBean.isChecked()){
			payment_amount_item_all.setBackgroundResource(R.drawable.payment_amount_pre);
		}else{
			payment_amount_item_all.setBackgroundResource(R.drawable.payment_amount_normal);
		}
		if(paymentListItemBean.isFirstPay()){
			payment_amount_item_first_icon.setVisibility(View.VISIBLE);
			String mark = paymentListItemBean.getMark();
			// A null or whitespace-only mark falls back to the default 首充 text.
			if(mark == null || mark.trim().length() == 0) mark = "首充";
			payment_amount_item_first_icon.setText(mark);
		}else{
			payment_amount_item_first_icon.setVisibility(View.GONE);
		}
		// Concatenation with an empty string turns the value into its string form.
		payment_amount_item_price.setText(""+paymentListItemBean.getValue());
		payment_amount_item_coin.setText(paymentListItemBean.getCionsTxt());
		return view;
	}
}
