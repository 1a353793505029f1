/*
 * Shows a member's payment limits in a list and lets them request a higher limit through a footer
 * button. installViews builds the list and footer, then calls initData, which posts a query. The
 * reply replaces mList, refreshes LimitAdapter, and enables the button only when the reply's
 * button status is "00". Pressing the button runs go2zhima: if the member is not yet authorized it
 * opens a web page at the returned URL, otherwise applyAddAmount posts the request and disables
 * the button on success. All three requests follow the same pattern: an out-packet carrying the
 * member code is serialized by PostRequest, posted to the user module, and its reply is parsed by
 * function name.
 */
package com.gallatix.bank.module.creditapply;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhapplyaddamount.InPacketapplyAddAmountEntity;
import com.gallatix.bank.entity.transcode.ejyhapplyaddamount.OutPacketapplyAddAmountEntity;
import com.gallatix.bank.entity.transcode.ejyhgetlimitamountnew.InPacketgetLimitAmountNewBody;
import com.gallatix.bank.entity.transcode.ejyhgetlimitamountnew.InPacketgetLimitAmountNewEntity;
import com.gallatix.bank.entity.transcode.ejyhgetlimitamountnew.OutPacketgetLimitAmountNewEntity;
import com.gallatix.bank.entity.transcode.ejyhzhimaauthinfoauthorize.InPacketzhimaAuthInfoAuthorizeBody;
import com.gallatix.bank.entity.transcode.ejyhzhimaauthinfoauthorize.InPacketzhimaAuthInfoAuthorizeEntity;
import com.gallatix.bank.entity.transcode.ejyhzhimaauthinfoauthorize.OutPacketzhimaAuthInfoAuthorizeEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.ArrayList;
import java.util.List;

public class CreditApply_newActivity extends AbsContentActivity {
	private ListView mLvCreditApply;
	private List<InPacketgetLimitAmountNewBody.LimitAmountListBean> mList;
	private LimitAdapter mLimitAdapter;
	private Button mBtApply;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("额度");
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.credit_apply_activity_new);
		// mList must exist before setAdapter, because LimitAdapter's getCount reads it directly.
		mList = new ArrayList<>();
		mLvCreditApply = (ListView) findViewById(R.id.lv_credit_apply);
		// The apply button sits in a list footer, so it is part of the ListView rather than a
		// separate view.
		final View view = LayoutInflater.from(this).inflate(R.layout.footer_limit, null);
		mBtApply = (Button) view.findViewById(R.id.apply_for_money);
		mLvCreditApply.addFooterView(view);
		mLimitAdapter = new LimitAdapter();
		mLvCreditApply.setAdapter(mLimitAdapter);
		// initData only starts the request; the list stays empty and the button keeps its layout
		// state until the response arrives.
		initData();
		mBtApply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				go2zhima();
			}
		});
	}

	@Override
	protected void registerEvents() {

	}

	/**
	 * Submits the limit-increase request for the current member while a progress dialog shows.
	 * When praseResult accepts the reply, it shows the success tip and disables the apply button.
	 */
	private void applyAddAmount() {
		final OutPacketapplyAddAmountEntity outEntity = new OutPacketapplyAddAmountEntity();
		// Appending "" turns the member code into a String for the packet.
		outEntity.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
		Requestsecurity requestsecurity = new Requestsecurity();
		String request = PostRequest.getPostString(outEntity
				.getFunctionName(), requestsecurity, outEntity);
		showProgress(null);
		startDoHttp(Request.Method.POST,Contant.MODULE_USER, request, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				LogFactory.d("test","applyAddAmount:"+response);
				dismissDialog();
				InPacketapplyAddAmountEntity rp = getInPacketEntity(
						outEntity.getFunctionName(), response);
				if (praseResult(rp)) {
					showDialogTip(getString(R.string.apply_success));
					mBtApply.setEnabled(false);
				}
			}
		});
	}

	/**
	 * Runs without a progress dialog. The authorization reply decides between opening the
	 * authorization page and calling applyAddAmount directly.
	 */
	private void go2zhima() {
		final OutPacketzhimaAuthInfoAuthorizeEntity outPacket = new OutPacketzhimaAuthInfoAuthorizeEntity();
		outPacket.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
		Requestsecurity security=new Requestsecurity();
		String map = PostRequest.getPostString(outPacket.getFunctionName(), security, outPacket);
		startDoHttp(Request.Method.POST,Contant.MODULE_USER, map, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				LogFactory.d("test","response:"+response);
				InPacketzhimaAuthInfoAuthorizeEntity rp = getInPacketEntity(
						outPacket.getFunctionName(), response);
				if (praseResult(rp)) {
					InPacketzhimaAuthInfoAuthorizeBody responsebody = rp.getResponsebody();
					// Not yet authorized: open the authorization page, otherwise apply directly
					if(TextUtils.equals(responsebody.getIsAuth(),"0")){
						if (!isFastDoubleClick()) {
							// The URL is passed under an extra key equal to WebViewActivity's
							// simple class name.
							startActivity(new Intent(CreditApply_newActivity.this, WebViewActivity.class)
									.putExtra(WebViewActivity.class.getSimpleName(), responsebody.getZmAuthURL()));
						}
					}else {
						applyAddAmount();
					}

				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initData() {
		final OutPacketgetLimitAmountNewEntity opde = new OutPacketgetLimitAmountNewEntity();
		opde.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
		Requestsecurity requestsecurity = new Requestsecurity();
		String request = PostRequest.getPostString(opde
				.getFunctionName(), requestsecurity, opde);
		showProgress(null);
		startDoHttp(Request.Method.POST,Contant.MODULE_USER, request, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// The dialog is dismissed before parsing, so it closes whether or not praseResult
				// accepts the reply.
				dismissDialog();
				LogFactory.d("test","getLimitAmountResponse"+response);
				InPacketgetLimitAmountNewEntity rp = getInPacketEntity(
						opde.getFunctionName(), response);
				if (praseResult(rp)) {
					InPacketgetLimitAmountNewBody body = rp.getResponsebody();
					List<InPacketgetLimitAmountNewBody.LimitAmountListBean> limitAmountList = body.getLimitAmountList();
					// Clearing before addAll replaces the contents rather than appending to them;
					// notifyDataSetChanged then makes LimitAdapter redraw from the new contents.
					mList.clear();
					mList.addAll(limitAmountList);
					mLimitAdapter.notifyDataSetChanged();
					// Only button status "00" enables apply; any other value, including null,
					// disables it, since TextUtils.equals accepts null.
					if(TextUtils.equals(body.getButtonStatus(),"00")){
						mBtApply.setEnabled(true);
					}else{
						mBtApply.setEnabled(false);
					}

				}
			}
		});
	}

	/**
	 * Renders each limit as its name plus single-payment, daily and monthly amounts, read straight
	 * from mList without money formatting.
	 */
	class LimitAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse the ViewHolder stored in the view's tag, so findViewById runs
			// only when a row is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(CreditApply_newActivity.this).inflate(R.layout.item_edu, null);
				holder.receiveName = (TextView) convertView.findViewById(R.id.receiveName);
				holder.singlePay = (TextView) convertView.findViewById(R.id.single_pay);
				holder.singleDay = (TextView) convertView.findViewById(R.id.single_day);
				holder.singleMonth = (TextView) convertView.findViewById(R.id.single_month);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
				holder.receiveName.setText(mList.get(position).getLimitName());
			holder.singlePay.setText(mList.get(position).getOnceLimitAmount());
			holder.singleDay.setText(mList.get(position).getDayLimitAmount());
			holder.singleMonth.setText(mList.get(position).getMonthLimitAmount());

			return convertView;
		}

		class ViewHolder {
			TextView receiveName, singlePay, singleDay, singleMonth;
		}

	}
}
