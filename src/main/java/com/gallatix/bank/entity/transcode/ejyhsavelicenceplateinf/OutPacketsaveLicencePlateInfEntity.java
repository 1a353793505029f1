/*
 * Extends Requestbody with the fields of a "saveLicencePlateInf" request: member and vehicle IDs,
 * plate and engine numbers, two file keys, a contact name and mobile, a plate ID and a status.
 * Every field is a String that the setter stores exactly as received, with no validation or
 * default, so unset fields stay null. Only functionName is fixed.
 */
package com.gallatix.bank.entity.transcode.ejyhsavelicenceplateinf;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketsaveLicencePlateInfEntity extends Requestbody {

	/**
	 * 功能名称
	 */
	private final String functionName = "saveLicencePlateInf";

	public String getFunctionName() {
		return functionName;
	}

	/**
	 * 会员编号
	 */
	private String memberCode;

	/**
	 * 车辆ID
	 */
	private String vehicleId;

	/**
	 * 车牌号
	 */
	private String plateNumber;

	/**
	 * 引擎号
	 */
	private String engineNumber;

	/**
	 * 行驶证正面
	 */
	private String dvlicenseFaceFileKey;

	/**
	 * 行驶证副面
	 */
	private String dvlicenseSideFileKey;

	/**
	 * 车联系人手机
	 */
	private String concatMobile;

	/**
	 * 车联系人姓名
	 */
	private String concatName;

	/**
	 * 联系车牌ID
	 */
	private String licencePlateId;
	
	/**
	 * 状态
	 */
	private String status;
	

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getConcatMobile() {
		return concatMobile;
	}

	public void setConcatMobile(String concatMobile) {
		this.concatMobile = concatMobile;
	}

	public String getConcatName() {
		return concatName;
	}

	public void setConcatName(String concatName) {
		this.concatName = concatName;
	}

	public String getDvlicenseFaceFileKey() {
		return dvlicenseFaceFileKey;
	}

	public void setDvlicenseFaceFileKey(String dvlicenseFaceFileKey) {
		this.dvlicenseFaceFileKey = dvlicenseFaceFileKey;
	}

	public String getDvlicenseSideFileKey() {
		return dvlicenseSideFileKey;
	}

	public void setDvlicenseSideFileKey(String dvlicenseSideFileKey) {
		this.dvlicenseSideFileKey = dvlicenseSideFileKey;
	}

	public String getEngineNumber() {
		return engineNumber;
	}

	public void setEngineNumber(String engineNumber) {
		this.engineNumber = engineNumber;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public String getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	/**
	 * Shares its name with the only field of InPacketsaveLicencePlateInfBody in the same package.
	 * Nothing here copies the value between the two classes.
	 */
	public String getLicencePlateId() {
		return licencePlateId;
	}

	public void setLicencePlateId(String licencePlateId) {
		this.licencePlateId = licencePlateId;
	}

	/**
	 * status is free text, and this class enforces no set of allowed values.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	
}
