/*
 * Shows a list of quick-collection history records and opens a record's detail screen when its row
 * is tapped. Each row shows the payer bank's logo, found by matching the record's bank org number
 * against the shared bank list, along with the amount, description, date, status and card tail. A
 * tap sends a detail request for that record's bill number through the hosting AbsContentActivity.
 * Only when the activity accepts the reply is the detail activity started, with the response body
 * passed as JSON. The context must therefore be an AbsContentActivity, because the tap handler
 * casts it.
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
import com.gallatix.bank.entity.transcode.ejyhquicktransdetail.InPacketquickTransDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhquicktransdetail.OutPacketquickTransDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.ReceiveTransHty;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.quickcollection.QuickCollectionHisteryDetailActivity;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.widget.entity.BankListEntity;

import java.util.List;

public class QuickCollectionhisteryNewAdapter extends BaseAdapter{

	/**
	 * Held by reference and read on every count, item and bind call, so changes to the caller's
	 * list appear on the next refresh.
	 */
	private List<ReceiveTransHty> beans;
	
	/**
	 * Used to inflate rows and start activities, and also cast to AbsContentActivity when a row is
	 * tapped.
	 */
	private Context context;
	
	public QuickCollectionhisteryNewAdapter(Context context,
			List<ReceiveTransHty> beans) {
		super();
		this.context = context;
		this.beans = beans;
	}
	
	/**
	 * Swaps the backing list but does not call notifyDataSetChanged, so the caller must trigger
	 * the refresh.
	 */
	public void setDate(List<ReceiveTransHty> beans){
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
		
		// Row ids are just positions, so they change when the list is reordered.
		return postion;
	}

	@Override
	public View getView(int postion, View view, ViewGroup parent) {
		
		ViewHolder holder = null;
		// Rows are recycled: a fresh row is inflated and its child lookups are cached in a tag
		// holder, while a recycled row reuses that holder.
		if (null == view) {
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
		final ReceiveTransHty body = beans.get(postion);
		// A record without a payer org number gets its image cleared, so a recycled row cannot
		// keep the previous record's logo.
		if(null !=  body.getPayerBankOrgNo()){
			List<BankListBean> creditCardList = BankListEntity.getBankList();
			// If no bank matches, this new bean is kept, and its logo value then decides between a
			// URL and the bundled default.
			BankListBean bean = new BankListBean();
			// Linear scan of the bank list in which the first entry with an equal org number wins.
			for(BankListBean list : creditCardList){
				if(list.getOrgNo().equals(body.getPayerBankOrgNo())){
					bean = list;
					break;
				}
			}
			if (bean.getBankLogo() != null&& !bean.getBankLogo().equals("")) {
				Uri uri = Uri.parse(bean.getBankLogo());
				holder.iv_get_money_history_bankimage.setImageURI(uri);
			} else {
				holder.iv_get_money_history_bankimage
						.setImageURI(Uri.parse("res://"
								+ BankApp.getApp().getApplicationInfo().packageName
								+ "/" + R.drawable.bank_default));
			}
		} else {
			holder.iv_get_money_history_bankimage.setImageURI((Uri) null);
		}
		holder.tv_get_money_history_money.setText(MoneyUtil
				.showMoneyWithPoint(body.getTransAmount()) + "元");
		holder.tv_get_money_history_cardnum.setText(body.getBillDesc());
		// Keeps only the first ten characters of the transaction time, so the time string must be
		// at least ten characters long or substring throws.
		holder.tv_get_money_history_time.setText(body.getTransTime().substring(0, 10));
		holder.tv_get_money_history_status.setText(body.getStatusDesc());
		holder.tv_get_money_history_cardnum_last.setText("(尾号"
				+ body.getPayerBankCard() + ")");
		// The listener is set again on every bind, so a recycled row queries the record it
		// currently shows.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				requestwithDraw(body.getBillNo());
			}
		});
		return view;
	}

	static class ViewHolder {
		SimpleDraweeView iv_get_money_history_bankimage;
		TextView tv_get_money_history_money;
		TextView tv_get_money_history_cardnum;
		TextView tv_get_money_history_time;
		TextView tv_get_money_history_status;
		TextView tv_get_money_history_cardnum_last;
	}

	/**
	 * Builds a detail query from the logged-in member code and the bill number, then posts it
	 * through the hosting activity, which also shows the progress indicator.
	 */
	private void requestwithDraw(String withDrawNo) {
		final AbsContentActivity activity = (AbsContentActivity) context;

		activity.showProgress(null);
		final OutPacketquickTransDetailEntity opdle = new OutPacketquickTransDetailEntity();
		// Concatenating "" turns the member code into the string the packet expects.
		opdle.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
		opdle.setBillNo(withDrawNo);
		Requestsecurity requestsecurity = new Requestsecurity();

		// The request body is assembled from the packet's function name, a new security object and
		// the packet itself.
		String map = PostRequest.getPostString(opdle.getFunctionName(), requestsecurity, opdle);
		activity.startDoHttp(Request.Method.POST,
				Contant.MODULE_USER, map, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						// The reply is decoded into the matching in-packet, keyed by the same
						// function name used for the request.
						InPacketquickTransDetailEntity rp = activity
								.getInPacketEntity(opdle.getFunctionName(),
										response.toString());

						if (activity.praseResult(rp)) {
							Gson gson=new Gson();
							// The response body is serialized again to JSON under the extra
							// "withDrawNoBody", which the detail activity must read by the same
							// key.
							context.startActivity(new Intent(context,
									QuickCollectionHisteryDetailActivity.class).
									putExtra("withDrawNoBody", gson.toJson(rp.getResponsebody())));
						} 
					}

				});
	}

}
