/*
 * Request packet extending Requestbody with the fixed function name cardQueryInit and a single
 * settable loginID, which is null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhcardqueryinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketcardQueryInitEntity extends Requestbody {
	private final String functionName = "cardQueryInit";
	private String loginID;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}
}
