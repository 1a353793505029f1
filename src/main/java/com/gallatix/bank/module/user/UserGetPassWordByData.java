/*
 * Runs password recovery by SMS code. It reads a login id and a JSON init body from the launching
 * intent and shows the id in the phone field. It then requests a code for that id and runs a
 * 60-second countdown on the send button: a Timer posts messages to a Handler that updates the
 * button. When the user submits the entered code and the reply head code is "200", it opens the
 * reset-password screen. The `flag` field links the two requests by blocking a new send until the
 * countdown ends, and onDestroy stops the timer and drops queued messages.
 */
package com.gallatix.bank.module.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalid.InPacketfindPwdByValidEntity;
import com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalid.OutPacketfindPwdByValidEntity;
import com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalidinit.InPacketfindPwdByValidInitBody;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.InPacketgetVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.OutPacketgetVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.Timer;
import java.util.TimerTask;

public class UserGetPassWordByData extends AbsContentActivity implements View.OnClickListener {

	private EditText mEtPhone;
	private EditText mEtNote;
	private EditText user_getpassword_crid, user_getpassword_card;
	private Button mBtSendNode, mBtBack;
	private LinearLayout ll_getpassword_crid, ll_getpassword_card, ll_getpassword_tips;
	/**
	 * Each flag is true while its field shows plain text and false while masked; every tap on the
	 * matching eye icon flips it along with the input type and icon.
	 */
	boolean flag_crid = false, flag_card = false;
	private TextView getpassword_limit_fee_tip;

	private String loginId;
	/**
	 * Parsed from the "findpwdbyvalid" extra; while it is null the submit button does nothing.
	 */
	private InPacketfindPwdByValidInitBody body;
	private ImageView img_card, img_crid;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("短信找回密码");
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_getpass_by_data);
		Gson gson = new Gson();
		Intent intent = getIntent();
		if (intent != null) {
			loginId = intent.getStringExtra("loginid");
			String result = intent.getStringExtra("findpwdbyvalid");
			// Gson returns null for a null string, so a missing extra leaves body null rather than
			// throwing.
			body = gson.fromJson(result, InPacketfindPwdByValidInitBody.class);
		}
		mEtPhone = (EditText) findViewById(R.id.user_getpassword_phone);
		mEtNote = (EditText) findViewById(R.id.et_module_user_getpassword_note);
		EditTextUtil.controlNormalInputLength(mEtNote, 0, 6);
		mBtSendNode = (Button) findViewById(R.id.bt_module_register_node);
		mBtBack = (Button) findViewById(R.id.bt_module_user_get_pass);
		user_getpassword_crid = (EditText) findViewById(R.id.user_getpassword_crid);
		EditTextUtil.controlNormalInputLength(user_getpassword_crid, 0, 18);
		user_getpassword_card = (EditText) findViewById(R.id.user_getpassword_card);
		EditTextUtil.controlNormalInputLength(user_getpassword_card, 0, 19);
		user_getpassword_card.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		getpassword_limit_fee_tip = (TextView) findViewById(R.id.getpassword_limit_fee_tip);
		ll_getpassword_crid = (LinearLayout) findViewById(R.id.ll_getpassword_crid);
		ll_getpassword_card = (LinearLayout) findViewById(R.id.ll_getpassword_card);
		ll_getpassword_tips = (LinearLayout) findViewById(R.id.ll_getpassword_tips);
		img_crid = (ImageView) findViewById(R.id.img_crid);
		img_card = (ImageView) findViewById(R.id.img_card);
		if (loginId != null) {
			mEtPhone.setText(loginId);
		}
	}

	@Override
	protected void registerEvents() {
		mBtBack.setOnClickListener(this);
		mBtSendNode.setOnClickListener(this);
		img_crid.setOnClickListener(this);
		img_card.setOnClickListener(this);
	}

	/**
	 * True when a new code may be requested; cleared after a successful send and set again by the
	 * last countdown tick.
	 */
	private boolean flag = true;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_module_register_node:
			// Taps during the countdown are ignored because flag stays false until tick 59 runs.
			if (flag) {
				requestVerifyMobile();
			}
			break;
		case R.id.img_crid:
			if (flag_crid) {
				user_getpassword_crid.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				img_crid.setImageDrawable(getResources().getDrawable(R.drawable.getbydata_notsee));
				flag_crid = false;
			} else {
				user_getpassword_crid.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				img_crid.setImageDrawable(getResources().getDrawable(R.drawable.getbydata_see));
				flag_crid = true;
			}
			break;
		case R.id.img_card:
			if (flag_card) {
				user_getpassword_card.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
				img_card.setImageDrawable(getResources().getDrawable(R.drawable.getbydata_notsee));
				flag_card = false;
			} else {
				user_getpassword_card.setInputType(16);
				img_card.setImageDrawable(getResources().getDrawable(R.drawable.getbydata_see));
				flag_card = true;
			}
			break;
		case R.id.bt_module_user_get_pass:
			// An empty code field shows a toast and returns before any request is built.
			if (body != null) {
				if (TextUtils.isEmpty(mEtNote.getText().toString())) {
					CommonUtils.showToast(getString(R.string.alert_register_notecode_notnull));
					return;
				}
				requestfindpwd();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Posts the login id and the typed code. Only a reply that praseResult accepts and whose head
	 * code is exactly "200" moves on to UserResetPasswordActivity with the id under "loginID".
	 * finish() removes this screen from the back stack.
	 */
	public void requestfindpwd() {
		final OutPacketfindPwdByValidEntity outPacket = new OutPacketfindPwdByValidEntity();
		outPacket.setLoginID(loginId);
		outPacket.setVerifyCode(mEtNote.getText().toString());
		Requestsecurity requestsecurity = new Requestsecurity();
		String body = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
		showProgress(null);
		LogFactory.d("test", "body" + body);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, body, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test", "response" + response);
				InPacketfindPwdByValidEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
				Gson gson = new Gson();
				LogFactory.d("test", "body" + gson.toJson(rp.getResponsebody()));
				LogFactory.d("test", "head" + gson.toJson(rp.getResponsehead()));
				if (praseResult(rp)) {
					rp.getResponsebody();
					String requetCode = rp.getResponsehead().getRespCode();
					if ("200".equals(requetCode)) {
						startActivity(
								new Intent(UserGetPassWordByData.this, UserResetPasswordActivity.class).putExtra("loginID", loginId));
						finish();
					}
				}
			}
		});
	}

	/**
	 * A no-arg Handler binds to the looper of the thread that creates the activity, so
	 * timer-thread messages are handled where the button may be touched. For what 0, obj holds the
	 * seconds left; what 1 restores the blue style and the resend label.
	 */
	private Handler handler = new Handler() {
		@SuppressLint("ResourceAsColor")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				int index = (Integer) msg.obj;
				mBtSendNode.setText((index) + getResources().getString(R.string.module_user_regiter_send_note_time));
				break;
			case 1:
				mBtSendNode.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_gallatix));
				mBtSendNode.setTextColor(getResources().getColor(R.color.white));
				mBtSendNode.setText(getRootParent().getString(R.string.module_user_regiter_send_note_twice));
				break;
			default:
				break;
			}
		}
	};

	private Timer mTimer;

	@Override
	protected void onDestroy() {
		// Cancelling stops any ticks still scheduled.
		if (mTimer != null) {
			mTimer.cancel();
		}
		// Clearing the queue keeps an already-posted tick from updating the button after destroy.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void requestVerifyMobile() {
		showProgress(getResources().getString(R.string.requesting));
		final OutPacketgetVerifyCodeEntity opvce = new OutPacketgetVerifyCodeEntity();
		// The login id is sent as both the login and the mobile number.
		opvce.setLoginID(loginId);
		opvce.setMobile(loginId);
		opvce.setScene("4001");
		Requestsecurity requestsecurity = new Requestsecurity();
		String body = PostRequest.getPostString(opvce.getFunctionName(), requestsecurity, opvce);
		LogFactory.d("test", "body:" + Contant.MODULE_USER);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, body, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test", "response" + response);
				InPacketgetVerifyCodeEntity rp = getInPacketEntity(opvce.getFunctionName(), response.toString());
				Gson gson = new Gson();
				LogFactory.d("test", "body" + gson.toJson(rp.getResponsebody()));
				LogFactory.d("test", "head" + gson.toJson(rp.getResponsehead()));
				if (praseResult(rp)) {
					// Blocking further sends here makes the countdown the only way the button
					// becomes active again.
					if (flag) {
						flag = false;
					}
					showToast(R.string.module_user_regiter_alert);
					// The grey background marks the button as waiting until message 1 restores it.
					mBtSendNode.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_gry_gallatix));
					mBtSendNode.setTextColor(getResources().getColor(R.color.white));
					// 60 second countdown on the send button, one tick per second
					final Timer timer = new Timer();
					mTimer = timer;
					// Task i runs at i*1000 ms and reports 60-i: the label shows 60 at 0 s, 59 at
					// 1 s, down to 2 at 58 s. Task 59 runs at 59 s and sends what 1 instead.
					for (int i = 0; i < 60; i++) {
						final int index = i;
						timer.schedule(new TimerTask() {
							@Override
							public void run() {
								if (index == 59) {
									Message message = Message.obtain(handler, 1);
									message.obj = 60 - index;
									handler.sendMessage(message);
									// Cancelling from inside the last task stops the timer thread
									// once this run returns; no tasks remain after it.
									timer.purge();
									timer.cancel();
									flag = true;
								} else {
									Message message = Message.obtain(handler, 0);
									message.obj = 60 - index;
									handler.sendMessage(message);
								}
							}
						}, i * 1000);

					}
				}
			}
		});
	}
}
