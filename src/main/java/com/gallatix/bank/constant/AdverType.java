/*
 * Ad categories; getId gives the short string that identifies each one.
 */
package com.gallatix.bank.constant;

/**
 * 广告的分类
 */
public enum AdverType {
	/** 首页广告 */
	AdverDDF("ddf"),
	/** 登录返回的广告 */
	AdverLogin("login");

	private final String id;

	AdverType(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
