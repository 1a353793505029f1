/*
 * Runs a card-payment screen for Bluetooth card readers, from checking location access to
 * submitting the payment. Once location is available it reads the intent extras, fetches the
 * user's bound readers, picks the default one and starts the matching reader manager, which scans
 * and shows a device-list dialog. Reader events arrive as Handler messages, one handler per reader
 * family, and drive a fixed chain: connect, read the PSAM, check or register the binding, swipe,
 * report and sign in for working keys, import keys, get the PIN, compute the MAC, build the final
 * XML, then sign and pay or query the balance. currentType (reader codes 19–22), mDeviceType (0
 * for readers behind bapm, 1 for MP46, 2 for P84) and mPosType (the caller's payment mode) choose
 * each branch. Fields psam, cardNo, orderNo, mchtNo, termNo and xml carry results between steps,
 * and every reader manager is released on errors, on device changes and on destroy.
 */
package com.gallatix.bank.module.paycheckout;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.cn.gallatix.jni.gallatixJni;
import com.google.gson.Gson;
import com.elvotro.android.bluetooth.DeviceInfo;
import com.elvotro.android.bluetooth.DeviceSearchListener;
import com.priderex.caesar.sdk.MonitorListener;
import com.priderex.caesar.sdk.PriderexDidSdk;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhadddevice.InPacketaddDeviceEntity;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhappinit.blackList;
import com.gallatix.bank.entity.transcode.ejyhcardbalance.InPacketcardBalanceEntity;
import com.gallatix.bank.entity.transcode.ejyhcardbalance.OutPacketcardBalanceEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.InPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetnewmposkey.InPacketgetNewMposKeyEntity;
import com.gallatix.bank.entity.transcode.ejyhgetnewmposkey.OutPacketgetNewMposKeyEntity;
import com.gallatix.bank.entity.transcode.ejyhmpospayment.InPacketmposPaymentEntity;
import com.gallatix.bank.entity.transcode.ejyhmpospayment.OutPacketmposPaymentEntity;
import com.gallatix.bank.entity.transcode.ejyhsyncmerchant.InPacketsyncMerchantBody;
import com.gallatix.bank.entity.transcode.ejyhsyncmerchant.InPacketsyncMerchantEntity;
import com.gallatix.bank.entity.transcode.ejyhsyncmerchant.OutPacketsyncMerchantEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.global.user.UserDataImpl;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.pay.PayElcTicketPageResult;
import com.gallatix.bank.module.pay.PaySignActivity;
import com.gallatix.bank.module.paycheckout.entity.MposType;
import com.gallatix.bank.module.server.LocServer;
import com.gallatix.bank.module.store.StoreRNSuperAttNewAuthActivity;
import com.gallatix.bank.module.store.modle.BuyVipModel;
import com.gallatix.bank.tools.CardTypeTools;
import com.gallatix.bank.utils.PermissionChecker;
import com.gallatix.bank.utils.common.DialogFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.SpUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.utils.mpos.BlueDeviceInfo;
import com.gallatix.bank.utils.mpos.MposBuilder;
import com.gallatix.bank.utils.mpos.MposContant;
import com.gallatix.bank.utils.mpos.SplashCardAllManager;
import com.gallatix.bank.utils.mpos.SplashCardBlueManager;
import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;
import com.gallatix.bank.utils.mpos.base.BluePosDate;
import com.gallatix.bank.utils.mpos.base.IBluePosManager;
import com.gallatix.bank.utils.mpos.base.IPosManager;
import com.gallatix.bank.utils.mpos.m35.M35BlueManager;
import com.gallatix.bank.utils.mpos.mp100blue.MP100BlueManager;
import com.gallatix.bank.utils.mpos.mp46.MP46BlueManager;
import com.gallatix.bank.utils.mpos.mp46.config.SendMsgConfig;
import com.gallatix.bank.utils.mpos.mp46.receiver.BlueToothDeviceReceiver;
import com.gallatix.bank.utils.mpos.mp84.MP84BlueManager;
import com.gallatix.bank.utils.mpos.mp84.listener.MP84ConnectListener;
import com.gallatix.bank.utils.passshield.PassShieldUtils;
import com.gallatix.bank.view.mpos.MposView;
import com.gallatix.bank.widget.dialog.DiaLogShow;
import com.cylalix.bluetooth.manage.util.BluetoothStruct;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MposPayNewActivity extends AbsContentActivity
		implements DeviceSearchListener, View.OnClickListener {
	/**
	 * Static, so it is shared by every instance of this screen. startPosInit resets it, PINBLOCK
	 * messages and getCardInfoBlue set it, and it is sent in the payment and balance requests and
	 * passed to PIN encryption.
	 */
	private static String cardNo;
	//请求码
	private static final int PRIVATE_CODE = 1315;//开启GPS
	private String mBillNumber;
	private String mTransType = "";
	private String mFeeType;
	private String orderNo;
	private String mchtNo;
	private String termNo;
	/**
	 * Final transaction XML produced by the reader; goToSignatureBlue stores it and the signature
	 * result later submits it through requestPosPayment.
	 */
	private String xml;
	/**
	 * PSAM number read from the connected reader; it is compared against the bound device list,
	 * sent when binding a device and attached to every payment and balance request.
	 */
	private String psam;
	private BlueDeviceInfo currentDevice;
	private String mDeviceAddress;
	private String mDeviceName;
	private Dialog mDeviceDialog;
	private String mPaySence = "";
	private String fid;
	private String fname;
	private String mMccId = "";
	private MposView mMposView;
	private ImageView mIvDevice;
	private TextView mTvDeviceHint;
	private Button mBtConnectDevice;
	/**
	 * Taken from the "swipe_from_where" extra with -1 as default; the value 6 switches the title,
	 * the swipe hint and, for MP46 and P84, skips PIN entry after the keys are imported.
	 */
	private int mFromWhere;
	/**
	 * Devices bound to the user as returned by requestDeviceList; beforeSplashCard searches it for
	 * the current PSAM to decide whether the reader still needs registering.
	 */
	private List<DeviceListEntity> mBindDeviceList;
	private MposType mPayType;
	/**
	 * Manager for non-Bluetooth readers; onResume re-initializes it when it exists but reports
	 * itself uninitialized.
	 */
	private IPosManager apm;
	/**
	 * Manager for readers with codes 19 and 20 (mDeviceType 0); the MP46 and P84 readers use their
	 * own manager fields instead.
	 */
	private IBluePosManager bapm;
	private List<BlueDeviceInfo> mBlueDeviceList;
	private BlueDeviceAdapter mBlueDeviceArrayAdapter;
	private ListView mListView;
	private String addressName;
	private static String signDate;
	private LocationManager lm;
	private BuyVipModel buyVipModel;
	private int cardType;
	private MP46BlueManager mp46BlueManager;
	private MP84BlueManager mp84BlueManager;
	private BlueDeviceInfo mp84CurrentDevice;
	private String unionPayCardNo;
	//传过来的mpos收款类型
	private int mPosType = -1;
	/******************************* 请求码  **********************************/
	private final int REQUEST_FOR_DEVICE_CHOOSE = 10;
	private final int REQUEST_DEVICE_TYPE = 1298;
	private final int REQUEST_SIGN_DATE = 1299;
	private String mMoney;
	//当前设备类型
	private int currentType = 1;
	private String hello;
	private String deviceModel = "";
	private String deviceType = "";
	/**
	 * Set to true when a step ends without a usable reader (empty PSAM or device not plugged in),
	 * and cleared when a new PSAM read or swipe preparation begins.
	 */
	private boolean isRestartMpos = false;
	//判断是否是第一次进入
	private boolean isFirst = false;
	/**
	 * Main-thread handler for MP100 callbacks. Codes used: 1 error, 2 progress text, 3 read PSAM,
	 * 4 PSAM ready, 5 card data, 6 final XML, 7 interruption, 10 scan results, 11 card read so
	 * sign-in begins.
	 */
	private Handler mMP100BlueHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				//失败
				showErrorBlueMessage((String) msg.obj);
				break;
			case 2:
				//刷新
				showRefreshBlueMessage((String) msg.obj);
				break;
			case 3:
				//获取PSAM
				getBlueDevicePsam();
				break;
			case 4:
				goToSwipeCardBlue((String) msg.obj);
				break;
			case 5:
				//刷卡
				//一次交易提供的信息
				getCardInfoBlue(msg.obj);
				break;
			case 6:
				//去签名
				goToSignatureBlue((String) msg.obj);
				break;
			case 7:
				showInterruptBlueMessage((String) msg.obj);
				break;
			case 10:
				showTopTvDeviceHint("bapm", 1);
				if (msg.obj != null) {
					try {
						// The cast is unchecked, so a list of another element type passes here and
						// fails only when its items are read.
						mBlueDeviceList = (List<BlueDeviceInfo>) msg.obj;
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Runs even if the cast failed, in which case the previous list is shown
					// again.
					refreshDeviceDialog(mBlueDeviceList);
				}
				break;
			case 11:
				showRefreshBlueMessage("获取设备密钥中");
				reportingAndSignIn((String) msg.obj);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Handler for M35 callbacks using the same message codes as the MP100 handler, so both readers
	 * go through the same steps.
	 */
	private Handler mM35BlueHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				showErrorBlueMessage((String) msg.obj);
				break;
			case 2:
				showRefreshBlueMessage((String) msg.obj);
				break;
			case 3:
				getBlueDevicePsam();
				break;
			case 4:
				goToSwipeCardBlue((String) msg.obj);
				break;
			case 5:
				getCardInfoBlue(msg.obj);
				break;
			case 6:
				goToSignatureBlue((String) msg.obj);
				break;
			case 7:
				showInterruptBlueMessage((String) msg.obj);
				break;
			case 10:
				showTopTvDeviceHint("bapm", 1);
				if (msg.obj != null) {
					try {
						mBlueDeviceList = (List<BlueDeviceInfo>) msg.obj;
					} catch (Exception e) {
						e.printStackTrace();
					}
					refreshDeviceDialog(mBlueDeviceList);
				}
				break;
			case 11:
				showRefreshBlueMessage("获取设备密钥中");
				reportingAndSignIn((String) msg.obj);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Overrides dispatchMessage instead of handleMessage, so this switch sees every message sent
	 * to the handler, including the FINAL_RESULT message that goToCalculateMac posts.
	 */
	private Handler mMP46BlueHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.handleMessage(msg);
			Log.d(TAG, "MP46 msg;" + msg.what);
			switch (msg.what) {
			case SendMsgConfig.CONNECTED_INFO:
				if (mDeviceDialog != null) {
					mDeviceDialog.dismiss();
					mDeviceDialog = null;
				}
				dismissDialog();
				showProgress("正在获取设备号...");
				// Once the MP46 reports a connection, its PSAM is requested and comes back as a
				// GET_PASM message.
				MP46BlueManager.with(MposPayNewActivity.this).getBlueDevicePsam(mMposView);
				break;
			case SendMsgConfig.GET_PASM: {
				String pasm = (String) msg.obj;
				// The MP46 has no bapm to report its model and type, so they are passed as fixed
				// strings; requestAddDevice and requestPosPayment use the same values for code 21.
				goToSwipeCardBlue(pasm, "MP46", "20");
				break;
			}
			case SendMsgConfig.BLUE_CONTROL_MSG:
				dismissDialog();
				dismissDialog();
				if (mDeviceDialog != null && mDeviceDialog.isShowing()) {
					mDeviceDialog.dismiss();
					mDeviceDialog = null;
				}
				showDialogTip((String) msg.obj);
				break;
			case SendMsgConfig.OPERATION_HINT:
				dismissDialog();
				showRefreshBlueMessage((String) msg.obj);
				break;
			case SendMsgConfig.READCARD_INFO:
				showRefreshBlueMessage("获取设备密钥中");
				reportingAndSignIn((String) msg.obj);
				break;
			case SendMsgConfig.PINBLOCK:
				// The message object is the card number; getCardInfoBlue runs the MAC step
				// synchronously and only queues FINAL_RESULT, so the manager is released only
				// after calcMac and getFinalXml have used it.
				cardNo = (String) msg.obj;
				getCardInfoBlue(msg.obj);
				mp46BlueManager.release();
				break;
			case SendMsgConfig.FINAL_RESULT:
				goToSignatureBlue((String) msg.obj);
				break;
			case SendMsgConfig.CONNECTED_CARD_ERROR:
				dismissDialog();
				showErrorBlueMessage((String) msg.obj);
				Log.d(TAG, "(String) msg.obj:" + (String) msg.obj);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Handles MP46 scan and connection events coming from the Bluetooth receiver, separate from
	 * the transaction messages in mMP46BlueHandler.
	 */
	private Handler mMp46BlueReceiverHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SendMsgConfig.DEVICE_FOUND:
				Log.d(TAG, "tag-n debug .DEVICE_FOUND:" + mDeviceAddress);
				mp46BlueManager.releaseHandler();
				// Device entries are listed only while nothing is connected and the receiver's
				// static list has entries; each BluetoothStruct is converted to a BlueDeviceInfo
				// so refreshDeviceDialog can auto-connect to the last used reader.
				if (!mp46BlueManager.deviceApi.isConnected()
						&& BlueToothDeviceReceiver.items != null && BlueToothDeviceReceiver.items.size() > 0) {
					List<BlueDeviceInfo> blueDeviceInfos = new ArrayList<>();
					for (BluetoothStruct bluetoothStruct : BlueToothDeviceReceiver.items) {
						blueDeviceInfos.add(new BlueDeviceInfo(bluetoothStruct.getName(), bluetoothStruct.getMac()));
					}
					refreshDeviceDialog(blueDeviceInfos);
				}
				showTopTvDeviceHint("bapm", 1);
				break;
			case SendMsgConfig.DEVICE_DISCONNECTED:
				mDeviceAddress = null;
				showInterruptBlueMessage();
				break;
			// The user or auto-connect confirmed a reader: its name and address are kept, the list
			// dialog closes, and the blocking connect call runs on a new thread so the main thread
			// keeps handling messages.
			case SendMsgConfig.DEVICE_ENSURED:
				currentDevice = (BlueDeviceInfo) msg.obj;
				mDeviceName = currentDevice.getDeviceName();
				mDeviceAddress = currentDevice.getDeviceAddress();
				if (mDeviceDialog != null) {
					mDeviceDialog.dismiss();
					mDeviceDialog = null;
				}
				dismissDialog();
				boolean isFinishing = isFinishing();
				showProgress("正在连接蓝牙设备...");
				Log.d(TAG, "mp46 正在连接蓝牙设备" + isFinishing);
				if (!MP46BlueManager.with(MposPayNewActivity.this).deviceApi.isConnected()) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							MP46BlueManager.with(MposPayNewActivity.this).deviceApi.connectDevice(mDeviceAddress);
						}
					}).start();
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Handler for P84 scan, connection and transaction events; the transaction cases mirror the
	 * MP46 handler but use mp84BlueManager.
	 */
	private Handler mMp84BlueReceiverHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Log.d(TAG, "tag-n debug .msg.what:" + msg.what);
			switch (msg.what) {
			case SendMsgConfig.DEVICE_FOUND: {
				Log.d(TAG, "tag-n debug .DEVICE_FOUND:" + mDeviceAddress);
				// This case only refreshes the adapter and never auto-connects, unlike message
				// 14603 below, which goes through refreshDeviceDialog.
				if (mp84BlueManager.mCDCSwiperController != null
						&& !mp84BlueManager.mCDCSwiperController.isConnected()
						&& MP84ConnectListener.items != null && MP84ConnectListener.items.size() > 0) {
					List<BlueDeviceInfo> blueDeviceInfos = MP84ConnectListener.items;
					List<String> list = new ArrayList<>();
					if (blueDeviceInfos != null && blueDeviceInfos.size() > 0) {
						for (BlueDeviceInfo bdl : blueDeviceInfos) {
							list.add(bdl.getDeviceName() + "\n" + bdl.getDeviceAddress());
						}
						mBlueDeviceArrayAdapter.refrush(list);
					}
				}
				showTopTvDeviceHint("bapm", 1);
				break;
			}
			case SendMsgConfig.DEVICE_DISCONNECTED:
				showInterruptBlueMessage();
				mDeviceAddress = null;
				break;
			case SendMsgConfig.DEVICE_ENSURED:
				// The address may remain from an earlier device when the message object is null,
				// because the fields are only overwritten for a non-null device.
				mp84CurrentDevice = (BlueDeviceInfo) msg.obj;
				if (mp84CurrentDevice != null) {
					mDeviceName = mp84CurrentDevice.getDeviceName();
					mDeviceAddress = mp84CurrentDevice.getDeviceAddress();
				}
				if (mDeviceDialog != null) {
					mDeviceDialog.dismiss();
				}
				Log.d(TAG, "连接蓝牙...---->");
				showProgress("正在连接蓝牙设备...");
				// Any existing link is dropped first, and a new connection with argument 30L is
				// started only if the controller then reports no connection.
				mp84BlueManager.disconnectDevice();
				if (!mp84BlueManager.mCDCSwiperController.isConnected()) {
					mp84BlueManager.connectBluetooth(mDeviceAddress, 30L);
				}
				break;
			case SendMsgConfig.CONNECTED_INFO: {
				String obj = (String) msg.obj;
				dismissDialog();
				if (mDeviceDialog != null) {
					mDeviceDialog.dismiss();
					mDeviceDialog = null;
				}
				showProgress("正在获取设备号...");
				MP84BlueManager.with(MposPayNewActivity.this).getBlueDevicePsam(mMposView);
				break;
			}
			case SendMsgConfig.GET_PASM: {
				String pasm = (String) msg.obj;
				// The PSAM is stored in the P84 manager because signIn later builds the key
				// request from mp84BlueManager.psam.
				mp84BlueManager.setPsam(pasm);
				goToSwipeCardBlue(pasm, "P84", "20");
				break;
			}
			case SendMsgConfig.BLUE_CONTROL_MSG:
				dismissDialog();
				dismissDialog();
				if (mDeviceDialog != null && mDeviceDialog.isShowing()) {
					mDeviceDialog.dismiss();
					mDeviceDialog = null;
				}
				showDialogTip((String) msg.obj);
				break;
			case SendMsgConfig.OPERATION_HINT:
				dismissDialog();
				showRefreshBlueMessage((String) msg.obj);
				break;
			case SendMsgConfig.READCARD_INFO:
				showRefreshBlueMessage("获取设备密钥中");
				reportingAndSignIn((String) msg.obj);
				break;
			case SendMsgConfig.PINBLOCK:
				cardNo = (String) msg.obj;
				getCardInfoBlue(msg.obj);
				mp84BlueManager.release();
				break;
			case SendMsgConfig.FINAL_RESULT:
				goToSignatureBlue((String) msg.obj);
				break;
			case SendMsgConfig.CONNECTED_CARD_ERROR:
				dismissDialog();
				showErrorBlueMessage((String) msg.obj);
				Log.d(TAG, "(String) msg.obj:" + (String) msg.obj);
				break;
			// For message 14603 scanning stops and the found list goes through
			// refreshDeviceDialog, which connects straight to the last used reader when it is
			// present.
			case 14603:
				if (mp84BlueManager.mCDCSwiperController != null
						&& !mp84BlueManager.mCDCSwiperController.isConnected()
						&& MP84ConnectListener.items != null && MP84ConnectListener.items.size() > 0) {
					mp84BlueManager.stopScanBlue();
					List<BlueDeviceInfo> blueDeviceInfos = MP84ConnectListener.items;
					refreshDeviceDialog(blueDeviceInfos);
				}
				showTopTvDeviceHint("bapm", 1);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * True when the flow started from the connect button, false when it started on entry; the GPS
	 * and permission callbacks use it to resume either startPosInit or initDateFromIntent.
	 */
	boolean isOnclick = false;
	/**
	 * Reader family chosen in startPosTrue: 0 uses bapm, 1 the MP46 manager, 2 the P84 manager;
	 * most later steps branch on it.
	 */
	private int mDeviceType = 0;
	/**
	 * 点击列表中的蓝牙设备进行连接
	 */
	private AdapterView.OnItemClickListener mBlueDeviceClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TextView tvAddressValue = (TextView) view.findViewById(R.id.value);
			TextView tvAddressName = (TextView) view.findViewById(com.garrator.ocrsdk.R.id.title);
			if (tvAddressValue != null && tvAddressName != null) {
				String addressValue = tvAddressValue.getText().toString();
				String addressName = tvAddressName.getText().toString();
				startConnectBlueDevice(addressValue, addressName);
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// Progress dialogs are closed only when the screen is really finishing, not when it is
		// just going to the background.
		if (isFinishing()) {
			dismissDialog();
		}
	}


	/**
	 * 设置标题栏
	 */
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleRightBtn("更换设备", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToSelectDevice();
			}
		});
		// In mode 4 the title's back button opens the main page instead of simply closing this
		// screen, the same as the back key and onBackPressed.
		if (mPosType == 4) {
			mTitleBar.setTitleLeftBtn(null, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MposPayNewActivity.this, MainPageActivity.class));
					finish();
				}
			});
		}
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_pay_by_card_view);
		EventBus.getDefault().register(this);
		mContext = this;
		mTvDeviceHint = (TextView) findViewById(R.id.tv_device_hint);
		mIvDevice = (ImageView) findViewById(R.id.iv_mpos_device);
		mMposView = new MposView(mContext);
		mBtConnectDevice = (Button) findViewById(R.id.bt_connect_device);
		/** 获取LocationManager服务 */
		lm = (LocationManager) getSystemService(LOCATION_SERVICE);//定位
		initLocalPermission();
	}

	/**
	 * 注册相关监听
	 */
	private void registerMonitor() {
		// Shows the message from each monitor result in a non-cancelable alert that has only a
		// confirm button.
		PriderexDidSdk.getInstance().registerMonitorListener(new MonitorListener() {
			@Override
			public void onReturn(Bundle result) {
				if (result != null) {
					int type = result.getInt("type");
					String message = result.getString("message");
					AlertDialog.Builder builder = new AlertDialog.Builder(MposPayNewActivity.this);
					builder.setMessage(message)
							.setCancelable(false)
							.setPositiveButton("确认", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
					AlertDialog dialog = builder.create();
					dialog.show();
				}
			}
		});
	}

	@Override
	protected void registerEvents() {
		mBtConnectDevice.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_connect_device:
			connectDevice();
			break;
		default:
			break;
		}
	}

	/**
	 * 连接设备权限
	 */
	private void connectDevice() {
		isOnclick = true;
		//判断是否开启GPS
		boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (ok) {
			//判断版本23或者以上
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				//判断是否有权限
				if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					PermissionChecker.getInstance().requestLocationState(this, PermissionChecker.LOCATION_ACQUISITION);
					//动态添加权限
				} else {
					//已有权限
					startPosInit(currentType);
				}
			} else {
				//对6.0以下的版本没有影响
				startPosInit(currentType);
			}
		} else {
			//系统检测到未开启GPS定位服务,请开启
			Toast.makeText(this, "系统检测到未开启GPS定位服务,请开启", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			// The result comes back in onActivityResult under PRIVATE_CODE, which repeats this
			// check whatever the result code is.
			startActivityForResult(intent, PRIVATE_CODE);
		}
	}

	/**
	 * 刚进来.获取地理位置权限
	 */
	private void initLocalPermission() {
		isOnclick = false;
		//判断是否开启GPS
		boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (ok) {
			//判断版本23或者以上
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				//判断是否有权限
				if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					PermissionChecker.getInstance().requestLocationState(this, PermissionChecker.LOCATION_ACQUISITION);
					//动态添加权限
				} else {
					//已有权限
					initDateFromIntent();
				}
			} else {
				//对6.0以下的版本没有影响
				initDateFromIntent();
			}
		} else {
			//系统检测到未开启GPS定位服务,请开启
			Toast.makeText(this, "系统检测到未开启GPS定位服务,请开启", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			startActivityForResult(intent, PRIVATE_CODE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume after returning from the signature page and the first resume after the
		// initial load are both skipped; each flag is used once and cleared.
		if (isFromSign) {
			isFromSign = false;
		} else if (isFirst) {
			isFirst = false;
		} else {
			// Only a non-Bluetooth manager that reports itself uninitialized is started again
			// here; Bluetooth managers are not touched on resume.
			if (apm != null && !apm.isInit()) {
				dismissDialog();
				apm.init();
			}
		}
	}

	/**
	 * 获取数据请求设备列表
	 */
	private void initDateFromIntent() {
		isFirst = true;
		if (getIntent() != null) {
			fid = getIntent().getStringExtra("fid");
			fname = getIntent().getStringExtra("fname");
			mFromWhere = getIntent().getIntExtra("swipe_from_where", -1);
			mMccId = getIntent().getStringExtra("swipe_mccid");
			hello = getIntent().getStringExtra("hello");
			mBillNumber = getIntent().getStringExtra("bill_number");
			mTransType = getIntent().getStringExtra("trans_type");
			mFeeType = getIntent().getStringExtra("fee_type");
			mPaySence = getIntent().getStringExtra("PAY_SCENE");
			mMoney = getIntent().getStringExtra("amount_money");
			mPayType = (MposType) getIntent().getSerializableExtra("pay_type");
			buyVipModel = (BuyVipModel) getIntent().getSerializableExtra(Contant.BUY_VIP_MODEL);
			mPosType = mPayType.getType();
			selectCity = getIntent().getStringExtra("swich_city");
			if (mFromWhere == 6) {
				mTitleBar.setTitleText("贴卡支付");
			} else {
				mTitleBar.setTitleText(mPayType.getTitle());
			}
			// Code 19 shows the MP100 reader image until a real device type is known.
			setImageHintShow(19);
			switch (mPosType) {
				case 0:
					requestDeviceList();
					break;
				case 1:
					requestDeviceList();
					break;
				case 2:
					if (mTransType.equals("10302")) {
						requestDeviceList();
					} else {
						requestDeviceList();
					}
					break;
				case 3:
					requestDeviceList();
					break;
				case 4:
					requestDeviceList();
					break;
				default:
					break;
			}
		}
	}


	/**
	 * 设置mpos图片
	 */
	private void setImageHintShow(int type) {
		mMposView.setType(type);
		mMposView.plugOut();
	}

	/**
	 * 获取已绑定的设备列表
	 */
	private void requestDeviceList() {
		final OutPacketgetDeviceListEntity opde = new OutPacketgetDeviceListEntity();
		opde.setLoginId(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);
		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				LogFactory.d("test", "getDeviceListResponse:" + response.toString());
				dismissDialog();
				InPacketgetDeviceListEntity rp = getInPacketEntity(opde.getFunctionName(), response.toString());
				// When praseResult fails nothing else happens here, so the screen stays with no
				// reader started.
				if (praseResult(rp)) {
					//返回参数
					mBindDeviceList = rp.getResponsebody().getDeviceList();
					if (mBindDeviceList != null && mBindDeviceList.size() > 0) {
						//优先使用默认设备，否则取第一个
						DeviceListEntity defaultDevice = null;
						for (DeviceListEntity device : mBindDeviceList) {
							if (device != null && device.getDefaultFlag() != null && device.getDefaultFlag().equals("1")) {
								defaultDevice = device;
								break;
							}
						}
						if (defaultDevice == null) {
							defaultDevice = mBindDeviceList.get(0);
						}
						setDeviceDate(defaultDevice);
					} else {
						setDeviceDate(null);
					}
				}
			}
		});
	}

	/**
	 * 根据设备信息初始化设备，无可用设备时跳转选择设备
	 */
	public void setDeviceDate(final DeviceListEntity entity) {
		if (entity != null) {
			int deviceNum = -1;
			if (entity.getDeviceModel().equals(MposTypeEnum.MP100Blue.getDeviceModel())) {
				deviceNum = 19;
			} else if (entity.getDeviceModel().equals(MposTypeEnum.M35Blue.getDeviceModel())) {
				deviceNum = 20;
			} else if (entity.getDeviceModel().equals(MposTypeEnum.MP46Blue.getDeviceModel())) {
				deviceNum = 21;
			} else if (entity.getDeviceModel().equals(MposTypeEnum.P84Blue.getDeviceModel())) {
				deviceNum = 22;
			} else {
				showDialogTip(getString(R.string.module_store_realnamme_pay_by_card_err_unkown_diver), false);
			}
			if (MposContant.getDeviceType(deviceNum) != null && MposContant.MPOS_DEVICE_LIST.contains(MposContant.getDeviceType(deviceNum))) {
				startPosInit(deviceNum);

			} else {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						goToSelectDevice();
					}
				}, 500);
			}
		} else {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					goToSelectDevice();
				}
			}, 500);
		}
	}

	/**
	 * 跳转选择设备
	 */
	private void goToSelectDevice() {
		releaseDevice();
		Intent intent = new Intent(this, DeviceChooseActivity.class);
		startActivityForResult(intent, REQUEST_FOR_DEVICE_CHOOSE);
	}

	/**
	 * 释放设备资源
	 */
	private void releaseDevice() {
		clearManager();
		if (mp46BlueManager != null) {
			mp46BlueManager.release();
		}
		if (mp84BlueManager != null) {
			mp84BlueManager.release();
		}
	}

	/**
	 * 初始化设备
	 */
	private void startPosInit(int type) {
		currentType = type;
		cardNo = null;
		psam = null;
		setImageHintShow(type);
		clearManager();
		if (checkForBlackList(type)) {
			startPosTrue();
		}
	}

	/**
	 * 清除设备管理类
	 */
	private void clearManager() {
		if (bapm != null) {
			bapm.release();
		}
		if (apm != null) {
			apm.release();
		}
		if (mp46BlueManager != null) {
			mp46BlueManager.release();
		}
		if (mp84BlueManager != null) {
			mp84BlueManager.release();
		}
	}

	/**
	 * 检查黑名单
	 * true可以使用，false黑名单中的设备
	 */
	private boolean checkForBlackList(int type) {
		MposTypeEnum device;
		if (type == 19) {
			device = MposTypeEnum.MP100Blue;
		} else if (type == 20) {
			device = MposTypeEnum.M35Blue;
		} else if (type == 21) {
			device = MposTypeEnum.MP46Blue;
		} else if (type == 22) {
			device = MposTypeEnum.P84Blue;
		} else {
			return true;
		}
		List<blackList> blackList = BusinessFactory.getDeviceInstance().getBlackList();
		if (blackList != null && blackList.size() > 0) {
			for (blackList blackList1 : blackList) {
				if (device.getDeviceModel().equals(blackList1.getDiviceModel())) {
					new DiaLogShow(mContext, getString(R.string.tip), "选择的刷卡设备暂时不能兼容您的手机", getString(R.string.cancel_splash), getString(R.string.continue_splash)) {
						@Override
						public void rightBtDo() {
							startPosTrue();
						}

						@Override
						public void leftBtDo() {

						}
					}.show();
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 按设备类型启动蓝牙设备
	 */
	private void startPosTrue() {
		Log.d(TAG, "tag-n debug currentType..." + currentType);
		if (currentType == 19) {
			mDeviceType = 0;
			// The third constructor argument is 2 only for mode 1 (return card number) and 1 for
			// every other mode.
			bapm = new MP100BlueManager(mContext, mMP100BlueHandler, mPosType != 1 ? 1 : 2);
			bapm.init();
			mBlueDeviceArrayAdapter = showBlueDeviceListDialog();
			showTopTvDeviceHint("bapm", 0);
		} else if (currentType == 20) {
			mDeviceType = 0;
			bapm = new M35BlueManager(mContext, mM35BlueHandler, mPosType != 1 ? 1 : 2);
			bapm.init();
			mBlueDeviceArrayAdapter = showBlueDeviceListDialog();
			showTopTvDeviceHint("bapm", 0);
		} else if (currentType == 21) {
			mDeviceType = 1;
			// The MP46 manager is shared through with(), so binding both handlers here routes its
			// transaction and receiver messages to this screen.
			MP46BlueManager.with(MposPayNewActivity.this).bindHandler(mMP46BlueHandler).bindHandlerToReceiver(mMp46BlueReceiverHandler).bindSplashCard(mFromWhere);
			mBlueDeviceArrayAdapter = showBlueDeviceListDialog();
			showTopTvDeviceHint("bapm", 0);
		} else if (currentType == 22) {
			mDeviceType = 2;
			MP84BlueManager.with(MposPayNewActivity.this).bindHandlerToListener(mMp84BlueReceiverHandler).bindSplashCard(mFromWhere);
			mBlueDeviceArrayAdapter = showBlueDeviceListDialog();
			showTopTvDeviceHint("bapm", 0);
		} else {
			showDialogTip(getString(R.string.module_store_realnamme_pay_by_card_err_unkown_diver), false);
		}
	}

	/**
	 * 显示蓝牙设备的dialog
	 */
	private BlueDeviceAdapter showBlueDeviceListDialog() {
		CardTypeTools.getInstance().setDeviceType(mDeviceType);
		LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.bluetooth_device_list_pop_view, null);
		mListView = (ListView) ll.findViewById(R.id.bluetooth_list);
		BlueDeviceAdapter adapter = new BlueDeviceAdapter(mContext, null);
		// 取消listview的选中效果
		mListView.setSelector(new BitmapDrawable());
		mListView.setAdapter(adapter);

		mListView.setOnItemClickListener(mBlueDeviceClickListener);

		// An older list dialog still showing is closed before its field is replaced, so it is not
		// left on screen without a reference.
		if (mDeviceDialog != null && mDeviceDialog.isShowing()) {
			mDeviceDialog.dismiss();
			dismissDialog();
		}
		mDeviceDialog = new Dialog(mContext);
		Window window = mDeviceDialog.getWindow();
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setGravity(Gravity.CENTER);
		mDeviceDialog.setContentView(ll);
		mDeviceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Closing the dialog stops scanning: bapm when it exists, otherwise whichever MP46
				// or P84 manager is set.
				if (bapm != null) {
					bapm.stopScan();
				} else {
					if (mp46BlueManager != null) {
						mp46BlueManager.stopScanBlue();
					}
					if (mp84BlueManager != null) {
						mp84BlueManager.stopBluetoothScan();
					}
				}
			}
		});

		mDeviceDialog.setCancelable(true);
		mDeviceDialog.show();

		if (mDeviceType == 0) {
			bapm.start();
		} else if (mDeviceType == 1) {
			mp46BlueManager = MP46BlueManager.with(MposPayNewActivity.this).searchBlueList();
		} else if (mDeviceType == 2) {
			mp84BlueManager = MP84BlueManager.with(MposPayNewActivity.this);
			mp84BlueManager.startSearchBluetooth();
		}

		return adapter;
	}

	/**
	 * 刷新蓝牙设备dialog
	 */
	public void refreshDeviceDialog(List<BlueDeviceInfo> blueDeviceList) {
		List<String> list = new ArrayList<>();
		boolean isFindLastBlue = false;
		if (blueDeviceList != null && blueDeviceList.size() > 0) {
			for (BlueDeviceInfo bdl : blueDeviceList) {
				if (BluePosDate.getLastDeviceName().equals(bdl.getDeviceName())) { //List中是否存在上次连接的蓝牙设备
					isFindLastBlue = true;
					if (mDeviceType == 0) {
						startConnectBlueDevice(bdl.getDeviceAddress(), bdl.getDeviceName());
					} else if (mDeviceType == 1) {
						MP46BlueManager.with(MposPayNewActivity.this).startConnectBlueDevice(bdl.getDeviceAddress(), bdl.getDeviceName(), mMp46BlueReceiverHandler);
					} else if (mDeviceType == 2) {
						mp84BlueManager.connectBluetooth(bdl);
					}
					break;
				} else {
					list.add(bdl.getDeviceName() + "\n" + bdl.getDeviceAddress());
				}
			}
		}
		if (!isFindLastBlue) {
			mBlueDeviceArrayAdapter.refrush(list);
		}
	}

	/**
	 * 连接蓝牙设备
	 */
	private void startConnectBlueDevice(final String address, final String name) {
		if (mDeviceDialog != null) {
			mDeviceDialog.dismiss();
		}
		addressName = name;
		showProgress("正在连接蓝牙设备...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (mDeviceType == 0) {
					if (bapm != null) {
						bapm.connectDevice(address);
					}
				} else if (mDeviceType == 1) {
					MP46BlueManager.with(MposPayNewActivity.this).startConnectBlueDevice(address, name, mMp46BlueReceiverHandler);
				} else if (mDeviceType == 2) {
					mp84BlueManager.connectBluetooth(address, name);
				}
			}
		}).start();
	}

	/**
	 * 获取PSAM
	 */
	public void getBlueDevicePsam() {
		dismissDialog();
		mMposView.plugIn();
		showProgress("正在获取设备号...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (bapm != null) {
					Log.d(TAG, "bapm.getPsam();: ");
					bapm.getPsam();
				}
			}
		}).start();
	}

	/**
	 * 获取到PSAM后，返回或进入刷卡
	 */
	public void goToSwipeCardBlue(String psamNumber) {
		dismissDialog();
		psam = psamNumber;
		bapm.setPsam(psam);
		BluePosDate.saveLastDeviceName(addressName);

		Log.d(TAG, "tag-n debug mPosType=" + mPosType);
		if (mPosType == 0) {
			dismissDialog();
			Intent intent = new Intent();
			intent.putExtra("addcardcardnumber", psam);
			if (bapm != null) {
				deviceModel = bapm.getDeviceType().getDeviceModel();
				deviceType = bapm.getDeviceType().getDeviceType();
				intent.putExtra("deviceModel", deviceModel);
				intent.putExtra("deviceType", deviceType);
				intent.putExtra("devicePasam", psam);
			}
			if (!TextUtils.isEmpty(hello) && TextUtils.equals("hello", hello)) {
				Log.d(TAG, "goToSwipeCardBlue: ");
				requestAddDevice();
			} else {
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		} else {
			beforeSplashCard();//刷卡交易
		}
	}

	/**
	 * 获取到PSAM后，返回或进入刷卡，设备型号和类型由调用方传入
	 */
	public void goToSwipeCardBlue(String psamNumber, String mDeviceModel, String mDeviceType) {
		dismissDialog();
		Log.d(TAG, "goToSwipeCardBlue:" + mPosType + "--" + psamNumber);
		psam = psamNumber;
		BluePosDate.saveLastDeviceName(addressName);

		if (mPosType == 0) {
			dismissDialog();
			Intent intent = new Intent();
			intent.putExtra("addcardcardnumber", psam);
			deviceModel = mDeviceModel;
			deviceType = mDeviceType;

			intent.putExtra("deviceModel", deviceModel);
			intent.putExtra("deviceType", deviceType);
			intent.putExtra("devicePasam", psam);
			if (!TextUtils.isEmpty(hello) && TextUtils.equals("hello", hello)) {
				Log.d(TAG, "goToSwipeCardBlue: ");
				requestAddDevice();
			} else {
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		} else {
			Log.d(TAG, "goToSwipeCardBlue:刷卡" );
			beforeSplashCard();//刷卡交易
		}

	}
	//刷卡前的准备
	private void beforeSplashCard() {
		Log.d(TAG, "beforeSplashCard1:");
		isRestartMpos = false;
		boolean isHaveDevice = false;
		if (mBindDeviceList != null && mBindDeviceList.size() > 0) {
			for (DeviceListEntity device : mBindDeviceList) {
				if (device.getPsamCode().equals(psam)) {
					isHaveDevice = true;
					break;
				}
			}
		}
		Log.d(TAG, "isHaveDevice:" + isHaveDevice);

		if (isHaveDevice) {
			//绑定了进入刷卡
			if (mPosType == 4) {
				goToAddBankCardActivity();
			} else {
				splashCardByType(currentType);
			}
		} else {
			//未绑定
			if (StringUtil.isNotEmpty(psam)) {
				requestAddDevice();
			} else {
				//psam为空，给个提示
				showDialogTip(getString(R.string.module_store_realnamme_pay_by_card_err_unfind_diver));
				showTopTvDeviceHint("bapm", 0);
				isRestartMpos = true;
			}
		}
	}
	/**
	 * 用于获取psam后退出本页面返回
	 */
	private void goToAddBankCardActivity() {
		Intent intent = new Intent();
		intent.putExtra("addcardcardnumber", psam);
		if (bapm != null) {
			deviceModel = bapm.getDeviceType().getDeviceModel();
			deviceType = bapm.getDeviceType().getDeviceType();
			intent.putExtra("deviceModel", deviceModel);
			intent.putExtra("deviceType", deviceType);
			intent.putExtra("devicePasam", psam);
		} else if (apm != null) {
			deviceModel = apm.getDeviceType().getDeviceModel();
			deviceType = apm.getDeviceType().getDeviceType();
			intent.putExtra("deviceModel", deviceModel);
			intent.putExtra("deviceType", deviceType);
			intent.putExtra("devicePasam", psam);
		}
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * 添加设备
	 */
	private void requestAddDevice() {
		final OutPacketaddDevicetEntity opde = new OutPacketaddDevicetEntity();
		switch (currentType) {
		case 19:
		case 20:
			if (bapm != null) {
				opde.setDeviceModel(bapm.getDeviceType().getDeviceModel());
				opde.setDeviceType(bapm.getDeviceType().getDeviceType());
			}
			break;
		case 21:
			opde.setDeviceModel("MP46");
			opde.setDeviceType("20");
			break;
		case 22:
			opde.setDeviceModel("P84");
			opde.setDeviceType("20");
			break;
		default:
			break;
		}
		opde.setScene(mPaySence);
		opde.setPsamCode(psam);
		opde.setLoginId(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);
		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test", "AddDeviceResponse" + response);
				InPacketaddDeviceEntity rp = getInPacketEntity(opde.getFunctionName(), response.toString());
				if (praseResult(rp)) {
					// With the "hello" extra the screen only confirms the binding and does not
					// start a transaction.
					if (!TextUtils.isEmpty(hello) && TextUtils.equals("hello", hello)) {
						//设备绑定成功
						newdialog("设备绑定成功");
					} else {
						//设备绑定成功
						if (mPosType == 4) {
							goToAddBankCardActivity();
						} else {
							splashCardByType(currentType);
						}
					}
				} else {
					if (bapm != null) {
						bapm.release();
						showTopTvDeviceHint("bapm", 0);
					}
					if (apm != null) {
						apm.release();
						showTopTvDeviceHint("apm", 0);
					}
					if (mp46BlueManager != null) {
						mp46BlueManager.release();
						showTopTvDeviceHint("apm", 0);
					}
					if (mp84BlueManager != null) {
						mp84BlueManager.release();
						showTopTvDeviceHint("apm", 0);
					}
				}
			}
		});
	}

	/**
	 * 刷卡跳转方法
	 */
	private void splashCardByType(int deviceType) {
		if (deviceType == 19 || deviceType == 20 || deviceType == 21 || deviceType == 22) {
			Log.d(TAG, "蓝牙设备刷卡:splashCardByType");
			spalshCardBlue();
		}
	}

	/**
	 * 蓝牙刷卡
	 */
	private void spalshCardBlue() {
		mMposView.splashCard(mFromWhere);
		if (mFromWhere == 6) {
			// 只在贴卡支付的时候显示提示
			showTopTvDeviceHint("bapm", 3);
			showProgress(getResources().getString(R.string.head_connect_device_message4));
		} else {
			showTopTvDeviceHint("bapm", 2);
			showProgress(getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));
		}

		if (bapm instanceof MP100BlueManager) {
			((MP100BlueManager) bapm).setWhere(mFromWhere);
		}
		if (bapm instanceof M35BlueManager) {
			((M35BlueManager) bapm).setWhere(mFromWhere);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (mPosType == 2) {
					String string = "";
					// Pads the empty string with zeros until its length is 8, giving "00000000";
					// the bapm call below passes its last six characters, "000000".
					while (string.length() < 8) {
						string = "0" + string;
					}
					Log.d(TAG, "tag-n debug string:" + string);
					String amount = mMoney;
					if (mDeviceType == 0) {
						// Collection mode passes the amount string unchanged to all three reader
						// families; the MP46 call also gets the full eight-character string.
						bapm.splashCard(1, "00", string.substring(string.length() - 6, string.length()), amount);
					} else if (mDeviceType == 1) {
						MP46BlueManager.with(MposPayNewActivity.this).readCard(mMoney, (byte) 0, 1, 6000, string);
					} else if (mDeviceType == 2) {
						mp84BlueManager.readCard(mMoney);
					}
				} else if (mPosType == 3) {
					// The amount sent is "0" unless currentType is 4; balance query (mode 3) and
					// card-number mode (1) differ only in the first argument, 1 and 0.
					String value = "0";
					if (currentType == 4) {
						value = "0.00";
					}
					bapm.splashCard(1, "31", "313233", value);
				} else if (mPosType == 1) {
					String value = "0";
					if (currentType == 4) {
						value = "0.00";
					}
					bapm.splashCard(0, "31", "313233", value);
				}
			}
		}).start();
	}

	/**
	 * 处理刷卡得到的卡信息
	 */
	public void getCardInfoBlue(Object cardInfo) {
		dismissDialog();
		if (mPosType == 1) {
			cardNo = (String) cardInfo;
			Intent intent = new Intent();
			intent.putExtra("addcardcardnumber", cardNo);
			if (bapm != null) {
				deviceModel = bapm.getDeviceType().getDeviceModel();
				deviceType = bapm.getDeviceType().getDeviceType();
				intent.putExtra("deviceModel", deviceModel);
				intent.putExtra("deviceType", deviceType);
				intent.putExtra("devicePasam", psam);
			}
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else if (cardInfo != null && mDeviceType == 0) {
			if (cardInfo != null && cardInfo instanceof SplashCardAllManager) {
				if (currentType == 2) {
					SplashCardBlueManager mSplashCardBlueManager = (SplashCardBlueManager) cardInfo;
					cardNo = mSplashCardBlueManager.getCardNo();
					bapm.setSplashEntity(mSplashCardBlueManager);
				} else {
					SplashCardAllManager mSplashCardAllManager = (SplashCardAllManager) cardInfo;
					cardNo = mSplashCardAllManager.getPan();
					bapm.setSplashEntity(mSplashCardAllManager);
				}
				goToCalculateMac();
			}
		} else {
			cardNo = (String) cardInfo;
			goToCalculateMac();
		}
	}

	/**
	 * 先上报再签到
	 */
	private void reportingAndSignIn(final String cardNo) {
		//必须先上报再签到
		String string = SpUtils.getString(mContext, "IS_REPORT");
		if (TextUtils.equals(string, "1")) {
			//已经上报
			signIn(cardNo);
		} else if (TextUtils.equals(string, "0")) {
			//没上报
			requestSyncMerchant(cardNo);
		}
	}

	/**
	 * 签到
	 */
	private void signIn(final String cardNo) {
		showProgress(null);
		final OutPacketgetNewMposKeyEntity oppe = new OutPacketgetNewMposKeyEntity();
		oppe.setLoginId(UserDataImpl.getInstance().getUserInformation().getLoginID());
		oppe.setMemberCode("" + BusinessFactory.getUserInstance().getUserInformation().getMemberCode());
		oppe.setAmount(mMoney);
		oppe.setMccId(mMccId);
		// The card number is added only when non-empty, so a PSAM-only sign-in leaves the field
		// unset.
		if (!TextUtils.isEmpty(cardNo)) {
			oppe.setCardNo(cardNo);
		}
		cardType = CardTypeTools.getInstance().getCradType();
		Log.d(TAG, "cardType:" + cardType);
		oppe.setCardType(String.valueOf(cardType));
		// Filled by the EventBus subscriber get(String); null if no such event arrived before
		// sign-in.
		oppe.setUnionPayCardNo(unionPayCardNo);
		oppe.setFeeType(mFeeType);

		// Each reader family builds the key XML from its own PSAM source: bapm's PSAM result for
		// 19 and 20, the manager's psam field for 21 and 22.
		if (currentType == 19) {
			MposBuilder mposBuilder = new MposBuilder(MposTypeEnum.MP100Blue);
			oppe.setInKeyXml(mposBuilder.getPosKeyXml(bapm.getPsamResult()));
		} else if (currentType == 20) {
			MposBuilder mposBuilder = new MposBuilder(MposTypeEnum.M35Blue);
			oppe.setInKeyXml(mposBuilder.getPosKeyXml(bapm.getPsamResult()));
		} else if (currentType == 21) {
			MposBuilder mposBuilder = new MposBuilder(MposTypeEnum.MP46Blue);
			oppe.setInKeyXml(mposBuilder.getPosKeyXml(mp46BlueManager.psam));//兼容46版本的蓝牙
		}  else if (currentType == 22) {
			MposBuilder mposBuilder = new MposBuilder(MposTypeEnum.P84Blue);
			oppe.setInKeyXml(mposBuilder.getPosKeyXml(mp84BlueManager.psam));
		}

		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(oppe.getFunctionName(), requestsecurity, oppe);

		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				LogFactory.d("test", "getNewMposKey response received");
				InPacketgetNewMposKeyEntity rp = getInPacketEntity(oppe.getFunctionName(), response.toString());
				if (praseResult(rp)) {
					String outKeyXml = rp.getResponsebody().getOutKeyXml();
					if (StringUtil.isNotEmpty(outKeyXml)) {
						String isSpecial = rp.getResponsebody().getIsSpecial();
						String keyFromXml = getKeyFromXml(outKeyXml);
						if (TextUtils.isEmpty(keyFromXml)) {
							showDialogTip("签到失败,请稍后重新发起交易");
						} else {
							orderNo = getOrderNo(outKeyXml);
							mchtNo = rp.getResponsebody().getMchtNo();
							termNo = rp.getResponsebody().getTermNo();

							String retcode = getRETCODE(outKeyXml);
							// Only RETCODE "00" leads to key import; any other value ends in one
							// of the branches below, where the F062 text is shown as a message.
							if (TextUtils.equals(retcode, "00")) {
								if (keyFromXml.length() < 40) {
									showDialogTip("密钥更新失败，请稍候重试");
								} else {
									// The key is split in half into PIN and MAC keys. A
									// 40-character key gives 20 and 20 characters; a 41-character
									// key gives 20 for PIN and 21 for MAC.
									String strPin = keyFromXml.substring(0, keyFromXml.length() / 2);
									String strMac = keyFromXml.substring(keyFromXml.length() / 2, keyFromXml.length());
									if (mDeviceType == 0) {
										if (bapm instanceof MP100BlueManager) {
											boolean isSuccess = ((MP100BlueManager) bapm).importWKey(strPin, strMac, "");
											Log.d(TAG, "onResponse: " + isSuccess);
											if (isSuccess) {
												showProgress(ValueUtil.getString(R.string.module_pay_by_user_right_input_password));
												((MP100BlueManager) bapm).getPinBlock(30);
												showProgress(ValueUtil.getString(R.string.module_pay_by_user_right_input_password));
											} else {
												showDialogTip("密钥更新失败，请稍候重试");
											}
										}

										if (bapm instanceof M35BlueManager) {
											boolean isSuccess = ((M35BlueManager) bapm).importWKey(strPin, strMac, "");
											Log.d(TAG, "onResponse: " + isSuccess);
											if (isSuccess) {
												showProgress(ValueUtil.getString(R.string.module_pay_by_user_right_input_password));
												((M35BlueManager) bapm).inputPin();
											} else {
												showDialogTip("密钥更新失败，请稍候重试");
											}
										}

									} else if (mDeviceType == 1) {//兼容46
										// Both elements 1 and 2 of the returned array must be
										// true; element 0 is not checked.
										boolean[] isSuccess = mp46BlueManager.updateWorkingKey("", strPin, strMac);
										if (isSuccess[1] && isSuccess[2]) {
											// In tap-card mode no PIN is requested: the card
											// number stored under "cardNumber" during the read
											// goes directly to the MAC step and the manager is
											// released.
											if (mp46BlueManager.mFromWhere == 6) {
												getCardInfoBlue(mp46BlueManager.readCardInfo.get("cardNumber").toString());
												mp46BlueManager.release();
											} else {
												showProgress(ValueUtil.getString(R.string.module_pay_by_user_right_input_password));
												mp46BlueManager.getPinblock();
											}
										} else {
											showDialogTip("密钥更新失败，请稍候重试");
										}
									} else if (mDeviceType == 2) {//兼容P84
										Log.d(TAG, "importWorkingKey1:");
										boolean importWorkingKey = mp84BlueManager.importWorkingKey("", strPin, strMac);
										Log.d(TAG, "importWorkingKey2:" + importWorkingKey);
										if (importWorkingKey) {
											if (mp84BlueManager.mFromWhere == 6) {
												// Same shortcut as the MP46, but the P84 stores the
												// card number under the key "CARDNUMBER".
												getCardInfoBlue(mp84BlueManager.readCardInfo.get("CARDNUMBER").toString());
												mp84BlueManager.release();
											} else {
												showProgress(ValueUtil.getString(R.string.module_pay_by_user_right_input_password));
												mp84BlueManager.getPinblock();
											}
										} else {
											showDialogTip("密钥更新失败，请稍候重试");
										}
									}
								}
							} else if (TextUtils.equals(retcode, "2333")) {
								// Code 2333 opens the authentication screen with the card number
								// and request code 2333, and releases the MP46 and P84 readers.
								startActivityForResult(new Intent(mContext, StoreRNSuperAttNewAuthActivity.class).putExtra("CARD_NO", cardNo), 2333);
								if (mp46BlueManager != null) {
									mp46BlueManager.release();
								}
								if (mp84BlueManager != null) {
									mp84BlueManager.release();
								}
							} else if (TextUtils.equals(retcode, "22223")) {
								showDialogTipJump(keyFromXml.trim() + "[" + retcode + "]", retcode);
							} else {
								showDialogTip(keyFromXml.trim());
							}
						}
					} else {
						dismissDialog();
						showDialogTip("签到失败,请稍后重新发起交易");
					}
				} else {
					// A failed response status releases every reader and shows the swipe error
					// dialog.
					occurError();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.d(TAG, "onErrorResponse: " + error.getMessage());
				dismissDialog();
				showDialogTip("签到失败,请稍后重新发起交易");
			}
		});

	}

	/**
	 * 判断设备去获取签名
	 */
	private void goToCalculateMac() {
		if (mDeviceType == 0) {
			if (bapm instanceof MP100BlueManager) {
				((MP100BlueManager) bapm).calcMac(termNo, mchtNo, orderNo);
				String finalXml = bapm.getFinalXml();
				mBtConnectDevice.setEnabled(false);
				mMP100BlueHandler.sendMessage(mMP100BlueHandler.obtainMessage(6, finalXml));
			}
			if (bapm instanceof M35BlueManager) {
				((M35BlueManager) bapm).calcMac(termNo, mchtNo, orderNo);
				String finalXml = bapm.getFinalXml();
				Log.d(TAG, "finalXml length:" + (finalXml == null ? 0 : finalXml.length()));
				mBtConnectDevice.setEnabled(false);
				mM35BlueHandler.sendMessage(mM35BlueHandler.obtainMessage(6, finalXml));
			}
		} else if (mDeviceType == 1) {//兼容46
			mp46BlueManager.calcMac(termNo, mchtNo, orderNo);
			mBtConnectDevice.setEnabled(false);
			String finalXml = mp46BlueManager.getFinalXml();
			Log.d(TAG, "finalXml2 length:" + (finalXml == null ? 0 : finalXml.length()));

			mMP46BlueHandler.sendMessage(mMP46BlueHandler.obtainMessage(SendMsgConfig.FINAL_RESULT, finalXml));

		} else if (mDeviceType == 2) {//兼容P84
			mp84BlueManager.calcMac(termNo, mchtNo, orderNo);
			mBtConnectDevice.setEnabled(false);
			String finalXml = mp84BlueManager.getFinalXml();
			Log.d(TAG, "finalXml2 length:" + (finalXml == null ? 0 : finalXml.length()));
			mMp84BlueReceiverHandler.sendMessage(mMp84BlueReceiverHandler.obtainMessage(SendMsgConfig.FINAL_RESULT, finalXml));
		}
	}

	/**
	 * 非蓝牙设备启动
	 */
	private void startMpos() {
		dismissTipDialog();
		mMposView.plugOut();

		psam = null;
		LogFactory.e("startMpos", "apm=" + apm);
		if (apm != null && apm.isDevicePlugin()) {
			if (currentType == 1) {
				getPsam();
			} else if (currentType == 3) {
				getPsamBBpos();
			} else if (currentType == 6) {
				getPsam();
			} else if (currentType == 11) {
				getPsam();
			}
		} else {
			dismissDialog();
			showDialogTip(getString(R.string.module_store_realnamme_pay_by_card_operation_prompt), false);
			showTopTvDeviceHint("apm", 0);
			mMposView.plugOut();
			isRestartMpos = true;

		}
	}
	/**
	 * 非蓝牙设备
	 * 获取Psam*
	 */
	private void getPsam() {
		showProgress(ValueUtil.getString(R.string.string_please_confirm_device_insert_phone));
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				isRestartMpos = false;
				apm.getPsam();
			}
		});
		t.start();
	}
	/**
	 * 非蓝牙设备
	 * bbPos获取PSAM
	 */
	private void getPsamBBpos() {
		showProgress(ValueUtil.getString(R.string.string_please_confirm_device_insert_phone));
		isRestartMpos = false;
		apm.getPsam();
	}
	/**
	 * 密码键盘返回的PIN加密后生成xml
	 */
	private void getPin(final String pinKey, final String pin) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				NoCardAdapter nca = new NoCardAdapter();
				final NoCardEncryptEntity posPin = nca.getPosPin(pinKey, pin, cardNo);
				if (posPin != null) {
					if (currentType == 7
							|| currentType == 9
							|| currentType == 12
							|| currentType == 13
							|| currentType == 15
							|| currentType == 16
							|| currentType == 17
							|| currentType == 18) {

						if (mPosType == 2) {
							//代收，需要传递订单金额的数值
							bapm.getXmlByPin(posPin.getmEnPin1(), posPin.getmRandom(), mMoney);
						} else {
							bapm.getXmlByPin(posPin.getmEnPin1(), posPin.getmRandom(), "0");//空金额
						}
					} else {
						if (mPosType == 2) {
							//代收，需要传递订单金额的数值
							apm.getXmlByPin(posPin.getmEnPin1(), posPin.getmRandom(), mMoney);
						} else {
							apm.getXmlByPin(posPin.getmEnPin1(), posPin.getmRandom(), "0");
						}
					}
				} else {
					// On failure the UI is updated through runOnUiThread because this code runs on
					// the worker thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mBtConnectDevice.setEnabled(true);
							showDialogTip(ValueUtil.getString(R.string.string_pos_pin_init_error), false);
						}
					});
				}
			}
		});
		t.start();
	}
	/**
	 * 设置PosKey后发送最终xml
	 */
	private void blueToothSetPosKey(String posKey) {
		gallatixJni.SetPosKey(posKey);
		String finalXml = bapm.getFinalXml();
		mBtConnectDevice.setEnabled(false);
		if (currentType == 19) {
			mMP100BlueHandler.sendMessage(mMP100BlueHandler.obtainMessage(6, finalXml));
		} else if (currentType == 20) {
			mM35BlueHandler.sendMessage(mM35BlueHandler.obtainMessage(6, finalXml));
		}
	}
	/**
	 * 拿到交易xml后去签名或查询余额
	 */
	public void goToSignatureBlue(String xmlString) {
		xml = xmlString;
		if (bapm != null) {
			bapm.release();
		}
		if (!TextUtils.isEmpty(xml)) {
			if (mPosType == 2) {
				// 代收
				goToPaySignActivity();
			} else if (mPosType == 3) {
				// 查询余额
				requestBalanceQuery(xml);
			}
		} else {
			showTopTvDeviceHint("bapm", 0);
			showDialogTip(getString(R.string.string_unlegal_device), false);
		}
		// The connect button, disabled during the MAC step, is re-enabled after 1000 ms whatever
		// the outcome.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mBtConnectDevice.setEnabled(true);
			}
		}, 1000);
	}
	public void showRefreshBlueMessage(String message) {
		dismissDialog();
		showProgress(message);
	}
	/**
	 * 蓝牙设备错误时，clear
	 */
	public void showErrorBlueMessage(String message) {
		dismissDialog();
		if (mDeviceDialog != null && mDeviceDialog.isShowing()) {
			mDeviceDialog.dismiss();
			mDeviceDialog = null;
		}
		showDialogTip(message);
		if (bapm!=null){
			bapm.release();
		}
		if (mp46BlueManager != null) {
			mp46BlueManager.release();
		}
		if (mp84BlueManager != null) {
			mp84BlueManager.release();
		}

		if (!isDestroy(MposPayNewActivity.this)) {
			mMposView.plugOut();
			showTopTvDeviceHint("bapm", 0);
			mBtConnectDevice.setEnabled(true);
		}
	}

	/**
	 * 判断页面是否已关闭
	 */
	public boolean isDestroy(Activity mActivity) {
		if (mActivity == null || mActivity.isFinishing()
				|| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * 蓝牙流程中断时的提示
	 */
	public void showInterruptBlueMessage(String message) {
		dismissDialog();
		dismissTipDialog();
		showDialogTip(message, false);
		mMposView.plugOut();
		mBtConnectDevice.setEnabled(true);
	}
	public void showInterruptBlueMessage() {
		dismissDialog();
		dismissTipDialog();
		mBtConnectDevice.setEnabled(true);
	}

	/**
	 * Submits the signed payment. The PassShield business number is built from F011, F041 and F042
	 * of the XML: with values 000123, T1 and M1 it is "b_000123,t_T1,c_M1", and a missing tag
	 * gives "null" in its place.
	 */
	private void requestPosPayment(String xml, final String sign) {
		showProgress("数据加载中");
		LogFactory.d("test", "上传的xml数据长度=" + (xml == null ? 0 : xml.length()));
		LogFactory.d("test", "上传的psam数据=" + psam);
		final OutPacketmposPaymentEntity oppe = new OutPacketmposPaymentEntity();
		oppe.setPayXml(xml);
		oppe.setLoginID(UserDataImpl.getInstance().getUserInformation().getLoginID());
		oppe.setPsamCode(psam);
		oppe.setIsOnlineEducation(SpUtils.getString(mContext, "isonlineeducation"));
		// Model and type come from bapm for codes 19 and 20 and are fixed strings for 21 and 22,
		// matching the values used when the reader was bound.
		switch (currentType) {
		case 19:
		case 20:
			if (bapm != null) {
				oppe.setDeviceModel(bapm.getDeviceType().getDeviceModel());
				oppe.setDeviceType(bapm.getDeviceType().getDeviceType());
			}
			break;
		case 21:
			oppe.setDeviceModel("MP46");
			oppe.setDeviceType("20");
			break;
		case 22:
			oppe.setDeviceModel("P84");
			oppe.setDeviceType("20");
			break;
		default:
			break;
		}
		oppe.setBillNo(mBillNumber);
		oppe.setFeeType(mFeeType);
		oppe.setFee("");
		oppe.setPromotion("");
		oppe.setPayAmount(mMoney);
		oppe.setSignatureStr(sign);
		if (!TextUtils.isEmpty(selectCity)) {
			oppe.setOptionalCity(selectCity);
		}
		oppe.setCardNo(cardNo);

		/**获取卡媒质**/
		oppe.setCardMedia(getCardMedia(xml));
		/**PassShieldSDK 信息采集**/

		String businessNo = "b_" + getBusinessNumber(xml) + ",t_" + getTerminalNumber(xml) + ",c_" + getMerchantNumber(xml);

		PassShieldUtils.initSdk(BankApp.getApp(), businessNo);

		//设置经纬度
		if (BankApp.getApp().getCurrentAddress() != null) {
			oppe.setCoorid(BankApp.getApp().getCurrentAddress().getLongitude() + ":" + BankApp.getApp().getCurrentAddress().getLatitude());
			oppe.setCity(BankApp.getApp().getCurrentAddress().getCity());
			oppe.setZone(BankApp.getApp().getCurrentAddress().getDistrict());
			oppe.setProvince(BankApp.getApp().getCurrentAddress().getProvince());
			oppe.setLocateSource(BankApp.getApp().getCurrentAddress().getSDKName());
			oppe.setAddress(BankApp.getApp().getCurrentAddress().getAddress());
		} else {
			LocServer.stopService();
			LocServer.startService();
		}
		// VIP fields come from the passed model, with money and encouragement money sent only when
		// non-zero; without a model the stored IS_UP_VIP preference is sent instead.
		if (buyVipModel != null) {
			if (buyVipModel.getMoney()!=0) {
				oppe.setMoney(""+buyVipModel.getMoney());
			}
			if (buyVipModel.getEncourageMoney()!=0) {
				oppe.setEncourageMoney("" + buyVipModel.getEncourageMoney());

			}
			oppe.setEncourageUpVip(buyVipModel.getEncourageUpVip());
			oppe.setVipId("" + buyVipModel.getVipId());
			oppe.setTime("" + buyVipModel.getTime());
			oppe.setIsUpVip(""+buyVipModel.isUpVip());
		}else {
			oppe.setIsUpVip(SpUtils.getString(mContext, "IS_UP_VIP"));

		}
		LogFactory.e("requestPosPayment", "psam=" + psam);
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(oppe.getFunctionName(), requestsecurity, oppe);

		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test", "PosPaymentResponse" + response);
				final InPacketmposPaymentEntity rp = getInPacketEntity(oppe.getFunctionName(), response.toString());
				Gson gson = new Gson();
				LogFactory.d("test", "PosPaymentBody" + gson.toJson(rp.getResponsebody()));
				// All reader managers are released before the result is checked, so a failed
				// payment also needs a new connection.
				if (apm != null) {
					apm.release();
				}
				if (bapm != null) {
					bapm.release();
				}
				if (mp46BlueManager != null) {
					mp46BlueManager.release();
					addressName = null;
				}
				if (mp84BlueManager != null) {
					mp84BlueManager.release();
					addressName = null;
				}
				if (praseResult(rp)) {

					String type = rp.getResponsebody().getShowType();
					String balance = rp.getResponsebody().getReturnBalance();
					String tip = rp.getResponsebody().getTip();
					String msg = rp.getResponsebody().getShowMsg();

					// A returned balance that is present and not "0" is shown in a non-cancelable
					// success dialog first, and the result page opens from its leftBtDo action;
					// otherwise the result page opens directly.
					if (!TextUtils.isEmpty(balance) && !balance.equals("0")) {
                        final String showType = type;
                        final String message = msg;

						DiaLogShow dialog = new DiaLogShow(MposPayNewActivity.this, "交易成功", tip, "确定") {
							@Override
							public void rightBtDo() {
							}

							@Override
							public void leftBtDo() {
								goToPayElcTicketPage(rp, showType, sign, message);
								MposPayNewActivity.this.finish();
							}
						};
						dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
						dialog.show();
					} else {
						goToPayElcTicketPage(rp, type, sign, msg);
						finish();
					}

				}
			}
		});
	}

	/**
	 * 跳转到交易结果页
	 */
	private void goToPayElcTicketPage(InPacketmposPaymentEntity rp, String type, String sign, String msg) {

		if (type != null && type.equals("02")) {

		} else {
			Intent intent = new Intent(mContext, PayElcTicketPageResult.class);
			intent.putExtra("swipe_pay_ticket_message", rp.getResponsebody());
			intent.putExtra("swipe_from_where", mFromWhere);
			intent.putExtra("sign_date", sign);
			intent.putExtra("fid", fid);
			intent.putExtra("fname", fname);
			intent.putExtra("ftype", type);
			intent.putExtra("fmessage", msg);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * 查询余额
	 */
	private void requestBalanceQuery(String xml) {
		showProgress(null);
		final OutPacketcardBalanceEntity opbe = new OutPacketcardBalanceEntity();
		opbe.setLoginID(UserDataImpl.getInstance().getUserInformation().getLoginID());
		opbe.setPayXml(xml);
		opbe.setCardNo(cardNo);
		opbe.setPsamCode(psam);
		switch (currentType) {
		case 19:
		case 20:
			if (bapm != null) {
				opbe.setDeviceType(bapm.getDeviceType().getDeviceType());
				opbe.setDeviceModel(bapm.getDeviceType().getDeviceModel());
			}
			break;

		default:
			break;
		}
		opbe.setCardMedia(getCardMedia(xml));
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(opbe.getFunctionName(), requestsecurity, opbe);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test", "BalanceQueryResponse" + response);
				InPacketcardBalanceEntity rp = getInPacketEntity(opbe.getFunctionName(), response.toString());
				Gson gson = new Gson();
				if (praseResult(rp)) {
					LogFactory.d("test", "BalanceQueryBody" + gson.toJson(rp.getResponsebody()));
					String result = "卡号:" + rp.getResponsebody().getCardNo() + "\n" + "银行名称:" + rp.getResponsebody().getBankName() + "\n" + "余额:"
							+ MoneyUtil.showMoneyWithPoint(rp.getResponsebody().getBalance()) + "元\n" + "查询时间:" + rp.getResponsebody().getQueryTime() + "\n";
					showBalanceQueryResultDialog(result, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					});
				}
			}
		});
	}

	/**
	 * 从xml中取出密匙key
	 */
	private String getKeyFromXml(String xml) {
		String s = null;
		if (xml != null && xml.toLowerCase().contains("<f062>")) {
			int indexOf1 = xml.toLowerCase().indexOf("<f062>");
			int indexOf2 = xml.toLowerCase().indexOf("</f062>");
			s = xml.substring(indexOf1 + "<f062>".length(), indexOf2);
		}
		return s;
	}

	/**
	 * 从xml中取出RETCODE
	 */
	private String getRETCODE(String xml) {
		String s = null;
		if (xml != null && xml.toLowerCase().contains("<retcode>")) {
			int indexOf1 = xml.toLowerCase().indexOf("<retcode>");
			int indexOf2 = xml.toLowerCase().indexOf("</retcode>");
			s = xml.substring(indexOf1 + "<retcode>".length(), indexOf2);
		}
		return s;
	}

	/**
	 * 从xml中取出订单号
	 */
	private String getOrderNo(String xml) {
		String s = null;
		if (xml != null && xml.toLowerCase().contains("<f011>")) {
			int indexOf1 = xml.toLowerCase().indexOf("<f011>");
			int indexOf2 = xml.toLowerCase().indexOf("</f011>");
			s = xml.substring(indexOf1 + "<f011>".length(), indexOf2);
		}
		return s;
	}

	/**
	 * 获取卡媒质
	 * <p>
	 * 判断F055标签，有值为IC卡（值为2），否则为磁条卡（值为1）
	 */
	private String getCardMedia(String xml) {
		String icDate = null;
		if (xml != null && xml.toLowerCase().contains("<f055>")) {
			int indexOf1 = xml.toLowerCase().indexOf("<f055>");
			int indexOf2 = xml.toLowerCase().indexOf("</f055>");
			icDate = xml.substring(indexOf1 + "<f055>".length(), indexOf2);
		}
		return StringUtil.isEmpty(icDate) ? "1" : "2";
	}

	/**
	 * 从xml中取出F011
	 */
	private String getBusinessNumber(String xml) {
		String businessNumber = null;
		if (xml != null && xml.toLowerCase().contains("<f011>")) {
			int indexOf1 = xml.toLowerCase().indexOf("<f011>");
			int indexOf2 = xml.toLowerCase().indexOf("</f011>");
			businessNumber = xml.substring(indexOf1 + "<f011>".length(), indexOf2);
		}
		return businessNumber;
	}

	/**
	 * 获取终端号
	 */
	private String getTerminalNumber(String xml) {
		String businessNumber = null;
		if (xml != null && xml.toLowerCase().contains("<f041>")) {
			int indexOf1 = xml.toLowerCase().indexOf("<f041>");
			int indexOf2 = xml.toLowerCase().indexOf("</f041>");
			businessNumber = xml.substring(indexOf1 + "<f041>".length(), indexOf2);
		}
		return businessNumber;
	}

	/**
	 * 获取商户号
	 */
	private String getMerchantNumber(String xml) {
		String merchantNumber = null;
		if (xml != null && xml.toLowerCase().contains("<f042>")) {
			int indexOf1 = xml.toLowerCase().indexOf("<f042>");
			int indexOf2 = xml.toLowerCase().indexOf("</f042>");
			merchantNumber = xml.substring(indexOf1 + "<f042>".length(), indexOf2);
		}
		return merchantNumber;
	}
	/**
	 * 交易环节出现异常的时候关闭设备重新选择设备
	 */
	private void occurError() {
		// 将设备关闭以便重新选择设备
		if (bapm != null) {
			bapm.release();
			// Calls with "apm" below leave the hint text unchanged, because showTopTvDeviceHint
			// acts only on "bapm".
			showTopTvDeviceHint("bapm", 0);
		}
		if (apm != null) {
			apm.release();
			showTopTvDeviceHint("apm", 0);
		}
		if (mp46BlueManager != null) {
			mp46BlueManager.release();
			showTopTvDeviceHint("apm", 0);
		}
		if (mp84BlueManager != null) {
			mp84BlueManager.release();
			showTopTvDeviceHint("apm", 0);
		}
		DialogFactory.newMsgDialog(mContext, ValueUtil.getString(R.string.string_maybe_swing_card_error),
				ValueUtil.getString(R.string.string_maybe_swing_card_error_tip),
				ValueUtil.getString(R.string.string_maybe_swing_card_error_confirm));
	}

	/**
	 * Receives any String posted on EventBus, on the main thread, and keeps the latest one as the
	 * union pay card number for signIn.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void get(String unionPayCardNo) {
		this.unionPayCardNo = unionPayCardNo;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (apm != null) {
			apm.release();
			apm = null;
		}
		if (bapm != null) {
			bapm.release();
			bapm = null;
		}
		EventBus.getDefault().unregister(this);
		if (mp46BlueManager != null && mDeviceType == 1) {
			mp46BlueManager.onDestory();
		}
		if (mp84BlueManager !=null && mDeviceType == 2) {
			mp84BlueManager.release();
		}
		if (!isFinishing()) {
			Log.d(TAG, "Glide停止图片加载...");
			Glide.with(this).pauseRequests();
		}
		dismissDialog();
	}

	/**
	 * 返回按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In mode 4 the back key opens the main page, finishes, and returns true so the key counts
		// as handled.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && mPosType == 4) {
			startActivity(new Intent(this, MainPageActivity.class));
			finish();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onBackPressed() {
		if (mPosType == 4) {
			startActivity(new Intent(MposPayNewActivity.this, MainPageActivity.class));
			finish();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 连接搜索到的设备
	 */
	private void startConnectDevice(final String address, final String name) {
		if (mDeviceDialog != null) {
			mDeviceDialog.dismiss();
		}
		mDeviceDialog = null;
		addressName = name;
		showProgress("正在连接蓝牙设备...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				bapm.release();
				bapm.connectDevice(address);
			}
		}).start();
	}

	/**
	 * 蓝牙断开连接
	 */
	@Override
	public void disConnected() {

	}
	/**
	 * 搜索到一个设备，若为上次连接的设备则直接连接
	 */
	@Override
	public void discoverOneDevice(DeviceInfo deviceInfo) {
		if (deviceInfo != null) {
			showTopTvDeviceHint("bapm", 1);
			//已经搜索到的直接去连接
			if (BluePosDate.getLastDeviceName().equals(deviceInfo.name)) {
				startConnectDevice(deviceInfo.identifier, deviceInfo.name);
			}
		}
	}

	/**
	 * 蓝牙搜索完成
	 */
	@Override
	public void discoverComplete() {
		dismissDialog();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Optional city from the "swich_city" extra; it is sent with the payment only when non-empty.
	 */
	private String selectCity;
	//是否从签名页返回
	private boolean isFromSign = false;

	/**
	 * Opens the signature page with PSAM, fee type, MCC and amount; its result arrives under
	 * REQUEST_SIGN_DATE and triggers requestPosPayment.
	 */
	private void goToPaySignActivity() {
		Intent intent = new Intent(this, PaySignActivity.class);
		intent.putExtra("device_pasam", psam);
		intent.putExtra("fee_type", mFeeType);
		intent.putExtra("swipe_mccid", mMccId);
		intent.putExtra("amount_money", mMoney);
		startActivityForResult(intent, REQUEST_SIGN_DATE);
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// isFromSign is set for any signature result, including a cancel, before onResume runs.
		super.onActivityResult(requestCode, resultCode, data);
				//判断签单页
		if (requestCode == REQUEST_SIGN_DATE) {
			isFromSign = true;
		}
		switch (requestCode) {
		// Request code 5 and the GPS settings code both repeat the location check path chosen by
		// isOnclick, whatever the result code.
		case 5:
			if (isOnclick) {
				connectDevice();
			} else {
				initLocalPermission();
			}
			break;
		//开启GPS返回
		case PRIVATE_CODE:
			if (isOnclick) {
				connectDevice();
			} else {
				initLocalPermission();
			}
			break;
		default:
			break;
		}
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case REQUEST_SIGN_DATE:
				// The signature string is read from the "get pay sign intent key" extra and
				// submitted together with the stored transaction XML.
				if ((data != null) && (data.getExtras() != null)) {
					signDate = data.getExtras().getString("get pay sign intent key");
					showProgress(getString(R.string.module_store_realnamme_pay_by_card_submit_loading));
					requestPosPayment(xml, signDate);
				}
				break;
			//设备选择回调
			case REQUEST_FOR_DEVICE_CHOOSE:
				// The chooser must return data, since it is read without a null check. A returned
				// code shows its model and starts the reader after 500 ms, and -1 disables the
				// connect button.
				final int defaultDeviceType = data.getIntExtra("swipe_device_pay", -1);
				if (defaultDeviceType != -1) {
					mTvDeviceHint.setText(MposContant.getDeviceType(defaultDeviceType).getDeviceModel());
					mIvDevice.setVisibility(View.VISIBLE);
					mBtConnectDevice.setEnabled(true);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							startPosInit(defaultDeviceType);
						}
					}, 500);
				} else {
					mTvDeviceHint.setText("暂无设备，请在右上角选择设备");
					mIvDevice.setVisibility(View.INVISIBLE);
					mBtConnectDevice.setEnabled(false);
				}
				break;
			default:
				break;
			}
		} else {
			// Any cancelled or failed result, including from the permission or GPS screens, closes
			// the progress dialog.
			dismissDialog();
		}
	}


	/**
	 * 蓝牙设备状态提示
	 */
	private void showTopTvDeviceHint(String deviceType, int step) {
		if (deviceType.equals("bapm")) {
			switch (step) {
				case 0:
					mTvDeviceHint.setText(getResources().getString(R.string.blue_connect_device_message1));
					break;
				case 1:
					mTvDeviceHint.setText(getResources().getString(R.string.blue_connect_device_message2));
					break;
				case 2:
					mTvDeviceHint.setText(getResources().getString(R.string.blue_connect_device_message3));
					break;
				case 3:
					mTvDeviceHint.setText(getResources().getString(R.string.head_connect_device_message4));
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Reports the merchant before sign-in. It returns silently when the PSAM or fee type is empty;
	 * report status "1" continues to signIn, and any other status shows the server message or a
	 * default text.
	 */
	private void requestSyncMerchant(final String cardNo) {
		if (TextUtils.isEmpty(psam) || TextUtils.isEmpty(mFeeType)) {
			return;
		}
		final OutPacketsyncMerchantEntity opde = new OutPacketsyncMerchantEntity();
		opde.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
		opde.setPsamNo(psam);
		opde.setFeeType(mFeeType);
		opde.setAmount(mMoney);
		if (!TextUtils.isEmpty(mMccId)) {
			opde.setMccId(mMccId);
		}
		opde.setIsUpVip(SpUtils.getString(mContext, "IS_UP_VIP"));

		Requestsecurity requestsecurity = new Requestsecurity();
		String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				LogFactory.d("test", "syncMerchant:" + response.toString());
				InPacketsyncMerchantEntity rp = getInPacketEntity(opde.getFunctionName(), response);
				if (praseResult(rp)) {
					InPacketsyncMerchantBody responsebody = rp.getResponsebody();
					if (TextUtils.equals(responsebody.getReportStatus(), "1")) {
						signIn(cardNo);
					} else {
						if (TextUtils.isEmpty(responsebody.getMessage())) {
							showDialogTip("报备失败，请联系客服");
						} else {
							showDialogTip(responsebody.getMessage());
						}
					}
				}
			}
		});
	}

	/**
	 * 权限获取回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// A granted location permission continues only if READ_PHONE_STATE is already granted;
		// otherwise nothing happens and the flow waits.
		switch (requestCode) {
		case PermissionChecker.LOCATION_ACQUISITION:
			try {
				if (grantResults != null && grantResults.length > 0) {

					if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						if (android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
							if (isOnclick) {
								startPosInit(currentType);
							} else {
								initDateFromIntent();
							}
						}

					} else {
						// Permission Denied
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == false) {
							showLocalDialog("请在设置-应用-示例应用-权限中开启定位权限，正常使用示例应用");
						} else {

							if (isOnclick) {
								showDialogTip("获取定位权限失败");
							} else {
								showDialogTip("获取定位权限失败", true);
							}
						}
					}
				} else {
					if (isOnclick) {
						showDialogTip("获取定位权限失败");
					} else {
						showDialogTip("获取定位权限失败", true);
					}
				}
			} catch (Exception e) {
				if (isOnclick) {
					showDialogTip("获取定位权限失败");
				} else {
					showDialogTip("获取定位权限失败", true);
				}
			}
			break;
		default:
			break;

		}

	}

	/**
	 * 密码键盘确认回调
	 */
	private class PassClick implements KeyBoardOkclick {

		/**
		 * Key passed to getPin together with the entered PIN for encryption.
		 */
		private String key;

		public PassClick(String key) {
			this.key = key;
		}

		@Override
		public void okClick(String value) {
			showProgress(null);
			mBtConnectDevice.setEnabled(false);
			getPin(key, pdView.getEditText().getText().toString());
		}
	}
}
