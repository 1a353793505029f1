/*
 * Serializable type with a serialVersionUID and no data fields of its own.
 */
package com.gallatix.bank.entity.transcode.ejyhcashier;

import java.io.Serializable;

/**
 * 快捷支付的费率
 */
public class QuickPayRateListBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
