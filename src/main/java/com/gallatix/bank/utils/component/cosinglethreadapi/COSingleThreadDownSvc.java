/*
 * Sends download commands to SingleThreadDownService as intents. The DownInterface and
 * DowningListenter objects are not placed in the intent; they are parked in the two static maps
 * under a unique key. Only that key and a command type (1 start, 2 pause, 3 stop, 4 stop all)
 * travel with the intent, and the service removes the objects by key. setContext must be called
 * first, because every command starts the service through mContext.
 */
package com.gallatix.bank.utils.component.cosinglethreadapi;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class COSingleThreadDownSvc {

	static final String	TYPEKEY	= "type";
	static final String	CURRENT_TIME	= "current_time";

	static final Map<Long, DownInterface>	downInterfaceMap	= new HashMap<Long, DownInterface>();
	static final Map<Long, DowningListenter> downingListenterMap = new HashMap<Long, DowningListenter>();

	private static Context		mContext;

	private static long			lastKey;

	/**
	 * Returns a strictly increasing key. Two calls in millisecond 1000 give 1000 and 1001, and the
	 * lock keeps concurrent callers from getting the same key.
	 */
	private static synchronized long nextKey() {
		long now = System.currentTimeMillis();
		if (now <= lastKey) {
			now = lastKey + 1;
		}
		lastKey = now;
		return now;
	}

	public static void setContext(Context context) {
		mContext = context;
	}

	private static void startService(long curentTime, int type) {
		Intent intent = new Intent(mContext, SingleThreadDownService.class);
		intent.putExtra(CURRENT_TIME, curentTime);
		intent.putExtra(TYPEKEY, type);
		mContext.startService(intent);
	}

	public static void startDown(DownInterface downInterface, DowningListenter listenter) {
		// The key is based on the current millisecond but is unique per command, so two commands
		// issued in the same millisecond get separate entries.
		long curentTime = nextKey();
		downingListenterMap.put(curentTime, listenter);
		downInterfaceMap.put(curentTime, downInterface);
		startService(curentTime, 1);
	}

	public static void pauseDown(DownInterface downInterface) {
		if (downInterface != null) {
			long curentTime = nextKey();
			downInterfaceMap.put(curentTime, downInterface);
			startService(curentTime, 2);
		}
	}

	public static void stopDown(DownInterface downInterface) {
		long curentTime = nextKey();
		downInterfaceMap.put(curentTime, downInterface);
		startService(curentTime, 3);
	}

	public static void stopAllDown() {
		Intent intent = new Intent(mContext, SingleThreadDownService.class);
		intent.putExtra(TYPEKEY, 4);
		mContext.startService(intent);
		mContext.stopService(intent);
	}

}
