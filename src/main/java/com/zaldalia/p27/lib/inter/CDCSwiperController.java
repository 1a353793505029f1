package com.zaldalia.p27.lib.inter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zaldalia.p27.lib.bluetooth4.DcBleDevice;
import com.zaldalia.p27.lib.model.BlueManager;
import com.zaldalia.p27.lib.util.DCCharUtils;
import com.zaldalia.p27.lib.util.DCPackageOrder;
import com.zaldalia.p27.lib.util.DcConstant;
import com.zaldalia.p27.lib.util.Global;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CDCSwiperController {
	private final String tag = "acmeSDK,示例SDK,20200214";
	private static final String TAG = "CDCSwiperController";

	public static final int DCSWIPER_ERROR_OK = 0;
	public static final int DCSWIPER_ERROR_READ_CARDNUMBER = 4098;
	public static final int DCSWIPER_ERROR_READ_TRACK1 = 4099;
	public static final int DCSWIPER_ERROR_READ_TRACK2 = 4100;
	public static final int DCSWIPER_ERROR_READ_TRACK3 = 4101;
	public static final int DCSWIPER_ERROR_SWIPER_IC = 4102;
	public static final int DCSWIPER_ERROR_TRANSMITING = 4103;
	public static final int DCSWIPER_ERROR_OPERATE_CARD = 4104;
	public static final int DCSWIPER_ERROR_NEED_SWIPER = 4112;
	public static final int DCSWIPER_ERROR_TRANS_REFUSE = 8192;
	public static final int DCSWIPER_ERROR_TRANS_SERVICE_NOTALLOW = 8193;
	public static final int DCSWIPER_ERROR_TRANS_EXCEPTION = 8194;
	public static final int DCSWIPER_ERROR_BLT_SERVICE_DONT_USE = 8195;
	public static final int DCSWIPER_ERROR_FAILED = 65537;

	// 加密磁道密文，磁道2与磁道3拼接
	public static final String DCSWIPER_RETURN_MAP_KEY_ENCTRACK = "ENCTRACK";
	// 刷卡返回直接获取磁道1，磁道2，磁道3的值
	public static final String DCSWIPER_RETURN_MAP_KEY_TRACK1 = "TRACK1";// 磁道1
	public static final String DCSWIPER_RETURN_MAP_KEY_TRACK2 = "TRACK2";// 磁道2
	public static final String DCSWIPER_RETURN_MAP_KEY_TRACK3 = "TRACK3";// 磁道3
	public static final String DCSWIPER_RETURN_MAP_KEY_TRACK1LENGTH = "TRACK1LENGTH";// 磁道1密文长度
	public static final String DCSWIPER_RETURN_MAP_KEY_TRACK2LENGTH = "TRACK2LENGTH";// 磁道2密文长度
	public static final String DCSWIPER_RETURN_MAP_KEY_TRACK3LENGTH = "TRACK3LENGTH";// 磁道3密文长度
	// TAG59域信息（字符串形式）
	public static final String DCSWIPER_RETURN_MAP_KEY_TAG59 = "TAG59";

	public static final String DCSWIPER_RETURN_MAP_KEY_INIT = "INIT";// 初始化
	public static final String DCSWIPER_RETURN_MAP_KEY_RANDOM = "RANDOM";// 随机数
	public static final String DCSWIPER_RETURN_MAP_KEY_CARDNUMBER = "CARDNUMBER";// 卡号
	public static final String DCSWIPER_RETURN_MAP_KEY_EXPIRED = "EXPIRED";// 有效期
	public static final String DCSWIPER_RETURN_MAP_KEY_CRDSQN = "CRDSQN";// IC卡序列号
	public static final String DCSWIPER_RETURN_MAP_KEY_PSAM = "PSAM";// PSAM
	public static final String DCSWIPER_RETURN_MAP_KEY_DEVICESN = "DEVICESN";// SN
	public static final String DCSWIPER_RETURN_MAP_KEY_ICDATA = "ICDATA";// ic信息
	public static final String DCSWIPER_RETURN_MAP_KEY_NEEDPIN = "NEEDPIN";// 是否需要输密码
	public static final String DCSWIPER_RETURN_MAP_KEY_ICCARDFLAG = "ICCARDFLAG";// 返回是否是IC卡标志

	private Context m_ctx = null;
	private CDCSwiperController m_swiperController = null;
	private DCSwiperControllerListener m_swiperControllerListener = null;
	private DcBleDevice m_btDevice = null;
	private BlueManager m_blueManager = null;
	private BluetoothAdapter m_bluetoothAdapter = null;
	private List<DcBleDevice> list = new ArrayList<DcBleDevice>();// 扫描的列表
	private Map<String, String> resMap = null;
	private Map<String, String> cardInfos = null;
	private boolean isTransfering = false;
	private int m_transType = 0;
	private String m_amount = "";
	private char m_cardType = '\u0003';
	private String m_cardNumber = "";
	private String m_random = "";
	private boolean m_bNeedInputPin = true;

	public CDCSwiperController(Context context) {
		m_ctx = context;
		m_blueManager = BlueManager.creatBlueManager(m_ctx, listener);
		m_bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	}

	public CDCSwiperController(Context context, DCSwiperControllerListener sl) {
		m_ctx = context;
		m_swiperControllerListener = sl;
		m_blueManager = BlueManager.creatBlueManager(m_ctx, listener);
		m_bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		if (!m_bluetoothAdapter.isEnabled()) {
			DCCharUtils.showLogD(TAG, "刚刚打开蓝牙设备...");
			m_bluetoothAdapter.enable();
			SystemClock.sleep(1000);
		}
	}

	/** 设置刷卡对象监听 **/
	public void setM_swiperControllerListener(
			DCSwiperControllerListener m_swiperControllerListener) {
		this.m_swiperControllerListener = m_swiperControllerListener;
	}

	/** 初始化刷卡设备的变量 **/
	public void resetSwiperController() {
		isTransfering = false;
		list.clear();
		resMap = null;
		cardInfos = null;
		m_transType = 0;
		m_amount = "";
		m_cardType = '\u0003';
		m_cardNumber = "";
		m_bNeedInputPin = true;

		m_blueManager.onDestroy();
		m_blueManager = null;
		m_bluetoothAdapter = null;
		m_swiperController = null;
		m_ctx = null;
	}

	/** 开始扫描设备 **/
	public void startScan(String btNames[], long timeout) {
		DCCharUtils.showLogD(TAG, "enter startScan ......");
		List<String> btNameFilter = null;
		if (m_bluetoothAdapter != null) {
			if (!m_bluetoothAdapter.isEnabled()) {
				DCCharUtils.showLogD(TAG, "请先打开蓝牙...");
				m_swiperControllerListener
						.onError(CDCSwiperController.DCSWIPER_ERROR_BLT_SERVICE_DONT_USE);
			} else {
				if (null != btNames && btNames.length != 0) {
					btNameFilter = new ArrayList<String>();
					for (int i = 0; i < btNames.length; i++) {
						btNameFilter.add(btNames[i]);
					}
				}
				m_swiperControllerListener.onDeviceScanning();

				m_blueManager.setNameFilter(btNameFilter);
				m_blueManager.startDiscovery(1000 * timeout);
			}
		}
	}

	/** 停止扫描设备 **/
	public void stopScan() {
		DCCharUtils.showLogD(TAG, "enter stopScan ......");
		if (m_blueManager != null)
			m_blueManager.stopDiscovery();
	}

	/** 连接设备 **/
	public void connectDevice(String address, long timeout) {
		DCCharUtils.showLogD(TAG, "enter connectDevice ......");
		m_blueManager.startConnect(address, 1000 * timeout);
	}

	/** 断开与设备的连接 **/
	public void disconnectDevice() {
		DCCharUtils.showLogD(TAG, "enter disconnectDevice ......");
		if (m_blueManager != null) {
			m_blueManager.cancleTrans();
			m_blueManager.disconnectDevice();
		}

	}

	/** 判断是否连上设备 **/
	public boolean isConnected() {
		boolean bResult = false;
		if (m_blueManager != null)
			bResult = m_blueManager.isConnected();

		return bResult;
	}

	/**
	 * 获取设备信息
	 */
	public void getDeviceInfo() {
		DCCharUtils.showLogD(TAG, "enter getDeviceInfo ......");
		if (!m_blueManager.isConnected()) {
			m_swiperControllerListener.onWaitingForDevice();
		} else if (isTransfering) {
			m_swiperControllerListener
					.onError(CDCSwiperController.DCSWIPER_ERROR_TRANSMITING);
		} else {
			isTransfering = true;

			Map<String, String> devinfos = getDeviceInfoData();
			isTransfering = false;
			if (devinfos != null) {
				Map<String, String> returnDevinfos = new HashMap<String, String>();
				returnDevinfos.put(DCSWIPER_RETURN_MAP_KEY_DEVICESN,
						devinfos.get("01"));
				returnDevinfos.put(DCSWIPER_RETURN_MAP_KEY_INIT,
						devinfos.get("02"));
				returnDevinfos
						.put(DCSWIPER_RETURN_MAP_KEY_PSAM, devinfos.get("07"));
				m_swiperControllerListener.onReturnDeviceInfo(returnDevinfos);
			}
		}
	}

	/** 设置交易信息 **/
	public void setSwiperParameters(int paramter, Object entity) {
		DCCharUtils.showLogD(TAG, "enter setSwiperParameters ......");
		switch (paramter) {
		case 1:// 交易类型
			m_transType = Integer.parseInt(String.valueOf(entity));
			break;
		default:
			break;
		}
	}

	/** 插刷卡，刷卡，IC卡交易 都是在这里处理 **/
	public void startSwiper(final String amountStr, final long timeout) {
		DCCharUtils.showLogD(TAG, "enter startSwiper ......");
		if (!m_blueManager.isConnected()) {
			m_swiperControllerListener.onWaitingForDevice();
		} else if (isTransfering) {
			m_swiperControllerListener
					.onError(CDCSwiperController.DCSWIPER_ERROR_TRANSMITING);
		} else {
			if (null != amountStr && !"".equals(amountStr)) {
				m_amount = amountStr;
			} else {
				m_amount = "0.01";
			}
			isTransfering = true;
			m_swiperControllerListener.onWaitingForCardSwipe();
			new Thread(new Runnable() {
				public void run() {
					m_cardType = '\u0003';
					if (m_blueManager != null) {
						resMap = m_blueManager.startCSwiper(m_amount,
								m_cardType, (int) timeout);
						DCCharUtils.showLogD(TAG, "startCSwiper end......");
						mHandler.sendEmptyMessage(1014);
					} else {
						DCCharUtils.showLogE(TAG, "startCSwiper... m_blueManager is null");
					}
				}
			}).start();
		}
	}

	/**
	 * 导入工作密钥
	 * 
	 * @param mKey
	 *            允许为null
	 * @param pinKey
	 * @param macKey
	 * @return 是否导入成功
	 */
	public boolean importWorkingKey(String mKey, String pinKey, String macKey) {

		boolean bRet = false;
		DCCharUtils.showLogD(TAG, "enter importWorkingKey ......");
		if (!m_blueManager.isConnected()) {
			m_swiperControllerListener.onWaitingForDevice();
		} else if (isTransfering) {
			m_swiperControllerListener
					.onError(CDCSwiperController.DCSWIPER_ERROR_TRANSMITING);
		} else {
			int pinKeyLen = 0;
			int macKeyLen = 0;
			int mKeyLen = 0;
			byte[] pinKeyStr = null;
			byte[] macKeyStr = null;
			byte[] mKeyStr = null;
			if (!TextUtils.isEmpty(pinKey)) {
				pinKeyLen = pinKey.length() / 2;
				pinKeyStr = DCCharUtils.hexString2ByteArray(pinKey);
			}
			if (!TextUtils.isEmpty(macKey)) {
				macKeyLen = macKey.length() / 2;
				macKeyStr = DCCharUtils.hexString2ByteArray(macKey);
			}
			if (!TextUtils.isEmpty(mKey)) {
				mKeyLen = mKey.length() / 2;
				mKeyStr = DCCharUtils.hexString2ByteArray(mKey);
			}
			if (mKeyLen == 0 && pinKeyLen == 0 && macKeyLen == 0) {
				if (m_swiperControllerListener != null) {
					m_swiperControllerListener
							.onError(CDCSwiperController.DCSWIPER_ERROR_FAILED);
				}
				return bRet;
			}
			byte[] keyData = new byte[pinKeyLen + macKeyLen + mKeyLen];
			if (pinKeyLen != 0)
				System.arraycopy(pinKeyStr, 0, keyData, 0, pinKeyLen);
			if (macKeyLen != 0)
				System.arraycopy(macKeyStr, 0, keyData, pinKeyLen, macKeyLen);
			if (mKeyLen != 0)
				System.arraycopy(mKeyStr, 0, keyData, pinKeyLen + macKeyLen,
						mKeyLen);

			isTransfering = true;
			bRet = m_blueManager.loadWorkKey(1, keyData, null);
			isTransfering = false;
		}
		return bRet;
	}

	/**
	 * 计算mac
	 */
	public String calcMac(String macVal) {

		String result = null;
		DCCharUtils.showLogD(TAG, "enter calcMac ......");
		if (!m_blueManager.isConnected()) {
			m_swiperControllerListener.onWaitingForDevice();
		} else if (isTransfering) {
			m_swiperControllerListener
					.onError(CDCSwiperController.DCSWIPER_ERROR_TRANSMITING);
		} else if (macVal == null || macVal.length() == 0
				|| (macVal.length() % 2 != 0)) {
			m_swiperControllerListener
					.onError(CDCSwiperController.DCSWIPER_ERROR_FAILED);
		} else {
			isTransfering = true;
			Map<String, String> resMap = m_blueManager.calcMac(1,
					DCCharUtils.hexString2ByteArray(macVal), true);
			isTransfering = false;
			result = dealMacTLV(resMap);
		}
		return result;
	}

	/** 加密pin **/
	public String encryptPin(String pin) {

		String result = null;
		DCCharUtils.showLogD(TAG, "enter encryptPin ......");
		if (!m_blueManager.isConnected()) {
			m_swiperControllerListener.onWaitingForDevice();
		} else if (isTransfering) {
			m_swiperControllerListener
					.onError(CDCSwiperController.DCSWIPER_ERROR_TRANSMITING);
		} else {
			int cardType = 0;
			if (m_cardType == '\u0001') {
				cardType = 1;
			} else if (m_cardType == '\u0002') {
				cardType = 0;
			} else {
				// 未操作卡
				m_swiperControllerListener
						.onError(CDCSwiperController.DCSWIPER_ERROR_OPERATE_CARD);
				return result;
			}

			// 加密pin
			String originPin = DCPackageOrder.getPinBlockNoPan(pin);

			isTransfering = true;
			Map<String, String> resMap = m_blueManager.getPinBlock(
					DCCharUtils.hexString2ByteArray(originPin), cardType);
			isTransfering = false;
			result = dealPinBlock(resMap);

		}
		return result;
	}

	/** 扫描到的设备放到 list 列表中来 **/
	private void changeList() {
		list.clear();
		List<DcBleDevice> t_list = m_blueManager.getDeviceList();
		for (DcBleDevice t_device : t_list) {

			DCCharUtils.showLogE(TAG, "address::" + t_device.getAddress());
			list.add(t_device);
		}
	}

	/** 检测设备是否超时或出错，并按卡类型分发处理 **/
	private void dealOpenDevice(Map<String, String> tMap) {

		DCCharUtils.showLogD(TAG, "dealOpenDevice...");

		if (resMap == null) {
			DCCharUtils.showLogD(TAG, "dealOpenDevice...resMap is null");
			m_swiperControllerListener
					.onError(CDCSwiperController.DCSWIPER_ERROR_FAILED);
			return;
		}

		String state = tMap.get("0000");
		if ("0001".equals(state)) {
			m_swiperControllerListener
					.onError(CDCSwiperController.DCSWIPER_ERROR_FAILED);
		} else if ("0002".equals(state)) {
			m_swiperControllerListener.onTimeout();
		} else {
			String mode = tMap.get("01");

			if (mode != null) {
				if (mode.charAt(0) == '\u0002') {
					if (!isTransfering)
						mHandler.sendEmptyMessage(1025);
				} else if (mode.charAt(0) == '\u0001') {

					if (!isTransfering)
						mHandler.sendEmptyMessage(1021);

				} else if (mode.charAt(0) == '\u0003') {

					if (!isTransfering)
						mHandler.sendEmptyMessage(1066);

				} else if (mode.charAt(0) == '\u0004') {
					if (!isTransfering) {
						isTransfering = false;
						m_swiperControllerListener.onPressCancleKey();
						return;
					}
				}

			}

			String KM = tMap.get("02");
			if (KM != null) {
				DcConstant.MACKey = KM;
			}
		}
	}

	/** 磁道卡反馈信息 转成Map,返回 **/
	private Map<String, String> getTrackInfoTLV(Map<String, String> tMap) {

		Map<String, String> upcardinfo = new HashMap<String, String>();
		DCCharUtils.showLogD(TAG, "getTrackInfoTLV...");
		String status = tMap.get("0000");
		if ("0001".equals(status)) {
			m_swiperControllerListener
					.onError(CDCSwiperController.DCSWIPER_ERROR_FAILED);
			upcardinfo = null;
		} else if ("0002".equals(status)) {
			m_swiperControllerListener.onTimeout();
			upcardinfo = null;
		} else if ("0003".equals(status)) {
			m_swiperControllerListener
					.onError(CDCSwiperController.DCSWIPER_ERROR_OPERATE_CARD);
			upcardinfo = null;
		} else if ("0005".equals(status)) {

			m_swiperControllerListener.onNeedInsertICCard();
			upcardinfo = null;

		} else {

			int t2Len = 0;
			String szCardData = tMap.get("01");
			if (szCardData != null && !"00".equals(szCardData)) {
				m_swiperControllerListener
						.onError(CDCSwiperController.DCSWIPER_ERROR_READ_CARDNUMBER);
				upcardinfo = null;
			} else {
				String random = tMap.get("04");
				if (random != null) {
					upcardinfo.put(DCSWIPER_RETURN_MAP_KEY_RANDOM, random);

					String cardNumber = tMap.get("05");

					if (cardNumber != null) {

						m_cardNumber = cardNumber.replaceAll("F", "");
						if (m_cardNumber == null) {
							m_swiperControllerListener
									.onError(CDCSwiperController.DCSWIPER_ERROR_READ_CARDNUMBER);
							return null;
						}
						String str = new String(
								DCCharUtils
										.ByteToCharArray(DCCharUtils
												.hexString2ByteArray(m_cardNumber)));
						str = str.toUpperCase().replaceAll("F", "");

						upcardinfo.put(DCSWIPER_RETURN_MAP_KEY_CARDNUMBER, str);
					}

					String expiredDate = tMap.get("06");

					if (expiredDate != null) {
						upcardinfo.put(DCSWIPER_RETURN_MAP_KEY_EXPIRED,
								expiredDate);

						String output = tMap.get("08");

						if (output != null) {
							if (output == null || "00".equals(output)
									|| "FF".equals(output)) {
								m_swiperControllerListener
										.onError(CDCSwiperController.DCSWIPER_ERROR_READ_TRACK2);
								return null;
							}
							t2Len = new String(DCCharUtils.ByteToCharArray(DCCharUtils.hexString2ByteArray(output))).charAt(0);
							upcardinfo.put(DCSWIPER_RETURN_MAP_KEY_TRACK2LENGTH,String.valueOf(t2Len));

						}

						output = tMap.get("09");

						int t3Len=0;
						if (output!=null) {
							if (output != null
									&& !"00".equals(output)
									&& !"FF".equals(output)) {
								t3Len = new String(DCCharUtils
										.ByteToCharArray(DCCharUtils
												.hexString2ByteArray(output)))
										.charAt(0);
								upcardinfo.put(
										DCSWIPER_RETURN_MAP_KEY_TRACK3LENGTH,
										String.valueOf(t3Len));
							}
						}

						String track2=tMap.get("0A");
						String track3=tMap.get("0B");
						if (!TextUtils.isEmpty(track2)) {
							track2=track2.toUpperCase().replaceAll("F", "");
							upcardinfo.put(DCSWIPER_RETURN_MAP_KEY_TRACK2,track2 );

						}
						String track_late=track2;
						if (!TextUtils.isEmpty(track3)) {
							track3=track3.toUpperCase().replaceAll("F", "");
							upcardinfo.put(DCSWIPER_RETURN_MAP_KEY_TRACK3,track3 );
							track_late=track2+track3;
						}
						if (track_late!=null&&t2Len>0) {
							upcardinfo.put(DCSWIPER_RETURN_MAP_KEY_ENCTRACK,track_late );
						}
						upcardinfo.put(DCSWIPER_RETURN_MAP_KEY_NEEDPIN, "01");

						if (Global.isEmpty(tMap.get("TAG59"))) {
							upcardinfo.put(DCSWIPER_RETURN_MAP_KEY_TAG59, "");
						} else {
							upcardinfo.put(DCSWIPER_RETURN_MAP_KEY_TAG59,
									tMap.get("TAG59"));
						}
					} else {
						m_swiperControllerListener
								.onError(CDCSwiperController.DCSWIPER_ERROR_READ_CARDNUMBER);
						upcardinfo = null;
					}
				} else {
					m_swiperControllerListener
							.onError(CDCSwiperController.DCSWIPER_ERROR_READ_CARDNUMBER);
					upcardinfo = null;
				}
			}
		}
		return upcardinfo;
	}

	/** 处理Mac,转String */
	private String dealMacTLV(Map<String, String> tMap) {
		String result = null;
		DCCharUtils.showLogD(TAG, "dealMacTLV...");
		String state = tMap.get("0000");
		if ("0001".equals(state)) {
			m_swiperControllerListener
					.onError(CDCSwiperController.DCSWIPER_ERROR_FAILED);
		} else if ("0002".equals(state)) {
			m_swiperControllerListener.onTimeout();
		} else {
			String strMac = tMap.get("01");
			result = DCCharUtils.showResult16Str(strMac.getBytes());
		}
		return result;
	}

	/** 处理pin 输入结果 **/
	private String dealPinBlock(Map<String, String> tMap) {
		String result = null;
		DCCharUtils.showLogD(TAG, "dealPinBlock...");
		String state = tMap.get("0000");
		if ("0001".equals(state)) {
			m_swiperControllerListener
					.onError(CDCSwiperController.DCSWIPER_ERROR_FAILED);
		} else if ("0002".equals(state)) {
			m_swiperControllerListener.onTimeout();
		} else {
			result = tMap.get("01");
		}
		return result;
	}

	/** IC卡交易反馈信息 转成Map,返回 **/
	public Map<String, String> dealPBOCTransTLV(Map<String, String> tMap) {
		DCCharUtils.showLogD(TAG, "dealPBOCTransTLV...");
		Map<String, String> iccardinfo = new HashMap<String, String>();
		String state = tMap.get("0000");
		if ("0001".equals(state)) {
			m_swiperControllerListener
					.onError(CDCSwiperController.DCSWIPER_ERROR_FAILED);
			iccardinfo = null;
		} else if ("0002".equals(state)) {
			m_swiperControllerListener.onTimeout();
			iccardinfo = null;
		} else if ("0003".equals(state)) {
			m_swiperControllerListener
					.onError(CDCSwiperController.DCSWIPER_ERROR_OPERATE_CARD);
			iccardinfo = null;
		} else
		{

			String str55 = tMap.get("55");
			if (str55 != null) {

				str55 = str55.replace("9F1E00", "9F1E083030303030303031");
				str55 = str55.replace("9F0900", "9F0902"+"0020");

				DCCharUtils.showLogD(TAG, "str55 length::" + str55.length());

				iccardinfo.put(DCSWIPER_RETURN_MAP_KEY_ICDATA, str55);

				String track2Info = tMap.get("twoMTEncData");

				if (track2Info != null) {
					track2Info = track2Info.replaceAll("F", "");
					iccardinfo.put(DCSWIPER_RETURN_MAP_KEY_TRACK2LENGTH,
							String.valueOf(track2Info.length() / 2));
					iccardinfo.put(DCSWIPER_RETURN_MAP_KEY_TRACK2, track2Info);

					String cardSN = tMap.get("cardSN");

					if (cardSN != null) {

						String strSN = cardSN.replaceAll("F", "");
						if (strSN == null || "".equals(strSN)) {
							m_swiperControllerListener
									.onError(CDCSwiperController.DCSWIPER_ERROR_FAILED);
							return null;
						}

						iccardinfo
								.put(DCSWIPER_RETURN_MAP_KEY_CRDSQN, strSN);

					}

					String reg_55_5A = tMap.get("cardNumber");
					if (reg_55_5A != null) {

						m_cardNumber = reg_55_5A.replaceAll("F", "");

						if (m_cardNumber == null || "".equals(m_cardNumber)) {
							m_swiperControllerListener
									.onError(CDCSwiperController.DCSWIPER_ERROR_FAILED);
							return null;
						}

						String str = new String(
								DCCharUtils
										.ByteToCharArray(DCCharUtils
												.hexString2ByteArray(m_cardNumber)));
						str = str.toUpperCase().replaceAll("F", "");

								iccardinfo.put(DCSWIPER_RETURN_MAP_KEY_CARDNUMBER, str);

					}

					String v_5F24 = tMap.get("expiredDate");
					if (v_5F24 != null && !"".equals(v_5F24)) {
						iccardinfo.put(DCSWIPER_RETURN_MAP_KEY_EXPIRED, v_5F24);
					} else {
						iccardinfo.put(DCSWIPER_RETURN_MAP_KEY_EXPIRED, "00");
					}

					String strRandom = tMap.get("random");
					if (strRandom != null && !"".equals(strRandom)) {
						iccardinfo.put(DCSWIPER_RETURN_MAP_KEY_RANDOM,
								strRandom);
					} else {
						iccardinfo
								.put(DCSWIPER_RETURN_MAP_KEY_RANDOM, "");
					}

					String v_DF75 = tMap.get("tradeResult");
					if (v_DF75 != null) {
						if ("09".equals(v_DF75)) {
							// 需要输入密码
							iccardinfo.put(DCSWIPER_RETURN_MAP_KEY_NEEDPIN,
									"01");
						} else if ("03".equals(v_DF75)) {
							// 不需要输入密码
							iccardinfo.put(DCSWIPER_RETURN_MAP_KEY_NEEDPIN,
									"00");
						} else if ("02".equals(v_DF75)) {
							// 交易未批准
							m_swiperControllerListener
									.onError(CDCSwiperController.DCSWIPER_ERROR_TRANS_REFUSE);
							return null;
						} else if ("05".equals(v_DF75)) {
							m_swiperControllerListener
									.onError(CDCSwiperController.DCSWIPER_ERROR_TRANS_SERVICE_NOTALLOW);
							return null;
						} else {
							m_swiperControllerListener
									.onError(CDCSwiperController.DCSWIPER_ERROR_TRANS_EXCEPTION);
							return null;
						}
					}

					if (Global.isEmpty(tMap.get("TAG59"))) {
						iccardinfo.put(DCSWIPER_RETURN_MAP_KEY_TAG59, "");
					} else {
						iccardinfo.put(DCSWIPER_RETURN_MAP_KEY_TAG59,
								tMap.get("TAG59"));
					}
				} else {
					m_swiperControllerListener
							.onError(CDCSwiperController.DCSWIPER_ERROR_READ_TRACK2);
					iccardinfo = null;
				}

			} else {
				m_swiperControllerListener
						.onError(CDCSwiperController.DCSWIPER_ERROR_FAILED);
				iccardinfo = null;
			}
		}
		return iccardinfo;
	}

	/** 获取加密密码 **/
	public void getPinBlock(final int timeout) {
		DCCharUtils.showLogD(TAG, "enter getPinBlock ......");
		if (!isConnected()) {
			m_swiperControllerListener.onWaitingForDevice();
		} else if (isTransfering) {
			m_swiperControllerListener
					.onError(CDCSwiperController.DCSWIPER_ERROR_TRANSMITING);
		} else if (m_cardType != '\u0001' && m_cardType != '\u0002'
				&& m_cardType != '\u0003') {
			DCCharUtils.showLogD(TAG, "错误111");
			m_swiperControllerListener
					.onError(CDCSwiperController.DCSWIPER_ERROR_NEED_SWIPER);
		} else if (!(m_transType == 2 || m_transType == 4)) {
			DCCharUtils.showLogD(TAG, "错误222");
			m_swiperControllerListener
					.onError(CDCSwiperController.DCSWIPER_ERROR_NEED_SWIPER);
		} else if (m_amount == null || m_amount.length() == 0) {
			DCCharUtils.showLogD(TAG, "错误333");
			m_swiperControllerListener
					.onError(CDCSwiperController.DCSWIPER_ERROR_NEED_SWIPER);
		} else {

			isTransfering = true;
			new Thread(new Runnable() {
				public void run() {
					if (m_blueManager != null) {
						resMap = m_blueManager.getPinBlock(timeout,
								m_transType, m_amount);
						mHandler.sendEmptyMessage(1032);
					} else {
						DCCharUtils.showLogE(TAG,"startCSwiper... m_blueManager is null");
					}
				}
			}).start();
		}
	}

	/** 处理获取加密密码的结果 **/
	private void dealPinBlockForListener(Map<String, String> resMap) {
		DCCharUtils.showLogD(TAG, "dealPinBlock...");

		if (resMap == null) {
			m_swiperControllerListener
					.onError(CDCSwiperController.DCSWIPER_ERROR_FAILED);
		} else {
			String status = resMap.get("0000");
			if ("0001".equals(status)) {
				m_swiperControllerListener
						.onError(CDCSwiperController.DCSWIPER_ERROR_FAILED);
			} else if ("0002".equals(status)) {
				m_swiperControllerListener.onTimeout();
			} else {
				String szPinData = resMap.get("01");
				if (szPinData != null) {

					// 接口返回密码
					if (szPinData.equals("00")) {// 取消

						m_swiperControllerListener.onPressCancleKey();
					} else
					{
						String pinBlock = resMap.get("02");// 密码
						if (pinBlock == null || "".equals(pinBlock)) {
							m_swiperControllerListener
									.onReturnPinBlock("", "");
							return;
						}
						if ("".equals(pinBlock) || pinBlock.length() != 32) {
							return;
						}
						m_swiperControllerListener.onReturnPinBlock(
								pinBlock.substring(0, 16),
								pinBlock.substring(16, 32));
					}
				}
			}
		}
	}

	private Map<String, String> getDeviceInfoData() {
		DCCharUtils.showLogD(TAG, "enter getDeviceInfo ......");
		Map<String, String> devinfos = m_blueManager.getDeviceInfo();
		if (devinfos == null) {
			DCCharUtils.showLogD(TAG, "getDeviceInfo...resMap is null");
			m_swiperControllerListener
					.onError(CDCSwiperController.DCSWIPER_ERROR_FAILED);
			return null;
		} else {
			String state = devinfos.get("0000");
			if ("0001".equals(state)) {
				m_swiperControllerListener
						.onError(CDCSwiperController.DCSWIPER_ERROR_FAILED);
			} else if ("0002".equals(state)) {
				m_swiperControllerListener.onTimeout();
			} else {
				return devinfos;
			}
			return null;
		}
	}

	/** 组装59域数据 **/
	private String get59() {

		String tag59 = "";

		try {
			Map<String, String> devinfos = getDeviceInfoData();
			if (TextUtils
					.isEmpty(devinfos.get("0C"))) {
				return "";
			}
			DCCharUtils.showLogD(TAG, "get59 ......");
			Map<String, String> resMap = m_blueManager.get59();

			String state = resMap.get("0000");
			if ("0001".equals(state)) {
				m_swiperControllerListener
						.onError(CDCSwiperController.DCSWIPER_ERROR_FAILED);
			} else if ("0002".equals(state)) {
				m_swiperControllerListener.onTimeout();
			} else {
				String szRet = resMap.get("01");
				if (szRet != null) {

					String tag1="0100203";
					String tag2="02"+Global.strLenToBCDString(resMap.get("01"),3)+resMap.get("01");
					String tag3="03"+Global.strLenToBCDString(resMap.get("02"),3)+resMap.get("02");
					String tag4="04"+Global.strLenToBCDString(resMap.get("03"),3)+resMap.get("03");
					String tag5="05008200200  ";

					String tagx=tag1+tag2+tag3+tag4+tag5;
					String tagy="A2"+DCCharUtils.stringLen(tagx)+tagx;
					szRet=tagy;

					tag59 = DCCharUtils.showResult16Str(szRet.getBytes());
					DCCharUtils.showLogI("BlueManager", "59-------"
							+ DCCharUtils.showResult16Str(tag59.getBytes()));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return tag59;
	}

	// 蓝牙状态变化监听
	private BlueStateListener listener = new BlueStateListener() {

		@Override
		public void scanDeviceState(int status, DcBleDevice device) {
			DCCharUtils.showLogD(TAG, "state::" + status);

			if (status == 1) {
				changeList();
				if (mHandler != null)
					mHandler.sendEmptyMessage(1063);
			} else if (status == 0) {
				m_blueManager.stopDiscovery();
				if (mHandler != null)
					mHandler.sendEmptyMessage(1064);
			}

		}

		@Override
		public void conDeviceState(int status, DcBleDevice device) {
			DCCharUtils.showLogD(TAG, "state::" + status);
			m_btDevice = device;
			if (status == 0) {
				if (mHandler != null)
					mHandler.sendEmptyMessage(1002);
			} else if (status == 1) {
				if (mHandler != null)
					mHandler.sendEmptyMessage(1001);
			} else {
				if (mHandler != null)
					mHandler.sendEmptyMessage(1004);
			}

		}

		@Override
		public void deviceNoConnect() {
			// 设备一直没有连接上
			if (mHandler != null)
				mHandler.sendEmptyMessage(1003);

		}

	};

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1063:
				DCCharUtils.showLogD(TAG, "DcConstant.STATE_SCAN_SUCCESS");
				m_swiperControllerListener.onDeviceListRefresh(list);
				break;
			
			case 1064:
				DCCharUtils.showLogD(TAG, "DcConstant.STATE_SCAN_OVER");
				m_swiperControllerListener.onDeviceScanStopped();
				break;
			
			case 1001:
				m_swiperControllerListener.onDeviceConnected();
				break;
			
			case 1002:
				isTransfering = false;
				m_swiperControllerListener.onDeviceConnectedFailed();
				break;
			
			case 1003:
				isTransfering = false;
				m_swiperControllerListener.onWaitingForDevice();
				break;
			
			case 1004:
				isTransfering = false;
				DCCharUtils.showLogD(TAG, "DcConstant.STATE_DISCONNECTED");
				m_swiperControllerListener.onDeviceDisconnected();
				break;
			
			case 1014:
				isTransfering = false;
				dealOpenDevice(resMap);
				break;

		// 磁条卡
		case 1021:
			isTransfering = true;
			new Thread(new Runnable() {
				public void run() {
					resMap = m_blueManager.getCardNumber();
					resMap.put("TAG59", get59());
					mHandler.sendEmptyMessage(1022);
				}
			}).start();
			break;
			
		case 1022:
			isTransfering = false;
			cardInfos = getTrackInfoTLV(resMap);
			if (cardInfos != null) {
				m_cardType = '\u0001';
				cardInfos.put(DCSWIPER_RETURN_MAP_KEY_ICCARDFLAG, "00");
				m_swiperControllerListener.onReturnCardInfo(cardInfos);
			}
			break;
			
		// IC卡
		case 1025:
			isTransfering = true;
			new Thread(new Runnable() {
				public void run() {
					DCCharUtils.showLogD(TAG,"dealPBOCStandTrans before..."+ String.valueOf(m_transType));
					resMap = m_blueManager.dealPBOCStandTrans(m_transType,m_amount);
					resMap.put("TAG59", get59());
					mHandler.sendEmptyMessage(1026);
				}
			}).start();
			break;
			
		case 1026:
			isTransfering = false;
			cardInfos = dealPBOCTransTLV(resMap);
			if (cardInfos != null) {
				m_cardType = '\u0002';
				cardInfos.put(DCSWIPER_RETURN_MAP_KEY_ICCARDFLAG, "01");
				m_swiperControllerListener.onReturnCardInfo(cardInfos);
			}
			break;
			
		// 非接卡
		case 1066:
			isTransfering = true;
			new Thread(new Runnable() {
				public void run() {
					resMap = m_blueManager.getPBOCRFIDTrans(m_transType,m_amount);
					resMap.put("TAG59", get59());
					mHandler.sendEmptyMessage(1067);
				}
			}).start();
			break;

		case 1067:
			isTransfering = false;

			cardInfos = dealPBOCTransTLV(resMap);
			if (cardInfos != null) {
				m_cardType = '\u0001';
				cardInfos.put(DCSWIPER_RETURN_MAP_KEY_ICCARDFLAG, "02");
				m_swiperControllerListener.onReturnCardInfo(cardInfos);
			}

			break;
			
		case 1032:
			isTransfering = false;
			dealPinBlockForListener(resMap);
			break;

		default:
			break;
		}
	}
};
}
