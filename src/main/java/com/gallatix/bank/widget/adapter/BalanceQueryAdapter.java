/*
 * Lists card balance query results in the three-column adapter_money_row layout: card number,
 * balance with a 元 suffix, and query time. Rows are reused when the list view offers one. Each
 * call sets all three columns, so no earlier row's text remains.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.widget.entity.BalanceQueryEntity;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

/**
 * Card balance queries made so far: card, balance, time.
 */
public class BalanceQueryAdapter extends BaseAdapter {
	private Context context;
	private List<BalanceQueryEntity> beans;

	public BalanceQueryAdapter(List<BalanceQueryEntity> beans, Context context) {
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
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.adapter_money_row, parent, false);
		BalanceQueryEntity bean = beans.get(position);
		((TextView) view.findViewById(R.id.tv_row_first)).setText(bean.getCardNo());
		((TextView) view.findViewById(R.id.tv_row_second)).setText(MoneyUtil.showMoneyWithPoint(bean.getBalance()) + "元");
		((TextView) view.findViewById(R.id.tv_row_third)).setText(bean.getQueryTime());
		return view;
	}
}
