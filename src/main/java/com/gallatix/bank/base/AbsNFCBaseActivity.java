/*
 * Base activity that can receive NFC pushes. A subclass sets mOpenForegroundPushTag before calling
 * super.onCreate, which then creates an NFCUtil. Foreground dispatch is turned on in onResume and
 * off in onPause, and onNewIntent stores each delivered intent, so getValidateNfcMSG reads the
 * latest push through getIntent.
 */
package com.gallatix.bank.base;

import android.content.Intent;
import android.os.Bundle;

import com.gallatix.bank.utils.nfc.NFCUtil;

/**
 * 可接收 NFC 推送的界面：mOpenForegroundPushTag 为 true 时，界面在前台期间接收 NFC 推送的内容
 */
public abstract class AbsNFCBaseActivity extends AbsBaseActivity {
	/** 是否在前台接收 NFC 推送（在 super.onCreate 之前设置） */
	protected boolean mOpenForegroundPushTag = false;
	private NFCUtil mNfcUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag is read only here, so setting it after super.onCreate leaves NFC off for the
		// whole life of the activity.
		if (mOpenForegroundPushTag) {
			mNfcUtil = new NFCUtil(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mNfcUtil != null) {
			mNfcUtil.enableForegroundDispatch();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mNfcUtil != null) {
			mNfcUtil.disableForegroundDispatch();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, getIntent would keep returning the launching intent and the pushed
		// content would never be read.
		setIntent(intent);
	}

	/**
	 * @return 推送来的内容（去掉规则前缀），没有或不合规则时为 null
	 */
	protected String getValidateNfcMSG() {
		// Returns null whenever NFC was not enabled for this screen.
		return mNfcUtil == null ? null : mNfcUtil.updateNfcMSG(getIntent());
	}
}
