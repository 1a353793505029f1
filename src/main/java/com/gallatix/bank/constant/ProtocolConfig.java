/*
 * Protocols as enum constants; getId and getFileName return the two strings fixed for each
 * constant, so adding a protocol means adding a constant.
 */
package com.gallatix.bank.constant;

/**
 * 协议：编号与本地保存的文件名
 */
public enum ProtocolConfig {
	/** 用户协议 */
	UserProtocol("1", "user_protocol.html");

	private final String id;
	private final String fileName;

	ProtocolConfig(String id, String fileName) {
		this.id = id;
		this.fileName = fileName;
	}

	public String getId() {
		return id;
	}

	public String getFileName() {
		return fileName;
	}
}
