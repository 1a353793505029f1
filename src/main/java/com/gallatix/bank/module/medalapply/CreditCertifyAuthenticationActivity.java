/*
 * Lets a user apply for the credit-certificate medal without entering any data. installViews loads
 * the layout and stores the SceneCode extra in medalNO. Every onResume calls requestInit to fetch
 * and show tip text. The submit button calls requestSubmit directly, which posts the login ID and
 * medal number with a parameters bean and closes the screen when the reply carries a message.
 */
package com.gallatix.bank.module.medalapply;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 *
 * 功能：信用证明
 */
public class CreditCertifyAuthenticationActivity extends AbsContentActivity{


	private ArrayAdapter<String> adapter;
	private EditText et001,et002,et003,notice,et001Ack;
	private String selectPhoneNumber = "";
	private String selectPhoneNumber2 = "";
	private String selectPhoneNumber3 = "";
	private int savePhoneNums = 10;
	private ImageView card_img,card_img2,card_img3;
	private Button submit;
	private RelativeLayout spinner;
	private TextView tips;

	/**
	 * Medal number sent by both requests; it stays empty until installViews reads it.
	 */
	private String medalNO = "";
	@Override
	protected void installViews() {

		setContentView(R.layout.module_ontimes_repayment_authentication_view);
		// Requires intent extras holding a String under SceneCode. A missing extras bundle makes
		// getExtras return null, and this line throws.
		medalNO = (String) getIntent().getExtras().get("SceneCode");
	}

	@Override
	protected void registerEvents() {
		tips = (TextView) findViewById(R.id.tips);
		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Unlike the address medal screen, there is nothing to validate here, so every tap
				// sends a new apply request.
				requestSubmit();

			}
		});

	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText("信用证明勋章");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Tips are fetched again each time the screen resumes, including when the user returns
		// from other screens.
		requestInit();
	}


	public void requestInit(	){
		final  OutPacketapplyMedalInitEntity outPacket = new OutPacketapplyMedalInitEntity();
		outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		outPacket.setMedalNo(medalNO);

		Requestsecurity requestsecurity=new Requestsecurity();
		String map= PostRequest.getPostString(outPacket.getFunctionName(),requestsecurity,outPacket);
		LogFactory.d("test1","map:"+map);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// Dismissed before parsing, so the dialog closes whatever praseResult decides.
				dismissDialog();
				LogFactory.d("test1","response:"+response);
				InPacketapplyMedalInitEntity rp = getInPacketEntity(outPacket.getFunctionName(),response.toString());
				if(praseResult(rp)){
					InPacketapplyMedalInitBody mBody = rp.getResponsebody();
					// Tip text is replaced only when the body exists and its tips are non-empty;
					// otherwise the text from the layout stays.
					if(mBody!=null&&mBody.getTips()!=null&&! ValueUtil.isStrEmpty(mBody.getTips())){
						tips.setText(mBody.getTips());
					}
				}

			}
		});

	}

	public void requestSubmit(){
		final  OutPacketmedalApplyEntity outPacket = new OutPacketmedalApplyEntity();
		outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		outPacket.setMedalNo(medalNO);
		// No setter is called on this bean, unlike on the address screen, which sets the address
		// before sending.
		ParamsBean mParams = new ParamsBean();

		outPacket.setParams(mParams);
		//获取安全信息
		Requestsecurity requestsecurity=new Requestsecurity();
		String map= PostRequest.getPostString(outPacket.getFunctionName(),requestsecurity,outPacket);
		LogFactory.d("test1","map:"+map);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test1","response:"+response);
				InPacketmedalApplyEntity rp = getInPacketEntity(outPacket.getFunctionName(),response.toString());
				if(praseResult(rp)){
					String msg = rp.getResponsehead().getRespMsg();
					// Finishing depends on a non-empty response message. An accepted reply without
					// one keeps the screen open and shows no toast.
					if(ValueUtil.isStrNotEmpty(msg)){
						CommonUtils.showToast(msg);
						finish();
					}
				}

			}
		});

	}


}
