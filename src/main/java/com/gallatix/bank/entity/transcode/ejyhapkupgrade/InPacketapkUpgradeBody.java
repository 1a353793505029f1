/*
 * Serializable reply body for the version check. It carries the upgrade flag and details of the
 * newer package: its version, size, tip text and download path. Every value is kept as a string.
 */
package com.gallatix.bank.entity.transcode.ejyhapkupgrade;

import java.io.Serializable;

/**
 * 版本检查应答：upgradeFlag "3" 已是最新版本，"1" 强制更新
 */
public class InPacketapkUpgradeBody implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Compared as a string, so "3" and "1" must match exactly, including any surrounding
	 * whitespace.
	 */
	private String upgradeFlag;
	private String apkVersion;
	/**
	 * Kept as text, so the caller has to parse it before any size arithmetic.
	 */
	private String apkSize;
	private String apkTips;
	private String apkDownloadPath;

	public String getUpgradeFlag() {
		return upgradeFlag;
	}

	public void setUpgradeFlag(String upgradeFlag) {
		this.upgradeFlag = upgradeFlag;
	}

	public String getApkVersion() {
		return apkVersion;
	}

	public void setApkVersion(String apkVersion) {
		this.apkVersion = apkVersion;
	}

	public String getApkSize() {
		return apkSize;
	}

	public void setApkSize(String apkSize) {
		this.apkSize = apkSize;
	}

	public String getApkTips() {
		return apkTips;
	}

	public void setApkTips(String apkTips) {
		this.apkTips = apkTips;
	}

	public String getApkDownloadPath() {
		return apkDownloadPath;
	}

	public void setApkDownloadPath(String apkDownloadPath) {
		this.apkDownloadPath = apkDownloadPath;
	}
}
