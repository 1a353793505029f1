/*
 * Shows a quote for a temporary credit limit increase of the type passed in the launching Intent,
 * then submits the application after the user enters a password. Each onResume posts a query with
 * the login ID and limit type. When the reply passes praseResult, the activity keeps its body and
 * fills the amount, end time, tip, balance and fee views. The submit button and the keyboard's OK
 * both run check against that stored body, so nothing can be submitted before a query has
 * succeeded. The password goes through NoCardAdapter, and the submission reuses the stored apply
 * amount and fee.
 */
package com.gallatix.bank.module.creditapply;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhapplylimitamount.InPacketapplyLimitAmountBody;
import com.gallatix.bank.entity.transcode.ejyhapplylimitamount.InPacketapplyLimitAmountEntity;
import com.gallatix.bank.entity.transcode.ejyhapplylimitamount.OutPacketapplyLimitAmountEntity;
import com.gallatix.bank.entity.transcode.ejyhlimitamountsub.InPacketlimitAmountSubEntity;
import com.gallatix.bank.entity.transcode.ejyhlimitamountsub.OutPacketlimitAmountSubEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;
import com.gallatix.bank.utils.money.MoneyUtil;

public class TemporaryCreditApply_newActivity extends AbsContentActivity
		implements View.OnClickListener, AbsContentActivity.KeyBoardOkclick {

	TextView tv_temporary_now, tv_temporary_allow_apply, tv_temporary_enddate,
			tv_temporary_apply, tv_temporary_tips, tv_temporary_wallet_amount,
			tv_temporary_fee;
	Button btn_temporary_submit;

	/**
	 * Last successful query reply; it stays null until the first one arrives and is read by check
	 * and submitrequest.
	 */
	InPacketapplyLimitAmountBody body;

	private String limitType;
	private String limitName;

	@Override
	protected void installViews() {
		setContentView(R.layout.erdu_submit_view_new);
		Intent intent = getIntent();
		// Without an Intent, limitType and limitName stay null.
		if (intent != null) {
			limitType = intent.getStringExtra("limitType");
			limitName = intent.getStringExtra("limitName");
		}
		tv_temporary_now = (TextView) findViewById(R.id.tv_temporary_now);
		tv_temporary_allow_apply = (TextView) findViewById(R.id.tv_temporary_allow_apply);
		tv_temporary_enddate = (TextView) findViewById(R.id.tv_temporary_enddate);
		tv_temporary_apply = (TextView) findViewById(R.id.tv_temporary_apply);
		tv_temporary_tips = (TextView) findViewById(R.id.tv_temporary_tips);
		tv_temporary_wallet_amount = (TextView) findViewById(R.id.tv_temporary_wallet_amount);
		tv_temporary_fee = (TextView) findViewById(R.id.tv_temporary_fee);
		btn_temporary_submit = (Button) findViewById(R.id.btn_temporary_submit);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here refreshes the quote each time the screen comes back to the foreground, and
		// a successful reply replaces body.
		initData();
	}

	private void initData() {
		final OutPacketapplyLimitAmountEntity opde = new OutPacketapplyLimitAmountEntity();
		opde.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		opde.setLimitType(limitType);
		// The no-argument Requestsecurity is built without an encryption result; only the
		// submission passes one in, built from the password.
		Requestsecurity requestsecurity = new Requestsecurity();
		String request = PostRequest.getPostString(opde.getFunctionName(),
				requestsecurity, opde);
		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						dismissDialog();
						LogFactory.d("test", "response" + response);
						InPacketapplyLimitAmountEntity rp = getInPacketEntity(
								opde.getFunctionName(), response.toString());
						// 判断返回报文是否可用
						if (praseResult(rp)) {
							body = rp.getResponsebody();
							// Each amount goes through MoneyUtil.showMoneyWithPoint and gets the 元
							// suffix, while end time and tips are shown as returned.
							tv_temporary_now.setText(MoneyUtil
									.showMoneyWithPoint(body
											.getCurrentLimitAmount())
									+ "元");

							tv_temporary_allow_apply.setText(MoneyUtil
									.showMoneyWithPoint(body
											.getApplyLimitAmount())
									+ "元");
							tv_temporary_enddate.setText(body.getEndTime());
							tv_temporary_apply.setText(MoneyUtil
									.showMoneyWithPoint(body
											.getLimitAmountAfter())
									+ "元");
							tv_temporary_tips.setText(body.getApplyTips());
							tv_temporary_wallet_amount.setText(MoneyUtil
									.showMoneyWithPoint(body.getBalance())
									+ "元");
							tv_temporary_fee.setText(MoneyUtil
									.showMoneyWithPoint(body.getFeeValue())
									+ "元");
						}
					}

				}
			);



	}

	@Override
	protected void registerEvents() {
		btn_temporary_submit.setOnClickListener(this);
	}
	
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(limitName);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_temporary_submit:
			if (check()) {
				// Passing this makes okClick the callback that receives the entered password.
				showPassKeyBorad(this);
			}
			break;
		default:
			break;
		}
	}

	private boolean check() {
		if (body == null) {
			return false;
		}
		// Balance and fee are compared as integers, and equality passes: balance 500 with fee 500
		// returns true, while balance 499 shows the insufficient-balance tip and returns false.
		if (Integer.parseInt(body.getBalance()) >= Integer.parseInt(body
				.getFeeValue())) {
			return true;
		} else {
			showDialogTip("可用余额不足！");
			return false;
		}

	}

	@Override
	public void okClick(String value) {
		// The check runs again on OK, so the submission uses whichever body is current when the
		// password is confirmed.
		if (check()) {
			submitrequest(value);
		}
	}

	private void submitrequest(String value) {
		showProgress(null);
		// The encryption input is login ID, apply amount, fee and limit type joined without
		// separators, e.g. u1, 1000, 10 and A give u1100010A; the same body values go into the
		// request fields below.
		NoCardEncryptEntity noCardEncrypt = NoCardAdapter
				.getInstance()
				.noCardEncrypt(
						BusinessFactory.getUserInstance().getUserInformation().getLoginID() + body.getApplyLimitAmount() + body.getFeeValue()+limitType,
						value);
		final OutPacketlimitAmountSubEntity opde = new OutPacketlimitAmountSubEntity();
		// 设置用户id号
		opde.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		opde.setApplyLimitAmount(body.getApplyLimitAmount());
		opde.setLimitType(limitType);
		opde.setFeeValue(body.getFeeValue());
		opde.setPassword(noCardEncrypt.getmEnPin1());
		// 用来提交定位信息
		if (BankApp.getApp().getCurrentAddress() != null) {
			opde.setCoord(BankApp.getApp().getCurrentAddress().getLongitude()
					+ ":"
					+ BankApp.getApp().getCurrentAddress().getLatitude());
			opde.setCity(BankApp.getApp().getCurrentAddress().getCity());
			opde.setZone(BankApp.getApp().getCurrentAddress().getDistrict());
			opde.setProvince(BankApp.getApp().getCurrentAddress()
					.getProvince());
			opde.setLocateSource(BankApp.getApp().getCurrentAddress()
					.getSDKName());
			opde.setAddress(BankApp.getApp().getCurrentAddress().getAddress());
		}

		// Unlike the query, this request is built with the encryption result from the entered
		// password.
		Requestsecurity requestsecurity = new Requestsecurity(noCardEncrypt);
		String request = PostRequest.getPostString(opde.getFunctionName(),
				requestsecurity, opde);
		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						dismissDialog();
						LogFactory.d("test", "response" + response);
						InPacketlimitAmountSubEntity rp = getInPacketEntity(
								opde.getFunctionName(), response.toString());
						// 判断返回报文是否可用
						if (praseResult(rp)) {
						// 临额申请成功
							showPayResultDialog(rp.getResponsehead().getRespMsg(), new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(TemporaryCreditApply_newActivity.this, CreditApply_newActivity.class);
									startActivity(intent);
									finish();
								}
							});
						}

					}
				}
			);

	}
	

}
