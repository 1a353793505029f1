/*
 * Binds withdrawal records to list rows, showing description, amount in 元, time and status.
 * Tapping a row opens the detail screen with that record's bill number.
 */
package com.gallatix.bank.module.tradereceiver;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhwktransrecord.TransRecordBean;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class TransGetMoneyHistoryAdapter extends BaseAdapter
{
	private Context	context;
	private List<TransRecordBean> beans;
	/**
	 * Keeps the list by reference, and every count and row lookup reads it directly.
	 */
	public TransGetMoneyHistoryAdapter(Context context, List<TransRecordBean> beans) {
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
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TransGetMoneyHistoryAdapter.ViewHolder holder;
		// Inflates a row and caches its four text views in a tag only when no recycled view is
		// offered; reused rows skip the lookups.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.module_bill_history_view_item, null);
			holder = new ViewHolder();
			holder.tv_history_name = (TextView) convertView.findViewById(R.id.tv_history_name);
			holder.tv_history_money = (TextView) convertView.findViewById(R.id.tv_history_money);
			holder.tv_history_time = (TextView) convertView.findViewById(R.id.tv_history_time);
			holder.tv_history_status = (TextView) convertView.findViewById(R.id.tv_history_status);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		TransRecordBean bean = beans.get(position);
		holder.tv_history_name.setText(bean.getBillDesc());
		// The amount goes through MoneyUtil.showMoneyWithPoint with "元" appended, the same format
		// the detail screen uses.
		holder.tv_history_money.setText(MoneyUtil.showMoneyWithPoint(bean.getBillAmount())+"元");
		holder.tv_history_time.setText(bean.getTransTime());
		holder.tv_history_status.setText(bean.getBillStatusDesc());
		// The listener is set again on every bind so that a recycled row opens the bill for its
		// current position, not the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, TransGetMoneyHistoryDetailActivity.class)
				.putExtra("billNo", beans.get(position).getBillNo()));
			}
		});
		return convertView;
	}
	
	static class ViewHolder {
		TextView tv_history_name, tv_history_money, tv_history_time,tv_history_status;
	}
}
