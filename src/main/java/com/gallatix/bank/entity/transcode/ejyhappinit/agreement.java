/*
 * Holds one agreement entry from the initialization reply: its content, pNo, version and
 * isNewFlow, all plain strings with no defaults.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import java.io.Serializable;

/**
 * appInit 返回的协议
 */
public class agreement implements Serializable {
	private static final long serialVersionUID = 1L;

	private String content;
	private String pNo;
	private String version;
	private String isNewFlow;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Accessors are spelled getpNo and setpNo, matching the field name after get and set, so
	 * renaming either side changes the property name seen through them.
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

	public String getIsNewFlow() {
		return isNewFlow;
	}

	public void setIsNewFlow(String isNewFlow) {
		this.isNewFlow = isNewFlow;
	}
}
