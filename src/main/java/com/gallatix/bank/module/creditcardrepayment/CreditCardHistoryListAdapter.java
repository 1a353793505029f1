/*
 * Binds a list of credit card repayment records to rows showing amount, status label, masked card
 * number, holder, pay time and remark. It keeps the list it is given rather than a copy, so
 * changes the owner makes to that list appear after notifyDataSetChanged.
 */
package com.gallatix.bank.module.creditcardrepayment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhquerycreditrepay.CreditRepayListBean;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class CreditCardHistoryListAdapter extends BaseAdapter {
	private List<CreditRepayListBean> beans;
	private Context context;
	public CreditCardHistoryListAdapter(List<CreditRepayListBean> beans,Context context) {
		this.beans=beans;
		this.context=context;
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
		// Positions map straight onto the list, and the position itself serves as the item ID.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and its views are looked up again each time.
		convertView=LayoutInflater.from(context).inflate(R.layout.adapter_credit_card_history_list, null);
		TextView amount=(TextView) convertView.findViewById(R.id.amount);
		TextView statusDesc=(TextView) convertView.findViewById(R.id.statusDesc);
		ImageView bankImage=(ImageView) convertView.findViewById(R.id.bankId);
		TextView cardNo=(TextView) convertView.findViewById(R.id.cardNo);
		TextView cardHolder=(TextView) convertView.findViewById(R.id.cardHolder);
		TextView payTime=(TextView) convertView.findViewById(R.id.payTime);
		TextView remark=(TextView) convertView.findViewById(R.id.remark);
		/**************最后填充数据***************/
		String amountStr = beans.get(position).getAmount();
		// If formatting throws, the amount shows as 0.00 instead of breaking the row.
		String amountYuan = "0.00";
		try {
			amountYuan = MoneyUtil.showMoneyWithPoint(amountStr);
		} catch (Exception e) {
		}
		amount.setText("还款金额："+amountYuan+"元");
		statusDesc.setText(beans.get(position).getStatusDesc());
		String status =beans.get(position).getStatus();
		// Status 0 or 9, status 3 and status 1 each pick a different label background; any other
		// status keeps the layout's default.
		if("0".equals(status)||"9".equals(status)){
			statusDesc.setBackgroundResource(R.drawable.btn_ing_bg);
		}else if("3".equals(status)){
			statusDesc.setBackgroundResource(R.drawable.btn_pass_bg);
		}else if("1".equals(status)){
			statusDesc.setBackgroundResource(R.drawable.btn_refuse_bg);
		}
		String cardNumber=beans.get(position).getCardNo();
		// Only the last four characters are shown, e.g. 622222****1234 becomes 尾号1234.
		cardNo.setText("尾号"+cardNumber.substring(cardNumber.length()-4, cardNumber.length()));
		cardHolder.setText(beans.get(position).getCardHolder());
		payTime.setText(beans.get(position).getPayTime());
		// The remark becomes an empty string when ValueUtil.isStrEmpty reports it empty or reading
		// it throws, so the row then shows just the 备注： prefix.
		String remarkStr="";
		try{
			remarkStr=beans.get(position).getRemark();
			if(ValueUtil.isStrEmpty(remarkStr)){
				remarkStr="";
			}
		}catch(Exception e){
		}
		remark.setText("备注："+remarkStr);
		
		return convertView;
	}

}
