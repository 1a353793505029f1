/*
 * Runs a one-shot countdown that posts a message with what=1 to a Handler after the finger lock
 * time from SettingManager. restartTimer cancels any pending countdown and starts a fresh one, so
 * each call pushes the message back by a full delay.
 */
package com.gallatix.bank.global.screentimeout;

import android.os.Handler;
import android.os.Message;

import com.gallatix.bank.global.settinginfo.SettingManager;

import java.util.Timer;
import java.util.TimerTask;

public class ScreenTimeoutManager {

	private static ScreenTimeoutManager mInstance;
	private static Timer mTimer;
	private static Handler mHandler;
	private int mScreenTimeoutDelay = SettingManager.getInstance().getFingerLockTime();

	private ScreenTimeoutManager(Handler handler) {
		mHandler = handler;
	}

	/**
	 * Only the first call's handler is kept; handlers passed on later calls are ignored.
	 */
	public static ScreenTimeoutManager getInstance(Handler handler) {
		if (mInstance == null) {
			mInstance = new ScreenTimeoutManager(handler);
		}
		return mInstance;
	}

	private void startTimer() {

		// The delay is read again on every start, so a changed setting applies from the next
		// restart.
		mScreenTimeoutDelay = SettingManager.getInstance().getFingerLockTime();
		mTimer = new Timer(true);
		if (mTimer != null) {
			mTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					Message message = new Message();
					message.what = 1;
					mHandler.sendMessage(message);
				}
			}, mScreenTimeoutDelay);
		}

	}

	public void restartTimer() {
		stopTimer();
		startTimer();
	}

	public void stopTimer() {
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = null;
	}
}
