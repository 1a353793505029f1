/*
 * Runs a screen for applying for a medal. Each time it resumes, it posts an init request built
 * from the login ID and the medal number taken from the launching intent, and puts any non-empty
 * tips from the reply into the tips view. The submit button posts an apply request for that medal.
 * If the reply passes praseResult and its head holds a non-empty message, the message is toasted
 * and the activity finishes. medalNO must be set by installViews and tips bound by registerEvents
 * before either request runs.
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
 * 按时还款勋章申请
 */
public class OnTimeRepaymentAuthenticationActivity2 extends AbsContentActivity {

	private EditText et001;
	private EditText et002;
	private EditText et003;
	private ArrayAdapter<String> adapter;
	private String selectPhoneNumber = "";
	private String selectPhoneNumber2 = "";
	private String selectPhoneNumber3 = "";
	private RelativeLayout spinner;
	private ImageView card_img, card_img2, card_img3;
	private EditText notice;
	private EditText et001Ack;

	private int savePhoneNums = 10;

	private String medalNO = "";
    private TextView tips;
	private Button submit;
	@Override
	protected void installViews() {
		setContentView(R.layout.module_ontimes_repayment_authentication_view);
		// With no extras, getExtras() returns null. A non-String value under "SceneCode" fails the
		// cast. An absent key turns medalNO into null instead of the empty string it started as.
		medalNO = (String) getIntent().getExtras().get("SceneCode");

	}

	@Override
	protected void registerEvents() {
		// The init reply writes into tips, so the view has to be looked up here before that reply
		// can come back.
		tips = (TextView) findViewById(R.id.tips);
		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				requestSubmit();
			}
		});
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText("按时还款勋章");

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Because this runs on every resume, the tips are fetched again each time the screen
		// returns to the front.
		requestInit();

	}

	/**
	 *加载勋章申请提示
	 */
	public void requestInit() {
		OutPacketapplyMedalInitEntity outPacket = new OutPacketapplyMedalInitEntity();
		outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		outPacket.setMedalNo(medalNO);
		Requestsecurity requestsecurity = new Requestsecurity();
		// The function name shapes the post body and is handed back to getInPacketEntity with the
		// reply, so the request and the parse stay matched.
		String str = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
		LogFactory.d("test1", "map:" + str);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, str,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// The dialog is dismissed first, so it goes away even when the result
						// check fails.
						dismissDialog();
						LogFactory.d("test1", "response:" + response);
						InPacketapplyMedalInitEntity inPacket = getInPacketEntity(outPacket.getFunctionName(), response.toString());
						if (praseResult(inPacket)) {
							final InPacketapplyMedalInitBody mBody = inPacket.getResponsebody();
							if(mBody!=null){
								// Both a null and a blank value are skipped, so the view keeps
								// whatever text it already had.
								if(mBody.getTips()!=null && !ValueUtil.isStrEmpty(mBody.getTips())){
									tips.setText(mBody.getTips());
								}
							}

						}
					}
				});
	}

	/**
	 *提交
	 */
	public void requestSubmit() {
		OutPacketmedalApplyEntity outPacket = new OutPacketmedalApplyEntity();
		outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		outPacket.setMedalNo(medalNO);
		// A new ParamsBean with no fields set here is attached, so only the login ID and the medal
		// number identify the application.
		ParamsBean mParams = new ParamsBean();
		outPacket.setParams(mParams);
		Requestsecurity requestsecurity = new Requestsecurity();
		String str = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
		LogFactory.d("test1", "map:" + str);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, str,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dismissDialog();
						LogFactory.d("test1", "response:" + response);
						InPacketmedalApplyEntity inPacket = getInPacketEntity(outPacket.getFunctionName(), response.toString());
						if (praseResult(inPacket)) {
							String msg = inPacket.getResponsehead().getRespMsg();
							// Toasting and finishing happen together, and only for a non-empty
							// message. An accepted reply without a message keeps the screen open.
							if(ValueUtil.isStrNotEmpty(msg)){
								CommonUtils.showToast(msg);
								finish();
							}
						}
					}
				});
	}
}
