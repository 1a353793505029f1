/*
 * Holds an auth type, two flags kept as strings and two lists of BankCardListEntity, all read and
 * written through plain accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhuserbankcardlist;

import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;

import java.util.List;

public class InPacketuserBankCardListBody {

	/**授权类型 */
	private String authType;
	
	private List<BankCardListEntity> bankCardList;
	
	private String openShortcutFlag;
	
	private String isSuper;

	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	/**
	 * Returns the stored list itself, so changes made through the result show up in this object.
	 * It is null until setBankCardList is called.
	 */
	public List<BankCardListEntity> getBankCardList() {
		return bankCardList;
	}

	public void setBankCardList(List<BankCardListEntity> bankCardList) {
		this.bankCardList = bankCardList;
	}

	public String getOpenShortcutFlag() {
		return openShortcutFlag;
	}

	public void setOpenShortcutFlag(String openShortcutFlag) {
		this.openShortcutFlag = openShortcutFlag;
	}

	public String getIsSuper() {
		return isSuper;
	}

	public void setIsSuper(String isSuper) {
		this.isSuper = isSuper;
	}

	/** 认证卡列表 */
    private List<BankCardListEntity> auditBankCardList;

	/**
	 * Has the same contract as getBankCardList, but for a separate list. The two lists are set
	 * independently and nothing keeps them in step.
	 */
	public List<BankCardListEntity> getAuditBankCardList() {
		return auditBankCardList;
	}



	public void setAuditBankCardList(List<BankCardListEntity> auditBankCardList) {
		this.auditBankCardList = auditBankCardList;
	}

}
