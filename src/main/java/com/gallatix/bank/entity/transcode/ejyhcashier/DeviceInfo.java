/*
 * Serializable type declaring only a serialVersionUID and no data fields.
 */
package com.gallatix.bank.entity.transcode.ejyhcashier;

import java.io.Serializable;

/**
 * 订单可用的刷卡设备
 */
public class DeviceInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
