/*
 * Turns each IncrementBillHisteryEntity into one history row with title, status, apply time,
 * summary and an amount formatted by MoneyUtil with 元 appended. Rows map one to one to list
 * positions.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

/**
 * Rows of the increment-service bill history; reads the list IncrementBillHisteryActivity fills.
 */
public class IncreamentBillHisteryAdapter extends BaseAdapter {
	private Context context;
	private List<IncrementBillHisteryEntity> beans;

	public IncreamentBillHisteryAdapter(Context context, List<IncrementBillHisteryEntity> beans) {
		this.context = context;
		this.beans = beans;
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
		// Each call inflates a fresh row and ignores convertView, so nothing carries over from a
		// scrolled-out row.
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_increament_walettransfer_bill_history, null);
		// The ids do not match their content: title2 holds the status, bill_balance the apply
		// time, title4 the title name and date the amount.
		TextView status = (TextView) view.findViewById(R.id.adapter_bill_histery_title2);
		TextView time = (TextView) view.findViewById(R.id.adapter_bill_histery_bill_balance);
		TextView name = (TextView) view.findViewById(R.id.adapter_bill_histery_title4);
		TextView remarks = (TextView) view.findViewById(R.id.remarks);
		TextView amount = (TextView) view.findViewById(R.id.adapter_bill_histery_date);
		IncrementBillHisteryEntity bean = beans.get(position);
		// The raw payAmount string goes through MoneyUtil.showMoneyWithPoint, and 元 is appended to
		// the result.
		amount.setText(MoneyUtil.showMoneyWithPoint(bean.getPayAmount()) + "元");
		name.setText(bean.getTitleName());
		status.setText(bean.getStatus());
		time.setText(bean.getApplyTime());
		remarks.setText(bean.getSummary());
		return view;
	}
}
