/*
 * Screen for activating quick pay with an activation code. registerEvents binds the submit button
 * and code field. A click with a blank code shows a toast; otherwise requestActiveQuickPay posts
 * the login id, the code and scene "10" to Contant.MODULE_USER and parses the reply. The screen
 * finishes once a non-empty result arrives, showing a success toast for "0000" and a failure toast
 * for any other value.
 */
package com.gallatix.bank.module.mypay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhactivequickpay.InPacketactiveQuickPayBody;
import com.gallatix.bank.entity.transcode.ejyhactivequickpay.InPacketactiveQuickPayEntity;
import com.gallatix.bank.entity.transcode.ejyhactivequickpay.OutPacketactiveQuickPayEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * 快捷支付 激活界面
 *
 */
public class MyPayActivateActivity extends AbsContentActivity{
	
	/**
	 * Assigned in registerEvents and then read by the click listener and the request.
	 */
	Button submit;
	EditText code;
	
	
	@Override
	protected void installViews() {
		setContentView(R.layout.my_pay_activate_activity);
	}
	
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText("激活功能");
	}

	@Override
	protected void registerEvents() {
		submit = (Button) findViewById(R.id.submit);
		code = (EditText) findViewById(R.id.code);
		
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Trimming makes a whitespace-only entry count as empty.
				String codeStr = code.getText().toString().trim();
			    if(ValueUtil.isStrEmpty(codeStr)){
			    	CommonUtils.showToast("请输入激活码");
			    }else{
			    	requestActiveQuickPay();
			    }
			}
		});
	}
	
	public void requestActiveQuickPay() {
		
		// The progress dialog is shown before the request, and both the response and error
		// listeners dismiss it.
		showProgress(getResources().getString(R.string.requesting));
		final OutPacketactiveQuickPayEntity outPacket = new OutPacketactiveQuickPayEntity();
		
		outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation()
				.getLoginID());
		// The code is read from the field again here, so it matches the checked value unless the
		// field changed in between.
		outPacket.setActivateCode(code.getText().toString().trim());
		outPacket.setSceneCode("10");
		
		Requestsecurity requestsecurity = new Requestsecurity();
		// The function name selects the packet format; the same name is used when parsing the
		// response in onResponse.
		final String map = PostRequest.getPostString(outPacket.getFunctionName(),
				requestsecurity, outPacket);
		// Logs the module address constant, not the request body.
		LogFactory.d("test","body:"+Contant.MODULE_USER);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test","response"+response);

				InPacketactiveQuickPayEntity rp = getInPacketEntity(
						outPacket.getFunctionName(), response.toString());

				// The body is examined only when praseResult accepts the packet; otherwise the
				// screen stays open.
				if (praseResult(rp)) {
					InPacketactiveQuickPayBody body = rp.getResponsebody();
					// An empty body or an empty result returns without a toast and leaves the
					// screen open.
					if (ValueUtil.isEmpty(body)) {
						return;
					}else{
						String result = body.getResult();
						if(ValueUtil.isStrEmpty(result)){
							return;
						}
						// A result of "0000" toasts success; any other value, e.g. "1001", toasts
						// failure, and both close the screen.
						if("0000".equals(result)){
							CommonUtils.showToast("激活成功");
							finish();
						}else{
							CommonUtils.showToast("激活失败");
							finish();
						}
					}
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				// The dialog is dismissed before the error is handed on, and the screen stays open
				// so the user can retry.
				dismissDialog();
				praseVolleyError(error);
			}
		});
	}
}
