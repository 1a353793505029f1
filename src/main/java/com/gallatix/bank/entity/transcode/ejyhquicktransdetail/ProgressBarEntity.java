/*
 * Holds one step of the progress list in a transaction-detail body, as a progress text and a
 * status text.
 */
package com.gallatix.bank.entity.transcode.ejyhquicktransdetail;

public class ProgressBarEntity {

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
