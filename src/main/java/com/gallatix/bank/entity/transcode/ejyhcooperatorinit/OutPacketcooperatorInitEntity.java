/*
 * Request packet extending Requestbody whose function name is fixed at cooperatorInit and whose
 * only settable value is loginID, null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhcooperatorinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketcooperatorInitEntity extends Requestbody {
	private final String functionName = "cooperatorInit";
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
