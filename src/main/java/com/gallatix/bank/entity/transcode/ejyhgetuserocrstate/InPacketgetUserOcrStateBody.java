/*
 * Holds four status strings, cxkStatus, psamStatus, smrzStatus and xykStatus, each null until set
 * and exposed through a plain getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetuserocrstate;

/**
 * 获取用户的ocr
 */
public class InPacketgetUserOcrStateBody {

	/**
	 * cxkStatus:储蓄卡smrzStatus:实名认证xykStatus:信用卡
	 */

	private String cxkStatus;
	/**
	 * psamStatus is not covered by the field comment above, which names only the other three.
	 */
	private String psamStatus;
	private String smrzStatus;
	private String xykStatus;

	public String getCxkStatus() {
		return cxkStatus;
	}

	public void setCxkStatus(String cxkStatus) {
		this.cxkStatus = cxkStatus;
	}

	public String getPsamStatus() {
		return psamStatus;
	}

	public void setPsamStatus(String psamStatus) {
		this.psamStatus = psamStatus;
	}

	public String getSmrzStatus() {
		return smrzStatus;
	}

	public void setSmrzStatus(String smrzStatus) {
		this.smrzStatus = smrzStatus;
	}

	public String getXykStatus() {
		return xykStatus;
	}

	public void setXykStatus(String xykStatus) {
		this.xykStatus = xykStatus;
	}

}
