/*
 * Lists withdrawal records, reusing row views through a ViewHolder kept in each view's tag. Each
 * row shows a type title, the amount formatted with a decimal point, the apply time, and a status
 * text. The row's icon is chosen by withdrawal type and the status color by status. Tapping a row
 * posts a detail request for that withdrawal number. On success it opens the detail screen and
 * passes the response body as JSON. The context must be an AbsContentActivity for that request.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhwithdrawdetail.InPacketwithDrawDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawdetail.OutPacketwithDrawDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawlist.WithDrawList;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.wallet.WalletGetMoneyHisteryDetailActivity;
import com.gallatix.bank.utils.TimeUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class WalletGetMoneyhisteryAdapter extends BaseAdapter {
	private Context mContext;
	private List<WithDrawList> beans;


	public WalletGetMoneyhisteryAdapter(Context context,
			List<WithDrawList> beans) {
		mContext = context;
		this.beans = beans;
	}

	/**
	 * This only swaps the list; the caller has to call notifyDataSetChanged for the rows to
	 * refresh.
	 */
	public void setDate(List<WithDrawList> beans) {
		this.beans = beans;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be created before the data arrives.
		return beans != null ? beans.size() : 0;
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
	public View getView(int postion, View convertView, ViewGroup parent) {
		// The holder is created and stored in the tag only for a newly inflated row; recycled rows
		// read it back, which avoids repeated findViewById calls.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.adapter_getmoney_histery_msg_item, null);
			viewHolder = new ViewHolder();
			viewHolder.mIvImage = (ImageView) convertView
					.findViewById(R.id.iv_get_money_history_image);
			viewHolder.mTvType = (TextView) convertView
					.findViewById(R.id.tv_get_money_history_type);
			viewHolder.mTvMoney = (TextView) convertView
					.findViewById(R.id.tv_get_money_history_money);
			viewHolder.mTvTime = (TextView) convertView
					.findViewById(R.id.tv_get_money_history_time);
			viewHolder.mTvStatus = (TextView) convertView
					.findViewById(R.id.tv_get_money_history_status);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final WithDrawList entity = beans.get(postion);
		viewHolder.mTvType.setText(entity.getTypeTitle());
		
		viewHolder.mTvMoney.setText(MoneyUtil.showMoneyWithPoint(entity.getWithDrawAmount()));
		viewHolder.mTvTime.setText(TimeUtil.format14Time(entity.getApplyTime()));
		viewHolder.mTvStatus.setText(entity.getStatusDesc());
		
		
		// 按提现类型选择图标
		String withDrawType = entity.getWithDrawType();
		// Types 54101 and 54201 both use wallet_yinpu. Types 55101, 55201 and any unlisted type
		// use wallet_other. Only 53201 uses wallet_quick.
		switch (withDrawType) {
		case "53201":
			viewHolder.mIvImage.setImageResource(R.drawable.wallet_quick);
			break;
		case "54101":
			viewHolder.mIvImage.setImageResource(R.drawable.wallet_yinpu);
			break;
		case "54201":
			viewHolder.mIvImage.setImageResource(R.drawable.wallet_yinpu);
			break;
		case "55101":
			viewHolder.mIvImage.setImageResource(R.drawable.wallet_other);
			break;
		case "55201":
			viewHolder.mIvImage.setImageResource(R.drawable.wallet_other);
			break;
		default:
			viewHolder.mIvImage.setImageResource(R.drawable.wallet_other);
			break;
		}
		// 按状态设置文字颜色
		String status = entity.getStatus();
		// Status "3" takes the title bar color and "2" red; every other status takes the fixed hex
		// color.
		if (status.equals("3")) {
			viewHolder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.titlebar_global));
		} else if (status.equals("2")) {
			viewHolder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
		} else {
			viewHolder.mTvStatus.setTextColor(Color.parseColor("#ff8202"));
		}
		// The listener is set again on each bind, so a recycled view opens the entry now at its
		// position and not the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestwithDraw(entity.getWithDrawNo());
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private ImageView mIvImage;
		private TextView mTvType;
		private TextView mTvMoney;
		private TextView mTvTime;
		private TextView mTvStatus;
	}

	/**
	 * Shows progress, builds a detail request from the login ID and withdrawal number, and posts
	 * it to the user module. Only the success listener is given here.
	 */
	private void requestwithDraw(final String withDrawNo) {
		final AbsContentActivity activity = (AbsContentActivity) mContext;
		activity.showProgress(null);
		final OutPacketwithDrawDetailEntity opdle = new OutPacketwithDrawDetailEntity();
		opdle.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
 
		opdle.setWithDrawNo(withDrawNo);
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(opdle.getFunctionName(),
				requestsecurity, opdle);
		activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						LogFactory.d("test", "withDrawDetailResponse"+response.toString());
						InPacketwithDrawDetailEntity rp = activity.getInPacketEntity(
										opdle.getFunctionName(),	response.toString());
						// Only a response that passes praseResult opens the detail screen; its
						// body is sent as Gson JSON under the extra key "withDrawNoBody".
						if (activity.praseResult(rp)) {
							Gson gson = new Gson();// 使用Google的Gson
							mContext.startActivity(new Intent(mContext,
									WalletGetMoneyHisteryDetailActivity.class)
									.putExtra("withDrawNoBody",
											gson.toJson(rp.getResponsebody())));
						}
					}
				});
	}

}
