/*
 * A Requestbody subclass that names the getSearchField function and carries one plateNumber
 * string.
 */
package com.gallatix.bank.entity.transcode.ejyhgetsearchfield;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 获得车牌查询需要的参数信息
 */
public class OutPacketgetSearchFieldEntity extends Requestbody {
	
	public OutPacketgetSearchFieldEntity() {
		
	}

	/**
	 * Returns the same literal as the functionName field instead of reading it, so both must
	 * change together when the name changes.
	 */
	public String getFunctionName() {
		return "getSearchField";
	}
	private final String functionName="getSearchField";
	
	public String plateNumber;

	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}
}
