/*
 * Extends Requestbody with the constant function name c2cQrCode, readable through getFunctionName
 * but never settable.
 */
package com.gallatix.bank.entity.transcode.ejyhc2cqrcode;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketc2cQrCodeEntity extends Requestbody {
	/**
	 * 方法名
	 */
	private final String functionName = "c2cQrCode";

	public String getFunctionName() {
		return functionName;
	}
}
