/*
 * Screen that applies for the medal named by the intent's SceneCode extra without taking any user
 * input into the request. On every resume, requestInit posts the login ID and medal number and
 * shows any returned tip. The submit button calls requestSubmit directly, with no validation step.
 * The submit packet carries the login ID, the medal number and a ParamsBean with no fields set. A
 * passing reply with a non-empty message is toasted and closes the screen. medalNO, read in
 * installViews, is the state both requests share.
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

/*
 * 芝麻信用勋章
 * */
@SuppressWarnings("deprecation")
public class ZhiMaAuthenticationActivity extends AbsContentActivity {

	private ArrayAdapter<String> adapter;
	
	private Button submit;
	
	private EditText et001;
	private EditText et002;
	private EditText et003;
	
	private TextView tips;
	
	private EditText notice;
	
	private ImageView card_img;
	private ImageView card_img2;
	private ImageView card_img3;
	
	private RelativeLayout spinner;
	
	
	private String selectPhoneNumber = "";
	private String selectPhoneNumber2 = "";
	private String selectPhoneNumber3 = "";
	private int savePhoneNums = 10;
	
	private EditText et001Ack;
	/* 勋章NO */
	private String medalNO = "";      // 勋章No
	
	/**
	 * The launching intent must supply extras with a String under SceneCode; without extras, or
	 * with a non-String value, this throws.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void installViews() {
		setContentView(R.layout.module_ontimes_repayment_authentication_view);
		medalNO = (String) getIntent().getExtras().get("SceneCode");
	}

	@SuppressWarnings({ "unused", "unchecked" })
	@Override
	protected void registerEvents() {
		
		// Only tips and submit are looked up here. requestInit's listener writes to tips, so tips
		// must be assigned before a reply can arrive.
		tips = (TextView) findViewById(R.id.tips);
		
		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// No check runs before sending, because the request carries nothing typed by the
				// user.
				requestSubmit();
			}
		});
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText("芝麻信用勋章");
	}

	@Override
	protected void onResume() {
		// Each resume posts the init request again, so the tip is refetched whenever the screen
		// comes back into view.
		super.onResume();
		requestInit();
	}

	/* 请求初始化勋章申请界面 */
	public void requestInit(){
		// Final so the anonymous listener can call getFunctionName to parse the reply for the same
		// function.
		final OutPacketapplyMedalInitEntity outPacket = new OutPacketapplyMedalInitEntity();
		outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		outPacket.setMedalNo(medalNO);
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
		LogFactory.d("test1", "map:"+ map);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER,map, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// Dismissed before the reply is parsed, so this happens on both passing and
				// failing results.
				dismissDialog();
				LogFactory.d("test1","response:"+ response);
				InPacketapplyMedalInitEntity rp = getInPacketEntity(outPacket.getFunctionName(),response.toString());
				if (praseResult(rp)){
					InPacketapplyMedalInitBody mBody = rp.getResponsebody();
					if (mBody != null){
						// A missing or empty tip leaves the tips view unchanged.
						if (mBody.getTips()!=null && !ValueUtil.isStrEmpty(mBody.getTips())){
							tips.setText(mBody.getTips());
						}
					}
				}
			}
		});
		
	}

	@SuppressWarnings("unchecked")
	/* 芝麻信用申请勋章 */
	public void requestSubmit(){
		final OutPacketmedalApplyEntity outPacket = new OutPacketmedalApplyEntity();
		outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		outPacket.setMedalNo(medalNO);
		// The ParamsBean is created with no fields set and still attached, so the packet holds an
		// empty params object rather than none.
		ParamsBean mParams = new ParamsBean();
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
					// Closing needs both a reply that passes praseResult and a non-empty response
					// message. If the message is empty, the screen stays open without a toast.
					if (ValueUtil.isStrNotEmpty(msg)){
						CommonUtils.showToast(msg);
						finish();
					}
				}
			}
		});
		
	}
}
