/*
 * Request for updating a shop's address: it extends Requestbody with a fixed function name plus
 * loginId, province, city, zone, shopAddress and shopCoord. Each value is a plain string set one
 * at a time through its setter, with no checks for null or blank input.
 */
package com.gallatix.bank.entity.transcode.ejyhsetshopaddress;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketsetShopAddressEntity extends Requestbody {
	/**
	 * The field is final and has no setter, so every instance reports setShopAddress whatever else
	 * the caller sets.
	 */
	private final String functionName = "setShopAddress";
	private String loginId;
	private String province;
	private String city;
	private String zone;
	private String shopAddress;
	/**
	 * The coordinate is one opaque string; nothing here parses it or checks its format.
	 */
	private String shopCoord;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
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

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getShopAddress() {
		return shopAddress;
	}

	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}

	public String getShopCoord() {
		return shopCoord;
	}

	public void setShopCoord(String shopCoord) {
		this.shopCoord = shopCoord;
	}
}
