/*
 * Describes one activity entry: advertisement id, type, title, location, image, description,
 * status, and start and end dates. Each is stored as a String with a plain getter and setter. It
 * serves as the element type of activityList in InPacketgetActiveInfoBody.
 */
package com.gallatix.bank.entity.transcode.ejyhgetactiveinfo;

public class ActiveList {

	private String advertisementId;

	private String activeType;
	private String activeTitle;

	private String activeLocation;

	private String activeImage;

	private String activeDesc;

	/**
	 * Stored as free text; no set of allowed values is enforced here.
	 */
	private String status;

	/**
	 * The dates are kept as text and no format is checked or parsed here, so any ordering check
	 * between start and end is left to callers.
	 */
	private String startDate;

	private String endDate;

	public String getAdvertisementId() {
		return advertisementId;
	}

	public void setAdvertisementId(String advertisementId) {
		this.advertisementId = advertisementId;
	}
	public String getActiveType() {
		return activeType;
	}

	public void setActiveType(String activeType) {
		this.activeType = activeType;
	}

	public String getActiveTitle() {
		return activeTitle;
	}

	public void setActiveTitle(String activeTitle) {
		this.activeTitle = activeTitle;
	}

	public String getActiveLocation() {
		return activeLocation;
	}

	public void setActiveLocation(String activeLocation) {
		this.activeLocation = activeLocation;
	}

	public String getActiveImage() {
		return activeImage;
	}

	public void setActiveImage(String activeImage) {
		this.activeImage = activeImage;
	}

	public String getActiveDesc() {
		return activeDesc;
	}

	public void setActiveDesc(String activeDesc) {
		this.activeDesc = activeDesc;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
