/*
 * Backs an AdapterView picker with a list of recharge goods. Each row reuses or inflates a
 * three-column money row, fills the first column with the goods name and the second with the price
 * formatted by MoneyUtil plus the 元 suffix, and hides the third. Positions index straight into the
 * list, so item ids are positions.
 */
package com.gallatix.bank.module.phonerecharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.GoodsList;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

/**
 * Goods of a recharge (name and price) in the picker popup.
 */
public class PhoneRechargeAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, not copied; it must not be null, since getCount calls size on it.
	 */
	private List<GoodsList> beans;

	public PhoneRechargeAdapter(List<GoodsList> beans, Context context) {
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
		GoodsList bean = beans.get(position);
		((TextView) view.findViewById(R.id.tv_row_first)).setText(bean.getGoodsName());
		((TextView) view.findViewById(R.id.tv_row_second)).setText(MoneyUtil.showMoneyWithPoint(bean.getPrice()) + "元");
		// Set on every call rather than only after inflating, so recycled rows and new rows look
		// the same.
		view.findViewById(R.id.tv_row_third).setVisibility(View.GONE);
		return view;
	}
}
