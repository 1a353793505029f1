/*
 * Runs the quick-pay management screen. On each resume it posts an init request for the logged-in
 * user and reads the activation flag in the reply. Flag '2' shows only the row for shortcut type
 * 901, and flag '1' shows rows 901, 902 and 903 plus the activation code; both fill in the limits
 * and titles and set each switch. Tapping a switch does not change it directly: the listener puts
 * the switch back, asks for a password through the keyboard, and requestSetQuickPay sends the new
 * state, moving the switch only when the reply reports success. The shared field flag keeps
 * listeners quiet while code is setting switches.
 */
package com.gallatix.bank.module.mypay;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhquickpaymaninit.InPacketquickPayManInitBody;
import com.gallatix.bank.entity.transcode.ejyhquickpaymaninit.InPacketquickPayManInitEntity;
import com.gallatix.bank.entity.transcode.ejyhquickpaymaninit.OutPacketquickPayManInitEntity;
import com.gallatix.bank.entity.transcode.ejyhquickpaymaninit.ShortcutMageListBean;
import com.gallatix.bank.entity.transcode.ejyhsetquickpay.InPacketsetQuickPayBody;
import com.gallatix.bank.entity.transcode.ejyhsetquickpay.InPacketsetQuickPayEntity;
import com.gallatix.bank.entity.transcode.ejyhsetquickpay.OutPacketsetQuickPayEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

/**
 * 我的支付界面
 */
public class MyPayActivity extends AbsContentActivity {

	/**
	 * Holds the most recently installed instance for destorySelf; onDestroy resets it to null.
	 */
	public static MyPayActivity mMyPayActivity;
	
	
	
	/**
	 * Section containers: registerEvents hides head02, body02 and body03 at first, and the two
	 * hideView methods switch between the one-row and three-row layouts.
	 */
	LinearLayout head01;
	LinearLayout head02;
	LinearLayout body01;
	LinearLayout body02;
	LinearLayout body03;

	// 激活
	private Button toActivate;
	// 激活码
	TextView codeStr;

	/**
	 * Suffixes 01, 02 and 03 match the rows for shortcut types 901, 902 and 903 in the init reply
	 * handler; tv_01 and tv_01_ both show getActiveTitle1 with different prefixes, and tv_02 and
	 * tv_02_ both show getActiveTitle2.
	 */
	TextView title01, tv_01, tv_01_;
	TextView moneyBalance01, moneyTotal01;
	TextView title02, tv_02, tv_02_;
	TextView moneyBalance02, moneyTotal02;
	TextView title03;
	TextView moneyBalance03, moneyTotal03;

	// 分割线
	TextView gap01, gap02;

	/**
	 * wiperSwitch1 belongs to type 901, wiperSwitch2 to 902 and wiperSwitch3 to 903, both in the
	 * listeners and in the reply handlers.
	 */
	private CheckSwitchButton wiperSwitch1, wiperSwitch2, wiperSwitch3;

	/**
	 * Listeners act only while this is false. It starts true, is set true again in onResume, and
	 * becomes false only after an init reply with activeFlag '1' or '2' is applied, or after a
	 * successful set reply has moved a switch.
	 */
	boolean flag = true;
	/**
	 * Last non-empty init reply body; its activation flag decides which layout is shown.
	 */
	private InPacketquickPayManInitBody mBody;
	/**
	 * Shortcut list from the last applied init reply; each entry is matched to a row by its
	 * shortcut type.
	 */
	List<ShortcutMageListBean> mList;


	@Override
	protected void installViews() {
		setContentView(R.layout.activity_mypay);

		mMyPayActivity = this;
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText("\u652f\u4ed8\u7ba1\u7406");
	}

	@Override
	protected void registerEvents() {

		head01 = (LinearLayout) findViewById(R.id.head01);
		head02 = (LinearLayout) findViewById(R.id.head02);
		body01 = (LinearLayout) findViewById(R.id.body01);
		body02 = (LinearLayout) findViewById(R.id.body02);
		body03 = (LinearLayout) findViewById(R.id.body03);

		// 激活
		toActivate = (Button) findViewById(R.id.toActivate);
		codeStr = (TextView) findViewById(R.id.codeStr);

		title01 = (TextView) findViewById(R.id.title01);
		title02 = (TextView) findViewById(R.id.title02);
		title03 = (TextView) findViewById(R.id.title03);

		// Labels stay empty until the init reply fills them.
		title01.setText("");
		title02.setText("");
		title03.setText("");

		tv_01 = (TextView) findViewById(R.id.tv_01);
		tv_01_ = (TextView) findViewById(R.id.tv_01_);
		tv_02 = (TextView) findViewById(R.id.tv_02);
		tv_02_ = (TextView) findViewById(R.id.tv_02_);

		tv_01.setText("");
		tv_01_.setText("");
		tv_02.setText("");
		tv_02_.setText("");
		
		moneyBalance01 = (TextView) findViewById(R.id.moneyBalance01);
		moneyBalance02 = (TextView) findViewById(R.id.moneyBalance02);
		moneyBalance03 = (TextView) findViewById(R.id.moneyBalance03);
		moneyTotal01 = (TextView) findViewById(R.id.moneyTotal01);
		moneyTotal02 = (TextView) findViewById(R.id.moneyTotal02);
		moneyTotal03 = (TextView) findViewById(R.id.moneyTotal03);

		gap01 = (TextView) findViewById(R.id.gap01);
		gap02 = (TextView) findViewById(R.id.gap02);

		// Starts in the one-row layout; an init reply with activeFlag '1' switches to the
		// three-row layout.
		head02.setVisibility(View.GONE);
		body02.setVisibility(View.GONE);
		body03.setVisibility(View.GONE);
		gap01.setVisibility(View.GONE);
		gap02.setVisibility(View.GONE);

		// Opens the activation screen; when the user comes back, onResume reloads the state from
		// the server.
		toActivate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent mIntent = new Intent();
				mIntent.setClass(mContext, MyPayActivateActivity.class);
				startActivity(mIntent);
			}
		});

		wiperSwitch1 = (CheckSwitchButton) findViewById(R.id.wiperSwitch1);
		wiperSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// While flag is true, changes made by the reply handlers' setChecked calls open no
				// password prompt.
				if (!flag) {// flag为false时才响应用户切换

					if (isChecked) {

						// 先恢复原状态，设置成功后再切换
						wiperSwitch1.setChecked(false);

						// The keyboard value is sent as the password with type 901 and payHold '1'
						// (on); the else branch sends '0' (off).
						showPassKeyBorad(new KeyBoardOkclick() {

							@Override
							public void okClick(String value) {
								requestSetQuickPay("901", "1", value);
							}
						});

					} else {

						// 先恢复原状态，设置成功后再切换
						wiperSwitch1.setChecked(true);

						showPassKeyBorad(new KeyBoardOkclick() {

							@Override
							public void okClick(String value) {
								requestSetQuickPay("901", "0", value);
							}
						});

					}

				}

			}
		});
		wiperSwitch2 = (CheckSwitchButton) findViewById(R.id.wiperSwitch2);
		wiperSwitch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Same pattern as wiperSwitch1, for shortcut type 902.
				if (!flag) {
					if (isChecked) {

						wiperSwitch2.setChecked(false);

						showPassKeyBorad(new KeyBoardOkclick() {

							@Override
							public void okClick(String value) {

								requestSetQuickPay("902", "1", value);
							}
						});
					} else {

						wiperSwitch2.setChecked(true);

						showPassKeyBorad(new KeyBoardOkclick() {

							@Override
							public void okClick(String value) {
								requestSetQuickPay("902", "0", value);
							}
						});
					}
				}

			}
		});
		wiperSwitch3 = (CheckSwitchButton) findViewById(R.id.wiperSwitch3);
		wiperSwitch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Same pattern as wiperSwitch1, for shortcut type 903.
				if (!flag) {
					if (isChecked) {

						wiperSwitch3.setChecked(false);

						showPassKeyBorad(new KeyBoardOkclick() {

							@Override
							public void okClick(String value) {

								requestSetQuickPay("903", "1", value);
							}
						});
					} else {

						wiperSwitch3.setChecked(true);

						showPassKeyBorad(new KeyBoardOkclick() {

							@Override
							public void okClick(String value) {
								requestSetQuickPay("903", "0", value);
							}
						});

					}
				}

			}
		});

	}

	/**
	 * Finishes the registered instance if there is one; otherwise does nothing.
	 */
	public static void destorySelf() {
		if (mMyPayActivity != null) {
			mMyPayActivity.finish();
		}
	}
	
	/**
	 * Posts the init request, which carries the login ID and a default security block, to the user
	 * module and applies the reply in the Volley response callback. If praseResult returns false
	 * or the body is empty, the screen is left as it is. Any activeFlag other than '1' or '2'
	 * leaves flag true, so the switches stay unresponsive.
	 */
	public void requestQuickPayManInit() {
		showProgress(getResources().getString(R.string.requesting));
		final OutPacketquickPayManInitEntity outPacket = new OutPacketquickPayManInitEntity();
		outPacket.setLoginID(BusinessFactory.getUserInstance()
				.getUserInformation().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		String body = PostRequest.getPostString(outPacket.getFunctionName(),
				requestsecurity, outPacket);
		LogFactory.d("test", "body:" + Contant.MODULE_USER);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, body,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						MyPayActivity.this.dismissDialog();
						LogFactory.d("test", "response" + response);
						InPacketquickPayManInitEntity rp = getInPacketEntity(
								outPacket.getFunctionName(),
								response.toString());
						if (praseResult(rp)) {
							InPacketquickPayManInitBody mbody = rp
									.getResponsebody();
							// mBody is replaced only by a non-empty body, so an empty reply keeps
							// the previous one.
							if (!ValueUtil.isEmpty(mbody)) {
								mBody = mbody;
								
								tv_01.setText("\u672a\u6fc0\u6d3b\uff1a"+ mbody.getActiveTitle1());
								tv_02.setText("" + mbody.getActiveTitle2());
								
								tv_01_.setText("\u5df2\u6fc0\u6d3b\uff1a"+ mbody.getActiveTitle1());
								tv_02_.setText("" + mbody.getActiveTitle2());

								if ("2".equals(mBody.getActiveFlag())) {// 未激活

									hideViewNoActive();

									mList = mBody.getShortcutMageList();

									// Only type 901 entries are used here; rows 02 and 03 stay
									// hidden in this state.
									if (mList != null && mList.size() > 0) {
										for (ShortcutMageListBean item : mList) {

											if ("901".equals(item
													.getShortcutType()))
											{
												// Limits are formatted by
												// MoneyUtil.showMoneyWithPoint; if a type appears
												// more than once, the last entry wins.
												moneyBalance01.setText(MoneyUtil
														.showMoneyWithPoint(item
																.getRestLimit()));
												moneyTotal01.setText(MoneyUtil
														.showMoneyWithPoint(item
																.getTotalLimit()));

												title01.setText(item.getTitle());

												if ("1".equals(item
														.getPayHold())) {// payHold：1=开，其他=关
													wiperSwitch1
															.setChecked(true);
												} else {
													wiperSwitch1
															.setChecked(false);
												}
											}
										}
									}

									// When called from onResume, the switches above were set while
									// flag was still true, so those changes were not taken as
									// taps; from here on, user toggles are handled.
									flag = false;

								} else if ("1".equals(mBody.getActiveFlag())) {// 已激活

									hideViewHaveActive();

									// The activation code is shown only in the activated state.
									codeStr.setText(mBody.getActivateCode());

									mList = mBody.getShortcutMageList();

									// Same mapping for all three types: 901 goes to row 01, 902 to
									// row 02 and 903 to row 03; entries of other types are
									// ignored.
									if (mList != null && mList.size() > 0) {
										for (ShortcutMageListBean item : mList) {

											if ("901".equals(item
													.getShortcutType()))
											{
												moneyBalance01.setText(MoneyUtil
														.showMoneyWithPoint(item
																.getRestLimit()));
												moneyTotal01.setText(MoneyUtil
														.showMoneyWithPoint(item
																.getTotalLimit()));

												title01.setText(item.getTitle());

												if ("1".equals(item
														.getPayHold())) {// payHold：1=开，其他=关
													wiperSwitch1
															.setChecked(true);
												} else {
													wiperSwitch1
															.setChecked(false);
												}

											}
											if ("902".equals(item
													.getShortcutType()))
											{
												moneyBalance02.setText(MoneyUtil
														.showMoneyWithPoint(item
																.getRestLimit()));
												moneyTotal02.setText(MoneyUtil
														.showMoneyWithPoint(item
																.getTotalLimit()));

												title02.setText(item.getTitle());

												if ("1".equals(item
														.getPayHold())) {// payHold：1=开，其他=关
													wiperSwitch2
															.setChecked(true);
												} else {
													wiperSwitch2
															.setChecked(false);
												}

											}
											if ("903".equals(item
													.getShortcutType()))
											{
												moneyBalance03.setText(MoneyUtil
														.showMoneyWithPoint(item
																.getRestLimit()));
												moneyTotal03.setText(MoneyUtil
														.showMoneyWithPoint(item
																.getTotalLimit()));

												title03.setText(item.getTitle());

												if ("1".equals(item
														.getPayHold())) {// payHold：1=开，其他=关
													wiperSwitch3
															.setChecked(true);
												} else {
													wiperSwitch3
															.setChecked(false);
												}

											}
										}
									}

									flag = false;
								}

							}

						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						MyPayActivity.this.dismissDialog();
						praseVolleyError(error);
					}
				});
	}

	/**
	 * Sends a new on/off state for one shortcut type. The encrypted data field is loginID +
	 * shortcutType + payHold: for example, type 902 turning on gives the login ID followed by
	 * '9021'. NoCardAdapter.noCardEncrypt gets that string and the password; its getmEnPin1 goes
	 * into the packet, and the same entity builds the security block. On result '0000' the
	 * matching switch is set while flag is true, so its listener ignores the change, and then flag
	 * goes back to false. Any other result, an empty body or a Volley error leaves the switch
	 * where the listener put it back.
	 */
	public void requestSetQuickPay(final String shortcutType,
			final String payHold, String password) {
		showProgress(getResources().getString(R.string.requesting));

		final OutPacketsetQuickPayEntity outPacket = new OutPacketsetQuickPayEntity();

		outPacket.setLoginID(BusinessFactory.getUserInstance()
				.getUserInformation().getLoginID());
		outPacket.setShortcutType(shortcutType);
		outPacket.setPayHold(payHold);

		// 加密数据域为loginID + shortcutType + payHold
		NoCardEncryptEntity noCardEncrypt = NoCardAdapter
				.getInstance()
				.noCardEncrypt(
						BusinessFactory.getUserInstance().getUserInformation()
								.getLoginID()
								+ shortcutType + payHold, password);

		outPacket.setPassword(noCardEncrypt.getmEnPin1());// 加密的密码

		Requestsecurity requestsecurity = new Requestsecurity(noCardEncrypt);

		String body = PostRequest.getPostString(outPacket.getFunctionName(),
				requestsecurity, outPacket);
		LogFactory.d("test", "body:" + Contant.MODULE_USER);

		startDoHttp(Request.Method.POST, Contant.MODULE_USER, body,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						MyPayActivity.this.dismissDialog();
						LogFactory.d("test", "response" + response);
						InPacketsetQuickPayEntity rp = getInPacketEntity(
								outPacket.getFunctionName(),
								response.toString());
						if (praseResult(rp)) {
							InPacketsetQuickPayBody mbody = rp
									.getResponsebody();

							if (!ValueUtil.isEmpty(mbody)) {

								String result = mbody.getResult();

								if (!ValueUtil.isStrEmpty(result)
										&& "0000".equals(result)) {// 设置成功

									flag = true;

									// A type other than 901, 902 or 903 moves no switch.
									if ("901".equals(shortcutType)) {

										if ("1".equals(payHold)) {// payHold：1=开，其他=关
											wiperSwitch1.setChecked(true);
										} else {
											wiperSwitch1.setChecked(false);
										}

									} else if ("902".equals(shortcutType)) {

										if ("1".equals(payHold)) {// payHold：1=开，其他=关
											wiperSwitch2.setChecked(true);
										} else {
											wiperSwitch2.setChecked(false);
										}

									} else if ("903".equals(shortcutType)) {
										if ("1".equals(payHold)) {// payHold：1=开，其他=关
											wiperSwitch3.setChecked(true);
										} else {
											wiperSwitch3.setChecked(false);
										}
									}

									flag = false;// 恢复响应用户切换

								}
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						MyPayActivity.this.dismissDialog();
						praseVolleyError(error);

					}
				});
	}

	// 显示已激活状态的视图
	private void hideViewHaveActive() {

		head02.setVisibility(View.VISIBLE);
		// head01 is hidden and head02 takes its place.
		head01.setVisibility(View.GONE);
		body02.setVisibility(View.VISIBLE);
		body03.setVisibility(View.VISIBLE);
		gap01.setVisibility(View.VISIBLE);
		gap02.setVisibility(View.VISIBLE);

	}

	// 显示未激活状态的视图
	private void hideViewNoActive() {

		head02.setVisibility(View.GONE);
		body02.setVisibility(View.GONE);
		body03.setVisibility(View.GONE);
		// In the not-activated state gap01 stays visible while gap02 is hidden.
		gap01.setVisibility(View.VISIBLE);
		gap02.setVisibility(View.GONE);

	}


	@Override
	protected void onResume() {
		super.onResume();

		// Reset before the init request so the switches it sets are not sent back to the server;
		// the screen reloads each time it returns to the foreground.
		flag = true;
		requestQuickPayManInit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// After this, destorySelf finds no instance to finish.
		mMyPayActivity = null;

		clearPDView();
	}

}
