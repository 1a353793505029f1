/*
 * Function menu categories; getId returns each one's code, such as "02" for the home functions.
 */
package com.gallatix.bank.constant;

/**
 * 功能菜单的分类
 */
public enum IconType {
	/** 我的 */
	IconME("01"),
	/** 首页功能 */
	IconDDF("02"),
	/** 首页全部功能区 */
	IconDDF_AllArea("02_area");

	private final String id;

	IconType(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
