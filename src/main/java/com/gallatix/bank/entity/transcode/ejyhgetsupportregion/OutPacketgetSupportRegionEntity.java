/*
 * A Requestbody subclass that only names the getSupportRegion function and carries no fields of
 * its own.
 */
package com.gallatix.bank.entity.transcode.ejyhgetsupportregion;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 获取支持查询城市列表
 */
public class OutPacketgetSupportRegionEntity extends Requestbody {

	public OutPacketgetSupportRegionEntity() {

	}

	/**
	 * This literal is duplicated in functionName below.
	 */
	public String getFunctionName() {
		return "getSupportRegion";
	}

	private final String functionName = "getSupportRegion";

}
