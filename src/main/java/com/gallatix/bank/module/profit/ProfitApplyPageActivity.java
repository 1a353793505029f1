/*
 * Shows a partner-programme page and lets the user either call the customer hotline or apply to
 * enter the partner area. Each onResume sends a provider-check request and loads the web address
 * from an accepted reply. If that address is null or empty, it loads a fixed fallback page
 * instead. Tapping apply sends the same check, and only a branch flag of "01" leads to a second
 * request. That request's body is serialized to JSON and passed to a login-password screen, with a
 * static cached entry naming ProfitBackActivity. Any other flag shows a not-a-partner dialog.
 */
package com.gallatix.bank.module.profit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.entity.transcode.ejyhisprovider.InPacketisProviderBody;
import com.gallatix.bank.entity.transcode.ejyhisprovider.InPacketisProviderEntity;
import com.gallatix.bank.entity.transcode.ejyhisprovider.OutPacketisProviderEntity;
import com.gallatix.bank.entity.transcode.ejyhproviderinit.InPacketproviderInitBody;
import com.gallatix.bank.entity.transcode.ejyhproviderinit.InPacketproviderInitEntity;
import com.gallatix.bank.entity.transcode.ejyhproviderinit.OutPacketproviderInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.login.IntentCacheEntity;
import com.gallatix.bank.module.more.VerifyLoginPassActivity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ViewUtil;
import com.gallatix.bank.widget.dialog.DiaLogShow;

public class ProfitApplyPageActivity extends AbsContentActivity implements
		View.OnClickListener {

	/**
	 * Set by getProfitBack to ProfitBackActivity plus the JSON body. Being static, it outlives
	 * this instance and holds whatever the latest accepted reply produced.
	 */
	public static IntentCacheEntity mIce;
	private LinearLayout btn_wallet_profitapply, tv_apply_callme;
	WebView wv_profit;
	/**
	 * Last branch flag from a provider-check reply; it is written only in ispro.
	 */
	String branchFlag;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText(R.string.string_bussnessId_CooperatorEnter);
	}

	@Override
	protected void registerEvents() {

	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_wallet_profitapplypage_view);
		btn_wallet_profitapply = (LinearLayout) findViewById(R.id.btn_wallet_profitapply);
		btn_wallet_profitapply.setOnClickListener(this);
		tv_apply_callme = (LinearLayout) findViewById(R.id.tv_apply_callme);
		tv_apply_callme.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_apply_callme:
			// The hotline counts as missing when the config instance is null, the number is null,
			// or the number is an empty string. In that case a one-button notice is shown instead
			// of the call prompt.
			if (appConfig.getInstance() == null||appConfig.getInstance().getCustomerServiceHotline()==null
					||"".equals(appConfig.getInstance().getCustomerServiceHotline())) {
				dialog = new DiaLogShow(mContext, "提示", "暂无联系方式", "确定") {
					@Override
					public void rightBtDo() {
						dismissTipDialog();
					}

					@Override
					public void leftBtDo() {
						dismissTipDialog();
					}
				};
				dialog.show();
			}else {
				// The number is read from the config again when the dial button is pressed, so the
				// dialled number is whatever the config holds at that moment.
				dialog = new DiaLogShow(mContext, "提示", "是否确认拨打电话"+appConfig.getInstance().getCustomerServiceHotline()+"?", getResources().getString(R.string.cancel), "拨打") {
					@Override
					public void rightBtDo() {
						dismissTipDialog();
						// ACTION_DIAL opens the dialer with the number filled in and needs no CALL_PHONE
						// permission.
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+appConfig.getInstance().getCustomerServiceHotline()));
						startActivity(intent);
					}

					@Override
					public void leftBtDo() {
						dismissTipDialog();
					}
				};
				dialog.show();
			}
			break;
		case R.id.btn_wallet_profitapply:
			ispro();
			break;
		default:
			break;
		}

	}

	private void ispro() {
		final OutPacketisProviderEntity outPacket = new OutPacketisProviderEntity();
		outPacket.setLoginID(BusinessFactory.getUserInstance()
				.getUserInformation().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(outPacket.getFunctionName(),
				requestsecurity, outPacket);
		LogFactory.d("test1", "map:" + map);
		startDoHttp(Request.Method.POST,
				Contant.MODULE_USER, map,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						InPacketisProviderEntity rp = getInPacketEntity(
								outPacket.getFunctionName(), response.toString());
						if (praseResult(rp)) {
							InPacketisProviderBody body = rp.getResponsebody();
							// A flag of "01" moves on to fetch the partner data, and every other
							// value, such as "00", shows the notice below instead.
							branchFlag = body.getBranchFlag();
							if(branchFlag.equals("01")){
								//进入返现信息
								getProfitBack();
							}else{
								//显示弹框合作伙伴
								dialog = new DiaLogShow(mContext,"提示",
										"很抱歉您还不是合作伙伴,请联系我们！",
										getResources().getString(R.string.confirm)) {
												@Override
												public void rightBtDo() {
													dismissTipDialog();
												}

												@Override
												public void leftBtDo() {
													dismissTipDialog();
												}
											};
										dialog.show();
									}
							}
						}
					});
	}

	private void getProfitBack() {
		final OutPacketproviderInitEntity outPacket = new OutPacketproviderInitEntity();
		outPacket.setLoginID(BusinessFactory.getUserInstance()
				.getUserInformation().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(outPacket.getFunctionName(),
				requestsecurity, outPacket);
		LogFactory.d("test1", "map:" + map);
		// Unlike ispro, this request calls showProgress, and its response handler calls
		// dismissDialog first.
		showProgress(null);
		startDoHttp(Request.Method.POST,
				Contant.MODULE_USER, map,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						dismissDialog();
						LogFactory.d("test1", "response:" + response);
						InPacketproviderInitEntity rp = getInPacketEntity(
								outPacket.getFunctionName(), response.toString());
						if (praseResult(rp)) {
							InPacketproviderInitBody body = rp
									.getResponsebody();
							// The body is flattened to a JSON string so it fits into both an
							// intent extra and a bundle.
							Gson gson = new Gson();
							String bodyString = gson.toJson(body);
							// Because setClass below names the target explicitly, the action
							// string only travels as data on the intent.
							Intent intent = new Intent("WANT_TO_PROFIT_ENTER");
							intent.setClass(ProfitApplyPageActivity.this, VerifyLoginPassActivity.class);
							intent.putExtra("body", bodyString);
							Bundle bundle = new Bundle();
							bundle.putString("body", bodyString);
							// The cache is stored before startActivity, so it is already in place
							// when the password screen is launched.
							mIce = new IntentCacheEntity(ProfitBackActivity.class, bundle);
							startActivity(intent);
						}
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This request runs on every resume, so returning to the screen reloads the web page with
		// the address from a fresh reply.
		final OutPacketisProviderEntity outPacket = new OutPacketisProviderEntity();
		outPacket.setLoginID(BusinessFactory.getUserInstance()
				.getUserInformation().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(outPacket.getFunctionName(),
				requestsecurity, outPacket);
		LogFactory.d("test1", "map:" + map);
		startDoHttp(Request.Method.POST,
				Contant.MODULE_USER, map,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						InPacketisProviderEntity rp = getInPacketEntity(
								outPacket.getFunctionName(), response.toString());
						if (praseResult(rp)) {
							InPacketisProviderBody body = rp.getResponsebody();
							// The WebView is looked up and configured only after an accepted
							// reply, so wv_profit stays null until the first one arrives.
							wv_profit = (WebView) findViewById(R.id.wv_profit);
							ViewUtil.setWebViewSetting(wv_profit);
							if (body.getWebUrl() != null && !"".equals(body.getWebUrl())) {
								wv_profit.loadUrl(body.getWebUrl());
							}else {
								wv_profit.loadUrl("https://www.partner-site.example/profit/html/partner.html");
							}
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissTipDialog();
	}
}
