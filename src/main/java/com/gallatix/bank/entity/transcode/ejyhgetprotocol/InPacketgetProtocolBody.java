/*
 * Body of the protocol query reply: content, pNo and version strings, with a fixed
 * serialVersionUID for Java serialization.
 */
package com.gallatix.bank.entity.transcode.ejyhgetprotocol;

import java.io.Serializable;

/**
 * 协议查询应答
 */
public class InPacketgetProtocolBody implements Serializable {
	/**
	 * Pinned so that serialized forms stay readable after compatible changes to the class;
	 * changing the value makes earlier serialized instances fail to load.
	 */
	private static final long serialVersionUID = 1L;

	private String content;
	private String pNo;
	private String version;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * The accessors are named getpNo and setpNo to match the field pNo as written; renaming either
	 * side can change the property name that bean-based mappers see.
	 */
	public String getpNo() {
		return pNo;
	}

	public void setpNo(String pNo) {
		this.pNo = pNo;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
