/*
 * Pairs a limitFlag code with the device-model entries it applies to; the flag is raw text, and
 * nothing here relates it to the list's contents or checks that the list is present.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import java.io.Serializable;
import java.util.List;

/**
 * 刷卡设备名单：limitFlag "02" 关闭全部设备，"03" 不限制，其他只开放名单内设备
 */
public class slotCardBlackList implements Serializable {
	private static final long serialVersionUID = 1L;

	private String limitFlag;
	private List<blackList> blackList;

	public String getLimitFlag() {
		return limitFlag;
	}

	public void setLimitFlag(String limitFlag) {
		this.limitFlag = limitFlag;
	}

	public List<blackList> getBlackList() {
		return blackList;
	}

	public void setBlackList(List<blackList> blackList) {
		this.blackList = blackList;
	}
}
