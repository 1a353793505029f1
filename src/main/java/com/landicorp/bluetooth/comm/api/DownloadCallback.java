package com.landicorp.bluetooth.comm.api;

import com.landicorp.robert.comm.api.CommunicationManagerBase;

/**
 * 固件下载回调：进度、错误码、完成
 */
public interface DownloadCallback extends CommunicationManagerBase.DownloadCallback {
}
