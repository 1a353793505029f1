/*
 * Started service that runs one background thread whose loop only sleeps in 5-second steps while
 * isRunning is true. onCreate builds the thread, onStart starts it, and onDestroy clears the flag,
 * interrupts the thread and pauses the calling thread briefly.
 */
package com.gallatix.bank.framework.service.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 
 * TODO:推送服务
 * 
 */
public class PushService extends Service {

	// 标签
	@SuppressWarnings("unused")
	private final String TAG = PushService.class.getSimpleName();

	private boolean isRunning = true;

	@Override
	public void onCreate() {
		super.onCreate();
		run = new Thread(backRun);

		isRunning = true;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if (run != null) {
			// onStart may arrive more than once, and starting a thread that is still alive would
			// throw.
			if (!run.isAlive()) {
				run.start();
			}
		}
	}

	@Override
	public void onDestroy() {
		// 回收所有资源
		recyleDate();
		super.onDestroy();
	}

	/**
	 * 
	 * TODO: 回收所有资源
	 * 
	 */
	private void recyleDate() {
		isRunning = false;
		if (run != null && run.isAlive()) {
			try {
				run.interrupt();

				int sleepTime = 50;
				// Sleeps at least 100 ms: with sleepTime 50 the ternary picks 100.
				Thread.sleep(sleepTime >= 100 ? sleepTime : 100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			run = null;
		}

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private Thread run;
	Runnable backRun = new Runnable() {
		@Override
		public void run() { 
			// isRunning is cleared before the interrupt, so a sleep woken by recyleDate leads
			// straight out of the loop.
			while (isRunning) {
				try {
					int sleepTime = 5000;
					Thread.sleep(sleepTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};

}
