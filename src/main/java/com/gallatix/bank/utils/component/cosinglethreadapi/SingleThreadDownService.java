/*
 * Android service that carries out the commands sent by COSingleThreadDownSvc. For each command it
 * reads the type and key from the intent, takes the parked objects out of the shared maps and
 * dispatches. dataMap holds one DownFileHandler per down id: start reuses an existing handler,
 * stop and stop-all stop handlers and drop them, and pause keeps them. Destroying the service
 * stops every handler.
 */
package com.gallatix.bank.utils.component.cosinglethreadapi;

import android.content.Intent;
import android.os.IBinder;

import com.gallatix.bank.framework.service.base.FroadBaseService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class SingleThreadDownService extends FroadBaseService {

	public static final String			TAG			= "SingleThreadDownService";

	private static final HashMap<String, DownFileHandler>	dataMap	= new HashMap<String, DownFileHandler>();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent carries no command, so only the base class handles it.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}

		int typeValue = intent.getIntExtra(COSingleThreadDownSvc.TYPEKEY, 0);
		long curentTime = intent.getLongExtra(COSingleThreadDownSvc.CURRENT_TIME, 0);
		// Removing the entry consumes it, so it is not kept after this command. Stop-all carries
		// no key, so the default of 0 finds nothing.
		DownInterface downInterface = COSingleThreadDownSvc.downInterfaceMap.remove(curentTime);

		switch (typeValue) {
		case 1:
			DowningListenter downingListenter = COSingleThreadDownSvc.downingListenterMap.remove(curentTime);
			startDown(downInterface, downingListenter);
			break;
		case 2:
			pauseDown(downInterface);
			break;
		case 3:
			stopDown(downInterface);
			break;
		case 4:
			stopAllDown();
			break;
		default:
			break;
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopAllDown();
	}

	public void startDown(DownInterface downInterface, DowningListenter downingListenter) {
		DownFileHandler downFileHandler = dataMap.get(downInterface.getDownId());
		// A second start for the same id calls down on the existing handler, and the listener
		// passed this time is not used.
		if (downFileHandler == null) {
			downFileHandler = new DownFileHandler(downInterface, downingListenter);
			dataMap.put(downInterface.getDownId(), downFileHandler);
		}
		downFileHandler.down();
	}

	public void pauseDown(DownInterface downInterface) {
		if (downInterface != null) {
			DownFileHandler downFileHandler = dataMap.get(downInterface.getDownId());
			if (downFileHandler != null) {
				downFileHandler.pause();
			}
		}
	}

	public void stopDown(DownInterface downInterface) {
		if (downInterface != null) {
			DownFileHandler downFileHandler = dataMap.get(downInterface.getDownId());
			if (downFileHandler != null) {
				downFileHandler.stop();
				dataMap.remove(downInterface.getDownId());
			}
		}
	}

	public void stopAllDown() {
		Set<String> keySet = dataMap.keySet();
		for (Iterator<String> iterator = keySet.iterator(); iterator.hasNext();) {
			String keyId = iterator.next();
			DownFileHandler downFileHandler = dataMap.get(keyId);
			downFileHandler.stop();
			// Removing through the iterator avoids the ConcurrentModificationException that a
			// direct map removal would raise here.
			iterator.remove();
		}
	}

}
