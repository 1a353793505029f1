/*
 * Holds the fields of an IC-card data packet as package-visible strings, each with a getter and
 * setter and no other logic. Unlike MposTrackCardDateEntity, it computes no lengths, encodes
 * nothing and builds no packet. Callers must therefore fill every length field and format every
 * value themselves.
 */
package com.gallatix.bank.utils.mpos;

public class MposTrackIcCardDateEntity {
	String cardHead;		//刷卡设备类型+ICC 标识
	String textLenth;		//数据总长度
	String icDateLenth;						//ic卡数据长度
	String icDateRandomLenth;				//ic卡数据随机数长度
	String icCardSeriNo;					//ic序列号
	String icCardNoRandomLenth;				//ic卡号随机数长度
	String terminalPsamLenth;				//终端psam 密文数据长度
	String icCardDate;						//ic卡数据
	String pinRandomLenth;					//密码+pin随机数长度
	String pinRandom;						//pin随机数
	String icCardDateRandom;				//ic卡数据随机数
	String cardValDate;						//卡效期
	
	/**
	 * Leaves every field null; values arrive only through the setters or by direct access from
	 * this package, since no field is private.
	 */
	public MposTrackIcCardDateEntity() {
		super();
	}
	public String getCardHead() {
		return cardHead;
	}
	public void setCardHead(String cardHead) {
		this.cardHead = cardHead;
	}
	/**
	 * textLenth is never derived from the other fields here, so a caller that changes any field
	 * must update it too.
	 */
	public String getTextLenth() {
		return textLenth;
	}
	public void setTextLenth(String textLenth) {
		this.textLenth = textLenth;
	}
	public String getIcDateLenth() {
		return icDateLenth;
	}
	public void setIcDateLenth(String icDateLenth) {
		this.icDateLenth = icDateLenth;
	}
	public String getIcDateRandomLenth() {
		return icDateRandomLenth;
	}
	public void setIcDateRandomLenth(String icDateRandomLenth) {
		this.icDateRandomLenth = icDateRandomLenth;
	}
	public String getIcCardNoRandomLenth() {
		return icCardNoRandomLenth;
	}
	public void setIcCardNoRandomLenth(String icCardNoRandomLenth) {
		this.icCardNoRandomLenth = icCardNoRandomLenth;
	}
	public String getTerminalPsamLenth() {
		return terminalPsamLenth;
	}
	public void setTerminalPsamLenth(String terminalPsamLenth) {
		this.terminalPsamLenth = terminalPsamLenth;
	}
	/**
	 * cardNoLenth, cardNo, terminalPsamDate, cardNoRandom, pin, mac and macRandom, read by several
	 * accessors below, are declared at the end of the class.
	 */
	public String getCardNoLenth() {
		return cardNoLenth;
	}
	public void setCardNoLenth(String cardNoLenth) {
		this.cardNoLenth = cardNoLenth;
	}
	public String getIcCardDate() {
		return icCardDate;
	}
	public void setIcCardDate(String icCardDate) {
		this.icCardDate = icCardDate;
	}
	public String getIcCardDateRandom() {
		return icCardDateRandom;
	}
	public void setIcCardDateRandom(String icCardDateRandom) {
		this.icCardDateRandom = icCardDateRandom;
	}
	public String getTerminalPsamDate() {
		return terminalPsamDate;
	}
	public void setTerminalPsamDate(String terminalPsamDate) {
		this.terminalPsamDate = terminalPsamDate;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getCardNoRandom() {
		return cardNoRandom;
	}
	public void setCardNoRandom(String cardNoRandom) {
		this.cardNoRandom = cardNoRandom;
	}
	public String getIcCardSeriNo() {
		return icCardSeriNo;
	}
	public void setIcCardSeriNo(String icCardSeriNo) {
		this.icCardSeriNo = icCardSeriNo;
	}
	public String getPinRandomLenth() {
		return pinRandomLenth;
	}
	public void setPinRandomLenth(String pinRandomLenth) {
		this.pinRandomLenth = pinRandomLenth;
	}
	public String getPin() {
		return pin;
	}
	public void setPin(String pin) {
		this.pin = pin;
	}
	public String getPinRandom() {
		return pinRandom;
	}
	public void setPinRandom(String pinRandom) {
		this.pinRandom = pinRandom;
	}
	public String getCardValDate() {
		return cardValDate;
	}
	public void setCardValDate(String cardValDate) {
		this.cardValDate = cardValDate;
	}
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public String getMacRandom() {
		return macRandom;
	}
	public void setMacRandom(String macRandom) {
		this.macRandom = macRandom;
	}
	/**
	 * These fields behave the same as those at the top; their position changes nothing, since no
	 * code here depends on declaration order.
	 */
	String cardNoLenth;						//卡号长度
	String cardNo;							//卡号
	String terminalPsamDate;				//终端设备号密文
	String cardNoRandom;					//卡号随机数
	String pin;								//密码
	String mac;								//mac
	String macRandom;						//mac随机数
	
	
}
