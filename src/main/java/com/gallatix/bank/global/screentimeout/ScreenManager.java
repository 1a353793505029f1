/*
 * Shows the lock screen through an in-app broadcast. The static sendBroadcast sends a
 * package-scoped intent that carries a per-process token. A registered instance checks that token
 * in onReceive before starting UserSetLock over the last tracked activity. A flag makes a repeated
 * register or unregister call do nothing.
 */
package com.gallatix.bank.global.screentimeout;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.global.user.UserDataImpl;
import com.gallatix.bank.module.user.UserSetLock;
import com.gallatix.bank.module.user.helper.LockHelper;
import com.gallatix.bank.network.netchange.AbsBaseReceiverManager;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.UUID;

public class ScreenManager extends AbsBaseReceiverManager implements ILockScreen {

	private static String msgString = "";
	private static final String SCREEN_LOCK_ACTION = ScreenManager.class.getName();
	private static final String TAG = ScreenManager.class.getSimpleName();
	private static final String EXTRA_TOKEN = SCREEN_LOCK_ACTION + ".token";
	/**
	 * Generated when the class loads; broadcasts that lack this token are ignored.
	 */
	private static final String LOCK_TOKEN = UUID.randomUUID().toString();
	private boolean isRegisterReceiver = false;

	@Override
	public void onReceive(Context context, Intent intent) {
			// Every condition must hold: a user is logged in, the action and the token match, and
			// the login type stored for the last login username equals "1". If any fails, the
			// broadcast is dropped silently.
			if (BusinessFactory.getUserInstance().isLogin() && SCREEN_LOCK_ACTION.equals(intent.getAction())
				&& LOCK_TOKEN.equals(intent.getStringExtra(EXTRA_TOKEN))
				&& "1".equals(LockHelper.getInstance().getLoginTypeByUserName(LockHelper.getInstance().getLastLoginUsername()))) {
				LockScreen();
			}
	}

	@Override
	public void registerReceiver(Context mContext) {
		if (!isRegisterReceiver) {
			isRegisterReceiver = true;
			IntentFilter filter = new IntentFilter();
			filter.addAction(SCREEN_LOCK_ACTION);
			mContext.registerReceiver(this, filter);
		}
	}

	@Override
	public void unRegisterReceiver(Context mContext) {

		if (isRegisterReceiver) {
			isRegisterReceiver = false;
			mContext.unregisterReceiver(this);
		}

	}

	public static void sendBroadcast(String msg) {
		msgString=msg==null?ValueUtil.getString(R.string.string_ScreenManager_tip01):msg;
		Intent intent = new Intent(SCREEN_LOCK_ACTION);
		intent.setPackage(BankApp.getApp().getPackageName());
		intent.putExtra(EXTRA_TOKEN, LOCK_TOKEN);
		BankApp.getApp().sendBroadcast(intent);
	}

	@Override
	public void LockScreen() {
		// Skips when no activity is tracked or the lock screen is already the last activity, so
		// repeated broadcasts don't stack lock screens.
		if (BankApp.getApp().mLastActivity != null && !(BankApp.getApp().mLastActivity instanceof UserSetLock)) {
			// UserSetLock receives the HAVE_PASS_LOCK state and the login ID under the literal key
			// "user name intent key", and must read that exact string.
			Intent intent = new Intent(BankApp.getApp().mLastActivity, UserSetLock.class)
					.putExtra("state", UserSetLock.LockState.HAVE_PASS_LOCK).putExtra(
							"user name intent key", UserDataImpl.getInstance().getUserInformation().getLoginID());
			// SINGLE_TOP reuses a UserSetLock already at the top of the task instead of creating a
			// second one.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			BankApp.getApp().mLastActivity.startActivity(intent);
		}

	}
}
