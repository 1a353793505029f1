/*
 * Serializable description of one configurable app function, covering its id, names, version,
 * enable and device-check flags, sort position, open mode, target and icon. Most fields start with
 * non-null defaults, so a partly filled entry can still be read without null checks. versionNum is
 * the exception and stays null until it is set.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import java.io.Serializable;

public class FunctionList implements Serializable {
	/**
	 * An explicit id stops the JVM from computing one from the class shape, so adding members does
	 * not by itself break reading older serialized objects.
	 */
	private static final long serialVersionUID = -1125861655235888133L;
	/** true 默认 false非默认 **/
	private boolean isDefault = true;
	/** 版本号 **/
	private String versionNum;
	/** 功能id **/
	private String fid = "0000";
	/** 功能名称 **/
	private String name = "";
	/** 设备检查标志，默认 0 **/
	private int isDeviceCheck = 0;
	/** 是否可用 0 不可用 1 可用 **/
	private int isEnabled = 1;
	/** 排序 **/
	private int defaultIndex = 0;
	/** 显示名称 **/
	private String displayName = "";
	/** 一级提示文字 **/
	private String tips;
	/** 打开模式 **/
	private String openMode = "";
	/** 原生对应的类路径或H5的链接URL **/
	private String webviewUrl = "";
	/** 图标地址 **/
	private String iconUrl = "";

	/**
	 * Field initializers run before this body, so isDefault ends up true and tips, which has no
	 * initializer, becomes an empty string.
	 */
	public FunctionList() {
		this.isDefault = true;
		this.tips = "";
	}

	/**
	 * @return the isDeviceCheck
	 */
	public int getIsDeviceCheck() {
		return isDeviceCheck;
	}

	/**
	 * @param isDeviceCheck
	 *            the isDeviceCheck to set
	 */
	public void setIsDeviceCheck(int isDeviceCheck) {
		this.isDeviceCheck = isDeviceCheck;
	}

	/**
	 * The boolean accessors are named isDefault and setDefault, so bean-style introspection sees a
	 * property called default.
	 */
	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * The enabled flag is an int that defaults to 1, not a boolean, and values other than 0 or 1
	 * pass through unchecked.
	 */
	public int getIsEnabled() {
		return isEnabled;
	}

	public void setIsEnabled(int isEnabled) {
		this.isEnabled = isEnabled;
	}

	public String getOpenMode() {
		return openMode;
	}

	public void setOpenMode(String openMode) {
		this.openMode = openMode;
	}

	public String getWebviewUrl() {
		return webviewUrl;
	}

	public void setWebviewUrl(String webviewUrl) {
		this.webviewUrl = webviewUrl;
	}

	public String getVersionNum() {
		return versionNum;
	}

	public void setVersionNum(String versionNum) {
		this.versionNum = versionNum;
	}

	/**
	 * The sort position is 0 unless it is set, and nothing here keeps positions unique.
	 */
	public int getDefaultIndex() {
		return defaultIndex;
	}

	public void setDefaultIndex(int defaultIndex) {
		this.defaultIndex = defaultIndex;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

}
