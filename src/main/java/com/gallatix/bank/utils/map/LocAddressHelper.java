/*
 * Asks for one location fix by broadcast and forwards the answer to a Handler. The constructor
 * registers a receiver for LocServer.LOCBROID and then broadcasts LocServer.REQUESTLOC. When the
 * reply carries an AddressDetile under "address", the receiver posts it as obj of a message with
 * what 1.
 */
package com.gallatix.bank.utils.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.module.server.LocServer;

import java.io.Serializable;

public class LocAddressHelper implements ILocAddress {

	private Context context;
	private Handler mHandler;
	private locReciver locReciver;

	public LocAddressHelper(Context conte, Handler handler) {
		super();
		context = conte;
		mHandler = handler;
		sendBroidCast();
	}

	private void sendBroidCast() {
		// Registering before sending means a reply that comes back at once is not missed.
		registBroidCastResiver();
		Intent intent = new Intent();
		intent.setAction(LocServer.REQUESTLOC);
		context.sendBroadcast(intent);
	}

	public void registBroidCastResiver() {
		IntentFilter intentFilter = new IntentFilter(LocServer.LOCBROID);
		locReciver = new locReciver();
		context.registerReceiver(locReciver, intentFilter);
	}

	public void unRegistBroidCastResiver() {
		if (locReciver != null) {
			context.unregisterReceiver(locReciver);
		}
	}

	

	class locReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Serializable object = intent.getSerializableExtra("address");
			if (object != null && object instanceof AddressDetile) {
				AddressDetile detile = (AddressDetile) object;
				if (mHandler != null) {
					mHandler.sendMessage(mHandler.obtainMessage(1, detile));
				}
			}
			// Runs even when the extra is missing or of another type, so after the first reply any
			// later location broadcasts are ignored.
			unRegistBroidCastResiver();

		}

	}

}
