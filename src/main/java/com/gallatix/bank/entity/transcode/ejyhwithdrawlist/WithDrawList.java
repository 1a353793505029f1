/*
 * One withdrawal record from the withDrawList reply, stored as serializable string fields, each
 * with a getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawlist;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so the JVM derives one from the fields, and any field
 * change alters it.
 */
public class WithDrawList implements Serializable {
	private String withDrawNo;
	private String withDrawType;
	private String typeTitle;
	private String withDrawAccount;
	/**
	 * The amount is text, not a number, so totals or comparisons need parsing first. The class
	 * never formats or checks it.
	 */
	private String withDrawAmount;
	private String applyTime;
	/**
	 * status and statusDesc are set separately. Nothing here keeps the description in step with
	 * the code.
	 */
	private String status;
	private String statusDesc;
	private String orgNo;

	public String getWithDrawNo() {
		return withDrawNo;
	}

	public void setWithDrawNo(String withDrawNo) {
		this.withDrawNo = withDrawNo;
	}

	public String getWithDrawType() {
		return withDrawType;
	}

	public void setWithDrawType(String withDrawType) {
		this.withDrawType = withDrawType;
	}

	public String getTypeTitle() {
		return typeTitle;
	}

	public void setTypeTitle(String typeTitle) {
		this.typeTitle = typeTitle;
	}

	public String getWithDrawAccount() {
		return withDrawAccount;
	}

	public void setWithDrawAccount(String withDrawAccount) {
		this.withDrawAccount = withDrawAccount;
	}

	public String getWithDrawAmount() {
		return withDrawAmount;
	}

	public void setWithDrawAmount(String withDrawAmount) {
		this.withDrawAmount = withDrawAmount;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public String getOrgNo() {
		return orgNo;
	}

	public void setOrgNo(String orgNo) {
		this.orgNo = orgNo;
	}
}
