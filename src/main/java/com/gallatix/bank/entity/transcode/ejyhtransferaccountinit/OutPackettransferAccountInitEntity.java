/*
 * Extends Requestbody with a login ID and a transaction type for a "transferAccountInit" request,
 * plus a fixed function name.
 */
package com.gallatix.bank.entity.transcode.ejyhtransferaccountinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;
import com.gallatix.bank.module.paycheckout.entity.PayType;

/**
 * 提示用户资金流水已经划拨
 */
public class OutPackettransferAccountInitEntity extends Requestbody {
	
	/**
	 * 功能名称
	 */
	private final String functionName = "transferAccountInit";

	public String getFunctionName() {
		return functionName;
	}


	/**
	 * 用户ID
	 */
	
	private String loginID;
	
	/**
	 * 交易类型
	 */
	
	private String transType=PayType.DDF17.getCode();

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	/**
	 * Unless setTransType is called, this returns the code that PayType.DDF17 yields, which is
	 * read once when the instance is built. Calling the setter with null replaces that default
	 * with null.
	 */
	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}
	
	
}
