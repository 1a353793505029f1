/*
 * Pairs a key with its help text; both are plain strings, and nothing here enforces that keys in a
 * list are unique.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import java.io.Serializable;

/**
 * 帮助说明中的一项：key 为业务编号
 */
public class helpList implements Serializable {
	private static final long serialVersionUID = 1L;

	private String key;
	private String content;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
