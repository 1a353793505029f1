/*
 * Renders one card per ApplyLimitAmountInitBody. Each card shows the limit name, the amount with
 * its temporary part, the remaining amount, and the latest application's date, amount, end date
 * and status text. The history button opens CreditApplyHistory_newActivity for that limit type and
 * name. The application status then colors the card. Only status "30" wires the status button,
 * which opens TemporaryCreditApply_newActivity after certification checks chosen by the body's
 * isAuth value. When a check fails, context is cast to AbsContentActivity to show a dialog, so it
 * must be one.
 */
package com.gallatix.bank.module.creditapply;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.entity.transcode.ejyhapplylimitamountinit.ApplyLimitAmountInitBody;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class CreditApply_newAdapter extends BaseAdapter {
	private Context context;
	private List<ApplyLimitAmountInitBody> beans;

	public CreditApply_newAdapter(Context context,
			List<ApplyLimitAmountInitBody> beans) {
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
		// Every call inflates a new card, so listeners set below never carry over to another
		// position.
		View view = LayoutInflater.from(context).inflate(
				R.layout.credit_apply_activity_new_item, null);
		RelativeLayout rl_bottomblock = (RelativeLayout) view
				.findViewById(R.id.rl_bottomblock);
		RelativeLayout rl_leftblock = (RelativeLayout) view
				.findViewById(R.id.rl_leftblock);
		TextView tv_creditapply_title = (TextView) view
				.findViewById(R.id.tv_creditapply_title);
		TextView tv_creditapply_amount = (TextView) view
				.findViewById(R.id.tv_creditapply_amount);
		TextView tv_creditapply_tamount = (TextView) view
				.findViewById(R.id.tv_creditapply_tamount);
		Button btn_creditapply_search = (Button) view
				.findViewById(R.id.btn_creditapply_search);
		Button btn_creditapply_statue = (Button) view
				.findViewById(R.id.btn_creditapply_statue);
		TextView tv_creditapply_applydate = (TextView) view
				.findViewById(R.id.tv_creditapply_applydate);
		TextView tv_creditapply_applyamount = (TextView) view
				.findViewById(R.id.tv_creditapply_applyamount);
		TextView tv_creditapply_validdate = (TextView) view
				.findViewById(R.id.tv_creditapply_validdate);
		TextView tv_creditapply_last = (TextView) view
				.findViewById(R.id.tv_creditapply_last);

		// Declared final so both click listeners can read this row's data when tapped later.
		final ApplyLimitAmountInitBody body = beans.get(position);
		tv_creditapply_title.setText(body.getLimitName());
		// Amounts go through MoneyUtil.showMoneyWithPoint and then get the fixed "元" suffix
		// appended.
		tv_creditapply_amount.setText(MoneyUtil.showMoneyWithPoint(body
				.getLimitAmount()) + "元");
		tv_creditapply_tamount.setText("(含临额" + MoneyUtil.showMoneyWithPoint(body.getTempAmount()) + "元)");
		tv_creditapply_last.setText(MoneyUtil.showMoneyWithPoint(body
				.getLimitRest()) + "元");
		tv_creditapply_applydate.setText(body.getApplyDate());
		tv_creditapply_applyamount.setText(MoneyUtil.showMoneyWithPoint(body
				.getApplyLimitAmount()) + "元");
		tv_creditapply_validdate.setText(body.getEndDate());
		btn_creditapply_statue.setText(body.getApplyDesc());

		btn_creditapply_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CreditApplyHistory_newActivity.class);
				intent.putExtra("limitType",body.getLimitType());
				intent.putExtra("limitName",body.getLimitName());
				context.startActivity(intent);
			}
		});

		// Status "30" uses the pass colors and hides the bottom block holding the latest
		// application's details. "10" and "20" keep that block visible and "40" hides it. Any
		// other status leaves the layout's defaults and adds no status button listener.
		if ("30".equals(body.getApplyStatus())) {
			rl_leftblock.setBackgroundColor(context.getResources().getColor(
					R.color.pass));
			btn_creditapply_statue
					.setBackgroundResource(R.drawable.btn_pass_bg);
			btn_creditapply_statue.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// isAuth "1" requires superCertStatus "1" before opening the screen, and "3"
					// blocks only when certStatus is "0". Any other isAuth opens the
					// temporary-limit screen with no check. Each opening path passes limitType and
					// limitName as extras.
					if ("1".equals(body.getIsAuth())) {
						if (!BusinessFactory.getUserInstance().getUserInformation().getSuperCertStatus().equals("1")) {
							((AbsContentActivity)context).showDialogTip("提示", context.getResources().getString(R.string.quick_start_do_super_certification_first));
						} else {
							Intent intent = new Intent(context, TemporaryCreditApply_newActivity.class);
							intent.putExtra("limitType",body.getLimitType());
							intent.putExtra("limitName",body.getLimitName());
							context.startActivity(intent);
						}
					}else if ("3".equals(body.getIsAuth())) {
						if (BusinessFactory.getUserInstance().getUserInformation().getCertStatus().equals("0")) {
							((AbsContentActivity)context).showDialogTip("提示","您尚未通过实名认证，无法使用该功能！");
						}else{
							Intent intent = new Intent(context, TemporaryCreditApply_newActivity.class);
							intent.putExtra("limitType",body.getLimitType());
							intent.putExtra("limitName",body.getLimitName());
							context.startActivity(intent);
						}

					}else{
						Intent intent = new Intent(context, TemporaryCreditApply_newActivity.class);
						intent.putExtra("limitType",body.getLimitType());
						intent.putExtra("limitName",body.getLimitName());
						context.startActivity(intent);
					}

				}
			});
			
			rl_bottomblock.setVisibility(View.GONE);
		} else if ("10".equals(body.getApplyStatus())) {
			rl_leftblock.setBackgroundColor(context.getResources().getColor(
					R.color.ing));
			btn_creditapply_statue.setBackgroundResource(R.drawable.btn_ing_bg);
		} else if ("20".equals(body.getApplyStatus())) {
			// Statuses "20" and "40" share the title bar color and the light grey button
			// background.
			rl_leftblock.setBackgroundColor(context.getResources().getColor(
					R.color.titlebar_global));
			btn_creditapply_statue
					.setBackgroundResource(R.drawable.btn_ing_bg_lightgrey);
		} else if ("40".equals(body.getApplyStatus())) {
			rl_leftblock.setBackgroundColor(context.getResources().getColor(
					R.color.titlebar_global));
			btn_creditapply_statue
					.setBackgroundResource(R.drawable.btn_ing_bg_lightgrey);
			rl_bottomblock.setVisibility(View.GONE);
		}

		return view;
	}
}
