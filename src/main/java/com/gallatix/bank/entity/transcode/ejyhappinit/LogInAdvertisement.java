/*
 * Carries one login-page advertisement from the initialization reply as three text fields, stored
 * and returned unchanged, with no checks on format and no defaults, so unset fields read null.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import java.io.Serializable;

/**
 * appInit 返回的登录页广告
 */
public class LogInAdvertisement implements Serializable {
	/**
	 * Kept at 1L; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String contentUrl;
	private String text;
	private String advertisementId;

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getAdvertisementId() {
		return advertisementId;
	}

	public void setAdvertisementId(String advertisementId) {
		this.advertisementId = advertisementId;
	}
}
