/*
 * Holds two strings, transDesc and transRecordList, each null until set and stored without checks.
 * It is the element type of InPacketwkTransRecordBody.transTypeList.
 */
package com.gallatix.bank.entity.transcode.ejyhwktransrecord;

public class TransTypeBean {
	
	private String transDesc;
	private String transRecordList;
	
	public String getTransDesc() {
		return transDesc;
	}
	public void setTransDesc(String transDesc) {
		this.transDesc = transDesc;
	}
	public String getTransRecordList() {
		return transRecordList;
	}
	public void setTransRecordList(String transRecordList) {
		this.transRecordList = transRecordList;
	}
	
}
