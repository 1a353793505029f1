/*
 * Request body for the withDraw function. It holds the login, card, type and payment-password
 * strings, the amount, and a group of location strings. Only the amount is transformed: its setter
 * and getter pass it through MoneyUtil in opposite directions. Every other field is stored and
 * returned unchanged. getFunctionName overrides Requestbody to return the fixed name.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdraw;

import com.gallatix.bank.entity.transcode.request.Requestbody;
import com.gallatix.bank.utils.money.MoneyUtil;

public class OutPacketwithDrawEntity extends Requestbody {
	private final String functionName = "withDraw";
	private String loginID, cardSeq, withDrawType, payPwd;
	/**
	 * Public, so code reading the field directly gets the MoneyUtil.toRequest form written by the
	 * setter, not the MoneyUtil.toShow form that getWithDrawAmount returns.
	 */
	public String withDrawAmount;
	private String coord, zone, address, mposPayLocation, locateSource,
			province, city;

	public String getCoord() {
		return coord;
	}

	public void setCoord(String coord) {
		this.coord = coord;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMposPayLocation() {
		return mposPayLocation;
	}

	public void setMposPayLocation(String mposPayLocation) {
		this.mposPayLocation = mposPayLocation;
	}

	public String getLocateSource() {
		return locateSource;
	}

	public void setLocateSource(String locateSource) {
		this.locateSource = locateSource;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCardSeq() {
		return cardSeq;
	}

	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getWithDrawAmount() {
		// Converts the stored request-form amount back with MoneyUtil.toShow on every call, then
		// turns the result into text with toString.
		return MoneyUtil.toShow(withDrawAmount).toString();
	}

	public void setWithDrawAmount(String withDrawAmount) {
		// Stores the amount after MoneyUtil.toRequest, so the field never holds the caller's text
		// as given.
		this.withDrawAmount = MoneyUtil.toRequest(withDrawAmount).toString();
	}

	public String getWithDrawType() {
		return withDrawType;
	}

	public void setWithDrawType(String withDrawType) {
		this.withDrawType = withDrawType;
	}

	public String getPayPwd() {
		return payPwd;
	}

	public void setPayPwd(String payPwd) {
		this.payPwd = payPwd;
	}

	@Override
	public String getFunctionName() {
		return functionName;
	}

}
