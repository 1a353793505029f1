/*
 * Plain data holder for one activity's type, title, page address, image address, description and
 * status, each kept as a string with a getter and a setter.
 */
package com.gallatix.bank.module.popularctive;

/**
 * No setter validates, trims or copies its input, and a field read before its setter is called
 * returns null.
 */
public class PopularActiveInfo {
	/**
	 * 活动类型
	 */
	private String activeType;
	/**
	 * 活动名称显示
	 */
	private String activeTitle;
	/**
	 * 页面链接地址
	 */
	private String activeLocation;
	/**
	 * 活动图片链接
	 */
	private String activeImage;
	/**
	 * 活动描述
	 */
	private String activeDesc;
	/**
	 * 状态
	 */
	private String status;

	public String getActiveType() {
		return activeType;
	}

	public void setActiveType(String activeType) {
		this.activeType = activeType;
	}

	public String getActiveTitle() {
		return activeTitle;
	}

	public void setActiveTitle(String activeTitle) {
		this.activeTitle = activeTitle;
	}

	public String getActiveLocation() {
		return activeLocation;
	}

	public void setActiveLocation(String activeLocation) {
		this.activeLocation = activeLocation;
	}

	public String getActiveImage() {
		return activeImage;
	}

	public void setActiveImage(String activeImage) {
		this.activeImage = activeImage;
	}

	public String getActiveDesc() {
		return activeDesc;
	}

	public void setActiveDesc(String activeDesc) {
		this.activeDesc = activeDesc;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
