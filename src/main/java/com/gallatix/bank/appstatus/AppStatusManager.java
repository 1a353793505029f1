/*
 * Holds one process-wide app status that starts as STATUS_FORCE_KILLED and reads that way until
 * something calls setAppStatus; getInstance creates the single instance lazily under the class
 * lock.
 */
package com.gallatix.bank.appstatus;

/**
 * 应用状态：-1 应用被系统回收需要重启，2 正常启动（由启动页设置）
 */
public class AppStatusManager {
	public static final int STATUS_FORCE_KILLED = -1;
	public static final int STATUS_NORMAL = 2;

	private static AppStatusManager mInstance;
	/**
	 * The default is the killed status, so a fresh process reports a restart is needed until the
	 * status is set.
	 */
	private int appStatus = STATUS_FORCE_KILLED;

	private AppStatusManager() {
	}

	public static synchronized AppStatusManager getInstance() {
		if (mInstance == null) {
			mInstance = new AppStatusManager();
		}
		return mInstance;
	}

	public int getAppStatus() {
		return appStatus;
	}

	public void setAppStatus(int appStatus) {
		this.appStatus = appStatus;
	}
}
