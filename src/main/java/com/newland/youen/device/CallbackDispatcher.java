/*
 * Relays each MposControllerListener callback onto the Android main thread. Each method wraps its
 * call in a Runnable, posts it to a Handler bound to the main Looper and returns at once, so the
 * calling worker thread never blocks. The Runnable reads the current listener when it runs, not
 * when it was posted, and passes the original arguments through unchanged.
 */
package com.newland.youen.device;

import android.os.Handler;
import android.os.Looper;

import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.youen.mpos.MposControllerListener;

public class CallbackDispatcher implements MposControllerListener {
	/**
	 * Read on the main thread inside each posted Runnable; while it is null, events are dropped
	 * without error.
	 */
	private MposControllerListener listener;
	/**
	 * Built from Looper.getMainLooper(), so callbacks run on the UI thread whichever thread
	 * created this object; events posted from one thread run in the order they were posted.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Also affects events already queued but not yet run, because the field is read at delivery
	 * time.
	 */
	public void setListener(MposControllerListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAudioConnected() {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (listener != null) {
					listener.onAudioConnected();
				}
			}
		});
	}

	@Override
	public void onAudioDisconnected() {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (listener != null) {
					listener.onAudioDisconnected();
				}
			}
		});

	}

	@Override
	public void onCalMac(final byte[] mac) {
		// The array reference is captured, not copied, so changes made to it before the Runnable
		// runs are seen by the listener.
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (listener != null) {
					listener.onCalMac(mac);
				}
			}
		});
	}

	@Override
	public void onCheckCardResult(final CheckCardResultType resultType, final SwipResult  result) {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (listener != null) {
					listener.onCheckCardResult(resultType, result);
				}
			}
		});
	}

	@Override
	public void onError(final ErrorCode errorCode, final String errorMessage) {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (listener != null) {
					listener.onError(errorCode, errorMessage);
				}
			}
		});

	}

	@Override
	public void onGetBatteryInfo(final String batteryInfo) {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (listener != null) {
					listener.onGetBatteryInfo(batteryInfo);
				}
			}
		});

	}

	@Override
	public void onGetKSN(final String ksn) {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (listener != null) {
					listener.onGetKSN(ksn);
				}
			}
		});
	}

	@Override
	public void onLoadMainKeySucess() {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (listener != null) {
					listener.onLoadMainKeySucess();
				}
			}
		});

	}

	@Override
	public void onLoadWorkKeySuccess() {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (listener != null) {
					listener.onLoadWorkKeySuccess();
				}
			}
		});
	}

	@Override
	public void onPinInput(final byte[] pin) {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (listener != null) {
					listener.onPinInput(pin);
				}
			}
		});
	}

	@Override
	public void onOnlineRequst(final String accNo, final String trackData, final String cardSeq, final String expData, final byte[] emvData) {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (listener != null) {
					listener.onOnlineRequst(accNo, trackData, cardSeq, expData, emvData);
				}
			}
		});
	}




}
