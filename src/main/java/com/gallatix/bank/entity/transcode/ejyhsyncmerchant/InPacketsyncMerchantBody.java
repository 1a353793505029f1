/*
 * Reply body with two plain strings, message and reportStatus, each exposed through a getter and
 * setter with no checks.
 */
package com.gallatix.bank.entity.transcode.ejyhsyncmerchant;

public class InPacketsyncMerchantBody {

	private String message;
	private String reportStatus;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getReportStatus() {
		return reportStatus;
	}

	public void setReportStatus(String reportStatus) {
		this.reportStatus = reportStatus;
	}
}
