/*
 * Screen that applies for the medal named by the intent's SceneCode extra by submitting a QQ
 * number. Each time it resumes, requestInit posts the login ID and medal number and shows any tip
 * the server returns. Tapping submit reads the number and its confirmation, and check decides
 * whether requestSubmit runs. requestSubmit posts the trimmed number, and a passing reply with a
 * message is toasted and closes the screen. Both requests share medalNO, so installViews must fill
 * it before either request is sent.
 */
package com.gallatix.bank.module.medalapply;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.InPacketapplyMedalInitBody;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.InPacketapplyMedalInitEntity;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.OutPacketapplyMedalInitEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.InPacketmedalApplyEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.OutPacketmedalApplyEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.ParamsBean;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * QQ认证勋章
 * **/
public class QQAuthenticationActivity extends AbsContentActivity {

	private Button submit;
	
	private EditText et001;
	private EditText et001Ack;
	
	private TextView tips;
	
	/* 勋章NO */
	private String medalNO = "";      
	
	/**
	 * Requires the launching intent to carry extras with a String under SceneCode; missing extras
	 * or a value of another type throws here.
	 */
	@Override
	protected void installViews() {
		setContentView(R.layout.module_qq_authentication_view);
		medalNO = (String) getIntent().getExtras().get("SceneCode");
	}

	@Override
	protected void registerEvents() {
		et001 = (EditText) findViewById(R.id.et001);
		et001Ack=(EditText) findViewById(R.id.et001Ack);
		tips = (TextView) findViewById(R.id.tips);
		
		EditTextUtil.controlEditTextInputLength(et001,11);
		EditTextUtil.controlEditTextInputLength(et001Ack, 11);
		
		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String qq = et001.getText().toString().trim();
				String qqack = et001Ack.getText().toString().trim();
				// check sees the trimmed values. requestSubmit re-reads and re-trims et001 in the
				// same click, so the posted number is the one that passed.
				if(check(qq,qqack)) {
					requestSubmit();
				}
			}
		});
	}
	
	/**
	 * Stops at the first rule that fails and shows that rule's toast, in this order: empty number,
	 * empty confirmation, mismatch. For example, "12345" with "12346" passes the first two tests
	 * and fails at the equality test.
	 */
	protected boolean check(String currPhone,String currPhoneAck) {
		if(ValueUtil.isStrEmpty(currPhone)){
			CommonUtils.showToast("请输入QQ号");
			return false ;
		}else if(ValueUtil.isStrEmpty(currPhoneAck)){
			CommonUtils.showToast("请输入确认QQ号");
			return false ;
		}else if (!currPhone.equals(currPhoneAck)){
			CommonUtils.showToast("请核对QQ与确认QQ号");
			return false ;
		}
		return true ;
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText("QQ认证勋章");
	}

	/**
	 * Runs on every resume, not only the first, so the tips are fetched again each time the screen
	 * returns to the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		requestInit();
	}

	/* 请求初始化勋章申请界面 */
	public void requestInit(){
		// Final so the listener can parse the reply with the same function name the request was
		// built with.
		final OutPacketapplyMedalInitEntity outPacket = new OutPacketapplyMedalInitEntity();
		outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		outPacket.setMedalNo(medalNO);
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(outPacket.getFunctionName(),requestsecurity,outPacket);
		LogFactory.d("test1","map:"+ map);
		startDoHttp(Request.Method.POST,Contant.MODULE_USER,map,new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// Runs before parsing, so it happens whether or not the reply passes praseResult.
				dismissDialog();
				LogFactory.d("test1","response:"+ response);
				InPacketapplyMedalInitEntity rp = getInPacketEntity(outPacket.getFunctionName(),response.toString());
				if (praseResult(rp)){
					InPacketapplyMedalInitBody mBody = rp.getResponsebody();
					if (mBody != null){
						// An absent or empty tip leaves the text the tips view already shows.
						if (mBody.getTips()!=null && !ValueUtil.isStrEmpty(mBody.getTips())){
							tips.setText(mBody.getTips());
						}
					}
				}
			}
		});
		
	}
	
	/* QQ认证申请勋章 */
	public void requestSubmit(){
		final OutPacketmedalApplyEntity outPacket = new OutPacketmedalApplyEntity();
		outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		outPacket.setMedalNo(medalNO);
		ParamsBean mParams = new ParamsBean();
		// Only the QQ field of ParamsBean is set; the login ID and medal number go on the packet
		// itself.
		mParams.setQQ(et001.getText().toString().trim());
		outPacket.setParams(mParams);
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(outPacket.getFunctionName(),requestsecurity,outPacket);
		LogFactory.d("test1","map:"+ map);
		startDoHttp(Request.Method.POST,Contant.MODULE_USER,map,new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test1","response:"+ response);
				InPacketmedalApplyEntity rp = getInPacketEntity(outPacket.getFunctionName(),response.toString());
				if (praseResult(rp)){
					String msg = rp.getResponsehead().getRespMsg();
					// The screen closes only when the reply passes praseResult and carries a
					// non-empty message. A passing reply with an empty message leaves the user on
					// the form.
					if (ValueUtil.isStrNotEmpty(msg)){
						CommonUtils.showToast(msg);
						finish();
					}
				}
			}
		});
		
	}
	
}
