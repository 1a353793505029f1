/*
 * Holds three strings, advertisementId, isShow and link, each set and read as is. isShow is text
 * rather than a boolean, so nothing here limits its values.
 */
package com.gallatix.bank.entity.transcode.ejyhgetactiveinfo;

public class CompleteLink {

	private String advertisementId;
	private String isShow;
	private String link;

	public String getAdvertisementId() {
		return advertisementId;
	}

	public void setAdvertisementId(String advertisementId) {
		this.advertisementId = advertisementId;
	}

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
