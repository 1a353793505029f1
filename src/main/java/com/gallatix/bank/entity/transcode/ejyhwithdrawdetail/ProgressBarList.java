/*
 * Holds two strings, progress and statusDesc, for one progress entry; progress is not parsed as a
 * number here.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawdetail;

import java.io.Serializable;

public class ProgressBarList implements Serializable {
	private String progress;
	private String statusDesc;

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}
}
