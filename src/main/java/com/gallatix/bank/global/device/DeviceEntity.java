/*
 * Process-wide holder for a blackList list. getInstance lazily creates one object, and the list
 * sits in a static field, so setList replaces it for every caller.
 */
package com.gallatix.bank.global.device;

import com.gallatix.bank.entity.transcode.ejyhappinit.blackList;

import java.util.List;

public class DeviceEntity {
	private static DeviceEntity mInstance;

	private static List<blackList> mList;

	public static DeviceEntity getInstance(){
		if(mInstance == null){
			mInstance = new DeviceEntity();
		}
		return mInstance;
	}

	public void setList(List<blackList> list){
		mList = list;
	}

	public List<blackList> getBlackList(){
		return mList;
	}

}
