/*
 * Builds the apkUpgrade request body on top of Requestbody, carrying the caller's sysType and
 * version strings exactly as set, with no checks.
 */
package com.gallatix.bank.entity.transcode.ejyhapkupgrade;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 版本检查请求
 */
public class OutPacketapkUpgradeEntity extends Requestbody {
	/**
	 * Final with no setter, so every instance reports the same function name through
	 * getFunctionName.
	 */
	private final String functionName = "apkUpgrade";

	private String sysType;
	private String version;

	public String getFunctionName() {
		return functionName;
	}

	public String getSysType() {
		return sysType;
	}

	public void setSysType(String sysType) {
		this.sysType = sysType;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
