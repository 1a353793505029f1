/*
 * Serializable bean for a located address. It holds the province, city, district and address text,
 * plus latitude and longitude as doubles. It also records the location service name, which stays
 * "baidu" unless a setter changes it.
 */
package com.gallatix.bank.entity.baiduMap;

import java.io.Serializable;

/**
 * 定位得到的地址信息
 */
public class AddressDetile implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 定位服务名称 */
	private String SDKName = "baidu";
	private String province;
	private String city;
	private String district;
	private String address;
	/**
	 * Both coordinates stay 0.0 until they are set.
	 */
	private double latitude;
	private double longitude;

	public String getSDKName() {
		return SDKName;
	}

	public void setSDKName(String SDKName) {
		this.SDKName = SDKName;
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

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
