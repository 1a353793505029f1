/*
 * Lets any code make the app exit through an in-app broadcast. The static sendBroadcast sends an
 * intent on a package-scoped action, and a registered instance reacts in onReceive by scheduling
 * exitApp. A registration flag keeps register and unregister paired, so a repeated call does
 * nothing.
 */
package com.gallatix.bank.global.restart;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.network.netchange.AbsBaseReceiverManager;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.UUID;

public class RestartManager extends AbsBaseReceiverManager implements IRestart {

	private static String msgString="";
	/**
	 * The action is the package name followed directly by this class's full name.
	 */
	private static final String RESTART_ACTION = BankApp.getApp().getPackageName() + RestartManager.class.getName();
	private static final String TAG = RestartManager.class.getSimpleName();
	private static final String EXTRA_TOKEN = RESTART_ACTION + ".token";
	/**
	 * Created once per process when the class loads. onReceive ignores any intent without this
	 * exact token, so only broadcasts sent through sendBroadcast in the same process trigger an
	 * exit.
	 */
	private static final String RESTART_TOKEN = UUID.randomUUID().toString();
	private boolean isRegisterReceiver = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (RESTART_ACTION.equals(intent.getAction())
				&& RESTART_TOKEN.equals(intent.getStringExtra(EXTRA_TOKEN))) {
			LogFactory.e(TAG, "onReceive");
			restartApp();
		}
	}

	@Override
	public void registerReceiver(Context mContext) {
		if (!isRegisterReceiver) {
			isRegisterReceiver = true;
			IntentFilter filter = new IntentFilter();
			filter.addAction(RESTART_ACTION);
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
		msgString=msg==null?ValueUtil.getString(R.string.string_app_data_error_restart):msg;
		Intent intent = new Intent(RESTART_ACTION);
		// Restricts delivery to receivers in this app's own package.
		intent.setPackage(BankApp.getApp().getPackageName());
		intent.putExtra(EXTRA_TOKEN, RESTART_TOKEN);
		BankApp.getApp().sendBroadcast(intent);
	}

	@Override
	public void restartApp() {
		// exitApp runs 300 ms later on this Handler's thread, not inside onReceive.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				BankApp.getApp().exitApp();
			}
		}, 300);
	}
}
