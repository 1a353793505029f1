/*
 * Lists the available withdrawal types, each shown as its title followed by its time text in
 * parentheses, and marks one row as selected with a check image. The selected row is the index
 * kept in state, which starts at 0 and can be changed through setState.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.ExWithdrawTypeListEntity;

import java.util.List;

public class GetMoneyListAdapter extends BaseAdapter {

	private List<ExWithdrawTypeListEntity> beans;
	/**
	 * Index of the selected row: 0 marks the first row until setState is called, and a value
	 * outside the list marks no row.
	 */
	private int state=0;
	private Context context;

	public GetMoneyListAdapter(Context context, List<ExWithdrawTypeListEntity> beans) {
		this.beans = beans;
		this.context = context;
	}

	@Override
	public int getCount() {
		return beans != null ? beans.size() : 0;
	}

	@Override
	public ExWithdrawTypeListEntity getItem(int position) {
		// Returns null when no list was given; otherwise a position out of range throws from the
		// list.
		return beans != null ? beans.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView= View.inflate(context,
					R.layout.module_wallet_get_money_view_popupwindow_item, null);
			holder=new ViewHolder();
			holder.tv_get_money_key= (TextView) convertView.findViewById(R.id.tv_get_money_key);
			holder.tv_get_money_key1= (TextView) convertView.findViewById(R.id.tv_get_money_key1);
			holder.iv_confirm_withdraw= (ImageView) convertView.findViewById(R.id.iv_confirm_withdraw);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches set visibility because a recycled row may still show the check from
		// another position.
		if (state==position){
			holder.iv_confirm_withdraw.setVisibility(View.VISIBLE);
		}else{
			holder.iv_confirm_withdraw.setVisibility(View.GONE);
		}
		ExWithdrawTypeListEntity entity=beans.get(position);
		holder.tv_get_money_key.setText(entity.getTypeTitle()
				+" ("+entity.getByTime()+")");
		// The second text view is hidden on every row.
		holder.tv_get_money_key1.setVisibility(View.GONE);
		return convertView;
	}

	public int getState() {
		return state;
	}

	/**
	 * Only stores the index; visible rows change when the list next redraws them, for example
	 * after notifyDataSetChanged.
	 */
	public void setState(int state) {
		this.state = state;
	}

	static class ViewHolder {
		TextView tv_get_money_key;
		TextView tv_get_money_key1;
		ImageView iv_confirm_withdraw;
	}
}
