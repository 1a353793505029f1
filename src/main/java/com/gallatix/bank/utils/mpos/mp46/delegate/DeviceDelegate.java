/*
 * Receives callbacks from the card-reader SDK and turns each one into a Handler message tagged
 * with a SendMsgConfig code, carrying either a Chinese prompt or the card number. A successful
 * read in onReadCardData parses the result map, works out track lengths and the card kind, and
 * builds a SplashCardBlueManager that it keeps in asce. onGetPinBlock later stores the PIN into
 * that same object, so a read must come before the PIN callback. Device error codes from
 * onHandleError or a failed PIN entry go through verification, which maps them to
 * CONNECTED_CARD_ERROR texts. Session data such as psam, mac, terminal and order numbers and
 * mFromWhere is read from the MP46BlueManager instance for the context.
 */
package com.gallatix.bank.utils.mpos.mp46.delegate;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.gallatix.bank.tools.CardTypeTools;
import com.gallatix.bank.utils.mpos.SplashCardBlueManager;
import com.gallatix.bank.utils.mpos.mp46.MP46BlueManager;
import com.gallatix.bank.utils.mpos.mp46.config.SendMsgConfig;
import com.cylalix.tymposapi.IDeviceDelegate;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 刷卡回调
 * 
 */
public class DeviceDelegate implements IDeviceDelegate {
	private Handler handler;
	private Context context;
	private static final String TAG = "DeviceDelegate";

	protected AlertDialog mProgressAlert;
	/**
	 * Transaction object built by the last successful onReadCardData; onGetPinBlock calls setPin
	 * on it, so it must be set before a PIN result arrives.
	 */
	public SplashCardBlueManager asce;

	/**
	 * All outgoing messages go to this handler, and the context is used only to look up the
	 * MP46BlueManager instance.
	 */
	public DeviceDelegate(Handler handler,
			Context context) {
		this.handler = handler;
		this.context = context;
	}

	public void bindDialog(AlertDialog progressAlert) {
		mProgressAlert = progressAlert;
	}

	@Override
	public void onConnectedDevice(boolean connected) {
		// Success and failure both use CONNECTED_INFO, and only the message text tells them apart.
		if (connected) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_INFO,
					"设备连接成功").sendToTarget();
			Log.d(TAG, "tag-n debug 设备连接成功..." + connected);
		} else {
			handler.obtainMessage(SendMsgConfig.CONNECTED_INFO,
					"设备连接失败").sendToTarget();
			Log.d(TAG, "tag-n debug 设备连接失败..." + connected);
		}

		Log.d(TAG, "tag-n debug onConnectedDevice..." + connected);
	}

	@Override
	public void onDisconnectedDevice(boolean disconn) {
		Log.d(TAG, "tag-n debug onDisconnectedDevice...");
	}

	@Override
	public void onUpdateWorkingKey(boolean[] results) {
		Log.d(TAG, "tag-n debug onUpdateWorkingKey...");
	}

	@Override
	public void onGetMacWithMKIndex(byte[] finalMac) {
		if (finalMac != null) {
			new String(finalMac);
		}
	}

	@Override
	public void onReadCard(HashMap result) {
		// Only errorCode 9000 stores the result and sends READCARD_INFO. A non-null map with any
		// other code sends nothing, while a null map asks the user to swipe again.
		if (result != null) {
			if ("9000".equals(result.get("errorCode"))) {
				MP46BlueManager.with(context).bindCardInfo(result);
				handler.obtainMessage(SendMsgConfig.READCARD_INFO,
						result.get("cardNumber").toString()).sendToTarget();
			}
		} else{
			handler.obtainMessage(SendMsgConfig.BLUE_CONTROL_MSG,
					"刷卡不成功,请重试").sendToTarget();
		}
		Log.d(TAG, "tag-n debug onReadCard...");
	}

	@Override
	public void onReadCardData(HashMap cardInfo) {
		Log.e("please_enter_password", "onReadCardData");
		Log.d(TAG, "tag-n debug onReadCardData...");

		if (cardInfo != null) {
			// Uses the same 9000 gate as onReadCard, so other codes produce no message; the map is
			// bound to the manager before it is parsed.
			if ("9000".equals(cardInfo.get("errorCode"))) {
				MP46BlueManager.with(context).bindCardInfo(cardInfo);
				Iterator iterator = cardInfo.keySet().iterator();
				String track1 = "";
				String track2 = "";
				String track3 = "";
				String indata = "";
				String cardNumber = "";
				// 有效期
				String vLin = "";
				// 卡序列号
				String icSeriNo = "";
				// 55域返回码
				String icDate = "";
				// 选择cardType==00 代表IC卡
				String cardType = "";
				// Copies known keys into local strings; a key missing from the map leaves its
				// variable empty, which later reads as length zero or as a null IC field.
				while (iterator.hasNext()) {
					String key = iterator.next().toString();
					if ("encTrack1Ex".equals(key)) {
						track1 = cardInfo.get(key).toString();
					}
					if ("encTrack2Ex".equals(key)) {

						track2 = cardInfo.get(key).toString();

					}
					if ("encTrack3Ex".equals(key)) {
						track3 = cardInfo.get(key).toString();
					}
					if ("randomNum".equals(key)) {
						indata = cardInfo.get(key).toString();
					}
					if ("cardNumber".equals(key)) {
						cardNumber = cardInfo.get(key).toString();
					}
					if ("expiryDate".equals(key)) {
						vLin = cardInfo.get(key).toString();
					}
					if ("cardSeqNum".equals(key)) {
						icSeriNo = cardInfo.get(key).toString();
					}
					if ("icData".equals(key)) {
						icDate = cardInfo.get(key).toString();
					}
					if ("cardType".equals(key)) {

						cardType = cardInfo.get(key).toString();
					}

				}

				// An empty track gives "0", otherwise its character count, which is parsed back to
				// an int below.
				String track1Length;
				if (TextUtils.isEmpty(track1)) {
					track1Length = "0";
				} else {
					track1Length = track1.length() + "";
				}
				String track2Length;
				if (TextUtils.isEmpty(track2)) {
					track2Length = "0";
				} else {
					track2Length = track2.length() + "";
				}

				String track3Length;
				if (TextUtils.isEmpty(track3)) {
					track3Length = "0";
				} else {
					track3Length = track3.length() + "";
				}

				// Track 1 and track 3 keep their raw character counts, and only track 2 is halved
				// below.
				int track1Lenth = 0;
				int track2Lenth = 0;
				int track3Lenth = 0;

				if (!TextUtils.isEmpty(track1Length)) {
					track1Lenth = Integer.parseInt(track1Length);
				}

				if (!TextUtils.isEmpty(track3Length)) {
					track3Lenth = Integer.parseInt(track3Length);
				}

				// 二磁道超过48位时，超出部分按三磁道长度计
				if (!TextUtils.isEmpty(track2Length)) {
					track2Lenth = Integer.parseInt(track2Length);
					// Example: a 60-character track 2 gives track3Lenth (60-48)/2 = 6 and
					// track2Lenth 24, overwriting the track 3 count from above; a 38-character
					// track 2 gives 19.
					if (track2Lenth > 48) {

						track3Lenth = (track2Lenth - 48) / 2;
						track2Lenth = 24;
					} else {
						track2Lenth = track2Lenth / 2;
					}

				}
				Log.d(TAG, "track2Lenth:" + track2Lenth);
				Log.d(TAG, "cardType:" + cardType);
				int mNextCard = 0;
				int mCradType = 0;
				boolean isRF_CARD = false;

				Log.d(TAG, "cardType:" + cardType);
				// Card type 01 (magnetic) gives next-card 2; 02 (contactless) sets isRF_CARD and
				// gives 3; 00 (IC) gives type 1 and next-card 1; any other value leaves both at 0.
				if ("01".equals(cardType) ) {// 磁条卡
					mCradType = 0;
					mNextCard = 2;

				} else if ("02".equals(cardType) ) {// 非接
					mCradType = 0;
					isRF_CARD = true;
					mNextCard = 3;
				} else if ("00".equals(cardType) ) {// IC
					mCradType = 1;
					mNextCard = 1;
				}

				Log.d(TAG, "mNextCard:" + mNextCard);

				// When the manager's mFromWhere is 6, only a contactless read (mNextCard 3) may
				// continue. Anything else reports an error asking the user to tap the card and
				// releases the manager, and no SplashCardBlueManager is built.
				if (MP46BlueManager.with(context).mFromWhere == 6&&mNextCard!=3) {
					handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,
							"请贴卡交易!").sendToTarget();
					MP46BlueManager.with(context).release();
				}else {

					// The PIN starts empty here, and onGetPinBlock fills it later through
					// asce.setPin.
					String pin = "";

					// The PSAM number fetched from the manager is passed as the KSN.
					String ksn = MP46BlueManager.with(context).psam;
					String pinRandom="";


					// Publishes the card kind (1, 2, 3 or 0) to the CardTypeTools instance before
					// the transaction object is built.
					CardTypeTools.getInstance().setCradType(mNextCard);

					String mac = MP46BlueManager.with(context).mac;
					String termNo = MP46BlueManager.with(context).termNo;
					String orderNo = MP46BlueManager.with(context).orderNo;
					String mchtNo = MP46BlueManager.with(context).mchtNo;


					// IC cards use the constructor that also takes the track 1 and track 3 text,
					// while other cards pass only the track 2 text along with the three lengths.
					// In both branches an empty sequence number or empty IC data is passed as
					// null.
					if ("00".equals(cardType) ) {

						Log.d("cardType", "mp46 mfinal....");
						asce = new SplashCardBlueManager(pin,ksn, track1, track2,
								track3, track1Lenth, track2Lenth, track3Lenth,
								indata, cardNumber, cardNumber, vLin, null, null,
								mCradType, !TextUtils.isEmpty(icSeriNo) ? icSeriNo
								: null, !TextUtils.isEmpty(icDate) ? icDate
								: null,pin,pinRandom,cardNumber,
								isRF_CARD,true,mac,termNo,orderNo,mchtNo);

					} else {
						Log.d("cardType", "mp46 mfinal....1");
						asce = new SplashCardBlueManager(pin,ksn,
								track2, track1Lenth, track2Lenth,
								track3Lenth, indata, cardNumber, cardNumber, vLin,
								null, null, mCradType,
								!TextUtils.isEmpty(icSeriNo) ? icSeriNo : null,
								!TextUtils.isEmpty(icDate) ? icDate : null,pin,pinRandom,cardNumber,isRF_CARD,true,mac,termNo,orderNo,mchtNo);

					}
					// READCARD_INFO is sent after asce is assigned and carries the card number
					// from the original map.
					handler.obtainMessage(SendMsgConfig.READCARD_INFO,
							cardInfo.get("cardNumber").toString()).sendToTarget();
				}
			}
		}else{
			handler.obtainMessage(SendMsgConfig.BLUE_CONTROL_MSG,
					"刷卡不成功,请重试").sendToTarget();
		}
	}

	@Override
	public void onGetPinBlock(HashMap result) {
		Log.d(TAG, "tag-n debug hashMap...");

		// Success is errorCode 9000: a non-empty pin is stored on asce, and PINBLOCK is sent with
		// the card number from the manager's readCardInfo. An empty pin still sends PINBLOCK. Any
		// other non-empty code is turned into a prompt by verification.
		String errorCode = result.get("errorCode").toString();
		if (!TextUtils.isEmpty(errorCode)) {
			if ("9000".equals(errorCode)) {
				String pin = (String) result.get("pin");
				if (!TextUtils.isEmpty(pin)){
					asce.setPin(pin);
				}

				handler.obtainMessage(SendMsgConfig.PINBLOCK,
						MP46BlueManager.with(context).readCardInfo.get("cardNumber").toString()).sendToTarget();
			} else {
				verification(errorCode);
			}

		} else {
			// An empty error code only logs, and no message reaches the handler.
			Log.d(TAG, "tag-n debug onGetPinBlock...2");
		}

	}

	@Override
	public void onDownGradeTransaction(HashMap result) {
		Log.d(TAG, "tag-n debug onDownGradeTransaction...");
	}

	@Override
	public void onWaitingcard() {
		Log.e("onWaitingcard", "onWaitingcard");
	}

	@Override
	public void onHandleError(HashMap result) {
		// 设备报错时按错误码给出提示
		Log.e("ErrorBroadcastReceiver", result.toString());
		// This map uses the key ErrorCode, capitalised differently from the errorCode key read in
		// the other callbacks.
		String errorCode = result.get("ErrorCode").toString();
		verification(errorCode);


	}

	/**
	 * 根据错误码 判别对应的问题
	 */
	private void verification(String errorCode) {
		// Each known code sends one CONNECTED_CARD_ERROR with its text; 0013 and 0014 share a
		// text, and a code not listed here sends nothing.
		if ("6A86".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"P1/P2 错误").sendToTarget();
		} else if ("6700".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"数据长度错误").sendToTarget();
		} else if ("6F00".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR, "数据无效").sendToTarget();
		} else if ("6D00".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"不支持的指令").sendToTarget();
		} else if ("6985".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"使用条件不满足（未打开透传通道)").sendToTarget();
		} else if ("9005".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"数据校验错误").sendToTarget();
		} else if ("8004".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"用户输入超时").sendToTarget();
		} else if ("8005".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"用户取消操作").sendToTarget();
		} else if ("8002".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"卡片通讯超时").sendToTarget();
		} else if ("8025".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"SAM通讯失败").sendToTarget();
		} else if ("8027".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"没有磁道信息").sendToTarget();
		} else if ("8028".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"PICC通讯失败").sendToTarget();
		} else if ("8012".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"IC卡交易认证失败，需要冲正").sendToTarget();
		} else if ("800F".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"通讯失败(终端错误)").sendToTarget();
		} else if ("8501".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"PBOC应用选择失败").sendToTarget();
		} else if ("8502".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"PBOC获取卡片数据失败").sendToTarget();
		} else if ("8503".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"PBOC交易预处理失败").sendToTarget();
		} else if ("8504".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"PBOC读应用数据失败").sendToTarget();
		} else if ("8505".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"PBOC脱机数据认证失败").sendToTarget();
		} else if ("8506".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"PBOC应用初始化失败").sendToTarget();
		} else if ("8507".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"PBOC处理限制失败").sendToTarget();
		} else if ("8508".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"PBOC持卡人认证失败").sendToTarget();
		} else if ("8509".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"PBOC终端行为分析失败").sendToTarget();
		} else if ("8510".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"消费金额超过限额").sendToTarget();
		} else if ("0010".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"指令超时").sendToTarget();
		} else if ("0011".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"调取消接口取消刷卡").sendToTarget();
		} else if ("0012".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"未知异常").sendToTarget();
		} else if ("0013".equals(errorCode)||"0014".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"获取pin失败").sendToTarget();
		} else if ("0015".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"终端上取消输密").sendToTarget();
		} else if ("0016".equals(errorCode)) {
			handler.obtainMessage(SendMsgConfig.CONNECTED_CARD_ERROR,"调取消接口取消输密").sendToTarget();
		}
	}
}
