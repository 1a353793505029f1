/*
 * Request body for loadServerInfoMap. It carries only its fixed function name and no other
 * parameters.
 */
package com.gallatix.bank.entity.transcode.ejyhloadserverinfomap;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 服务地址查询请求
 */
public class OutPacketloadServerInfoMapEntity extends Requestbody {
	private final String functionName = "loadServerInfoMap";


	public String getFunctionName() {
		return functionName;
	}
}
