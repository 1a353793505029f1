/*
 * Security settings screen for a logged-in user: it shows whether email, gesture lock and security
 * questions are set, sends taps into a password check, and logs out. onResume reruns initData, so
 * the status rows are re-read from the user record and LockHelper whenever the user returns here.
 * Before starting VerifyLoginPassActivity, onClick stores a target class and optional extras in
 * the static mIce. Deleting the gesture takes two steps: the verification result arrives in
 * onActivityResult, then refrushDeleteGestrue asks the server and clears local lock data. Each
 * network call builds a packet, serializes it with PostRequest.getPostString, POSTs it to
 * Contant.MODULE_USER through startDoHttp, and checks the reply with getInPacketEntity and
 * praseResult.
 */
package com.gallatix.bank.module.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.InPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.OutPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhisexitquestion.InPacketisExitQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhisexitquestion.OutPacketisExitQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.ejyhlogoutforddf.InPacketlogoutForDDFEntity;
import com.gallatix.bank.entity.transcode.ejyhlogoutforddf.OutPacketlogoutForDDFEntity;
import com.gallatix.bank.entity.transcode.ejyhqueryquestion.QuestionListEntity;
import com.gallatix.bank.entity.transcode.ejyhremovespecialloginway.InPacketremoveSpecialLoginWayEntity;
import com.gallatix.bank.entity.transcode.ejyhremovespecialloginway.OutPacketremoveSpecialLoginWayEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.login.IntentCacheEntity;
import com.gallatix.bank.module.store.StoreRealNameAttestationSucessActivity;
import com.gallatix.bank.module.store.StoreRealNameAttestatonNewActivity;
import com.gallatix.bank.module.store.entity.CertificationState;
import com.gallatix.bank.module.user.UserGetPassWordByProActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.user.UserSetLock;
import com.gallatix.bank.module.user.UserUpdatePasswordActivity;
import com.gallatix.bank.module.user.helper.LockHelper;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.view.FormLineItemView;

import java.util.List;

public class SafetyCentreActivity extends AbsContentActivity implements
		View.OnClickListener {

	private FormLineItemView updateGestrue;
	private FormLineItemView myEmails;
	private FormLineItemView pros;
	private FormLineItemView resetPwd;
	private FormLineItemView deleteGestrue;
	/**
	 * Public and static, so it outlives this activity; each onClick branch that opens the
	 * verification screen overwrites it with the class and bundle for the step after verification.
	 */
	public static IntentCacheEntity mIce;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();

		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText(R.string.string_settings);
	}

	private Button btLoginout;

	@Override
	protected void installViews() {
		setContentView(R.layout.module_safety_centre_view);
		updateGestrue = (FormLineItemView) findViewById(R.id.module_safety_centre_updategestrue);
		myEmails = (FormLineItemView) findViewById(R.id.module_safety_centre_myemails);
		pros = (FormLineItemView) findViewById(R.id.module_page_safe_pro);
		resetPwd = (FormLineItemView) findViewById(R.id.module_safety_centre_reset_password);
		deleteGestrue = (FormLineItemView) findViewById(R.id.module_safety_centre_deletegestrue);
		btLoginout = (Button) findViewById(R.id.bt_module_page_more_loginout);
		// Logout starts straight from the button tap, with no confirmation step.
		btLoginout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				requestLogoutForDDF();
			}
		});
	}

	/**
	 * function description:点击退出登陆按钮执行的方法
	 */
	private void requestLogoutForDDF() {
		// The logout packet carries the member code, plus location fields when an address is
		// known.
		showProgress(null);
		final OutPacketlogoutForDDFEntity oplie = new OutPacketlogoutForDDFEntity();
		oplie.setMemberCode(String.valueOf(BusinessFactory.getUserInstance()
				.getUserInformation().getMemberCode()));
		// With no current address the location fields stay unset and the request is still sent.
		if (BankApp.getApp().getCurrentAddress() != null) {
			// Coordinates are sent as longitude, a colon, then latitude; for example 116.4 and
			// 39.9 become "116.4:39.9".
			oplie.setCoord(BankApp.getApp().getCurrentAddress().getLongitude()
					+ ":"
					+ BankApp.getApp().getCurrentAddress().getLatitude());
			oplie.setCity(BankApp.getApp().getCurrentAddress().getCity());
			oplie.setZone(BankApp.getApp().getCurrentAddress().getDistrict());
			oplie.setProvince(BankApp.getApp().getCurrentAddress().getProvince());
			oplie.setLocateSource(BankApp.getApp().getCurrentAddress()
					.getSDKName());
			oplie.setAddress(BankApp.getApp().getCurrentAddress().getAddress());
		}
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(oplie.getFunctionName(),
				requestsecurity, oplie);
		// Prints the whole serialized request body to standard output.
		System.out.println(map.toString());
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						// The progress dialog is closed before parsing, so it goes away whether or
						// not the result passes.
						dismissDialog();
						System.out.println("退出" + response.toString());
						InPacketlogoutForDDFEntity ipack = getInPacketEntity(
								oplie.getFunctionName(), response.toString());
						// On success the login screen opens with an extra telling it not to show
						// the lock page, a toast confirms, and then loginOut clears the session;
						// this activity is not finished here.
						if (praseResult(ipack)) {
							startActivity(new Intent(mContext,
									UserLoginActivity.class).putExtra(
									"login page not show lockpage", true));
							CommonUtils
									.showToast(mContext.getResources()
											.getString(
													R.string.alert_loginout_success));
							// Runs only after a successful reply; if praseResult fails, the user
							// stays logged in.
							BusinessFactory.getUserInstance().loginOut();

						}
					}
				});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing on every resume lets the rows show changes made in the screens started from
		// here.
		initData();
	}

	/**
	 * Fills each row's right text: the email, or the false-status string when it is null; the
	 * gesture row is true only when LockHelper's login type for this login ID is "1"; the question
	 * row is true only when isSecurity is "1".
	 */
	private void initData() {
		InPacketloginBody loginBody = BusinessFactory.getUserInstance()
				.getUserInformation();
		// 邮箱
		myEmails.setRightText(
				"",
				loginBody.getEmail() != null ? loginBody.getEmail()
						: getString(R.string.comment_email_stat_false));

		// 手势密码
		updateGestrue
				.setRightText(
						"",
						"1".equals(LockHelper.getInstance()
								.getLoginTypeByUserName(loginBody.getLoginID())) ? getString(R.string.comment_email_stat_true)
								: getString(R.string.comment_email_stat_false));

		// 保障问题
		pros.setRightText(
				"",
				"1".equals(loginBody.getIsSecurity()) ? getString(R.string.comment_email_stat_true)
						: getString(R.string.comment_email_stat_false));
	}

	private String hideEmail(String email) {
		if (email == null || !email.contains("@")) {
			return email;
		}
		int index = email.indexOf("@");
		String pre = "";
		if (index > 3) {
			pre += email.substring(0, 3);
			pre += "***";
		} else {
			pre += "***";
		}
		return pre + email.substring(index, email.length());
	}

	@Override
	protected void registerEvents() {
		// The logout button is wired in installViews; only the form rows are registered here.
		updateGestrue.setOnClickListener(this);
		deleteGestrue.setOnClickListener(this);
		myEmails.setOnClickListener(this);
		pros.setOnClickListener(this);
		resetPwd.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Email row: verify the password with the email-settings action, then target UserSetLock
		// with no extras.
		case R.id.module_safety_centre_myemails:
			final Intent safeInfoSetting = new Intent(this,
					VerifyLoginPassActivity.class);
			mIce = new IntentCacheEntity(UserSetLock.class, null);
			safeInfoSetting.setAction("WANT_TO_EMAIL_INFO_SETTING");
			startActivity(safeInfoSetting);
			break;
		// Gesture row: no action is set; the follow-up target gets the NOT_HAVE_PASS_FIRST lock
		// state in its bundle.
		case R.id.module_safety_centre_updategestrue:

			Intent intent = new Intent(this, VerifyLoginPassActivity.class);
			Bundle b = new Bundle();
			b.putSerializable("state", UserSetLock.LockState.NOT_HAVE_PASS_FIRST);
			mIce = new IntentCacheEntity(UserSetLock.class, b);
			startActivity(intent);
			break;
		case R.id.module_safety_centre_deletegestrue:
			String loginType = LockHelper.getInstance()
					.getLoginTypeByUserName(
							BusinessFactory.getUserInstance()
									.getUserInformation().getLoginID());
			// An empty login type means no gesture record exists for this login ID, so only a tip
			// is shown.
			if (TextUtils.isEmpty(loginType)) {
				showDialogTip(getString(R.string.module_safety_centre_deletegestrue_empty));
				return;
			}
			// Type "0" with no stored lock path also counts as nothing to delete. Type "0" with a
			// saved path, or type "1", goes on to verification.
			if (LockHelper
					.getInstance()
					.getLockPathByUserName(
							BusinessFactory.getUserInstance()
									.getUserInformation().getLoginID()) == null
					&& loginType.equals("0")) {
				showDialogTip(getString(R.string.module_safety_centre_deletegestrue_empty));
				return;
			}
			Intent intent2 = new Intent(this, VerifyLoginPassActivity.class);
			intent2.setAction("WANT_TO_DELETE_GESTRUE");
			mIce = new IntentCacheEntity(SafetyCentreActivity.class, null);
			// Started for a result, so the server-side removal runs only after verification
			// returns RESULT_OK.
			startActivityForResult(intent2, REQUEST_DELETE_GESTRUE);
			break;
		case R.id.module_page_safe_pro:
			// Opens the question setup flow only while isSecurity is not "1"; once questions are
			// set, a tap does nothing.
			if (!"1".equals(BusinessFactory.getUserInstance()
					.getUserInformation().getIsSecurity())) {
				final Intent safeInfoSetting2 = new Intent(this,
						VerifyLoginPassActivity.class);
				mIce = new IntentCacheEntity(UserSetLock.class, null);
				safeInfoSetting2.setAction("WANT_TO_SAFE_INFO_SETTING");
				startActivity(safeInfoSetting2);
			}
			break;
		case R.id.module_safety_centre_reset_password:
			startActivity(new Intent(mContext, UserUpdatePasswordActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 查询实名认证审核结果
	 */
	@SuppressWarnings("unused")
	private void requestSuperAuth() {
		// Queries the real-name audit result. Success sets certStatus to "1" and opens the success
		// screen with the success state; failure opens the new attestation screen and finishes
		// mContext; in-progress opens the success screen with the disposing state; any other
		// result does nothing.
		showProgress(ValueUtil.getString(R.string.string_requesting));
		final OutPacketgetAuditResultEntity outPacket = new OutPacketgetAuditResultEntity();
		outPacket.setLoginID(BusinessFactory.getUserInstance()
				.getUserInformation().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(outPacket.getFunctionName(),
				requestsecurity, outPacket);
		LogFactory.d("test", "body:" + Contant.MODULE_USER);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						dismissDialog();
						LogFactory.d("test", "response" + response);
						InPacketgetAuditResultEntity rp = getInPacketEntity(
								outPacket.getFunctionName(), response.toString());
						if (praseResult(rp)) {
							if (CertificationState.CertificationSucess.getType()
									.equals(rp.getResponsebody().getResult())) {
								BusinessFactory.getUserInstance()
										.getUserInformation()
										.setCertStatus("1");
								startActivity(new Intent(mContext,
										StoreRealNameAttestationSucessActivity.class)
										.putExtra(
												CertificationState.IntentValue
														.getPassValue(),
												CertificationState.CertificationSucess));
							} else if (CertificationState.CertificationFail
									.getType().equals(
											rp.getResponsebody().getResult())) {
								startActivity(new Intent(mContext,
										StoreRealNameAttestatonNewActivity.class));
								((Activity) mContext).finish();
							} else if (CertificationState.CertificationDisposing
									.getType().equals(
											rp.getResponsebody().getResult())) {
								startActivity(new Intent(mContext,
										StoreRealNameAttestationSucessActivity.class)
										.putExtra(
												CertificationState.IntentValue
														.getPassValue(),
												CertificationState.CertificationDisposing));
							}
						}
					}
				});
	}

	/**
	 * 获取保障问题
	 */
	@SuppressWarnings("unused")
	private void getProByLoginID() {
		// Fetches the user's security questions and passes each question's name and ID as the
		// problem and answer extras to the password recovery screen.
		final OutPacketisExitQuestionEntity outPacket = new OutPacketisExitQuestionEntity();
		outPacket.setLoginID(BusinessFactory.getUserInstance()
				.getUserInformation().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		String request = PostRequest.getPostString(outPacket.getFunctionName(),
				requestsecurity, outPacket);
		LogFactory.d("test", "body" + request);
		// The progress dialog appears only after the request string is built, just before sending.
		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dismissDialog();
						LogFactory.d("test", "response" + response);
						InPacketisExitQuestionEntity rp = getInPacketEntity(
								outPacket.getFunctionName(), response.toString());
						Gson gson = new Gson();
						LogFactory.d("test",
								"body" + gson.toJson(rp.getResponsebody()));
						LogFactory.d("test",
								"head" + gson.toJson(rp.getResponsehead()));
						if (praseResult(rp)) {
							List<QuestionListEntity> questionList = rp
									.getResponsebody().getQuestionList();
							// Exactly two entries are required because indexes 0 and 1 are read;
							// null or any other count shows the not-set tip.
							if (questionList != null
									&& questionList.size() == 2) {
								startActivity(new Intent(
										SafetyCentreActivity.this,
										UserGetPassWordByProActivity.class)
										.putExtra(
												"mobile",
												BusinessFactory.getUserInstance()
														.getUserInformation()
														.getLoginID())
										.putExtra("problem1",
												questionList.get(0)
														.getQuestionName())
										.putExtra("answer1",
												questionList.get(0)
														.getQuestionID())
										.putExtra("problem2",
												questionList.get(1)
														.getQuestionName())
										.putExtra("answer2",
												questionList.get(1)
														.getQuestionID()));
							} else {
								CommonUtils
										.showToast(ValueUtil
												.getString(R.string.string_no_setting_security_tip));
							}
						}
					}
				});
	}

	/**
	 * Request code that marks the gesture deletion result in onActivityResult.
	 */
	private final int REQUEST_DELETE_GESTRUE = 1394;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is acted on; super is called for every result.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_DELETE_GESTRUE:
				refrushDeleteGestrue();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 删除手势登录方式并刷新界面
	 */
	private void refrushDeleteGestrue() {
		// Removes the gesture login method on the server. No progress dialog is shown for this
		// call; if it fails, local lock data is left as it was.
		final OutPacketremoveSpecialLoginWayEntity outPacket = new OutPacketremoveSpecialLoginWayEntity();
		outPacket.setMemberCode(BusinessFactory.getUserInstance()
				.getUserInformation().getMemberCode());
		Requestsecurity requestsecurity = new Requestsecurity();
		String request = PostRequest.getPostString(outPacket.getFunctionName(),
				requestsecurity, outPacket);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						InPacketremoveSpecialLoginWayEntity rp = getInPacketEntity(
								outPacket.getFunctionName(), response);
						if (praseResult(rp)) {
							String loginId = BusinessFactory.getUserInstance()
									.getUserInformation().getLoginID();
							// Local cleanup runs only after the server confirms, so the device and
							// the server stay in step.
							LockHelper.getInstance().clearLockPathByUserName(
									loginId);
							updateGestrue.setRightText("",
									getString(R.string.comment_email_stat_false));
							// The login type is reset to "0" under LockHelper's last-login
							// username, while the lock path above is cleared under the current
							// user's login ID.
							LockHelper
									.getInstance()
									.setLoginTypeByUserName(
											LockHelper.getInstance()
													.getLastLoginUsername(),
											"0");

							showDialogTip(getString(R.string.module_safety_centre_deletegestrue_sucessed));
						}
					}
				});
	}
}
