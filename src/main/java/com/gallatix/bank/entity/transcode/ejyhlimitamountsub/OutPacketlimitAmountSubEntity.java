/*
 * Request body for limitAmountSub, extending Requestbody. Alongside the fixed function name it
 * carries the login ID, the limit type, the requested amount, the fee, a password, and six
 * location strings. Every field is a String with a plain getter and setter, and no field is
 * checked or required here.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitamountsub;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketlimitAmountSubEntity extends Requestbody {
	private final String functionName = "limitAmountSub";
	private String loginID;
	private String limitType;
	/**
	 * applyLimitAmount and feeValue are strings sent exactly as set. No range, sign or decimal
	 * check happens in this class, so the caller must format them.
	 */
	private String applyLimitAmount;
	private String feeValue;
	private String password;
	/**
	 * coord, city, zone, province, locateSource and address describe the caller's location. Each
	 * is optional here, and any left unset stays null.
	 */
	private String coord;
	private String city;
	private String zone;
	private String province;
	private String locateSource;
	private String address;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getLimitType() {
		return limitType;
	}

	public void setLimitType(String limitType) {
		this.limitType = limitType;
	}

	public String getApplyLimitAmount() {
		return applyLimitAmount;
	}

	public void setApplyLimitAmount(String applyLimitAmount) {
		this.applyLimitAmount = applyLimitAmount;
	}

	public String getFeeValue() {
		return feeValue;
	}

	public void setFeeValue(String feeValue) {
		this.feeValue = feeValue;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCoord() {
		return coord;
	}

	public void setCoord(String coord) {
		this.coord = coord;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getLocateSource() {
		return locateSource;
	}

	public void setLocateSource(String locateSource) {
		this.locateSource = locateSource;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
