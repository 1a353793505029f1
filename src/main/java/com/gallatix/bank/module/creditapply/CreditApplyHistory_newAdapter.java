/*
 * Builds one row per LimitAmountHistoryBean for a list of limit-change records and fills seven
 * text fields from the bean at that position. The constructor keeps a reference to the list, so
 * getCount and getItem reflect whatever that list holds when the ListView asks.
 */
package com.gallatix.bank.module.creditapply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhlimitamounthistory.LimitAmountHistoryBean;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class CreditApplyHistory_newAdapter extends BaseAdapter {
	private List<LimitAmountHistoryBean> beans;
	private Context context;

	public CreditApplyHistory_newAdapter(List<LimitAmountHistoryBean> beans,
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
		// convertView is ignored and a new row is inflated on every call, so each row's text and
		// backgrounds are set from scratch.
		View view=LayoutInflater.from(context).inflate(R.layout.adapter_credit_apply_history_list,
				null);
		TextView limitType=(TextView) view.findViewById(R.id.limitType);
		TextView applyStatus =  (TextView) view.findViewById(R.id.applyStatus);
		TextView amount=  (TextView) view.findViewById(R.id.amount);
		TextView lastAmount=  (TextView) view.findViewById(R.id.lastAmount);
		TextView applyDate=  (TextView) view.findViewById(R.id.applyDate);
		TextView period= (TextView) view.findViewById(R.id.period);
		TextView remark=  (TextView) view.findViewById(R.id.remark);
		String operateType="";
		String limitTypeStr = "";
		// Operate type "1" puts "+" before MoneyUtil's formatting of the amount; any other value
		// puts "-".
		if(beans.get(position).getOperateType().equals("1")){
			operateType = "+";
		}else{
			operateType = "-";
		}
		limitTypeStr = beans.get(position).getLimitName() + "变更";
		limitType.setText(limitTypeStr);
		applyStatus.setText(beans.get(position).getApplyStatusDesc());
		// Statuses "10", "20" and "30" each select their own background drawable; any other status
		// keeps the layout's default background.
		if (beans.get(position).getApplyStatus().equals("10")) {
			applyStatus.setBackgroundResource(R.drawable.btn_ing_bg);
		}else if (beans.get(position).getApplyStatus().equals("20")) {
			applyStatus.setBackgroundResource(R.drawable.btn_pass_bg);
		}else if (beans.get(position).getApplyStatus().equals("30")) {
			applyStatus.setBackgroundResource(R.drawable.btn_refuse_bg);
		}
		amount.setText(operateType + MoneyUtil.showMoneyWithPoint(beans.get(position).getAmount()));
		String lastAmountStr = "";
		// If the getter throws, lastAmountStr stays empty and the field shows blank text instead
		// of a formatted amount.
		try{
			lastAmountStr = beans.get(position).getLastAmount();
		}catch(Exception e){
			
		}
		if(ValueUtil.isStrEmpty(lastAmountStr)){
			lastAmount.setText("");
		}else{
			lastAmount.setText(MoneyUtil.showMoneyWithPoint(lastAmountStr));
		}
		// Amount type "10" picks the first date label and every other value picks the second; null
		// also picks the second, because the constant is the receiver of equals.
		if ("10".equals(beans.get(position).getAmountType())) {
			applyDate.setText("生效日期：\t" + beans.get(position).getApplyDate());
		}else{
			applyDate.setText("申请日期：\t" + beans.get(position).getApplyDate());
		}
		// With no period, the label is still shown with nothing after the tab.
		if(ValueUtil.isStrEmpty(beans.get(position).getPeriod())){
			period.setText("有效日期：\t");
		}else{
			period.setText("有效日期：\t" + beans.get(position).getPeriod());
		}
		remark.setText(beans.get(position).getRemark());
		return view;
	}

}
