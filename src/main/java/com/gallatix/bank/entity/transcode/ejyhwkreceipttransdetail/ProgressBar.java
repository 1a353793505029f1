package com.gallatix.bank.entity.transcode.ejyhwkreceipttransdetail;

import java.io.Serializable;

/**
 * 交易进度中的一步：progress 为状态码，statusDesc 为说明
 */
public class ProgressBar implements Serializable {
	/**
	 * Fixed at 1 so Java serialization keeps accepting instances written before a field change.
	 * Raise it only when old data must be rejected.
	 */
	private static final long serialVersionUID = 1L;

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
