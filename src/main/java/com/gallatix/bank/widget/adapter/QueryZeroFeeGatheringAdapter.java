/*
 * Lists zero-fee gathering history records and opens a detail screen when one is tapped. Each row
 * shows a bank logo, found by matching the record's org number against BankListEntity's bank list,
 * along with the formatted bill amount, the type name, the first ten characters of the creation
 * time, a status text and the card's last four characters. A tap posts a detail request for the
 * record's bill number through the hosting AbsContentActivity's showProgress and startDoHttp. When
 * praseResult accepts the parsed reply, the response body is passed as JSON to
 * StoreZeroCommissionHistoryDetailActivity. The Context given to the adapter must therefore be an
 * AbsContentActivity.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.BankListBean;
import com.gallatix.bank.entity.transcode.ejyhqueryzerofeegathering.ZefoFeeHistoryBody;
import com.gallatix.bank.entity.transcode.ejyhzerofeegatheringdetail.InPacketzeroFeeGatheringDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhzerofeegatheringdetail.OutPacketzeroFeeGatheringDetailEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.store.StoreZeroCommissionHistoryDetailActivity;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.widget.entity.BankListEntity;

import java.util.List;

public class QueryZeroFeeGatheringAdapter extends BaseAdapter {

	private Context context;
	private List<ZefoFeeHistoryBody> beans;


	public QueryZeroFeeGatheringAdapter(Context context,
			List<ZefoFeeHistoryBody> beans) {
		this.context = context;
		this.beans = beans;
	}

	/**
	 * Replaces the list without calling notifyDataSetChanged, so the caller must do that for the
	 * view to refresh.
	 */
	public void setDate(List<ZefoFeeHistoryBody> beans) {
		this.beans = beans;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int postion) {
		return beans.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(int postion, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.adapter_getmoney_histery_msg_item_new, null);
			holder = new ViewHolder();
			holder.iv_get_money_history_bankimage = (SimpleDraweeView) view
					.findViewById(R.id.iv_get_money_history_bankimage);
			holder.tv_get_money_history_money = (TextView) view
					.findViewById(R.id.tv_get_money_history_money);
			holder.tv_get_money_history_cardnum = (TextView) view
					.findViewById(R.id.tv_get_money_history_cardnum);
			holder.tv_get_money_history_time = (TextView) view
					.findViewById(R.id.tv_get_money_history_time);
			holder.tv_get_money_history_status = (TextView) view
					.findViewById(R.id.tv_get_money_history_status);
			holder.tv_get_money_history_cardnum_last = (TextView) view
					.findViewById(R.id.tv_get_money_history_cardnum_last);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final ZefoFeeHistoryBody body = beans.get(postion);
		// A null org number fails the second check and falls to the else branch, which clears the
		// image.
		if(body.getOrgNo() != "" && body.getOrgNo() != null){
			List<BankListBean> creditCardList = BankListEntity.getBankList();
			// When no bank in the list matches, this fresh bean is the one whose logo is checked
			// below.
			BankListBean bean = new BankListBean();
			for (BankListBean list : creditCardList) {
				if (list.getOrgNo().equals(body.getOrgNo())) {
					bean = list;
					break;
				}
			}

			if (bean.getBankLogo() != null && !bean.getBankLogo().equals("")) {
				Uri uri = Uri.parse(bean.getBankLogo());
				holder.iv_get_money_history_bankimage.setImageURI(uri);
			} else {
				holder.iv_get_money_history_bankimage.setImageURI(Uri.parse("res://"
						+ BankApp.getApp().getApplicationInfo().packageName + "/" + R.drawable.bank_default));
			}
		} else {
			holder.iv_get_money_history_bankimage.setImageURI((Uri) null);
		}
		holder.tv_get_money_history_money.setText(MoneyUtil
				.showMoneyWithPoint(body.getBillAmount()));
		holder.tv_get_money_history_cardnum.setText(body.getTypeName());
		// Keeps the first ten characters of the creation time, so the string must have at least
		// ten characters.
		holder.tv_get_money_history_time.setText(body.getCreateTime().substring(0,10));
		holder.tv_get_money_history_status.setText(body.getFrozenStatusDesc());
		// Shows the last four characters of the card number, e.g. a number ending 1234 shows as
		// (尾号1234); the number must have at least four characters.
		holder.tv_get_money_history_cardnum_last
		      .setText("(尾号"
						+ body.getCardNo().substring(
								body.getCardNo().length() - 4) + ")");

		// A new listener is set on every bind, replacing the one on a recycled row so that a tap
		// uses this row's body.
		view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						requestwithDraw(body.getBillNo());
					}
		        }

		);

		return view;
	}

	// 查询入账详情
	private void requestwithDraw(String withDrawNo) {
		// The cast fails unless the adapter was built with an AbsContentActivity.
		final AbsContentActivity activity = (AbsContentActivity) context;
		activity.showProgress(null);
		final OutPacketzeroFeeGatheringDetailEntity opdle = new OutPacketzeroFeeGatheringDetailEntity();
		// The request carries the current user's login id and the bill number of the tapped row.
		opdle.setLoginID(BusinessFactory.getUserInstance().getUserInformation()
				.getLoginID());
		opdle.setBillNo(withDrawNo);
		Requestsecurity requestsecurity = new Requestsecurity();
		// PostRequest builds the body from the entity's function name, a new Requestsecurity and
		// the entity itself.
		String postString = PostRequest.getPostString(
				opdle.getFunctionName(),requestsecurity, opdle);
		activity.startDoHttp(Request.Method.POST,Contant.MODULE_USER, postString,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						InPacketzeroFeeGatheringDetailEntity rp = activity
								.getInPacketEntity(opdle.getFunctionName(),
										response.toString());
						// The detail screen opens only when praseResult accepts the reply, and it
						// gets the response body as JSON under the extra key withDrawNoBody.
						if (activity.praseResult(rp)) {
							Gson gson = new Gson();
							context.startActivity(new Intent(context,
									StoreZeroCommissionHistoryDetailActivity.class)
									.putExtra(
											"withDrawNoBody",
											gson.toJson(rp.getResponsebody())));
						}
					}
				});
	}

	/**
	 * Holds the six views found once per inflated row.
	 */
	static class ViewHolder {
		SimpleDraweeView iv_get_money_history_bankimage;// 银行图片
		TextView tv_get_money_history_money;// 金额
		TextView tv_get_money_history_cardnum;
		TextView tv_get_money_history_time;// 时间
		TextView tv_get_money_history_status;
		TextView tv_get_money_history_cardnum_last;
	}

}
