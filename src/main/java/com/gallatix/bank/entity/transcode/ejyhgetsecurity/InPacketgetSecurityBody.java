/*
 * Body of the key application reply, carrying the macKey and pinKey strings as delivered, with no
 * decoding or format check, and a fixed serialVersionUID for Java serialization.
 */
package com.gallatix.bank.entity.transcode.ejyhgetsecurity;

import java.io.Serializable;

/**
 * 密钥申请应答
 */
public class InPacketgetSecurityBody implements Serializable {
	private static final long serialVersionUID = 1L;

	private String macKey;
	private String pinKey;

	public String getMacKey() {
		return macKey;
	}

	public void setMacKey(String macKey) {
		this.macKey = macKey;
	}

	public String getPinKey() {
		return pinKey;
	}

	public void setPinKey(String pinKey) {
		this.pinKey = pinKey;
	}
}
