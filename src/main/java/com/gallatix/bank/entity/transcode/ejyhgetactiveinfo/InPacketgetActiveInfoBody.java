/*
 * Groups a CompleteLink with a list of ActiveList entries. Both are stored by reference and stay
 * null until their setters run.
 */
package com.gallatix.bank.entity.transcode.ejyhgetactiveinfo;

import java.util.List;

public class InPacketgetActiveInfoBody {
	private CompleteLink completeLink;

	public CompleteLink getCompleteLink() {
		return completeLink;
	}

	public void setCompleteLink(CompleteLink completeLink) {
		this.completeLink = completeLink;
	}

	private List<ActiveList> activityList;

	/**
	 * Returns the stored list itself, so changes made by a caller change this body's list.
	 */
	public List<ActiveList> getActivityList() {
		return activityList;
	}

	public void setActivityList(List<ActiveList> activityList) {
		this.activityList = activityList;
	}
}
