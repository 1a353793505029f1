/*
 * Request packet extending Requestbody with the fixed function name cashier, plus loginID and
 * orderNo strings the caller sets. Both start null and are stored without checks.
 */
package com.gallatix.bank.entity.transcode.ejyhcashier;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 收银台（订单支付信息）请求
 */
public class OutPacketcashierEntity extends Requestbody {
	private final String functionName = "cashier";

	private String loginID;
	private String orderNo;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
