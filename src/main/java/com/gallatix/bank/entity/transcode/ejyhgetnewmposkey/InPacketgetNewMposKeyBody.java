/*
 * Response body for getNewMposKey: four strings holding a special flag, merchant and terminal
 * numbers, and key data as XML text, each with plain accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnewmposkey;

public class InPacketgetNewMposKeyBody {

	private String isSpecial;
	private String mchtNo;
	/**
	 * XML kept as an unparsed string; no XML parsing happens in this class.
	 */
	private String outKeyXml;
	private String termNo;

	public String getIsSpecial() {
		return isSpecial;
	}

	public void setIsSpecial(String isSpecial) {
		this.isSpecial = isSpecial;
	}

	public String getMchtNo() {
		return mchtNo;
	}

	public void setMchtNo(String mchtNo) {
		this.mchtNo = mchtNo;
	}

	public String getOutKeyXml() {
		return outKeyXml;
	}

	public void setOutKeyXml(String outKeyXml) {
		this.outKeyXml = outKeyXml;
	}

	public String getTermNo() {
		return termNo;
	}

	public void setTermNo(String termNo) {
		this.termNo = termNo;
	}
}
