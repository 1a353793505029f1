/*
 * Reply body for wkCardPay: a message and a result string, both plain fields with no checks or
 * defaults.
 */
package com.gallatix.bank.entity.transcode.ejyhwkcardpay;

public class InPacketwkCardPayBody {

	private String msg;
	private String result;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
