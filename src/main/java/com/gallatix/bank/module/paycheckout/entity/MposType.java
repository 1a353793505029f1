/*
 * Immutable, serializable pairing of a swipe-purpose code with its display title; both values are
 * fixed at construction and only read afterwards.
 */
package com.gallatix.bank.module.paycheckout.entity;

import java.io.Serializable;

/**
 * 刷卡的用途：type（0 激活，1 绑卡，2 支付，3 余额查询，4 认证）与标题
 */
public class MposType implements Serializable {
	private static final long serialVersionUID = 1L;

	private final int type;
	private final String title;

	public MposType(int type, String title) {
		this.type = type;
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}
}
