/*
 * Result of the real-name check, held as four string fields with plain accessors. Every status is
 * text, so callers compare codes with equals.
 */
package com.gallatix.bank.entity.transcode.ejyhgetauditresult;

import java.io.Serializable;

/**
 * 实名认证结果：result 为认证状态（"0000" 已认证），isSuper "1" 已超级认证，refuseMsg 为未通过原因，realName 为认证的姓名
 */
public class InPacketgetAuditResultBody implements Serializable {
	/**
	 * A fixed version id means Java serialization does not compute one from the class shape, so
	 * older serialized forms still match while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	private String result;
	private String refuseMsg;
	/**
	 * A string code, not a boolean; null means the field was never set.
	 */
	private String isSuper;
	private String realName;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getRefuseMsg() {
		return refuseMsg;
	}

	public void setRefuseMsg(String refuseMsg) {
		this.refuseMsg = refuseMsg;
	}

	public String getIsSuper() {
		return isSuper;
	}

	public void setIsSuper(String isSuper) {
		this.isSuper = isSuper;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}
}
