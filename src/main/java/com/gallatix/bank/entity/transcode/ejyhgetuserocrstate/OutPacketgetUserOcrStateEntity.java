/*
 * Names only the getUserOcrState function; it does not extend Requestbody and holds no request
 * data.
 */
package com.gallatix.bank.entity.transcode.ejyhgetuserocrstate;

/**
 * 获取用户的ocr识别进度
 */
public class OutPacketgetUserOcrStateEntity {
	
	public OutPacketgetUserOcrStateEntity() {
		
	}

	public String getFunctionName() {
		return "getUserOcrState";
	}
	private final String functionName="getUserOcrState";
}
