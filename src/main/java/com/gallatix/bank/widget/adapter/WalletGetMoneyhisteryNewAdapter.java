/*
 * Binds withdrawal records to list rows and opens a record's detail screen when its row is tapped.
 * getView reuses rows through a ViewHolder kept in each view's tag. It looks up the record's orgNo
 * in BankListEntity's bank list to choose a logo, then fills in the amount, title, time, status
 * and the last four characters of the account. A tap calls requestwithDraw, which posts a detail
 * query through the hosting AbsContentActivity. When the reply is accepted, it starts
 * WalletGetMoneyHisteryDetailActivity with the reply body as JSON.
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
import com.gallatix.bank.entity.transcode.ejyhwithdrawdetail.InPacketwithDrawDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawdetail.OutPacketwithDrawDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawlist.WithDrawList;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.wallet.WalletGetMoneyHisteryDetailActivity;
import com.gallatix.bank.utils.TimeUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.widget.entity.BankListEntity;

import java.util.List;

public class WalletGetMoneyhisteryNewAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Backing list read by getCount, getItem and getView; it must be non-null, because getCount
	 * calls size on it directly.
	 */
	private List<WithDrawList> beans;
	public WalletGetMoneyhisteryNewAdapter( Context context,List<WithDrawList> beans) {
		super();
		this.context = context;
		this.beans=beans;
	}
	/**
	 * Only swaps the list reference; rows are rebuilt from the new list the next time the list
	 * view asks for them.
	 */
	public void setDate(List<WithDrawList> beans){
		this.beans=beans;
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
		// The position doubles as the id, so an id names a slot in the current list, not a
		// particular record.
		return postion;
	}
	@Override
	public View getView(final int postion, View view, ViewGroup parent) {
		ViewHolder holder;

		// A null view means there is no recycled row, so one is inflated and its child views are
		// cached in a ViewHolder set as the tag, which lets later binds skip findViewById.
		if (view==null) {
			view=LayoutInflater.from(context).inflate(R.layout.adapter_getmoney_histery_msg_item_new, null);
			holder=new ViewHolder();
			holder.iv_get_money_history_bankimage=(SimpleDraweeView )view.findViewById(R.id.iv_get_money_history_bankimage);
			holder.tv_get_money_history_money=(TextView) view.findViewById(R.id.tv_get_money_history_money);
			holder.tv_get_money_history_cardnum=(TextView) view.findViewById(R.id.tv_get_money_history_cardnum);
			holder.tv_get_money_history_time=(TextView) view.findViewById(R.id.tv_get_money_history_time);
			holder.tv_get_money_history_status=(TextView) view.findViewById(R.id.tv_get_money_history_status);
			holder.tv_get_money_history_cardnum_last=(TextView) view.findViewById(R.id.tv_get_money_history_cardnum_last);
			view.setTag(holder);
		}else {
			holder=(ViewHolder) view.getTag();
		}
		final WithDrawList body=beans.get(postion);
		List<BankListBean>  creditCardList  =BankListEntity.getBankList();
		// Stays an empty bean when no entry's orgNo matches the record; otherwise the first match
		// wins and ends the loop.
		BankListBean bean=new BankListBean();
		for ( BankListBean list :  creditCardList) {
			// equals is called on each list entry's orgNo, so every bank-list entry needs a
			// non-null orgNo.
			if(list.getOrgNo().equals(body.getOrgNo())){
				bean=list;
				break;
			}
		}
		if(bean.getBankLogo()!=null&&!bean.getBankLogo().equals("")){
			Uri uri = Uri.parse(bean.getBankLogo());
			holder.iv_get_money_history_bankimage.setImageURI(uri);
		}else{
			// fall back to the bundled default bank icon
			holder.iv_get_money_history_bankimage.setImageURI(Uri.parse("res://" + BankApp.getApp().getApplicationInfo().packageName + "/" + R.drawable.bank_default));
		}
		holder.tv_get_money_history_money.setText(MoneyUtil.showMoneyWithPoint(body.getWithDrawAmount()));
		holder.tv_get_money_history_cardnum.setText(body.getTypeTitle());
		holder.tv_get_money_history_time.setText(TimeUtil.format10Time(body.getApplyTime()));
		holder.tv_get_money_history_status.setText(body.getStatusDesc());
		// Takes the last four characters of the withdrawal account, so the account must be
		// non-null and at least four long; for example "12345678" is shown as "(尾号5678)".
		holder.tv_get_money_history_cardnum_last.setText("(尾号"+ body.getWithDrawAccount().substring(body.getWithDrawAccount().length()-4)+")");
		
		// The listener is set on every bind, not only when the row is inflated, so a recycled row
		// always opens the record it currently shows.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				requestwithDraw(body.getWithDrawNo());
			}
		});
		return view;
	}
	static class ViewHolder{
		SimpleDraweeView iv_get_money_history_bankimage;
		TextView tv_get_money_history_money;
		TextView tv_get_money_history_cardnum;
		TextView tv_get_money_history_time;
		TextView tv_get_money_history_status;
		TextView tv_get_money_history_cardnum_last;
	}
	
	/**
	 * The adapter's context must be an AbsContentActivity, because the cast and every progress,
	 * HTTP and parsing call go through it.
	 */
	private void requestwithDraw(String withDrawNo) {
		final AbsContentActivity activity = (AbsContentActivity) context;
		activity.showProgress(null);
		// The outgoing packet carries the signed-in user's login id and the withdrawal number; its
		// function name both builds the POST string and later selects how the reply is parsed.
		final OutPacketwithDrawDetailEntity opdle = new OutPacketwithDrawDetailEntity();
		opdle.setLoginID(BusinessFactory.getUserInstance()
				.getUserInformation().getLoginID());
		opdle.setWithDrawNo(withDrawNo);
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(
				opdle.getFunctionName(), requestsecurity, opdle);
		activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER,
				map, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				LogFactory.d("test", response.toString());
				InPacketwithDrawDetailEntity rp = activity
						.getInPacketEntity(opdle.getFunctionName(),
								response.toString());
				// Only a reply that praseResult accepts opens the detail screen; in any other case
				// this listener does nothing more.
				if (activity.praseResult(rp)) {
					Gson gson = new Gson();
					// The reply body is turned back into JSON with Gson and passed under the
					// "withDrawNoBody" extra, which the detail activity has to read under that
					// key.
					context.startActivity(new Intent(context,WalletGetMoneyHisteryDetailActivity.class).putExtra("withDrawNoBody", gson.toJson(rp.getResponsebody())));
				}
			}
		});
	}
}
