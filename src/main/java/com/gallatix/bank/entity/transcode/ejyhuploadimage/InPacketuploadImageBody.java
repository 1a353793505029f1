/*
 * Upload reply body holding one string, userHeadUrl.
 */
package com.gallatix.bank.entity.transcode.ejyhuploadimage;

import java.io.Serializable;

/**
 * 图片上传应答
 */
public class InPacketuploadImageBody implements Serializable {
	/**
	 * Fixed so that Java serialization treats stored instances as compatible until this value is
	 * changed.
	 */
	private static final long serialVersionUID = 1L;

	private String userHeadUrl;

	public String getUserHeadUrl() {
		return userHeadUrl;
	}

	public void setUserHeadUrl(String userHeadUrl) {
		this.userHeadUrl = userHeadUrl;
	}
}
