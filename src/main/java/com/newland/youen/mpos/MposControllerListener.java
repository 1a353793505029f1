package com.newland.youen.mpos;

import com.newland.mtype.module.common.swiper.SwipResult;

/**
 * Mpos交互接口
 */
public interface MposControllerListener {
	/**
	 * Result kind passed to onCheckCardResult together with the SwipResult.
	 */
	public enum CheckCardResultType {
		MCR, IC, NONE, CANCEL, TIMEOUT
	}

	/**
	 * Code passed to onError next to a free-text message.
	 */
	public enum ErrorCode {
		UNKNOW, // 未知错误
		DISCONNECT, // 连接断开
	}

	/**
	 * 音频设备已连接
	 */
	public void onAudioConnected();

	/**
	 * 音频设备未连接
	 */
	public void onAudioDisconnected();

	/**
	 * 错误回调
	 * 
	 * @param errorCode
	 *            错误码 ，类型ErrorCode
	 * @param errorInfo
	 *            错误信息
	 */
	public void onError(ErrorCode errorCode, String errorInfo);

	/**
	 * 加载主密钥成功
	 */
	public void onLoadMainKeySucess();

	/**
	 * 加载工作密钥成功
	 */
	public void onLoadWorkKeySuccess();

	/**
	 * 获取Ksn回调接口
	 */
	public void onGetKSN(String ksn);

	/**
	 * 获取电池状态回调接口
	 */
	public void onGetBatteryInfo(String batteryInfo);

	/**
	 * Mac计算结果回调接口
	 */
	public void onCalMac(byte[] data);

	/**
	 * 卡检测结果回调接口
	 */
	public void onCheckCardResult(CheckCardResultType type, SwipResult data);

	/**
	 * 获取pin输入回调接口
	 * 
	 * @param pindata
	 *            输入的pin数据
	 */
	public void onPinInput(byte[] pindata);

	/**
	 * 获取联机请求数据包
	 * 
	 * @param encmsg
	 *            交换数据
	 * @param track2
	 *            二磁道信息
	 * @param track3
	 *            三磁道信息
	 * @param randNumber
	 *            磁卡随机数
	 * @param reqPacket
	 *            与后台交互的请求包
	 */
	public void onOnlineRequst(String encmsg, String track2, String track3,
			String randNumber, byte[] reqPacket);

	
}
