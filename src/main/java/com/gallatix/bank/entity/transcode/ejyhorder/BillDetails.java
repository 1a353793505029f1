package com.gallatix.bank.entity.transcode.ejyhorder;

import java.io.Serializable;

/**
 * 订单明细中的一项
 */
public class BillDetails implements Serializable {
	private static final long serialVersionUID = 1L;
}
