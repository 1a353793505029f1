/*
 * Shows wallet bill history rows: bill number, date, a pay or get label, a signed and colored
 * amount, the balance and a user name. Each row is inflated fresh from the entity at its position.
 */
package com.gallatix.bank.widget.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.widget.entity.WalletBillHisteryEntity;

import java.util.List;

public class WalletBillHisteryAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference and read on every getView.
	 */
	private List<WalletBillHisteryEntity> beans;
	
	public WalletBillHisteryAdapter(Context context,List<WalletBillHisteryEntity> beans) {
		this.context=context;
		this.beans=beans;	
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

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// convertView is ignored, so each call builds a new row.
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_wallet_bill_histery,null);
		TextView billNumberText = (TextView) view.findViewById(R.id.adapter_bill_histery_bill_number);
		TextView dateText = (TextView) view.findViewById(R.id.adapter_bill_histery_date);
		TextView billTypeText = (TextView) view.findViewById(R.id.adapter_bill_histery_title1);
		TextView moneyText = (TextView) view.findViewById(R.id.adapter_bill_histery_title2);
		TextView balanceText = (TextView) view.findViewById(R.id.adapter_bill_histery_bill_balance);
		TextView userNameText = (TextView) view.findViewById(R.id.adapter_bill_histery_title4);
		
		billNumberText.setText(beans.get(position).getBillNumber());
		dateText.setText(beans.get(position).getDate());
		// Paid entries get the pay label, red text and a "-" prefix; the rest get the get label,
		// the pay-success color and "+". An amount of "12.00" shows as "-12.00" or "+12.00".
		if (beans.get(position).isPay()) {
			billTypeText.setText(R.string.module_wallet_bill_histery_bill_pay);
			moneyText.setTextColor(context.getResources().getColor(R.color.red));
			moneyText.setText("-"+beans.get(position).getMoney());
		}else{
			billTypeText.setText(R.string.module_wallet_bill_histery_bill_get);
			moneyText.setTextColor(context.getResources().getColor(R.color.pay_sucess));
			moneyText.setText("+"+beans.get(position).getMoney());
		}
		// The balance and user name are set as they stand, with no formatting.
		balanceText.setText(beans.get(position).getBalance());
		userNameText.setText(beans.get(position).getUserName());
		return view;
	}

}
