/*
 * Serializable type that declares only a serialVersionUID and holds no data.
 */
package com.gallatix.bank.entity.transcode.ejyhcashier;

import java.io.Serializable;

/**
 * 订单可用的支付方式
 */
public class PayByType implements Serializable {
	private static final long serialVersionUID = 1L;
}
