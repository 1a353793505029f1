package com.gallatix.bank.utils.component.cosinglethreadapi;

/**
 * 此类用于标识一些需要下载并且是网络状态变化时可以继续下载的数据。此类如果在需要恢复下载的时候一定要触发下载请求，
 * 通过 COSingleThreadDownSvc.startDown(downInterface, listener) 触发下载请求，
 * 下载进度通过 DowningListenter.dowing 中的 downedLength / totalLength 计算。
 */
public interface DownInterface {

	/**
	 * getDownId is the service's handler key, so interfaces with equal ids share one download.
	 */
	String getPath();

	String getDownId();

	String getDownUrl();

	String getFileName();

	int getDownLength();

	int getState();

}
