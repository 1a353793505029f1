/*
 * Adds the constant function name c2cImageText to the fields inherited from Requestbody; it is
 * final and has no setter.
 */
package com.gallatix.bank.entity.transcode.ejyhc2cimagetext;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketc2cImageTextEntity extends Requestbody {
	/**
	 * 方法名
	 */
	private final String functionName = "c2cImageText";

	public String getFunctionName() {
		return functionName;
	}
}
