/*
 * States of the installer package download: in progress, paused or finished.
 */
package com.gallatix.bank.constant;

/**
 * 安装包下载状态
 */
public enum DownloadStatus {
	DOWNLOAD, PAUSED, COMPLETED
}
