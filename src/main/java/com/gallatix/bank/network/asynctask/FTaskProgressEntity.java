/*
 * Holds a transfer task's progress as public fields, published from a background thread through
 * FAsyncTask.publishProgressUI and recognised in onProgressUpdate when it is the first value.
 */
package com.gallatix.bank.network.asynctask;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.ValueUtil;

import java.io.Serializable;

/**
 * 任务进度信息实体类
 */
public class FTaskProgressEntity implements Serializable {
	@SuppressWarnings("unused")
	private static final long serialVersionUID = 1L;
	public FTaskProgressEntity(String status) {
		this.status = status;
	}
	/**30%、50%、100%*/
	public String statusUI="0%";
	/**30%、50%、100%*/
	public int percentUI;
	/**0-100*/
	public int percent;
	public String status;
	/**kb/s*/
	public int netSpeedKbs;
	public long currentSize;
	public long totalSize;
	public int waittingTime;
	public int costSecondTime;
	public boolean isUpload;
	@Override
	public String toString() {
		// For percent 30, waittingTime 5 and netSpeedKbs 120, the result is the first label, "30",
		// the second label, "5", the third label and "120KB".
		return ValueUtil.getString(R.string.string_ftask_progress_tip01) + percent + ValueUtil.getString(R.string.string_ftask_progress_tip02) + waittingTime + ValueUtil.getString(R.string.string_ftask_progress_tip03) + netSpeedKbs + "KB";
	}
	
}
