/*
 * One entry of the swipe-device list, holding a single model string under the name diviceModel,
 * stored and returned unchanged.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import java.io.Serializable;

/**
 * 刷卡设备名单中的一项
 */
public class blackList implements Serializable {
	private static final long serialVersionUID = 1L;

	private String diviceModel;

	public String getDiviceModel() {
		return diviceModel;
	}

	public void setDiviceModel(String diviceModel) {
		this.diviceModel = diviceModel;
	}
}
