/*
 * Wraps a Bluetooth card reader, driven through PosBlueManager, behind one controller. It covers
 * scanning and connecting, card swipes, PIN blocks, key loading, MAC and AES operations, and
 * battery or device queries. Device operations first pass checkPOSStatus, which requires a
 * connection and a cleared isTransfering flag. They then set that flag around a synchronous
 * manager call whose result map carries a status under "0000" and data under "01", "02" and so on.
 * checkError turns status codes into handler messages: mHandler maps internal codes to
 * POSSwipeListener callbacks, and errorHandler forwards its message code to onError. A swipe
 * records card type, transaction type and amount, which getPinBlock and encryptPin need
 * afterwards, until resetSwipe clears them.
 */
package com.mobile.pos.lib.inter;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.mobile.pos.lib.Global.POSCharUtils;
import com.mobile.pos.lib.Global.POSConstant;
import com.mobile.pos.lib.Global.PinFormatter;
import com.mobile.pos.lib.Socket.POSBleDevice;
import com.mobile.pos.lib.manager.PosBlueManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: C口刷卡类
 * 
 */
public class POSCSwipeController {

	/**
	 * debug 标志
	 */
	private static final String TAG = "POSCSwipeController";

	private static POSCSwipeController instance = null;

	/**
	 * Success code. The failure codes below reach POSSwipeListener.onError either directly or as
	 * the message code posted to errorHandler.
	 */
	public final static int ERROR_OK = 0;

	/**
	 * 读取卡号失败
	 */
	public static final int ERROR_READ_CARDNUMBER = 1002;
	/**
	 * 读取一磁道信息失败
	 */
	public static final int ERROR_READ_TRACK1 = 1003;
	/**
	 * 读取二磁道信息失败
	 */
	public static final int ERROR_READ_TRACK2 = 1004;
	/**
	 * 读取三磁道信息失败
	 */
	public static final int ERROR_READ_TRACK3 = 1005;
	/**
	 * 刷卡器和IC卡交互出错
	 */
	public static final int ERROR_SWIPER_IC = 1006;
	/**
	 * 传输过程中
	 */
	public static final int ERROR_TRANSMITING = 1007;
	/**
	 * 卡片操作错误
	 */
	public static final int ERROR_OPERATE_CARD = 1008;

	/**
	 * 参数错误
	 */
	public static final int ERROR_PARAM = 1009;

	/**
	 * Raised by dealPBOCTransTLV when the PBOC result code under "06" is "02". Code 2001 covers
	 * "05", and 2002 covers any other result code.
	 */
	public static final int ERROR_TRANS_REFUSE = 2000;// 交易拒绝
	public static final int ERROR_TRANS_SERVICE_NOTALLOW = 2001;// 服务不可用
	public static final int ERROR_TRANS_EXCEPTION = 2002;// 交易异常

	/**
	 * Reported by connectDevice and startScan when the system Bluetooth adapter is disabled.
	 */
	public static final int ERROR_BLT_SERVICE_DONT_USE = 2003;// 蓝牙未打开

	/**
	 * 操作失败
	 */
	public static final int ERROR_FAILED = 10001;

	/**
	 * Reported when a PIN operation comes before a swipe result has set m_cardType to 1, 2 or 3.
	 * getPinBlock also reports it when the transaction type is neither 2 nor 4.
	 */
	public static final int ERROR_NEED_SWIPER = 1010;

	// 以下是有0,1,-1,三个数值，用于表示电池状态
	/** 电池电量正常 */
	private final int BATTERYNORMAL = 1;
	/** 电池电量过低 */
	private final int BATTERYLOW = 0;
	/** 电池电量极低 */
	private final int BATTERYVLOW = -1;

	/**
	 * Keys of the maps handed to the application. dealPBOCTransTLV fills card number, sequence
	 * number (default "00"), expiry, random, track 2, IC data, needPin and TAG59. getTrackInfoTLV
	 * fills random, card number, expiry, tracks 2 and 3 with their lengths, needPin and TAG59.
	 * mHandler adds card type and IC card flag.
	 */
	public static final String MAP_KEY_CRDSQN = "cardSN";
	public static final String MAP_KEY_EXPIRED = "expired";
	public static final String MAP_KEY_CARDNUMBER = "cardNumber";
	public static final String MAP_KEY_IC59 = "TAG59";
	public static final String MAP_KEY_ICDATA = "ICData";
	public static final String MAP_KEY_NEEDPIN= "needPin";
	public static final String MAP_KEY_KSN = "ksn";
	public static final String MAP_KEY_RANDOM = "random";
	/**
	 * Set to "1" for magnetic stripe results and "0" for both IC paths. MAP_KEY_ICCARDFLAG
	 * meanwhile carries 1, 2 or 3, matching m_cardType.
	 */
	public static final String MAP_KEY_CRADTYPE = "cradType";// 刷卡类型
	public static final String MAP_KEY_BATTERY = "battery";
	public static final String MAP_KEY_TRACK1 = "track1";
	public static final String MAP_KEY_TRACK2 = "track2";
	public static final String MAP_KEY_TRACK3 = "track3";
	public static final String MAP_KEY_TRACK1LENGTH = "track1Length";
	public static final String MAP_KEY_TRACK2LENGTH = "track2Length";
	public static final String MAP_KEY_TRACK3LENGTH = "track3Length";
	public static final String MAP_KEY_ICCARDFLAG = "iccardFlag";
	public static final String MAP_KEY_TERMINALSN = "terminalNum";

	/**
	 * 上下文变量
	 */
	private Context m_ctx = null;

	/**
	 * 回调接口
	 */
	private POSSwipeListener m_swipeControllerListener = null;

	/**
	 * 蓝牙管理器
	 */
	private PosBlueManager m_blueManager = null;

	/**
	 * 系统蓝牙适配器，用于判断蓝牙是否打开。
	 */
	private BluetoothAdapter m_bluetoothAdapter = null;

	private List<POSBleDevice> list = new ArrayList<POSBleDevice>();
	/**
	 * 接收交易返回数据
	 */
	private Map<String, String> resMap = null;
	/**
	 * 刷卡类的返回数据
	 */
	private Map<String, String> cardInfos = null;
	/**
	 * 是否正在传输数据
	 */
	private boolean isTransfering = false;
	/**
	 * 交易类型
	 */
	private int m_transType = 0;
	/**
	 * 交易金额
	 */
	private String m_amount = "";
	/**
	 * 刷卡类型
	 */
	private char m_cardType = 0;// 0:未插入卡；1：磁头卡；2：IC卡(非接)；3.PBOC（接触）

	/**
	 * 刷卡成功后返回给应用层的卡号，这边存一份备用。
	 */
	private String m_cardNumber = "";

	/**
	 * Receives scan and connection events from PosBlueManager and re-posts them to mHandler as
	 * codes. These are 1063 (device found, with the device as msg.obj), 1064 (scan finished), 1001
	 * (connected), 1002 (not connected) and 1004 (any other connect state). As a result, the
	 * listener callbacks for them run on mHandler's looper thread.
	 */
	private BlueStateListener listener = new BlueStateListener() {
		@Override
		public void onScanResult(int state, POSBleDevice bleDevice) {
			POSCharUtils.showLogD(TAG, "state::" + state);

			if (state == 1) {// 扫描到设备

				if (mHandler != null) {
					Message msg = new Message();
					msg.what = 1063;
					msg.obj = bleDevice;
					mHandler.sendMessage(msg);
				}

			} else if (state == 0) {// 扫描结束
				if (mHandler != null) {
					mHandler.sendEmptyMessage(1064);
				}
			}
		}

		@Override
		public void onConnectResult(int state, POSBleDevice bleDevice) {
			POSCharUtils.showLogD(TAG, "state::" + state);

			if (state == 1) {// 已连接
				if (mHandler != null) {
					mHandler.sendEmptyMessage(1001);
				}
			} else if (state == 0) {// 未连接
				if (mHandler != null) {
					mHandler.sendEmptyMessage(1002);
				}
			} else {
				if (mHandler != null) {
					mHandler.sendEmptyMessage(1004);
				}
			}
		}
	};

	/**
	 * Holds the worker most recently started by getPinBlock.
	 */
	private Thread thread;
	/**
	 * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
	 * that constructs this controller; that thread needs a Looper, and the callbacks issued here
	 * run on it. Codes 1022, 1026, 1070 and 1032 read the shared resMap, which a worker thread
	 * writes just before posting the message.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// An unexpected disconnection clears the busy flag, so later calls are not refused
			// with ERROR_TRANSMITING.
			case 1004:
				// 蓝牙意外断开，提示断开连接，退出正在执行的交易，
				isTransfering = false;
				POSCharUtils.showLogD(TAG, "POSConstant.STATE_DISCONNECTED");
				if (m_swipeControllerListener != null) {
					m_swipeControllerListener.onDisconnected();
				}
				break;
			case 1001:
				if (m_swipeControllerListener != null) {
					m_swipeControllerListener.onConnected();
				}
				break;
			case 1002:
				isTransfering = false;
				if (m_swipeControllerListener != null) {
					m_swipeControllerListener.onConnectedFailed();
				}
				break;
			// Posted by checkPOSStatus when the reader is not connected; the busy flag is cleared
			// here as well.
			case 1003:
				isTransfering = false;
				if (m_swipeControllerListener != null) {
					m_swipeControllerListener.onWaitingForDevice();
				}
				break;
			// Magnetic stripe result from startSwipe. On success m_cardType becomes 1, which
			// encryptPin and getPinBlock later turn into card flag 1. A null result from
			// getTrackInfoTLV skips onReturnCardInfo.
			case 1022:// 磁条卡
				isTransfering = false;
				cardInfos = getTrackInfoTLV(resMap);
				if (cardInfos != null) {
					m_cardType = 1;
					// 磁条卡
					cardInfos.put(MAP_KEY_CRADTYPE, "1");
					cardInfos.put(MAP_KEY_ICCARDFLAG, "1");
					if (m_swipeControllerListener != null) {
						m_swipeControllerListener.onReturnCardInfo(cardInfos);
					}
				}
				break;
			// Contactless IC result: parsed by dealPBOCTransTLV, m_cardType becomes 2, and the map
			// is tagged with card type "0" and IC card flag "2".
			case 1026:// 非接复合
				isTransfering = false;
				cardInfos = dealPBOCTransTLV(resMap);
				if (cardInfos != null) {
					m_cardType = 2;
					// 非接复合
					cardInfos.put(MAP_KEY_CRADTYPE, "0");
					cardInfos.put(MAP_KEY_ICCARDFLAG, "2");
					if (m_swipeControllerListener != null) {
						m_swipeControllerListener.onReturnCardInfo(cardInfos);
					}
				}
				break;
			// Contact IC result, parsed as for 1026, but m_cardType and the IC card flag become 3.
			case 1070:// 接触式PBOC
				isTransfering = false;
				cardInfos = dealPBOCTransTLV(resMap);
				if (cardInfos != null) {
					m_cardType = 3;
					// 接触式
					cardInfos.put(MAP_KEY_CRADTYPE, "0");
					cardInfos.put(MAP_KEY_ICCARDFLAG, "3");
					if (m_swipeControllerListener != null) {
						m_swipeControllerListener.onReturnCardInfo(cardInfos);
					}
				}
				break;
			// Posted by the getPinBlock worker once it has stored the reply in resMap.
			case 1032:// 获取PIN
				isTransfering = false;
				dealPinBlockForListener(resMap);
				break;
			case 1064:
				POSCharUtils.showLogD(TAG, "POSConstant.STATE_SCAN_OVER");
				if (m_swipeControllerListener != null) {
					m_swipeControllerListener.onScanStopped();
				}
				break;
			// Forwards a device found during scanning, delivered through onScanResult, to
			// onListRefresh.
			case 1063:
				POSCharUtils.showLogD(TAG, "POSConstant.STATE_SCAN_SUCCESS");
				if (m_swipeControllerListener != null) {
					if (msg.obj != null && msg.obj instanceof POSBleDevice) {
						m_swipeControllerListener.onListRefresh((POSBleDevice) msg.obj);
					}
				}
				break;

			// Posted by dealOpenDevice once the reader reports a card.
			case 1067:
				if (m_swipeControllerListener != null) {
					m_swipeControllerListener.onDetectedCard();
				}
				break;
			// Posted by checkError for status "0002".
			case 1068:
				if (m_swipeControllerListener != null) {
					m_swipeControllerListener.onTimeout();
				}
				break;
			// Posted by checkError for status "0005".
			case 1069:
				if (m_swipeControllerListener != null) {
					m_swipeControllerListener.onNeedInsertICCard();
				}
				break;
			// Posted by dealOpenDevice for card type value 4.
			case 1071:
				if (m_swipeControllerListener != null) {
					m_swipeControllerListener.onPressCancelKey();
				}
				break;
			}
		}
	};

	/**
	 * Handler for Error
	 */
	private Handler errorHandler = new Handler() {
		// The message code itself is the error code: sendEmptyMessage(ERROR_TRANSMITING) ends as
		// onError(1007). Like mHandler, it runs on the Looper of the constructing thread.
		@Override
		public void handleMessage(android.os.Message msg) {
			if (m_swipeControllerListener != null) {
				m_swipeControllerListener.onError(msg.what);
			}
		}
	};

	/**
	 * 构造函数，需要传入上下文信息。
	 * 
	 * @param ctx
	 *            上下文
	 */
	public POSCSwipeController(Context ctx) {
		// The scan and connect listener is registered with PosBlueManager.getInstance here, so
		// those events reach mHandler from construction on. Several methods call the
		// POSSwipeListener directly, so setM_swipeControllerListener should run before them.
		m_ctx = ctx;
		m_blueManager = PosBlueManager.getInstance(m_ctx, listener);
		// getDefaultAdapter returns null on hardware without Bluetooth support.
		m_bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

	}

	/**
	 * 
	 * AES解密
	 * 
	 * @param mode
	 *            模式
	 * @param keyIndex
	 *            密钥索引
	 * @param iv
	 *            向量
	 * @param srcData
	 *            源数据
	 * @return
	 */
	public String AESDecrypt(int mode, int keyIndex, String iv, String srcData) {
		// Returns null when checkPOSStatus refuses the call or the status under "0000" is not
		// "0000". Otherwise it returns the data under "01". The manager call runs synchronously on
		// the caller's thread while isTransfering is set.
		POSCharUtils.showLogD(TAG, "enter AESDecrypt ......");

		if (checkPOSStatus()) {
			return null;
		}
		isTransfering = true;
		Map<String, String> map = m_blueManager.aesDecrypt(mode, keyIndex, iv, srcData);
		isTransfering = false;
		return checkError(map.get("0000")) ? map.get("01") : null;
	}

	/**
	 * 
	 * AES加密
	 * 
	 * @param mode
	 *            模式
	 * @param keyIndex
	 *            密钥索引
	 * @param iv
	 *            向量
	 * @param srcData
	 *            源数据
	 * @return
	 */
	public String AESEncrypt(int mode, int keyIndex, String iv, String srcData) {
		// Same status handling as AESDecrypt, returning the "01" field or null.
		POSCharUtils.showLogD(TAG, "enter AESEncrypt ......");

		if (checkPOSStatus()) {
			return null;
		}
		isTransfering = true;
		Map<String, String> map = m_blueManager.aesEncrypt(mode, keyIndex, iv, srcData);
		isTransfering = false;
		return checkError(map.get("0000")) ? map.get("01") : null;
	}

	/***
	 * 
	 * MAC计算
	 * 
	 * @param srcData
	 *            源数据
	 * @return
	 */
	public String calcMac(String srcData) {
		// Null or empty input is reported as ERROR_FAILED and returns null. Otherwise the text is
		// converted by POSCharUtils.StringToByteArray and sent with fixed arguments 1 and true.
		// dealMacTLV then takes the MAC from "01".
		String result = null;
		POSCharUtils.showLogD(TAG, "enter calcMac ......");

		if (!checkPOSStatus()) {
			// 参数判断
			if (srcData == null || 0 == srcData.length()) {
				m_swipeControllerListener.onError(ERROR_FAILED);
			} else {
				isTransfering = true;
				Map<String, String> map = m_blueManager.calcMac(1, POSCharUtils.StringToByteArray(srcData), true);
				isTransfering = false;
				result = dealMacTLV(map);
			}
		}

		return result;
	}

	/**
	 * 取消交易。如果蓝牙已连接，则发送取消指令，否则，提示等待设备。
	 */
	public void cancelTrans() {
		// There is no checkPOSStatus here, so a reset goes out even while isTransfering is set.
		// The flag is not cleared by this method.
		POSCharUtils.showLogD(TAG, "enter cancelTrans ......");

		if (m_blueManager != null) {
			if (!m_blueManager.isConnected()) {
				m_swipeControllerListener.onWaitingForDevice();
			} else {
				// 取消操作没有返回，这边不管。
				m_blueManager.sendReset();
			}
		}

	}

	/**
	 * 清除固件
	 * 
	 * @return
	 */
	public boolean clearHardware() {
		// Returns the result of the manager's updateHardware, or false when the reader is
		// unavailable or busy.
		if (!checkPOSStatus() && m_blueManager != null) {
			return m_blueManager.updateHardware();
		} else
			return false;
	}

	/**
	 * 清除初始化数据
	 * 
	 * @return
	 */
	public boolean clearInit() {
		// Returns the result of deleteInitData, or false when the reader is unavailable or busy.
		if (!checkPOSStatus() && m_blueManager != null) {
			return m_blueManager.deleteInitData();
		} else {
			return false;
		}
	}

	/**
	 * 连接蓝牙。蓝牙未打开时提示错误，否则根据address连接蓝牙。
	 * 
	 * @param address
	 * 
	 * @param second
	 *            单位：秒
	 */
	public void connectDevice(String address, long second) {
		// The timeout arrives in seconds and is passed on in milliseconds, so 10 becomes 10000.
		// Outcomes reported through onConnectResult reach the listener as onConnected,
		// onConnectedFailed or onDisconnected.
		POSCharUtils.showLogD(TAG, "enter connectDevice ......");

		if (!m_bluetoothAdapter.isEnabled()) {
			m_swipeControllerListener.onError(ERROR_BLT_SERVICE_DONT_USE);

		} else {
			m_blueManager.connectDevice(address, second * 1000);
		}
	}

	/**
	 * 断开连接
	 */
	public void disconnectDevice() {
		POSCharUtils.showLogD(TAG, "enter disconnectDevice ......");

		if (m_blueManager != null) {
			m_blueManager.disconnectDevice();
		}

	}

	/**
	 * 整个交易结束后调用，重置刷卡状态。
	 */
	public void resetSwipe() {
		// Clears the swipe state that getPinBlock and encryptPin depend on; with m_cardType back
		// at 0, both report ERROR_NEED_SWIPER until the next card result is handled. The maps are
		// cleared in place, so a cardInfos map already given to onReturnCardInfo is emptied too.
		list.clear();
		if (resMap != null)
			resMap.clear();
		if (cardInfos != null)
			cardInfos.clear();
		m_transType = 0;
		m_amount = "";
		m_cardType = 0;
		m_cardNumber = "";
	}

	/**
	 * PIN加密。密码格式化也在此类中完成。
	 * 
	 * @param inputData
	 *            明文串。
	 * @return
	 */
	public String encryptPin(String inputData) {
		String result = null;
		POSCharUtils.showLogD(TAG, "enter encryptPin ......");
		if (!checkPOSStatus()) {
			// The last swipe picks the manager's type argument: 1 for magnetic stripe, 0 for
			// contactless or contact IC. With no swipe, ERROR_NEED_SWIPER is reported and null
			// returned.
			int type = 0;// 0：IC卡；1：磁条卡
			if (m_cardType == 1) {
				type = 1;
			} else if (m_cardType == 2 || m_cardType == 3) {
				type = 0;
			} else {
				m_swipeControllerListener.onError(ERROR_NEED_SWIPER);
				return result;
			}
			// The input is formatted by PinFormatter.format, then decoded from hex to bytes.
			// dealPinBlock returns the block under "01" on success.
			String pinStr = PinFormatter.format(inputData);
			isTransfering = true;
			Map<String, String> map = m_blueManager.getPinBlockRaw(POSCharUtils.hexString2ByteArray(pinStr), type);
			isTransfering = false;
			result = dealPinBlock(map);
		}

		return result;
	}

	/**
	 * Description 查询电池电量
	 * 
	 * @return 电池电量
	 */
	public int getBatteryStatus() {
		// Returns ERROR_FAILED (10001) whenever no level can be read, so callers must tell it
		// apart from the levels 1, 0 and -1.
		int resultFlg = ERROR_FAILED;

		try {

			POSCharUtils.showLogD(TAG, "enter getBatteryStatus ......");
			if (checkPOSStatus()) {
				return resultFlg;
			}

			isTransfering = true;

			Map<String, String> rtnMap = m_blueManager
					.getBatteryStatus();

			isTransfering = false;

			if (rtnMap == null) {
				POSCharUtils.showLogD(TAG, "getBatteryStatus...resMap is null");
				m_swipeControllerListener.onError(ERROR_FAILED);
				return resultFlg;
			}

			if (!checkError(rtnMap.get("0000"))) {
				return resultFlg;
			}

			Map<String, String> returnMap = new HashMap<String, String>();
			returnMap.put(MAP_KEY_BATTERY,
					rtnMap.get("01"));
			// 去掉前两个字符，余下部分按十六进制转成int
			String moneyStr = rtnMap.get("01");
			// Drops the first two characters and reads the rest as hex. For example, "0103" leaves
			// "03", which is 3 and gives BATTERYNORMAL; a rest of "01" gives BATTERYLOW and "00"
			// gives BATTERYVLOW. A value of two characters or fewer, or non-hex text, throws, and
			// the catch returns ERROR_FAILED.
			moneyStr = moneyStr.substring(2, moneyStr.length());
			int batteryStatus = Integer.parseInt(moneyStr, 16);

			if (batteryStatus >= 2) {
				resultFlg = BATTERYNORMAL;
			} else if (BATTERYNORMAL <= batteryStatus && batteryStatus < 2) {
				resultFlg = BATTERYLOW;
			} else {
				resultFlg = BATTERYVLOW;
			}

			return resultFlg;

		} catch (Exception e) {

			// An exception thrown inside or after the manager call would otherwise leave the busy
			// flag set.
			isTransfering = false;
			POSCharUtils.showLogE(TAG, e.getMessage());
			return resultFlg;

		}

	}

	/**
	 * 获取已连接的蓝牙设备。
	 */
	public POSBleDevice getConnectDevice() {
		return m_blueManager.getConnectedDevice();
	}

	/**
	 * 获取设备信息。如果蓝牙已连接，则发送获取指令，获取信息成功后的结果会在回调函数上{@link POSSwipeListener #onReturnInfo(Map map)}体现。
	 * 如果蓝牙未连接，则在回调函数上{@link POSSwipeListener #onWaitingForDevice()}提示用户。
	 */
	public void getDeviceInfo() {
		POSCharUtils.showLogD(TAG, "enter getDeviceInfo ......");
		// Returns before the result exists; the manager call runs on an AsyncTask worker after a
		// 200 ms pause. onPostExecute runs on the main thread and clears isTransfering. It reports
		// ERROR_FAILED for a null result, and otherwise hands the whole map to onReturnInfo only
		// when its "0000" status is "0000".
		if (!checkPOSStatus()) {
			isTransfering = true;
			POSCharUtils.showLogD(TAG, "enter getDeviceInfo ......" + isTransfering);
			new AsyncTask() {

				@Override
				protected Object doInBackground(Object[] params) {
					Map<String, String> rtnDatas = null;
					// An interrupted sleep or a manager exception is only printed; the resulting
					// null then takes the ERROR_FAILED path.
					try {
						Thread.sleep(200);
						rtnDatas = m_blueManager.getDeviceInfo();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return rtnDatas;
				}

				@Override
				protected void onPostExecute(Object result) {
					isTransfering = false;
					if (result == null) {
						POSCharUtils.showLogD(TAG, "getDeviceInfo...resMap is null");
						errorHandler.sendEmptyMessage(ERROR_FAILED);
					} else if (result instanceof Map) {
						Map<String, String> rtnDatas = (Map<String, String>) result;
						String errorCode = rtnDatas.get("0000");
						if (checkError(errorCode)) {
							m_swipeControllerListener.onReturnInfo(rtnDatas);
						}
					}
				};

			}.execute();
		}
	}

	/**
	 * Description 查询PIN
	 */
	public void getPinBlock(final int pinMode) {
		POSCharUtils.showLogD(TAG, "enter getPinBlock ......");
		// Requires a prior swipe (m_cardType 1 to 3) and a transaction type of 2 or 4. Since
		// startSwipe maps unknown types to 4, only type 3 is refused here. Any failed check
		// reports ERROR_NEED_SWIPER.
		if (!checkPOSStatus()) {

			// 判断是否已插卡
			if (m_cardType != 1 && m_cardType != 2 && m_cardType != 3) {
				// 未曾刷卡
				m_swipeControllerListener.onError(ERROR_NEED_SWIPER);
			} else if (m_transType != 2 && m_transType != 4) {

				// 刷卡交易类型不合格
				m_swipeControllerListener.onError(ERROR_NEED_SWIPER);
			} else {

				// Uses the same mapping as encryptPin: 1 for magnetic stripe, 0 for both IC kinds.
				final int cardFlag;
				// 卡类型
				if (m_cardType == 1) {
					cardFlag = 1;
				} else if (m_cardType == 2 || m_cardType == 3) {
					cardFlag = 0;
				} else {
					m_swipeControllerListener.onError(ERROR_NEED_SWIPER);
					return;
				}
				isTransfering = true;

				// pinmode 会在此处参与最终的数据封包。
				thread = new Thread(new Runnable() {

					@Override
					public void run() {
						// The synchronous manager call runs on its own thread so the caller is not
						// blocked. Message 1032 hands the stored reply to dealPinBlockForListener
						// on mHandler's thread, where isTransfering is cleared.
						if (m_blueManager != null) {
							resMap = m_blueManager.getPinBlock(cardFlag, m_transType, m_amount, pinMode);
							mHandler.sendEmptyMessage(1032);
						} else {
							POSCharUtils.showLogE(TAG, "startCSwipe... m_blueManager is null");
						}
					}
				});

				thread.start();

			}
		}

	}

	/**
	 * 导入主密钥
	 * 
	 * @param mKey
	 *            主密钥（十六进制）
	 * @return
	 */
	public boolean importMainKey(String mKey) {
		// The byte count is half the hex string's length: 32 characters give 16 bytes, which are
		// copied into src before loadWorkKey(1, src, null). A null string, an empty one or a
		// single character (1 / 2 = 0) reports ERROR_PARAM and returns false.
		boolean result = false;
		POSCharUtils.showLogD(TAG, "enter importMKey ......");
		if (!checkPOSStatus()) {
			int len = 0;
			byte[] temp2 = null;
			if (null != mKey) {
				len = mKey.length() / 2;
				temp2 = POSCharUtils.hexString2ByteArray(mKey);
			}

			// 参数错误填充
			if (0 == len) {
				m_swipeControllerListener.onError(ERROR_PARAM);

			} else {
				byte[] src = new byte[len];
				if (0 != len) {
					System.arraycopy(temp2, 0, src, 0, len);
				}
				isTransfering = true;
				result = m_blueManager.loadWorkKey(1, src, null);
				isTransfering = false;
			}
		}
		return result;
	}

	/**
	 * 导入工作密钥
	 * 
	 * @param pinKey
	 *            PIN密钥
	 * @param macKey
	 *            MAC密钥
	 * @param trkKey
	 *            磁道密钥
	 * @return
	 */
	public boolean importWorkingKey(String pinKey, String macKey, String trkKey) {
		boolean result = false;
		POSCharUtils.showLogD(TAG, "enter importWKey ......");

		if (!checkPOSStatus()) {

			isTransfering = true;

			// Passes the three key strings unchanged to loadMasterKey, with first argument 1 and a
			// null last argument.
			result = m_blueManager.loadMasterKey(1, pinKey, macKey, trkKey, null);

			isTransfering = false;
		}
		return result;
	}

	/**
	 * 判断蓝牙是否已连接 需要sdk的蓝牙对象实例已初始化。
	 * 
	 * @return true：已连接；false：未连接
	 */
	public boolean isConnected() {
		// Returns false when there is no manager; checkPOSStatus relies on this to post 1003,
		// which becomes onWaitingForDevice.
		return m_blueManager != null ? m_blueManager.isConnected() : false;
	}

	/**
	 * 是否正在连接
	 * 
	 * @return
	 */
	public boolean isConnecting() {

		if (m_blueManager != null) {
			return m_blueManager.isLinking();
		} else {
			return false;
		}
	}

	/**
	 * 判断是否在传输数据，在传输数据方法开始时置true，返回时置false.
	 * 
	 * @return
	 */
	public boolean isTransfering() {
		// While this is true, checkPOSStatus refuses device calls with ERROR_TRANSMITING.
		return isTransfering;
	}

	/**
	 * 移除所有已绑定的设备。
	 * 
	 * @return 取消绑定的设备数。
	 */
	public int removeAllBonded() {
		// Returns the count from unpairBondedDevices, or 0 when there is no manager.
		return m_blueManager != null ? m_blueManager.unpairBondedDevices() : 0;
	}

	/**
	 * 开启初始化KSN
	 * 
	 * @param srcData
	 *            源数据
	 * @return
	 */
	public boolean setKSN(String srcData) {
		boolean result = false;
		POSCharUtils.showLogD(TAG, "enter setKSN ......");
		if (!checkPOSStatus()) {
			// Only null is refused with ERROR_PARAM; an empty string goes to writeInitData
			// unchanged.
			if (srcData == null) {
				m_swipeControllerListener.onError(ERROR_PARAM);
			} else {
				isTransfering = true;
				result = m_blueManager.writeInitData(srcData);
				isTransfering = false;
			}
		}

		return result;
	}

	/**
	 * 注册监听器，这里的监听器只能注册一个。在监听器方法中回传数据给App层。
	 * 
	 * @param m_swipeControllerListener
	 */
	public void setM_swipeControllerListener(POSSwipeListener m_swipeControllerListener) {
		// A new listener replaces any previous one.
		this.m_swipeControllerListener = m_swipeControllerListener;
	}

	/**
	 * 扫描蓝牙设备。
	 * 
	 * @param deviceNames
	 *            （可过滤的设备名列表，若为空，表示不过滤。）
	 * @param second
	 *            ：扫描时间。单位：秒。
	 */
	public void startScan(String[] deviceNames, long second) {
		POSCharUtils.showLogD(TAG, "enter startScan ......");
		List<String> nameList = null;
		if (m_bluetoothAdapter != null) {
			if (!m_bluetoothAdapter.isEnabled()) {
				m_swipeControllerListener.onError(ERROR_BLT_SERVICE_DONT_USE);
			} else {
				// Names are copied into a list only when the array is non-empty. Null or empty
				// leaves nameList null, which setDeviceNameFilter receives as the no-filter case.
				if (deviceNames != null && deviceNames.length != 0) {

					nameList = new ArrayList<String>();
					for (int i = 0; i < deviceNames.length; i++) {
						nameList.add(deviceNames[i]);
					}
				}
				// onScanning fires before discovery starts. The scan time is passed on in
				// milliseconds, and results come back through the scan listener as onListRefresh
				// and then onScanStopped.
				m_swipeControllerListener.onScanning();

				m_blueManager.setDeviceNameFilter(nameList);
				m_blueManager.startDiscovery(second * 1000);
			}
		}
	}

	/**
	 * 开始刷卡
	 * 
	 * @param transType
	 *            交易类型：2、3、4，其它值按4处理
	 * @param amount
	 *            交易金额，为空时使用0.01
	 * @param second
	 *            单位：秒。
	 */
	public void startSwipe(int transType, String amount, long second) {
		// Same as the four-argument form with the TAG59 check off, so get59 returns an empty
		// string.
		startSwipe(transType, amount, second, false);
	}
	
	/**
	 * Set by each startSwipe call and read by get59 on the swipe worker thread to decide whether
	 * to query the reader for TAG59 data.
	 */
	private boolean isCheck21;

	/**
	 * 开始刷卡
	 * 
	 * @param transType
	 *            交易类型：2、3、4，其它值按4处理
	 * @param amount
	 *            交易金额，为空时使用0.01
	 * @param second
	 *            单位：秒。
	 * @param isCheckChina2
	 *            是否需要识别内地2.1
	 */
	public void startSwipe(int transType, String amount, long second, boolean isCheckChina2) {
		this.isCheck21 = isCheckChina2;
		POSCharUtils.showLogD(TAG, "enter startSwipe ......");

		// Transaction types other than 2, 3 and 4 become 4; for example, 0 or 9 gives 4. The value
		// is stored before the status check, so a refused call still changes m_transType.
		switch (transType) {
		case 2:
			m_transType = 2;
			break;
		case 3:
			m_transType = 3;
			break;

		case 4:
			m_transType = 4;
			break;

		default:
			m_transType = 4;
			break;
		}

		// 判状态
		if (!checkPOSStatus()) {
			// A null or empty amount falls back to "0.01".
			if (amount == null || "".equals(amount)) {
				m_amount = "0.01";
			} else {
				m_amount = amount;
			}
			isTransfering = true;
			m_swipeControllerListener.onWaitingForCardSwipe();
			new Thread(new Runnable() {

				@Override
				public void run() {
					boolean posted = false;
					try {
						if (m_blueManager != null) {

							// Receives the amount, a fixed 0x03, the timeout in seconds cast to
							// int, and the mapped transaction type. dealOpenDevice classifies the
							// reply. The matching read (card number, contactless PBOC or contact
							// PBOC) then replaces resMap, gains the TAG59 value and is posted as
							// 1022, 1026 or 1070.
							resMap = m_blueManager.startCardSwipe(m_amount, (char) 0x03, (int) second, m_transType);

							POSCharUtils.showLogD(TAG, "startCSwipe end......");

							int caseType = dealOpenDevice(resMap);
							// caseType 0 (failed status, cancel key or unrecognised type) posts
							// nothing, so the finally block clears isTransfering.
							if (caseType == 1) {
								resMap = m_blueManager.getCardNumber();
								// A null read is reported as ERROR_FAILED; the return still runs
								// the finally block, which clears the flag because posted is
								// false.
								if (resMap == null) {
									errorHandler.sendEmptyMessage(ERROR_FAILED);
									return;
								}
								resMap.put(MAP_KEY_IC59, get59());
								mHandler.sendEmptyMessage(1022);// 磁条卡
								posted = true;
							} else if (caseType == 2) {
								resMap = m_blueManager.pbocStandardTrans(m_transType, m_amount);
								if (resMap == null) {
									errorHandler.sendEmptyMessage(ERROR_FAILED);
									return;
								}
								resMap.put(MAP_KEY_IC59, get59());
								mHandler.sendEmptyMessage(1026);// 非接pboc
								posted = true;
							} else if (caseType == 3) {
								resMap = m_blueManager.pbocStandardTransDirect(m_transType, m_amount);
								if (resMap == null) {
									errorHandler.sendEmptyMessage(ERROR_FAILED);
									return;
								}
								resMap.put(MAP_KEY_IC59, get59());
								mHandler.sendEmptyMessage(1070);// 接触式pboc
								posted = true;
							}
						} else {
							POSCharUtils.showLogE(TAG, "startCSwipe... m_blueManager is null");
						}
					} finally {
						// Clears the busy flag here only when no card message was posted;
						// otherwise mHandler clears it after processing that message.
						if (!posted) {
							isTransfering = false;
						}
					}

				}
			}).start();

		}

	}
	
	/**
	 * 开始刷卡
	 * 
	 * @param transType
	 *            交易类型：2、3、4，其它值按4处理
	 * @param amount
	 *            交易金额，为空时使用0.01
	 * @param second
	 *            单位：秒。
	 */
	public void startSwipeTest(int transType, String amount, long second) {
		// Calls startCardSwipeEx with further fixed arguments 0x81 and 0x0f and the caller's
		// unmapped transType, while the PBOC reads use the mapped m_transType. No TAG59 value is
		// added. isTransfering is cleared in finally even after a post, so it can be false before
		// mHandler handles the card message.
		POSCharUtils.showLogD(TAG, "enter startSwipe ......");

		switch (transType) {
		case 2:
			m_transType = 2;
			break;
		case 3:
			m_transType = 3;
			break;

		case 4:
			m_transType = 4;
			break;

		default:
			m_transType = 4;
			break;
		}

		// 判状态
		if (!checkPOSStatus()) {
			if (amount == null || "".equals(amount)) {
				m_amount = "0.01";
			} else {
				m_amount = amount;
			}
			isTransfering = true;
			m_swipeControllerListener.onWaitingForCardSwipe();
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						if (m_blueManager != null) {

							resMap = m_blueManager.startCardSwipeEx(m_amount, (char) 0x03, (int) second, transType, (char)0x81, (char)0x0f);

							POSCharUtils.showLogD(TAG, "startCSwipe end......");

							int caseType = dealOpenDevice(resMap);
							if (caseType == 1) {
								resMap = m_blueManager.getCardNumber();
								
								mHandler.sendEmptyMessage(1022);// 磁条卡
							} else if (caseType == 2) {
								resMap = m_blueManager.pbocStandardTrans(m_transType, m_amount);
								
								mHandler.sendEmptyMessage(1026);// 非接pboc
							} else if (caseType == 3) {
								resMap = m_blueManager.pbocStandardTransDirect(m_transType, m_amount);
								
								mHandler.sendEmptyMessage(1070);// 接触式pboc
							}
						} else {
							POSCharUtils.showLogE(TAG, "startCSwipe... m_blueManager is null");
						}
					} finally {
						isTransfering = false;
					}

				}
			}).start();

		}

	}
	

	/**
	 * 组装59域数据，仅在需要识别内地2.1时读取，否则返回空串。
	 */
	private String get59() {
		// Returns an empty string unless the current swipe asked for the TAG59 check. On status
		// "0000", reader fields "01" to "03" become elements with ids "02" to "04", each a length
		// field from POSCharUtils.strLenToBCDString (width 3) and the value. Field "04" gets id
		// "05", a fixed "008" and two trailing spaces. The header "0100203" plus these elements is
		// wrapped as "A2", a length and the body, and the bytes are converted by showResult16Str.
		// Any exception yields an empty string.
		String result = "";
		if(!isCheck21) {
			return result;
		}

		try {
			POSCharUtils.showLogD(TAG, "get59 ......");
			Map<String, String> map = m_blueManager.getTag59Data();
			if ("0000".equals(map.get("0000"))) {
				String rs = map.get("01");
				if (rs != null) {
					String key21 = "02" + POSCharUtils.strLenToBCDString(map.get("01"), 3) + map.get("01");
					String key22 = "03" + POSCharUtils.strLenToBCDString(map.get("02"), 3) + map.get("02");
					String key23 = "04" + POSCharUtils.strLenToBCDString(map.get("03"), 3) + map.get("03");
					String key24 = "05" + "008" + map.get("04") + "  ";
					String res = "01" + "00" + "2" + "03" + key21 + key22 + key23 + key24;
					rs = "A2" + POSCharUtils.strLenToBCDString(res, 3) + res;
				}
				result = POSCharUtils.showResult16Str(rs.getBytes());
				POSCharUtils.showLogI("BlueManager", "59-------" + result);
			}

		} catch (Exception e) {
			e.printStackTrace();
			result = "";
		}
		return result;
	}

	/**
	 * 停止扫描蓝牙设备。
	 */
	public void stopScan() {
		POSCharUtils.showLogD(TAG, "enter stopScan ......");
		if (m_blueManager != null) {
			m_blueManager.stopDiscovery();
		}
	}

	/**
	 * 校验TLV格式数据返回值。 统一处理返回的结果，判断错误代码是否标识成功。
	 * 
	 * @param errorCode
	 *            错误码。
	 * @return true:成功；false：失败。
	 */
	private boolean checkError(String errorCode) {

		// Maps reader status strings to notices: "0001" gives ERROR_FAILED, "0002" gives onTimeout
		// (1068), "0003" gives ERROR_OPERATE_CARD, and "0005" gives onNeedInsertICCard (1069). All
		// of these are posted through handlers, so they arrive later. Only "0000" returns true;
		// "0006", null and any other value return false with no notice.
		if ("0001".equals(errorCode)) {
			// 发送命令失败，蓝牙通讯失败
			errorHandler.sendEmptyMessage(ERROR_FAILED);
		} else if ("0002".equals(errorCode)) {
			// 超时
			mHandler.sendEmptyMessage(1068);
		} else if ("0003".equals(errorCode)) {
			// 操作卡片错误
			errorHandler.sendEmptyMessage(ERROR_OPERATE_CARD);
		} else if ("0005".equals(errorCode)) {
			// 需要插入IC卡
			mHandler.sendEmptyMessage(1069);
		} else if ("0006".equals(errorCode)) {
			// 不作处理
		} else if ("0000".equals(errorCode)) {
			// 正常状态。
			return true;
		}

		return false;
	}

	/**
	 * 校验POS设备状态，是否已连接/是否在传输数据
	 * 
	 * @return true：未连接/传输中；false：已连接/未传输数据。
	 */
	private boolean checkPOSStatus() {
		// Returns true when the call must be refused. Connection is checked first, so a
		// disconnected reader always reports onWaitingForDevice, even while busy. Both notices are
		// posted rather than delivered at once.
		if (!isConnected()) {
			mHandler.sendEmptyMessage(1003);
			return true;
		}

		if (isTransfering) {
			errorHandler.sendEmptyMessage(ERROR_TRANSMITING);
			return true;
		}

		return false;
	}

	/**
	 * 处理MAC计算TLV格式数据返回值。
	 * 
	 * @param resultMap
	 *            操作结果集。
	 * @return
	 */
	private String dealMacTLV(Map<String, String> resultMap) {
		POSCharUtils.showLogD(TAG, "dealMacTLV...");
		String macStr = null;

		// Expects a non-null map and returns "01" only for status "0000", otherwise null.
		if (checkError(resultMap.get("0000"))) {
			macStr = resultMap.get("01");
		}

		return macStr;
	}

	/**
	 * 处理开启SWIP动作返回的TLV格式数据返回值。
	 * 
	 * @param resMap
	 *            操作结果集。
	 * @return 卡片类型：1 磁条卡，2 非接IC卡，3 接触式IC卡，其它为0
	 */
	private int dealOpenDevice(Map<String, String> resMap) {
		POSCharUtils.showLogD(TAG, "dealOpenDevice...");
		// 操作返回结果
		int caseType = 0;
		if (resMap == null) {
			POSCharUtils.showLogD(TAG, "dealOpenDevice...resMap is null");
			errorHandler.sendEmptyMessage(ERROR_FAILED);
			return caseType;
		}

		// On a failed status, checkError has already posted any matching notice, and 0 is
		// returned.
		if (checkError(resMap.get("0000"))) {
			// 卡片类型
			String region_AB_Str = resMap.get("01");
			if (region_AB_Str != null) {
				// The first character of "01" is compared by numeric value, char codes 1 to 4
				// rather than the digits '1' to '4': 1 is magnetic stripe, 2 contactless, 3
				// contact. Value 4 posts 1071 and returns 0 without 1067. Any other non-null value
				// still posts 1067 but returns 0, so startSwipe does no read.
				if (region_AB_Str.charAt(0) == 2) {
					// 卡数据：非接触式pboc
					caseType = 2;
				} else if (region_AB_Str.charAt(0) == 1) {
					// 卡数据：磁条卡
					caseType = 1;
				} else if (region_AB_Str.charAt(0) == 3) {
					// 插卡
					caseType = 3;
				} else if (region_AB_Str.charAt(0) == 4) {
					mHandler.sendEmptyMessage(1071);
					return caseType;
				}
				mHandler.sendEmptyMessage(1067);
			}

			// MAC密钥
			String region_C_Str = resMap.get("02");
			// Stores "02" in the static POSConstant.MACKey, where it stays visible to other code
			// after this swipe.
			if (region_C_Str != null) {
				POSConstant.MACKey = region_C_Str;
			}

		}

		return caseType;
	}

	/**
	 * 处理开启SWIP动作（刷卡数据）返回的TLV格式数据返回值。
	 * 
	 * @param resMap
	 *            操作结果集。
	 * @return
	 */
	private Map<String, String> dealPBOCTransTLV(Map<String, String> resMap) {
		POSCharUtils.showLogD(TAG, "dealPBOCTransTLV...");
		// 磁道处理后数据。
		Map<String, String> newMap = new HashMap<String, String>();

		if (checkError(resMap.get("0000"))) {

			// 二磁交易
			String track2Str = resMap.get("05");
			// Track 2 under "05" is required; without it ERROR_READ_TRACK2 is reported and null
			// returned.
			if (track2Str != null) {
				newMap.put(MAP_KEY_TRACK2, track2Str);

				// Result code "09" keeps the IC data from "01" with needPin "01"; "03" keeps it
				// with needPin "00". "02", "05" and any other code end with an error and null. A
				// missing "06" continues without IC data or needPin.
				String resultCode = resMap.get("06");
				if (resultCode != null) {
					if ("09".equals(resultCode)) {
						String region_55_Str = resMap.get("01");
						POSCharUtils.showLogD(TAG, "region_55_Str length::" + (region_55_Str == null ? 0 : region_55_Str.length()));

						// 55域
						newMap.put(MAP_KEY_ICDATA, region_55_Str);
						newMap.put(MAP_KEY_NEEDPIN, "01");

					} else if ("03".equals(resultCode)) {
						String region_55_Str = resMap.get("01");
						POSCharUtils.showLogD(TAG, "region_55_Str length::" + (region_55_Str == null ? 0 : region_55_Str.length()));

						// 55域
						newMap.put(MAP_KEY_ICDATA, region_55_Str);
						newMap.put(MAP_KEY_NEEDPIN, "00");

					} else if ("02".equals(resultCode)) {
						// 交易失败，拒绝交易
						m_swipeControllerListener.onError(ERROR_TRANS_REFUSE);
						return null;
					} else if ("05".equals(resultCode)) {
						// 不允许该服务
						m_swipeControllerListener.onError(ERROR_TRANS_SERVICE_NOTALLOW);
						return null;
					} else {

						// 交易异常
						m_swipeControllerListener.onError(ERROR_TRANS_EXCEPTION);
						return null;
					}
				}

			} else {
				// 没有二磁道
				m_swipeControllerListener.onError(ERROR_READ_TRACK2);
				return null;
			}
			// 卡号
			String cardStr = resMap.get("04");
			if (cardStr != null) {
				// Every 'F' is removed, for example "1234567890123F" becomes "1234567890123". A
				// value of only F's becomes empty and is reported as ERROR_READ_CARDNUMBER. The
				// number is also kept in m_cardNumber.
				m_cardNumber = cardStr.replaceAll("F", "");
				if (m_cardNumber == null || "".equals(m_cardNumber)) {
					m_swipeControllerListener.onError(ERROR_READ_CARDNUMBER);
					return null;
				} else {
					newMap.put(MAP_KEY_CARDNUMBER, m_cardNumber);
				}
			}

			// 卡序列号
			String crdsqnStr = resMap.get("02");
			if (crdsqnStr != null && !"".equals(crdsqnStr)) {
				newMap.put(MAP_KEY_CRDSQN, crdsqnStr);
			} else {
				// A missing or empty sequence number defaults to "00".
				newMap.put(MAP_KEY_CRDSQN, "00");
			}

			// 卡过期日期
			String expiredStr = resMap.get("03");
			if (expiredStr != null && !"".equals(expiredStr)) {
				// An expiry longer than four characters is cut to its first four, for example
				// "123456" becomes "1234". A missing expiry becomes "00".
				if (expiredStr.length() > 4) {
					newMap.put(MAP_KEY_EXPIRED, expiredStr.substring(0, 4));
				} else {
					newMap.put(MAP_KEY_EXPIRED, expiredStr);
				}

			} else {
				newMap.put(MAP_KEY_EXPIRED, "00");
			}

			// 随机数
			String randomStr = resMap.get("07");
			if (randomStr != null && !"".equals(randomStr)) {
				newMap.put(MAP_KEY_RANDOM, randomStr);
			} else {
				newMap.put(MAP_KEY_RANDOM, "");
			}

			// 59
			newMap.put(MAP_KEY_IC59, resMap.get(MAP_KEY_IC59));

		} else {
			newMap = null;
		}
		return newMap;
	}

	/**
	 * 处理获取PINBlock返回的TLV格式数据返回值。
	 * 
	 * @param resMap
	 *            TLV格式的map数据
	 * @return 返回处理后的PINBlock数据
	 */
	private String dealPinBlock(Map<String, String> resMap) {
		POSCharUtils.showLogD(TAG, "dealPinBlock...");
		// pinblock字符串。
		String pinBlockStr = null;

		// Expects a non-null map and returns the PIN block under "01" only for status "0000".
		if (checkError(resMap.get("0000"))) {

			pinBlockStr = resMap.get("01");
		}

		return pinBlockStr;
	}

	/**
	 * 处理返回的pinblock数据，用于回传，如果失败，则抛出onError，告知app层处理。
	 * 
	 * @param resultMap
	 */
	private void dealPinBlockForListener(Map<String, String> resultMap) {
		POSCharUtils.showLogD(TAG, "dealPinBlockForListener...");

		// Runs on mHandler's thread with the map stored by the getPinBlock worker. A "01" value of
		// "00" is reported as onPressCancelKey. Otherwise the block under "02" and the optional
		// "03" data (empty string when absent) go to onReturnPinBlock. A missing "01" produces no
		// callback.
		if (resultMap == null) {
			m_swipeControllerListener.onError(ERROR_FAILED);
			return;
		}

		if (checkError(resultMap.get("0000"))) {

			// 密码信息
			String pinBlockStr = resultMap.get("01");
			if (pinBlockStr != null) {
				if (pinBlockStr.equals("00")) {
					m_swipeControllerListener.onPressCancelKey();
					return;
				}
				String pinblockStr = resultMap.get("02");
				if (pinblockStr == null) {
					m_swipeControllerListener.onError(ERROR_FAILED);
				} else {
					String c3Data = resultMap.get("03");
					m_swipeControllerListener.onReturnPinBlock(pinblockStr, c3Data == null ? "" : c3Data);

				}

			}
		}
	}

	/**
	 * 处理获取磁道信息TLV格式数据返回值。
	 * 
	 * @param resMap
	 *            操作结果集。
	 * @return
	 */
	private Map<String, String> getTrackInfoTLV(Map<String, String> resMap) {
		Map<String, String> newMap = new HashMap<String, String>();
		POSCharUtils.showLogD(TAG, "getTrackInfoTLV...");
		if (checkError(resMap.get("0000"))) {

			String region_AB_Str = resMap.get("01");
			// Any "01" value other than "00" ends the read with ERROR_READ_CARDNUMBER.
			if (region_AB_Str != null && !"00".equals(region_AB_Str)) {
				// 附加信息异常 。无卡或失败
				m_swipeControllerListener.onError(ERROR_READ_CARDNUMBER);
				return null;
			}

			// 随机数
			String randomStr = resMap.get("04");
			if (randomStr != null) {
				if (m_cardNumber == null) {
					m_swipeControllerListener.onError(ERROR_READ_CARDNUMBER);
					return null;
				}
				newMap.put(MAP_KEY_RANDOM, randomStr);

			}

			// 卡号，长度超过20时为十六进制编码，先转成字符串
			String ksnStr = resMap.get("05");
			if (ksnStr != null) {
				// Values longer than 20 characters are decoded from hex first. For example, 38 hex
				// characters give 19 bytes and then 19 chars through ByteToCharArray, before every
				// 'F' is removed.
				if (ksnStr.length() > 20) {
					byte[] TmpByteData = POSCharUtils.hexString2ByteArray(ksnStr);
					char[] c = POSCharUtils.ByteToCharArray(TmpByteData);
					ksnStr = new String(c);
				}
				m_cardNumber = ksnStr.replaceAll("F", "");
				// 验证卡号
				if (m_cardNumber == null) {
					m_swipeControllerListener.onError(ERROR_READ_CARDNUMBER);
					return null;
				}
				newMap.put(MAP_KEY_CARDNUMBER, m_cardNumber);
			}

			// 卡过期日期
			String expiredStr = resMap.get("06");
			if (expiredStr != null) {
				if (expiredStr.length() > 4) {
					newMap.put(MAP_KEY_EXPIRED, expiredStr.substring(0, 4));
				} else {
					newMap.put(MAP_KEY_EXPIRED, expiredStr);
				}
			} else {
				newMap.put(MAP_KEY_EXPIRED, "00");
			}
			// 返回磁道校验值
			String track21Str = resMap.get("08");
			// A track 2 check value of "00" or "FF" under "08" ends the read with
			// ERROR_READ_TRACK2.
			if (track21Str != null && ("00".equals(track21Str) || "FF".equals(track21Str))) {
				// 磁道校验值异常，取消交易
				m_swipeControllerListener.onError(ERROR_READ_TRACK2);
				return null;
			}

			String track22Str = resMap.get("09");// 00：未读到。01：读取成功
			if (track22Str != null && track22Str != null && !"00".equals(track22Str) && "FF".equals(track22Str)) {
				// 不作处理
			}

			// 二磁道
			String track2Str = resMap.get("0A");
			// Lengths are character counts, so a 37-character track 2 gives "37".
			if (track2Str != null && track2Str.length() > 0) {
				newMap.put(MAP_KEY_TRACK2, track2Str);
				newMap.put(MAP_KEY_TRACK2LENGTH, String.valueOf(track2Str.length()));
			}

			// 三磁道
			String track3Str = resMap.get("0B");
			if (track3Str != null && track3Str.length() > 0) {
				newMap.put(MAP_KEY_TRACK3, track3Str);
				newMap.put(MAP_KEY_TRACK3LENGTH, String.valueOf(track3Str.length()));
			}

			// Every successful magnetic stripe result asks for a PIN.
			newMap.put(MAP_KEY_NEEDPIN, "01");// 磁条需要pin
			// 59域
			newMap.put(MAP_KEY_IC59, resMap.get(MAP_KEY_IC59));

		} else {
			newMap = null;
		}

		return newMap;
	}

}
