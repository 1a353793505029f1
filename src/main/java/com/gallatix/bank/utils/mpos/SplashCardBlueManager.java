/*
 * Extends SplashCardAllManager with a PIN, PIN random, card number, SDK MAC, terminal number,
 * order number and merchant number. Each constructor forwards the card data to a superclass
 * constructor and stores the extra values here. The getXmlString overloads then pass these values,
 * along with the inherited ksn, to the superclass getXmlString.
 */
package com.gallatix.bank.utils.mpos;

import android.util.Log;

public class SplashCardBlueManager extends SplashCardAllManager{
	String pin;							//密码
	String pinRandom;						//pin随机数
	String cardNo;							//卡号
	String sdkMac;
	String termNo;
	private String mchtNo;
	private String orderNo;
	boolean isRF_CARD;
	/**
	 * These overrides read and write this class's own isRF_CARD field; each constructor sets it to
	 * the same value it passes to super.
	 */
	@Override
	public boolean isRF_CARD() {
		return isRF_CARD;
	}
	@Override
	public void setRF_CARD(boolean rF_CARD) {
		this.isRF_CARD = rF_CARD;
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

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	/**
	 * Takes the card serial number and IC data as byte arrays and has no type flag; sdkMac,
	 * termNo, orderNo and mchtNo stay null.
	 */
	public SplashCardBlueManager(String formatID, String ksn, String encTracks,
			int track1Length, int track2Length, int track3Length,
			String randomNumber, String maskedPAN, String pan,
			String expiryDate, String cardHolderName, String mac, int cardType,
			byte[] cardSeriNo, byte[] ic55Data, String pin,
			String pinRandom, String cardNo,boolean isRF_CARD) {
		super(formatID, ksn, encTracks, track1Length, track2Length, track3Length, randomNumber,
				maskedPAN, pan, expiryDate, cardHolderName, mac, cardType, cardSeriNo, ic55Data,isRF_CARD);
		this.pin = pin;
		this.pinRandom = pinRandom;
		this.cardNo = cardNo;
		this.isRF_CARD = isRF_CARD;
	}
	/**
	 * Takes the serial number and IC data as strings plus the type flag; sdkMac, termNo, orderNo
	 * and mchtNo stay null.
	 */
	public SplashCardBlueManager(String formatID, String ksn, String encTracks,
								 int track1Length, int track2Length, int track3Length,
								 String randomNumber, String maskedPAN, String pan,
								 String expiryDate, String cardHolderName, String mac, int cardType,
								 String cardSeriNo, String ic55Data, String  pin,
								 String pinRandom, String cardNo,boolean isRF_CARD, boolean type) {
		super(formatID, ksn, encTracks, track1Length, track2Length, track3Length, randomNumber,
				maskedPAN, pan, expiryDate, cardHolderName, mac, cardType, cardSeriNo, ic55Data,isRF_CARD,type);
		this.pin = pin;
		this.pinRandom = pinRandom;
		this.cardNo = cardNo;
		this.isRF_CARD = isRF_CARD;
	}
	/**
	 * Same as the previous constructor but also stores sdkMac, termNo, orderNo and mchtNo.
	 */
	public SplashCardBlueManager(String formatID, String ksn, String encTracks,
								 int track1Length, int track2Length, int track3Length,
								 String randomNumber, String maskedPAN, String pan,
								 String expiryDate, String cardHolderName, String mac, int cardType,
								 String cardSeriNo, String ic55Data, String pin,
								 String pinRandom, String cardNo,boolean isRF_CARD, boolean type,String sdkMac,String termNo,String orderNo,String mchtNo) {
		super(formatID, ksn, encTracks, track1Length, track2Length, track3Length, randomNumber,
				maskedPAN, pan, expiryDate, cardHolderName, mac, cardType, cardSeriNo, ic55Data,isRF_CARD,type);
		this.pin = pin;
		this.pinRandom = pinRandom;
		this.cardNo = cardNo;
		this.isRF_CARD = isRF_CARD;
		this.sdkMac = sdkMac;
		this.termNo = termNo;
		this.orderNo = orderNo;
		this.mchtNo = mchtNo;
	}
	/**
	 * Takes the three track strings separately instead of encTracks and passes them to the
	 * matching superclass constructor.
	 */
	public SplashCardBlueManager(String formatID, String ksn, String track1,String track2,String track3,
								 int track1Length, int track2Length, int track3Length,
								 String randomNumber, String maskedPAN, String pan,
								 String expiryDate, String cardHolderName, String mac, int cardType,
								 String cardSeriNo, String ic55Data, String pin,
								 String pinRandom, String cardNo,boolean isRF_CARD, boolean type,String sdkMac,String termNo,String orderNo,String mchtNo) {
		super(formatID, ksn, track1,track2,track3, track1Length, track2Length, track3Length, randomNumber,
				maskedPAN, pan, expiryDate, cardHolderName, mac, cardType, cardSeriNo, ic55Data,isRF_CARD,type);
		// Logs only the track 2 length, or 0 when it is null, not its contents.
		Log.d("SplashCardBlueManager", "SplashCardBlueManager-->track2 length:"+(track2==null?0:track2.length()));
		Log.d("SplashCardBlueManager", "SplashCardBlueManager-->maskedPAN:"+maskedPAN);
		this.pin = pin;
		this.pinRandom = pinRandom;
		this.cardNo = cardNo;
		this.isRF_CARD = isRF_CARD;
		this.sdkMac = sdkMac;
		this.termNo = termNo;
		this.orderNo = orderNo;
		this.mchtNo = mchtNo;
	}
	/**
	 * Passes the stored pin, termNo, orderNo and mchtNo and the inherited mac; after either of the
	 * first two constructors, the last three of these are null.
	 */
	public String getXmlString(int type,String amount,String seriNo){
		return super.getXmlString(type,amount,seriNo,ksn,pin,pinRandom,mac,termNo,orderNo,mchtNo);
	}

	/**
	 * The caller's mac, termNo, sdkPin, orderNo and mchtNo replace the stored values for this
	 * call; only ksn and pinRandom come from the object.
	 */
	public String getXmlString(int type,String amount,String seriNo,String mac,String termNo,String sdkPin,String orderNo,String mchtNo){
		return super.getXmlString(type,amount,seriNo,ksn,sdkPin,pinRandom,mac,termNo,orderNo,mchtNo);
	}
	/**
	 * Works as the previous overload and also passes userName to the superclass overload that
	 * accepts it.
	 */
	public String getXmlString(int type,String amount,String seriNo,String mac,String termNo,String sdkPin,String orderNo,String mchtNo,String userName){
		return super.getXmlString(type,amount,seriNo,ksn,sdkPin,pinRandom,mac,termNo,orderNo,mchtNo,userName);
	}
	
}
