/*
 * Shows opened store bills as rows. Each row gives the payer, a count, the amount and the real
 * amount with unit suffixes, the paid state in red or the paid color, and a formatted date. Rows
 * alternate between two background colors.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.DateUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.entity.StoreHaveOpenBillEntity;

import java.util.List;

public class StoreHaveOpenAdapter extends BaseAdapter {
	/**
	 * Kept by reference, so changes the caller makes to this list show after a data-set change.
	 */
	private List<StoreHaveOpenBillEntity> beans;
	private Context context;

	public StoreHaveOpenAdapter(List<StoreHaveOpenBillEntity> beans,
			Context context) {
		this.beans = beans;
		this.context = context;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call; convertView is never reused.
		View view = LayoutInflater.from(context).inflate(
				R.layout.adapter_store_have_open, null);

		TextView payUser = (TextView) view
				.findViewById(R.id.tv_store_have_open_bill_pay_user);
		TextView count = (TextView) view
				.findViewById(R.id.tv_store_have_open_bill_count);
		TextView money = (TextView) view
				.findViewById(R.id.tv_store_have_open_bill_money);
		TextView realMoney = (TextView) view
				.findViewById(R.id.tv_store_have_open_bill_real_money);
		TextView ifPay = (TextView) view
				.findViewById(R.id.tv_store_have_open_bill_state);
		TextView date = (TextView) view
				.findViewById(R.id.tv_store_have_open_bill_date);

		payUser.setText(beans.get(position).getPayUserName());
		// The count and both amounts are joined with localized suffix strings; the two amounts
		// share the same suffix.
		count.setText(beans.get(position).getCount()+ValueUtil.getString(R.string.string_StoreHaveOpenAdapter_tip01));
		money.setText(beans.get(position).getMoney() + ValueUtil.getString(R.string.string_StoreHaveOpenAdapter_tip02));
		realMoney.setText(beans.get(position).getRealMoney() + ValueUtil.getString(R.string.string_StoreHaveOpenAdapter_tip02));
		// Unpaid bills show the not-paid text in red; paid ones show the have-paid text in the
		// pay-success color.
		if (!beans.get(position).isPay()) {
			ifPay.setTextColor(context.getResources().getColor(
					R.color.red));
			ifPay.setText(context.getResources().getString(
					R.string.module_wallet_bill_histery_bill_not_pay));
		}else{
			ifPay.setTextColor(context.getResources().getColor(
					R.color.pay_sucess));
			ifPay.setText(context.getResources().getString(
					R.string.module_wallet_bill_histery_bill_have_pay));
		}
		date.setText(DateUtil.getFormat(beans.get(position).getDate()));

		// Even positions take table_count_bg1 and odd ones table_count_bg2, so positions 0, 1, 2
		// give bg1, bg2, bg1.
		if (position % 2 == 0) {
			view.setBackgroundColor(context.getResources().getColor(
					R.color.table_count_bg1));
		} else {
			view.setBackgroundColor(context.getResources().getColor(
					R.color.table_count_bg2));
		}

		return view;
	}

}
