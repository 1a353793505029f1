package com.landicorp.bluetooth.comm.api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.landicorp.robert.comm.adapter.CommParameter;
import com.landicorp.robert.comm.api.CalibrateParamCallback;
import com.landicorp.robert.comm.api.CommunicationCallBack;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import com.landicorp.robert.comm.api.DeviceInfo;
import com.landicorp.robert.comm.link.CommPackage;
import com.landicorp.robert.comm.link.IToolPack;
import com.landicorp.robert.comm.link.IToolPackContext;
import com.landicorp.robert.comm.link.IToolUnPack;
import com.landicorp.robert.comm.link.PackageTool;
import com.landicorp.robert.comm.link.SyncQueue;
import com.landicorp.robert.comm.setting.BleCommParam;
import com.landicorp.robert.comm.setting.CommParamLoader;
import com.landicorp.robert.comm.util.StringUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * BTLE communication manager.
 * 
 */
@SuppressLint("NewApi")
public class BleCommunicationManager extends CommunicationManagerBase {

	/**
	 * Android SDK version.
	 */
	private static final String SDK_VERSION = "1.1.11.0713";

	/**
	 * Log TAG.
	 */
	private static final String LOG_TAG = "LEBluetoothManager";

	/**
	 * Common return code.
	 */
	public static final int RESULT_OK = 0;

	/**
	 * General failure.
	 */
	public static final int ERR_FAILED = -1;

	/**
	 * Device not opened.
	 */
	public static final int ERR_NOT_OPENED = -2;

	/**
	 * Busy.
	 */
	public static final int ERR_BUSY = -3;

	/**
	 * not support BLE.
	 */
	public static final int ERR_NO_BLE = -4;

	/**
	 * invalid param .
	 */
	public static final int ERR_INVALID_PARAM = -5;

	/**
	 * bluetooth not enabled.
	 */
	public static final int ERR_BT_DISABLED = -6;

	/**
	 * Comm param loader key.
	 */
	private static final String LOG_TAG_UNUSED_KEY = "ble";

	/**
	 * Bundled comm param resource.
	 */
	private static final String PARAMS_RESOURCE_PATH = "com/landicorp/robert/comm/setting/BleCommParams.xml";

	/**
	 * Generic error.
	 */
	public static final int ERR_GENERAL = -1;

	/**
	 * Connection failed error on calling openDevice method.
	 */
	public static final int ERR_CONNECT_FAILED = -2;

	/**
	 * Search device not support BTLE.
	 */
	public static final int ERR_NO_BLE_FEATURE = -4;

	public static final int ERR_SCAN_NOT_RUNNING = -1;

	public static final int ERR_TIMEOUT = -3;

	public static final int ERR_WRITE_FAILED = -2;

	public static final int ERR_WRITE_TIMEOUT = -3;

	public static final int ERR_NO_GATT = -1;

	public static final int CMD_SEND_FRAME = 0x03;

	public static final int CMD_RECV_FRAME = 0x04;

	public static final int CMD_ACK = 0x05;

	/**
	 * error code reported on write failure
	 */
	public static final int CMD_NAK = 0x09;

	/**
	 * error code reported on cancel success
	 */
	public static final int CMD_CANCEL_CODE = 0x0C;

	/**
	 * error code reported on cancel failure
	 */
	public static final int CMD_CANCEL_ACK = 0x0D;

	public static final int CMD_TIMEOUT_CODE = 0x14;

	/**
	 * BluetoothManager
	 */
	protected static BluetoothManager bluetoothManager = null;

	/**
	 * BluetoothAdapter
	 */
	protected static BluetoothAdapter bluetoothAdapter = null;

	/**
	 * context
	 */
	protected static Context appContext = null;

	/**
	 * BLE Manager
	 */
	private static BleCommunicationManager instance = null;

	/**
	 * Channel UUID
	 */
	protected static final UUID NOTIFY_CHARACTERISTIC_UUID = UUID
			.fromString("49535343-1E4D-4BD9-BA61-23C647249616");

	/**
	 * Channel UUID
	 */
	protected static final UUID WRITE_CHARACTERISTIC_UUID = UUID
			.fromString("49535343-8841-43F4-A8D4-ECBE34729BB3");

	/**
	 * Channel UUID
	 */
	protected static final UUID CCC_DESCRIPTOR_UUID = uuidFromShort("2902");

	/**
	 * service UUID
	 */
	protected static final UUID SERVICE_UUID = UUID
			.fromString("49535343-fe7d-4ae5-8fa9-9fafd205e455");

	/**
	 * 协商Service UUID
	 */
	protected static final UUID ALT_SERVICE_UUID = UUID
			.fromString("444E414C-4933-4543-AE2E-F30CB91BB70D");

	/**
	 * 协商characteristic UUID
	 */
	protected static final UUID ALT_CHARACTERISTIC_UUID = UUID
			.fromString("444E414C-4971-4B7B-BEC9-59537EC3FB9C");

	/**
	 * get short UUID
	 */
	protected static final String UUID_SHORT_PREFIX = "0000";

	/**
	 * get short UUID
	 */
	protected static final String UUID_BASE_SUFFIX = "-0000-1000-8000-00805f9b34fb";

	/**
	 * 连接状态类型
	 * 
	 */
	private static enum ConnectionState {
		/**
		 * 连接关闭。
		 */
		STATE_CLOSED,

		/**
		 * 连接打开中
		 */
		STATE_OPENING,

		/**
		 * 通信连接打开，未傳送包
		 */
		STATE_IDLE,

		/**
		 * 正在发送数据
		 */
		STATE_SENDING,

		/**
		 * 正在等待接收的状态。
		 */
		STATE_RECVING,

		/**
		 * 取消/停止传输中
		 */
		STATE_CANCELING,

		/**
		 * 关闭连接中
		 */
		STATE_CLOSING
	}

	/**
	 * BT 操作参数
	 */
	protected BleCommParam commParam = null;

	/**
	 * BT State lock.
	 */
	protected final Object stateLock = new Object();

	/**
	 * BT connect lock.
	 */
	protected final Object connectLock = new Object();

	/**
	 * BT write lock.
	 */
	protected final Object writeLock = new Object();

	/**
	 * Keeps writeData to one frame at a time across threads.
	 */
	private final Object frameWriteLock = new Object();

	/**
	 * @see writeLock
	 */
	protected boolean writeAckReceived = false;

	/**
	 * BT is BTLE connect
	 */
	protected boolean connectFlag = false;

	/**
	 * BT is reconnect.
	 */
	protected boolean reconnectPending = false;

	/**
	 * BTLE param
	 * 
	 */
	protected boolean gattConnected = false;

	/**
	 * BTLE param
	 * 
	 */
	protected boolean paramsOverridden = false;

	/**
	 * BTLE param
	 * 
	 */
	protected int reconnectNum = 5;

	/**
	 * BTLE param
	 * 
	 */
	protected int connectTimeout = 6;

	/**
	 * BT Scan device is running.
	 */
	protected volatile boolean scanning = false;

	/**
	 * BT Scan device handler
	 */
	protected Handler scanHandler = null;

	/**
	 * BT Scan device handler.
	 */
	protected Runnable stopScanTask = null;

	/**
	 * Current communication mode
	 */
	protected CommunicationMode communicationMode = CommunicationMode.MODE_DUPLEX;

	/**
	 * Operate call back
	 */
	protected volatile WeakReference<CommunicationCallBack> callbackRef = new WeakReference<CommunicationCallBack>(
			null);

	/**
	 * BTLE is open
	 */
	protected volatile boolean opened = false;

	/**
	 * BTLE param
	 */
	protected volatile BluetoothGatt gatt = null;

	/**
	 * BTLE param
	 */
	protected volatile BluetoothDevice device = null;

	/**
	 * BTLE param. BTLE service.
	 */
	protected volatile BluetoothGattService service = null;

	/**
	 * BTLE param.BTLE协商service.
	 */
	protected volatile BluetoothGattService altService = null;

	/**
	 * BTLE param.
	 */
	protected volatile BluetoothGattCharacteristic notifyCharacteristic = null;

	/**
	 * BTLE param.
	 */
	protected volatile BluetoothGattCharacteristic altCharacteristic = null;

	/**
	 * BTLE param.
	 */
	protected volatile BluetoothGattDescriptor cccDescriptor = null;

	/**
	 * BTLE param.
	 */
	protected volatile BluetoothGattDescriptor altDescriptor = null;

	/**
	 * BTLE param.
	 */
	protected volatile BluetoothGattCharacteristic writeCharacteristic = null;

	/**
	 * Scan device info.
	 */
	protected Map<String, String> scannedDevices = new HashMap<String, String>();

	/**
	 * call back thread.
	 */
	protected HandlerThread callBackThread = null;

	/**
	 * send thread.
	 */
	protected HandlerThread sendThread = null;

	/**
	 * call back handler
	 */
	protected CallBackHandler callBackHandler = null;

	/**
	 * send handler
	 */
	protected SendHandler sendHandler = null;

	/**
	 * recv thread
	 */
	protected RecvThread recvThread = null;

	/**
	 * handout notify queue
	 */
	protected SyncQueue<HandoutNotify> handoutQueue = new SyncQueue<HandoutNotify>();

	/**
	 * receive data queue
	 */
	protected SyncQueue<byte[]> receiveQueue = new SyncQueue<byte[]>();

	/**
	 * pending queue
	 */
	protected SyncQueue<byte[]> pendingQueue = new SyncQueue<byte[]>();

	/**
	 * cache message type data when sending
	 */
	protected List<byte[]> pendingMessages = new ArrayList<byte[]>();

	/**
	 * cache data type data when sending
	 */
	protected List<byte[]> pendingData = new ArrayList<byte[]>();

	/**
	 * exchangeTimer
	 */
	protected Timer exchangeTimer = null;

	/**
	 * lastData
	 */
	protected byte[] lastWrittenChunk = new byte[0];

	/**
	 * disconnectedFlag
	 */
	protected boolean disconnectedFlag = false;

	/**
	 * device call back.
	 */
	protected WeakReference<DeviceSearchListener> searchListenerRef = new WeakReference<DeviceSearchListener>(
			null);

	/**
	 * connection state
	 */
	private volatile ConnectionState state = ConnectionState.STATE_CLOSED;

	/**
	 * Scan device call back.
	 */
	protected BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {

		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) { // 当搜索到设备时，会调用该函数
			// A device is reported only the first time its address is seen in a scan;
			// searchDevices clears the map before each new scan, so the same device can be
			// reported again on the next search.
			if ((scannedDevices != null) && !scannedDevices.containsKey(device.getAddress())) { //预防设备多次扫描到的情况
				scannedDevices.put(device.getAddress(), device.getName());
				DeviceInfo info = new DeviceInfo();
				info.setDevChannel(DeviceCommunicationChannel.BLUETOOTH_LOW_ENERGY_VENDOR_RAW);
				info.setName(device.getName());
				info.setIdentifier(device.getAddress());
				info.setRSSI(rssi);
				info.setScanRecord(scanRecord);
				// The address is recorded before the listener is checked, so if the listener has
				// been garbage-collected the device is still marked as seen and will not be
				// reported later in this scan.
				DeviceSearchListener listener = searchListenerRef.get();
				if (listener != null) {
					Log.i(LOG_TAG, "Name = " + device.getName() + " address = " + device.getAddress() + " rssi = " + rssi + " scanRecord = "
							+ StringUtil.byte2HexStr(scanRecord));
					listener.discoverOneDevice(info);
				}
			}
		}
	};

	/**
	 * Gatt callback for BT
	 */
	protected final BluetoothGattCallback gattCallback = new GattCallback();

	/**
	 * BT状态广播接收者
	 */
	protected final BroadcastReceiver stateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Handles adapter power-state broadcasts while searchDevices waits on stateLock for
			// the adapter it just enabled; the receiver is registered only for that wait.
			if (intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
				int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", BluetoothAdapter.ERROR);

				synchronized (stateLock) {
					// Only settled states (on, off, or an unexpected value) wake the waiter; the
					// two transitional states leave it waiting until the next broadcast or the 12
					// s limit.
					switch (state) {
					case BluetoothAdapter.STATE_OFF:
						Log.i(LOG_TAG, "BT STATE_OFF");
						stateLock.notify();
						break;
					case BluetoothAdapter.STATE_ON:
						Log.i(LOG_TAG, "BT STATE_ON");
						stateLock.notify();
						break;
					case BluetoothAdapter.STATE_TURNING_ON:
						break;
					case BluetoothAdapter.STATE_TURNING_OFF:
						break;
					default:
						Log.e(LOG_TAG, "[XXX]mBluetoothStatusReceiver: default error :" + state);
						stateLock.notify();
						break;
					}
				}
			}
		}
	};

	/**
	 * Gatt callback for BT
	 * 
	 */
	protected class GattCallback extends BluetoothGattCallback {

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			// Only the notify characteristic carries inbound data; changes on any other
			// characteristic are ignored.
			if (characteristic.getUuid().equals(NOTIFY_CHARACTERISTIC_UUID)) { // BT data receive
				Log.i(LOG_TAG, "onCharacteristicChanged len:" + characteristic.getValue().length);
				// Raw notification chunks are queued as they arrive; RecvThread reassembles them
				// into frames, so a frame may span several chunks and one chunk may hold the end
				// of one frame and the start of the next.
				receiveQueue.increase(characteristic.getValue());
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			Log.i(LOG_TAG, "onCharacteristicWrite...");

			// writeData waits on writeLock after each chunk; wait releases the lock, so this
			// callback can enter, record the outcome and wake it.
			synchronized (writeLock) {
				if (characteristic.getUuid().equals(WRITE_CHARACTERISTIC_UUID)) { // write
					Log.i(LOG_TAG, "onCharacteristicWrite...write operator...");

					// Array equals compares references here, so success needs GATT_SUCCESS and the
					// characteristic to report the same array object that writeData stored in
					// lastWrittenChunk.
					if ((status == BluetoothGatt.GATT_SUCCESS) && characteristic.getValue().equals(lastWrittenChunk)) {
						Log.i(LOG_TAG, "onCharacteristicWrite success... 1");
						writeAckReceived = true;
					} else {
						Log.e(LOG_TAG, "onCharacteristicWrite failure... 1");
						writeAckReceived = false;
					}

					// Wakes writeData in both branches; on failure writeAckReceived stays false
					// and writeData returns ERR_INVALID_PARAM for the frame.
					writeLock.notify();
				} else {
					Log.w(LOG_TAG, "onCharacteristicWrite..." + characteristic.getUuid() + ",status=" + status);

					if (status == BluetoothGatt.GATT_SUCCESS) {
						Log.i(LOG_TAG, "onCharacteristicWrite success... 2");
					} else {
						Log.e(LOG_TAG, "onCharacteristicWrite failure... 2");
					}
				}
			}
		}

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			synchronized (connectLock) {
				Log.i(LOG_TAG, "onConnectionStateChange newState=" + newState + ", status=" + status + ", gatt=" + gatt);

				// Loss of a link that openDevice completed. Resources are released and
				// onError(20) is called on a new thread, not this callback thread, which holds
				// connectLock that closeResource also takes. If the link was closed, or openDevice
				// replaced it, before that thread runs, nothing more is done or reported.
				// disconnectedFlag is set first, so closeResource skips its 10 s disconnect wait.
				if (opened && (newState == BluetoothProfile.STATE_DISCONNECTED)) { // connect loss
					Log.i(LOG_TAG, "connection loss...");
					gattConnected = false;
					disconnectedFlag = true;
					final BluetoothGatt lostGatt = BleCommunicationManager.this.gatt;

					new Thread() { // call back
						@Override
						public void run() {
							synchronized (BleCommunicationManager.this) {
								if (BleCommunicationManager.this.gatt != lostGatt) {
									return;
								}
								closeResource(); // release resource
							}

							if ((callbackRef != null) && (callbackRef.get() != null)) { // call back function
								callbackRef.get().onError(20, "Remote device connection loss.");
							}
						}
					}.start();
				} else if (status == BluetoothGatt.GATT_SUCCESS) { // connect status ok.
					if (newState == BluetoothProfile.STATE_CONNECTED) { // already connect.
						// The gattConnected guard starts service discovery only once per
						// connection, even if CONNECTED is reported again.
						if (!gattConnected) {
							if (gatt == null) {
								Log.e(LOG_TAG, "gatt is null!");
							} else {
								Log.i(LOG_TAG, "onConnectionState connected...");
								gattConnected = true;

								// Discovery continues in onServicesDiscovered; only when it cannot
								// even start is openDevice woken at once with reconnectPending
								// set, so its loop tears this gatt down and tries again.
								if (!gatt.discoverServices()) { // Service Discover
									Log.e(LOG_TAG, "[XXX]discoverServices failure.");
									connectFlag = false;
									reconnectPending = true; // try continue
									connectLock.notify();
								}

								Log.i(LOG_TAG, "discoverServices...");
							}
						}
					} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
						// A clean disconnect reached while not yet opened (during openDevice or
						// closeResource). Setting disconnectedFlag and notifying ends their 10 s
						// disconnect wait; reconnectPending asks openDevice's loop to try again.
						Log.i(LOG_TAG, "onConnectionState disconnected...");
						gattConnected = false;
						disconnectedFlag = true;
						opened = false;
						connectFlag = false;
						reconnectPending = true;
						connectLock.notify();
					}
				} else {
					// Any non-success status asks openDevice to retry; gattConnected is updated so
					// openDevice knows whether it must call disconnect before closing this gatt.
					Log.d(LOG_TAG, "Reconnect...");
					reconnectPending = true; // try continue

					if (newState == BluetoothProfile.STATE_CONNECTED) {
						gattConnected = true;
					} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
						gattConnected = false;
					}

					connectLock.notify();
				}
			}
		}

		@Override
		public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
			Log.d(LOG_TAG, "onDescriptorWrite status:" + status);

			// Writing the CCC descriptor is the last connect step. Success sets connectFlag and
			// clears reconnectPending, which ends openDevice's retry loop; failure keeps the loop
			// going. The descriptor is not checked, and in this class only the CCC descriptor is
			// written.
			synchronized (connectLock) {
				if (status == BluetoothGatt.GATT_SUCCESS) { // success.
					Log.i(LOG_TAG, "onDescriptorWrite success.");
					connectFlag = true;
					reconnectPending = false;
				} else { // failure.
					Log.e(LOG_TAG, "[XXX]onDescriptorWrite failure.");
					connectFlag = false; // set false!
					reconnectPending = true; // try continue
				}

				connectLock.notify();
			}
		}

		@Override
		public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
		}

		@Override
		public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
			Log.i(LOG_TAG, "onReliableWriteCompleted...");
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) { // service discover callback
			// Finds the service, then the notify characteristic, then its CCC descriptor; any
			// missing step sets reconnectPending and wakes openDevice. The success path does not
			// notify, so openDevice keeps waiting for onDescriptorWrite.
			synchronized (connectLock) {
				Log.i(LOG_TAG, "onServicesDiscovered.");

				if (status == BluetoothGatt.GATT_SUCCESS) { // success.
					service = gatt.getService(SERVICE_UUID);

					if (service == null) {
						Log.e(LOG_TAG, "[XXX] no this server UUID." + SERVICE_UUID);
						connectFlag = false;
						reconnectPending = true; // try continue
						connectLock.notify();
					} else {
						Log.i(LOG_TAG, "getService success.");

						notifyCharacteristic = service.getCharacteristic(NOTIFY_CHARACTERISTIC_UUID);

						if (notifyCharacteristic == null) {
							Log.e(LOG_TAG, "[XXX] no this characteristic UUID:" + NOTIFY_CHARACTERISTIC_UUID);
							connectFlag = false;
							reconnectPending = true; // try continue
							connectLock.notify();
						} else {
							cccDescriptor = notifyCharacteristic.getDescriptor(CCC_DESCRIPTOR_UUID);

							if (cccDescriptor == null) {
								Log.e(LOG_TAG, "[XXX] no this descriptor:" + CCC_DESCRIPTOR_UUID);
								connectFlag = false;
								reconnectPending = true; // try continue
								connectLock.notify();
							} else {
								Log.i(LOG_TAG, "getCharacteristic success.");

								// The && chain stops at the first step that fails: enable local
								// notification delivery, put ENABLE_NOTIFICATION_VALUE into the
								// descriptor, then start the descriptor write, whose result comes
								// back in onDescriptorWrite.
								if (gatt.setCharacteristicNotification(notifyCharacteristic, true) && cccDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) && gatt.writeDescriptor(cccDescriptor)) { // register
									Log.i(LOG_TAG, "setCharacteristicNotification success.");
								} else { // client config
									Log.e(LOG_TAG, "[XXX] read characteristic enable failure." + NOTIFY_CHARACTERISTIC_UUID);
									connectFlag = false;
									reconnectPending = true; // try continue
									connectLock.notify();
								}
							}
						}
					}
				} else { // service discovery failure.
					Log.e(LOG_TAG, "onServicesDiscovered failure.");
					connectFlag = false;
					reconnectPending = true; // try continue
					connectLock.notify();
				}
			}
		}
	}

	/**
	 * Receive data from client(RECV, SEND_ACK, SEND_NACK)
	 * 
	 */
	protected class RecvThread extends Thread {

		protected static final long SERIAL_PLACEHOLDER = 0L;

		/**
		 * Stop Recv.
		 */
		protected boolean exitRequested = false;

		/**
		 * first frame.
		 */
		protected boolean firstFrame = true;

		/**
		 * recv package manager.
		 */
		protected PackageTool recvPackageTool = new PackageTool();

		/**
		 * send package manager.
		 */
		protected PackageTool sendPackageTool = new PackageTool();

		/**
		 * unpacker.
		 */
		protected IToolUnPack unpacker = recvPackageTool;

		/**
		 * recv context tool.
		 */
		protected IToolPackContext recvContext = recvPackageTool;

		/**
		 * packer.
		 */
		protected IToolPack packer = sendPackageTool;

		/**
		 * send context tool.
		 */
		protected IToolPackContext sendContext = sendPackageTool;

		/**
		 * Max pack size.
		 */
		private int BUFFER_SIZE = 8192;

		/**
		 * buffer
		 */
		private byte[] buffer = new byte[BUFFER_SIZE];

		/**
		 * receive buffer length.
		 */
		private int bufferLen = 0;

		/**
		 * pack size.
		 */
		private int packSize = 0;

		/**
		 * bytes of a chunk left after a completed frame.
		 */
		private byte[] leftover = null;

		/**
		 * last parse timestamp.
		 */
		private Date lastParseTime = new Date();

		/**
		 * parse timeout duration.
		 */
		private final int parseTimeoutMs;

		/**
		 * parse timeout time.
		 */
		protected RecvThread() {
			// A gap of more than 2000 ms between two calls to parseFrame throws away any partly
			// built frame.
			parseTimeoutMs = 2000;
		}

		/**
		 * Stop the receive thread.
		 */
		public void stopThread() {
			// The loop in run tests exitRequested only after handling a chunk, so the thread ends
			// after the current receiveQueue.decrease returns or is interrupted.
			exitRequested = true;
			this.interrupt();
		}

		/**
		 * send ack or nak
		 * 
		 * @param packType
		 * @param packNumber
		 * @param packData
		 */
		protected void sendAckFrame(byte packType, short packNumber, byte[] packData) {
			// Called on the receive thread, not through SendHandler. writeData's frameWriteLock
			// keeps this ACK or NAK from mixing its chunks with a frame the send thread is writing
			// at the same time.
			Log.i(LOG_TAG, "RecvThread SendDataWithoutACK [" + packType + "][" + packNumber + "]");

			sendContext.ResetContext();
			// The context is reset and numbered for each reply, and only pack index 0 is written,
			// so each reply goes out as a single pack.
			sendContext.SetPackSize(0x7fff);
			sendContext.SetPackNum(packNumber);
			packer.PackData(packType, packData);

			if (writeData(packer.GetPackByIndex(0).getPackData()) != RESULT_OK) {
				Log.e(LOG_TAG, "[XXX]SendDataWithoutACK WriteData Failure.");
			}
		}

		/**
		 * is parse timeout.
		 * 
		 * @return
		 */
		protected boolean isParseTimeout() {
			// lastParseTime is updated on every call, so this measures the gap since the previous
			// chunk, not since the frame began. Example: chunks at 0, 1500 and 3000 ms never time
			// out, because no single gap exceeds 2000 ms.
			Date nowTime = new Date();
			long timeInterval = nowTime.getTime() - lastParseTime.getTime();
			lastParseTime = nowTime;

			if (timeInterval > parseTimeoutMs) { // parse timeout.
				return true;
			}

			return false;
		}

		/**
		 * reset parse state
		 */
		protected void resetParseState() {
			// Clears only the frame being assembled; leftover is consumed separately by run.
			packSize = 0;
			bufferLen = 0;
		}

		/**
		 * parse frame func
		 * 
		 * @param sourceData
		 * @return
		 */
		protected byte[] parseFrame(byte[] sourceData) {
			// A frame is 0x02 at index 0, a big-endian body length at indexes 4-5, and a total
			// length of length + 8 whose last byte must be 0x03. At most one frame is returned per
			// call; buffer and bufferLen carry a partial frame over to the next call.
			byte[] result = null;

			// timeout check
			if (isParseTimeout()) { // timeout.
				Log.d(LOG_TAG, "parseDataTimeout...");
				resetParseState();
			}

			if (sourceData == null || sourceData.length == 0) // null or empty.
				return result;

			int pos = 0;
			int dataLen = sourceData.length;
			final byte FLAG_START = 0x02;
			final byte FLAG_END = 0x03;

			while (pos < dataLen) {
				// Until a start byte is found, each input byte is consumed and dropped, so noise
				// before 0x02 is skipped.
				if (bufferLen == 0) {
					if (FLAG_START == sourceData[pos++]) { // find start sign.
						Log.d(LOG_TAG, "Parse pack begin...");
						buffer[bufferLen++] = FLAG_START;
					}
				} else {
					// With no end found within 8192 bytes, the partial frame is dropped. pos is
					// not advanced, so the current byte is tested again as a possible start byte.
					if (bufferLen >= buffer.length) {
						Log.e(LOG_TAG, "data parse error??? data is too long.");
						resetParseState(); // reset state
						continue; // jump to parse.
					}

					byte data = sourceData[pos++];

					// Storing index 5 completes the length field. Before that, packSize is 0 and
					// bufferLen is at most 6, so the completion test below cannot match early.
					if (bufferLen == 5) { // get init packSize
						buffer[bufferLen++] = data;
						// Shift binds tighter than the masks, so this is (buffer[4] << 8 & 0xFF00)
						// | (buffer[5] & 0xFF). Example: 0x01, 0x2C gives 300, so the frame is
						// complete at 308 bytes. Lengths above 8184 can never fit and end in the
						// overflow reset.
						packSize = buffer[4] << 8 & 0xFF00 | buffer[5] & 0xFF;
						Log.d(LOG_TAG, "Pack size:" + packSize);
					} else { // append data
						buffer[bufferLen++] = data;
					}

					// A frame of the right length without 0x03 at the end is dropped, but parsing
					// still restarts from a clean state.
					if ((packSize + 8) == bufferLen) { // find the pack.
						if (buffer[bufferLen - 1] == FLAG_END) { // end
							result = new byte[bufferLen];
							System.arraycopy(buffer, 0, result, 0, result.length);
							Log.d(LOG_TAG, "Parse pack end...");
						}

						resetParseState(); // reset state
						// Bytes after a completed frame are kept so run parses them next, before
						// taking a new chunk from the queue.
						if (pos < dataLen) { // keep the rest for the next frame.
							leftover = new byte[dataLen - pos];
							System.arraycopy(sourceData, pos, leftover, 0, leftover.length);
						}
						break; // get result.
					}
				}
			}

			return result;
		}

		@Override
		public void run() {
			super.run();

			short tmpFrameNumber = 0;

			do {
				Log.d(LOG_TAG, "begin decrease");
				// leftover comes before receiveQueue, so a second frame in the same chunk is
				// handled without waiting for more notifications.
				byte[] tmpBuf = (leftover != null) ? leftover : receiveQueue.decrease();
				leftover = null;
				byte[] parsedBuf = parseFrame(tmpBuf);
				CommPackage pack = null;

				if (parsedBuf != null) {
					pack = new CommPackage(parsedBuf);
				} else {
					continue;
				}

				int err;

				Log.d(LOG_TAG, "SetPackNum");

				// Until the first frame completes, the receive context's pack number is set before
				// each AddPack to one less than the previous pack's frame number (-1 before any
				// pack has arrived).
				if (firstFrame) {
					recvContext.SetPackNum((short) (tmpFrameNumber - 1));
				}

				Log.d(LOG_TAG, "Begin Add Pack");
				// Code 0 means a whole frame can be taken from UnPackData; -10 and -11 are treated
				// as not-finished or repeated packs, and any other value as a failed frame.
				err = unpacker.AddPack(pack); // Add pack
				byte tmpFrameType = pack.getFrameType();
				tmpFrameNumber = pack.getFrameNumber();
				pack.getFrameData();
				pack.getFrameLength();
				Log.d(LOG_TAG, "Add Pack result:" + err);

				if (err == 0) { // frame over.
					firstFrame = false;
					byte[] sourcebuf = unpacker.UnPackData();

					Log.i(LOG_TAG, "RecvThread - FRAME_SUCCESS - " + tmpFrameType);
					// Replies of types 65, 78 and 67 (ack, nak and cancel in this code's comments)
					// go to SendHandler, which is blocked in handoutQueue.decrease waiting for
					// them.
					if (tmpFrameType == 65 || tmpFrameType == 78 || tmpFrameType == 67) { // ack/nak/cancel.
						handoutQueue.increase(new HandoutNotify(HandoutNotify.REQ_SUCC, tmpFrameType, tmpFrameNumber, sourcebuf));
					}

					if (tmpFrameType == 77) { // message frame.
						onDataWhileSending(sourcebuf);
					} else if (tmpFrameType == 68) { // data frame.
						// The ACK carries the data frame's number plus 1, cast to short so it
						// wraps: frame 32767 is acked as -32768. SendHandler expects the same +1
						// rule for its own frames.
						sendAckFrame((byte) 65, (short) (tmpFrameNumber + 1), null);
						onDataReceived(sourcebuf);
					} else {
						Log.i(LOG_TAG, "RecvThread - FRAME_SUCCESS - ??? " + tmpFrameType);
					}
				} else if (err == -10 || err == -11) { // not over or repeat
					Log.i(LOG_TAG, "RecvThread - FRAME_NOT_OVER or REPEAT " + err);

					if (pack.getFrameType() == 68) { // data frame, send ack
						// Data frames that are incomplete or repeated are still acked, so the
						// peer's send loop gets an answer.
						sendAckFrame((byte) 65, (short) (tmpFrameNumber + 1), null);
					}
				} else { // error
					Log.i(LOG_TAG, "RecvThread - FRAME_FAIL " + err + " and SEND NAK " + (tmpFrameNumber + 1));

					if (pack.getFrameType() == 68) { // data frame, send nak
						// A failed data frame gets a NAK with the same numbering as an ACK; other
						// frame types get no reply.
						sendAckFrame((byte) 78, (short) (tmpFrameNumber + 1), null);
					}
				}
			} while (!exitRequested);

			// After the loop ends, an exit notice is queued so a SendHandler still waiting for an
			// ack returns instead of waiting out its timeout.
			handoutQueue.increase(new HandoutNotify(HandoutNotify.REQ_EXIT, -1, -1, null));
		}
	}

	/**
	 * Send notify
	 * 
	 */
	protected class HandoutNotify {

		/**
		 * Send success.
		 */
		public static final int REQ_SUCC = 0;

		/**
		 * Send fail.
		 */
		public static final int REQ_FAIL = 1;

		/**
		 * too many time to wait,net not work.
		 */
		public static final int REQ_TIMEOUT = 2;

		/**
		 * already exit.
		 */
		public static final int REQ_EXIT = 3;

		/**
		 * UNknow notify.
		 */
		public static final int REQ_NONE = -1;

		/**
		 * Frame number.
		 */
		private int frameNumber = 0;

		/**
		 * Frame type.
		 */
		private int frameType = 0;

		/**
		 * Notify kind.
		 */
		private int notifyKind = REQ_EXIT;

		/**
		 * Frame data.
		 */
		private byte[] frameData = null;

		/**
		 * Constructor.
		 * 
		 * @param notifyKind
		 * @param frameType
		 * @param frameNumber
		 * @param frameData
		 */
		public HandoutNotify(int notifyKind, int frameType, int frameNumber, byte[] frameData) {
			// RecvThread passes a short frame number widened to int. SendHandler compares it with
			// a short-cast expected value, which is also sign-extended, so wrapped numbers still
			// match.
			this.notifyKind = notifyKind;
			this.frameType = frameType;
			this.frameNumber = frameNumber;
			this.frameData = frameData;
		}

		/**
		 * get frameNumber.
		 * 
		 * @return
		 */
		public int getFrameNumber() {
			return frameNumber;
		}

		/**
		 * getFrameData.
		 * 
		 * @return
		 */
		public byte[] getFrameData() {
			return frameData;
		}

		/**
		 * get notify Kind.
		 * 
		 * @return
		 */
		public int getNotifyKind() {
			return notifyKind;
		}

		/**
		 * get Frame type.
		 * 
		 * @return
		 */
		public int getFrameType() {
			return frameType;
		}
	}

	/**
	 * Send data to client.
	 * 
	 */
	protected class SendHandler extends Handler {

		/**
		 * Each of the three send attempts waits up to 3000 ms for a reply, so a frame that is
		 * never answered fails after about 9 s plus write time.
		 */
		protected static final int WAIT_ACK_MS = 3000;
		/**
		 * Added to the pack number left after packing to get the next frame's number. Example: if
		 * the context reports 100 after packing, the next frame starts at 108.
		 */
		protected static final short SEQ_OFFSET = 8;

		/**
		 * Stop send.
		 */
		protected boolean exitRequested = false;

		/**
		 * random.
		 */
		protected Random random = new Random(0x7FFF);

		/**
		 * Frame sequence.
		 */
		protected short frameSeq = (short) (random.nextInt() % (Short.MAX_VALUE));

		/**
		 * Package manager.
		 */
		protected PackageTool packageTool = new PackageTool();

		/**
		 * packer.
		 */
		protected IToolPack packer = packageTool;

		/**
		 * context tool.
		 */
		protected IToolPackContext packContext = packageTool;

		/**
		 * frameSeq comes from a Random with a fixed seed, so every new SendHandler starts from the
		 * same sequence number; nextInt % MAX_VALUE can also be negative.
		 */
		public SendHandler(Looper looper) {
			super(looper);
		}

		/**
		 * Exit send handler.
		 */
		public void exit() {
			// Interrupting the looper thread breaks a writeData wait, and the REQ_EXIT notice ends
			// a wait for an ack. closeResource quits the looper before calling this, so no new
			// message is dispatched.
			exitRequested = true;
			getLooper().getThread().interrupt(); // stop thread
			handoutQueue.increase(new HandoutNotify(HandoutNotify.REQ_EXIT, -1, -1, null));
			Log.i(LOG_TAG, "curThreadID = " + getLooper().getThread().getId() + " name:" + getLooper().getThread().getName());
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Messages dispatched after exit are dropped without sending anything or reporting an
			// error.
			if (exitRequested) {
				Log.i(LOG_TAG, "SendHandler - mExit is true,return and loss all msgs");
				return;
			}

			byte frameType = 0;
			byte[] frameData = (byte[]) msg.obj;

			// Only cancel (67) and data (68) messages do any work here; any other what value
			// leaves handleMessage without sending.
			switch (msg.what) {
			case 67:
			case 68:
				frameType = (byte) msg.what;

				packContext.ResetContext();
				packContext.SetPackSize(0x7fff);
				packContext.SetPackNum(frameSeq);
				packer.PackData(frameType, frameData);
				// The sequence advances when a frame is packed, not when it is acked, so the three
				// attempts below resend the same packed frame with the same number.
				frameSeq = (short) (packContext.GetPackNum() + SEQ_OFFSET);

				for (int i = 0; i < 3; i++) {
					// Emptied before every attempt, so a late reply to an earlier frame or attempt
					// is not taken as the answer to this one.
					handoutQueue.clear();

					// 数据帧准备发送
					Log.i(LOG_TAG, "SendHandler - send frame data :" + StringUtil.byte2HexStr(packer.GetPackByIndex(0).getPackData(), true));

					// Blocks until every 20-byte chunk has been confirmed by
					// onCharacteristicWrite, or the write fails.
					int result = writeData(packer.GetPackByIndex(0).getPackData());

					// A write failure ends the send at once with CMD_NAK and is not retried.
					// writeData returns -1 for null data, -2 with no gatt or characteristic, -3
					// when writeCharacteristic is refused, -4 on an interrupted wait and -5 when
					// no write confirmation came.
					if (result != RESULT_OK) {
						if (result == -1) {
							Log.e(LOG_TAG, "WriteData to Characteristics failure. Param error!");
							onError(CMD_NAK, "Write Data error. Param error!");
						} else if (result == -2) {
							Log.e(LOG_TAG, "WriteData to Characteristics failure. BluetoothGattWriteCharacteristic error!");
							onError(CMD_NAK, "Write Data error. BluetoothGattWriteCharacteristic error!");
						} else if (result == -3) {
							Log.e(LOG_TAG, "WriteData to Characteristics failure. WriteCharacteristic method error!");
							onError(CMD_NAK, "Write Data error. WriteCharacteristic method error!");
						} else if (result == -4) {
							Log.e(LOG_TAG, "WriteData to Characteristics failure. WriteCharacteristic exception!");
							onError(CMD_NAK, "Write Data error. WriteCharacteristic exception!");
						} else if (result == -5) {
							Log.e(LOG_TAG, "WriteData to Characteristics failure.");
							onError(CMD_NAK, "Write Data error.");
						} else if (result == -6) {
							Log.e(LOG_TAG, "WriteData to Characteristics failure. BeginReliableWrite error!");
							onError(CMD_NAK, "Write Data error. BeginReliableWrite error!");
						} else if (result == -7) {
							Log.e(LOG_TAG, "WriteData to Characteristics failure. ExecuteReliableWrite error!");
							onError(CMD_NAK, "Write Data error. ExecuteReliableWrite error!");
						} else if (result == -8) {
							Log.e(LOG_TAG, "WriteData to Characteristics failure. Creadit zero timeout!");
							onError(CMD_NAK, "Write Data error. Creadit zero timeout!");
						}

						return;
					} else {
						Log.e(LOG_TAG, "SendHandler - packtype: " + frameType);
					}
					Log.e(LOG_TAG, "SendHandler - data frame.");
					// Waits up to 3 s for RecvThread to queue an ack, nak or cancel reply, or for
					// an exit notice.
					HandoutNotify hrd = handoutQueue.decrease(WAIT_ACK_MS);

					if (exitRequested) {
						Log.w(LOG_TAG, "SendHandler - mExit is true,return");
						return;
					}

					// No reply within 3 s: unless exiting, the loop resends the same frame on the
					// next attempt.
					if (hrd == null) { // timeout.
						Log.w(LOG_TAG, "SendHandler - hrd is null! No:" + packer.GetPackByIndex(0).getFrameNumber());

						if (exitRequested) { // 程序退出标志需要处理
							Log.i(LOG_TAG, "SendHandler - mHandoutNotifyQueue.decrease null but mExit = true");
							return;
						} else {
							Log.i(LOG_TAG, "SendHandler - mHandoutNotifyQueue.decrease null but mExit = false");
							continue;
						}
					} else {
						Log.w(LOG_TAG, "SendHandler - hrd is not null");

						if (hrd.getNotifyKind() == HandoutNotify.REQ_EXIT) {
							Log.w(LOG_TAG, "SendHandler - HanoutNotify.REQ_EXIT");
							return;
						} else if (hrd.getNotifyKind() == HandoutNotify.REQ_SUCC) {
							Log.w(LOG_TAG, "SendHandler - HanoutNotify.REQ_SUCC");

							// A data frame counts as sent only when the reply is an ACK numbered
							// this frame's number + 1 with short wrap; for example frame 32767
							// needs an ACK numbered -32768.
							if ((frameType == 68) && (hrd.getFrameType() == 65)
									&& (hrd.getFrameNumber() == (short) (packer.GetPackByIndex(0).getFrameNumber() + 1))) { // receive
																																// ACK
								Log.i(LOG_TAG, "SendHandler - HanoutNotify.REQ_SUCC recv ACK");
								onSendOk();
								return;
							} else if ((frameType == 67) && (frameType == hrd.getFrameType())) {
								Log.i(LOG_TAG, "SendHandler - HanoutNotify.REQ_SUCC recv " + frameType);
								onError(CMD_CANCEL_CODE, "cancel successs.");
								return;
							} else {
								// Any other reply, such as a NAK or an ACK with the wrong number,
								// uses up this attempt and the frame is resent.
								Log.i(LOG_TAG, "SendHandler - HanoutNotify error ");
								continue; // 丢入下一个循环
							}
						} else { // error
							Log.e(LOG_TAG, "SendHandler - HanoutNotify.FAIL");
							continue; // 丢入下一个循环
						}
					}
				}
				// Reached only after three attempts with no matching reply.
				Log.e(LOG_TAG, "[XXX]write data failure...");
				onError(CMD_NAK, "Write Data error. No ack returns."); // server no
																		// answer
				break;
			}
		}
	}

	/**
	 * Call back thread's message handler . process the call back .
	 * 
	 */
	protected class CallBackHandler extends Handler {

		/**
		 * message type.
		 */
		public static final int MSG_SEND_OK = 1;
		public static final int MSG_PROGRESS = 2;
		public static final int MSG_RECEIVE = 3;
		public static final int MSG_TIMEOUT = 4;
		public static final int MSG_ERROR = 5;
		public static final int MSG_HEALTH = 6;

		/**
		 * Send succ callback.
		 * 
		 * @param callback
		 */
		public void postSendOk(CommunicationCallBack callback) {
			// Callers pass the callback already taken from callbackRef, so the message holds a
			// strong reference until it is handled; a null callback makes handleMessage drop the
			// message.
			obtainMessage(MSG_SEND_OK, new CallBackMessage(callback)).sendToTarget();
		}

		/**
		 * onHealthDataChange
		 * 
		 * @param data
		 * @param callback
		 */
		public void postHealthData(byte[] data, CommunicationCallBack callback) {
			CallBackMessage msg = new CallBackMessage(callback);
			msg.data = data;

			obtainMessage(MSG_HEALTH, msg).sendToTarget();
		}

		/**
		 * onProgress
		 * 
		 * @param data
		 * @param callback
		 */
		public void postProgress(byte[] data, CommunicationCallBack callback) {
			CallBackMessage msg = new CallBackMessage(callback);
			msg.data = data;

			obtainMessage(MSG_PROGRESS, msg).sendToTarget();
		}

		/**
		 * onReceive
		 * 
		 * @param data
		 * @param callback
		 */
		public void postReceive(byte[] data, CommunicationCallBack callback) {
			CallBackMessage msg = new CallBackMessage(callback);
			msg.data = data;

			obtainMessage(MSG_RECEIVE, msg).sendToTarget();
		}

		/**
		 * Used for write failures, cancel results and connection errors; code and text are passed
		 * to onError unchanged.
		 */
		public void postError(int errorCode, String errorMsg, CommunicationCallBack callback) {
			CallBackMessage msg = new CallBackMessage(callback);
			msg.code = errorCode;
			msg.text = errorMsg;

			obtainMessage(MSG_ERROR, msg).sendToTarget();
		}

		/**
		 * onTimeout
		 * 
		 * @param callback
		 */
		public void postTimeout(CommunicationCallBack callback) {
			obtainMessage(MSG_TIMEOUT, new CallBackMessage(callback)).sendToTarget();
		}

		/**
		 * Call back's message.
		 * 
		 * 
		 */
		public class CallBackMessage {

			public CommunicationCallBack callback = null;

			public byte[] data = null;

			public int code = 0;

			public String text = null;

			public CallBackMessage(CommunicationCallBack callback) {
				this.callback = callback;
			}
		}

		/**
		 * Constructor.
		 * 
		 * @param looper
		 */
		public CallBackHandler(Looper looper) {
			super(looper);
		}

		/**
		 * handle message.
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Log.i(LOG_TAG, "handleMessage:" + msg.what);

			CallBackMessage cb = (CallBackMessage) msg.obj;
			// Messages whose callback was null when posted are dropped without any report.
			if ((cb == null) || (cb.callback == null)) {
				return;
			}

			// Runs on the callback thread, so user callbacks never run on the GATT, send or
			// receive threads and cannot block them.
			switch (msg.what) {
			case MSG_SEND_OK:
				cb.callback.onSendOK(); // 送信成功
				break;
			case MSG_HEALTH:
				cb.callback.onHealthDataChange(cb.data);
				break;
			case MSG_PROGRESS:
				cb.callback.onProgress(cb.data);
				break;
			case MSG_RECEIVE:
				cb.callback.onReceive(cb.data); // 接受数据
				break;
			case MSG_TIMEOUT:
				cb.callback.onTimeout(); // 送信超时
				break;
			case MSG_ERROR:
				cb.callback.onError(cb.code, cb.text);
				break;
			}
		}
	}

	/**
	 * Open device with connect timeout and retry count.
	 * 
	 * @param identifier
	 *            Target mac address.
	 * @param cb
	 *            the callback.
	 * @param comMode
	 *            the commode.
	 * @param timeOut
	 *            Timeout in seconds.
	 * @param reConnectNum
	 *            Retry times .
	 * @return the connection status
	 */
	@Override
	public synchronized int openDevice(String identifier, CommunicationCallBack cb, CommunicationMode comMode, int timeOut, int reConnectNum) {
		Log.i(LOG_TAG, "openDevice --- timeOut:" + timeOut + ", reConnectNum:" + reConnectNum);

		// Invalid values are only logged and still used: reConnectNum 0 means
		// ConnectToRemoteDevice is never called and the open fails with ERR_GENERAL.
		if (timeOut < 1) {
			Log.e(LOG_TAG, "openDevice --- the timeout param is invalid");
		}

		if (reConnectNum < 1) {
			Log.e(LOG_TAG, "openDevice --- the connectNum param is invalid");
		}

		this.connectTimeout = timeOut;
		this.reconnectNum = reConnectNum;
		// paramsOverridden makes the main overload keep these values instead of its defaults or
		// the XML values; every return in that overload sets it back to false.
		this.paramsOverridden = true;
		return openDevice(identifier, (CommParameter) null, cb, comMode);
	}

	/**
	 * Open device.
	 * 
	 * @param identifier
	 *            Target mac address.
	 */
	@Override
	public synchronized int openDevice(String identifier) {
		// @formatter:off
		return openDevice(identifier, (CommParameter) null, (CommunicationCallBack) null, CommunicationMode.MODE_DUPLEX);
		// @formatter:on
	}

	/**
	 * Open device.
	 * 
	 * @param identifier
	 *            Target mac address.
	 * @param commParams
	 *            The comm params.
	 */
	@Override
	public synchronized int openDevice(String identifier, CommParameter commParams) {
		// @formatter:off
		return openDevice(identifier, commParams, (CommunicationCallBack) null, CommunicationMode.MODE_DUPLEX);
		// @formatter:on
	}

	/**
	 * Open device.
	 * 
	 * @param identifier
	 *            Target mac address.
	 * @param cb
	 *            The call back.
	 */
	@Override
	public synchronized int openDevice(String identifier, CommunicationCallBack cb) {
		// @formatter:off
		return openDevice(identifier, (CommParameter) null, cb, CommunicationMode.MODE_DUPLEX);
		// @formatter:on
	}

	/**
	 * Open device.
	 * 
	 * @param identifier
	 *            implementation the identifier. such as mac address of bluetooth.
	 * @param callBack
	 *            the callBack.
	 * @param mode
	 *            the mode.
	 */
	@Override
	public synchronized int openDevice(String identifier, CommunicationCallBack callBack, CommunicationMode mode) {
		return openDevice(identifier, (CommParameter) null, callBack, mode);
	}

	/**
	 * Open start.
	 * 
	 * @param identifier
	 *            Target mac address.
	 * @param comParams
	 *            the comParams.
	 * @param callBack
	 *            the callBack.
	 * @param mode
	 *            the round mode.
	 * @return the connection status
	 */
	@Override
	public synchronized int openDevice(String identifier, CommParameter comParams, CommunicationCallBack callBack, CommunicationMode mode) {
		Log.i(LOG_TAG, "phone model=" + Build.MODEL + ", manufacturer=" + Build.MANUFACTURER);

		// Defaults are 5 attempts of 6 s each; values from commParam replace them below unless the
		// caller supplied its own.
		if (!paramsOverridden) { // default params.
			reconnectNum = 5;
			connectTimeout = 6;
		}

		Log.i(LOG_TAG, "openDevice() --- mac:" + identifier + ", callback:" + callBack + ", mode:" + mode + ", mReconnectNum:" + reconnectNum + ", mConnectOuttime:" + connectTimeout);

		boolean ret = false;

		// 检测是否支持BTLE
		if (!appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			Log.e(LOG_TAG, "openDevice is not support BLE.");
			paramsOverridden = false;
			return ERR_NO_BLE;
		}

		// checkBluetoothAddress needs the colon-separated form with upper-case hex, so a
		// lower-case address is rejected here as ERR_INVALID_PARAM.
		if ((identifier == null) || !BluetoothAdapter.checkBluetoothAddress(identifier)) { // mac地址校验
			Log.e(LOG_TAG, "openDevice mac address invalid." + identifier);
			paramsOverridden = false;
			return ERR_INVALID_PARAM;
		}

		// A null callback or mode keeps the value set by an earlier call instead of clearing it.
		if (callBack != null) { // 传回值函数设定
			callbackRef = new WeakReference<CommunicationCallBack>(callBack);
		}

		if (mode != null) { // 通讯模式设置
			communicationMode = mode;
		}

		// Order of use: explicit params, then params loaded by an earlier call, then the bundled
		// XML, which is read only while commParam is still null.
		if (comParams != null) { // get from outside.
			commParam = comParams.getBleCommParam();
		} else if (commParam == null) { // load from the bundled xml.
			CommParamLoader<BleCommParam> loader = new CommParamLoader<BleCommParam>(LOG_TAG_UNUSED_KEY);
			commParam = loader.LoadFromResource(PARAMS_RESOURCE_PATH);
		}

		// 仅当无参时从xml获取
		if (!paramsOverridden && (commParam != null)) {
			reconnectNum = commParam.XCP_getConnectNum();
			connectTimeout = commParam.XCP_getConnectOutTime();
		}

		// Reopening the address already open returns RESULT_OK without touching the link. A
		// different address first closes the current link, which can block for thread joins plus a
		// disconnect wait of up to 10 s and a 3 s sleep.
		if (opened) { // 已经打开或已经打开同一个设备
			Log.d(LOG_TAG, "Address:" + device.getAddress() + ", identifier:" + identifier);

			if (device.getAddress().equals(identifier)) {
				Log.d(LOG_TAG, "has opened, no open!");
				paramsOverridden = false;
				return RESULT_OK;
			} else {// 同端口不同设备，关闭端口
				Log.d(LOG_TAG, "same identifier, close!");
				closeResource();
			}
		} else {
			Log.d(LOG_TAG, "not open, open it!");
		}

		if (bluetoothAdapter != null) { // 有蓝牙模块
			if (!bluetoothAdapter.isEnabled()) { // 未启用
				paramsOverridden = false;
				return ERR_BT_DISABLED;
			} else { // 已经启用
				// Any running scan is stopped before connecting. With scanning cleared below, a
				// pending stopScanTask later does nothing and does not call discoverComplete.
				bluetoothAdapter.stopLeScan(leScanCallback);
			}
		}

		scanning = false;

		cancelExchangeTimer(); // cancel exchange wait timer.

		// 初始化
		gattConnected = false;
		opened = false;
		connectFlag = false;
		// reconnectPending starts true so the loop makes at least one attempt when reconnectNum is
		// 1 or more.
		reconnectPending = true; // 从未连接开始
		disconnectedFlag = false;

		Log.i(LOG_TAG, "mReconnectNum:" + reconnectNum + ", mConnectOuttime:" + connectTimeout);

		synchronized (connectLock) {
			int tryNum = 0;

			// connectLock.wait releases the lock so GattCallback can run; an attempt ends when a
			// callback notifies or the timeout passes. Example: 5 attempts of 6 s can take up to 5
			// × (6 + 10 + 3) s when each one hangs.
			while (reconnectPending && (tryNum < reconnectNum)) { // 未连接载连接或重连
				ret = ConnectToRemoteDevice(identifier); // Connect

				// connectGatt throwing ends the open at once with ERR_INVALID_PARAM; no further
				// attempts are made.
				if (!ret) { // 连接失败
					Log.e(LOG_TAG, "[XXX]ConnectToRemoteDevice failure.");
					paramsOverridden = false;
					return ERR_INVALID_PARAM;
				}

				try { // 连接等待
					// connectTimeout is in seconds. A value of 0 makes this wait(0), which waits
					// until a callback notifies, however long that takes.
					connectLock.wait(connectTimeout * 1000);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Still pending after the wait means a timeout or a failure callback: this gatt is
				// shut down, its cache refreshed, and 3 s pass before the next connect.
				if (reconnectPending) { // 未连接载连接失败反复
					Log.d(LOG_TAG, "reconnect go...");
					// 进入连接重置
					if (gatt != null) {
						Log.d(LOG_TAG, "reconnect begin...");

						// disconnect is called only while the link is up; the STATE_DISCONNECTED
						// callback sets disconnectedFlag and ends the 10 s wait early.
						if (gattConnected) {
							Log.d(LOG_TAG, "disconnect...");
							gatt.disconnect();

							try {
								connectLock.wait(10000);
							} catch (Exception e) {
								e.printStackTrace();
							}

							if (!disconnectedFlag) {
								Log.d(LOG_TAG, "openDevice close error--0");
							} else {
								Log.d(LOG_TAG, "openDevice close success--0");
							}

						}

						gatt.close();
						// refreshGatt reads the gatt field, so it has to run before the field is
						// cleared on the next line.
						refreshGatt();
						gatt = null;
						gattConnected = false;

						try {
							Thread.sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

					// An attempt counts against reconnectNum only when it ended without the
					// descriptor write succeeding.
					tryNum++;
				}
			}

			// Success needs both the CCC descriptor write result (connectFlag) and the discovered
			// service; anything else tears down the last gatt and returns ERR_GENERAL.
			if (!connectFlag || (service == null)) { // 连接失败
				Log.e(LOG_TAG, "openDevice failure. mConnectFlag=" + connectFlag + ",mBluetoothGattService=" + service + ",mBluetoothGatt=" + gatt);

				if (gatt != null) {
					if (gattConnected) {
						gatt.disconnect();

						try {
							connectLock.wait(10000);
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (!disconnectedFlag) {
							Log.d(LOG_TAG, "openDevice close error--1");
						} else {
							Log.d(LOG_TAG, "openDevice close success--1");
						}
					}

					gatt.close();
					refreshGatt();
					gatt = null;

					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				paramsOverridden = false;
				return ERR_GENERAL;
			}

			// The write characteristic is looked up in the same service found during discovery.
			writeCharacteristic = service.getCharacteristic(WRITE_CHARACTERISTIC_UUID);

			if (writeCharacteristic == null) {
				Log.e(LOG_TAG, "mBluetoothGattWriteCharacteristic is null");

				if (gatt != null) {
					if (gattConnected) {
						gatt.disconnect();

						try {
							connectLock.wait(10000);
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (!disconnectedFlag) {
							Log.d(LOG_TAG, "openDevice close error--2");
						} else {
							Log.d(LOG_TAG, "openDevice close success--2");
						}

					}

					gatt.close();
					gatt = null;

					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				Log.e(LOG_TAG, "[XXX] no write UUID." + WRITE_CHARACTERISTIC_UUID);
				paramsOverridden = false;
				return ERR_CONNECT_FAILED;
			}

			// WRITE_TYPE_DEFAULT is write with response, which produces the onCharacteristicWrite
			// callback writeData waits for after each chunk.
			writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

			// 初始化发送送信queue
			startSendThread();

			// 初始化接收解析thread
			startRecvThread();

			// 初始化回调thread
			startCallBackThread();

			// 连接成功, 更新状态参数
			state = ConnectionState.STATE_IDLE;
			// opened is set only after all three threads exist; the state methods, queueFrame and
			// the link-loss branch of onConnectionStateChange do nothing while it is false.
			opened = true;

			paramsOverridden = false;

			return RESULT_OK;
		}
	}

	/**
	 * Get all bounded(paired) devices. To be implemented.
	 * 
	 * @return null
	 */
	@Override
	public ArrayList<DeviceInfo> getBondedDevices() {
		// Returns null instead of a list.
		return null;
	}

	/**
	 * Get Communication Mode. Always returns 0.
	 * 
	 * @return The integer representation of communication mode.
	 */
	@Override
	public int getCommunicationMode() {
		// Returns 0 whatever communicationMode holds.
		return 0;
	}

	/**
	 * Get the current bluetooth communication system type.
	 * 
	 * @return BluetoothCommunicationChannel type for this instance.
	 */
	@Override
	public DeviceCommunicationChannel getDeviceCommunicationChannel() {
		// Scan results are tagged BLUETOOTH_LOW_ENERGY_VENDOR_RAW, while this reports
		// BLUETOOTH_LOW_ENERGY.
		return DeviceCommunicationChannel.BLUETOOTH_LOW_ENERGY;
	}

	/**
	 * 
	 * @param context
	 */
	protected BleCommunicationManager(Context context) {
		// Initialize Bluetooth Manager
		bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

		// Initialize Bluetooth adapter.
		bluetoothAdapter = bluetoothManager.getAdapter();
		// These are static fields and are set only when getInstance creates the single instance.
		appContext = context;
	}

	/**
	 * Search devices. Call Async
	 * 
	 * @param dsl
	 *            Device discover listener.
	 * @param timeout
	 *            Scan time out in millis seconds.
	 * @param ctx
	 *            The context.
	 * @param needCompleteNotify
	 *            True: call discoverComplete when the scan times out.
	 *            
	 * @return result code.RESULT_OK means success.
	 */
	public synchronized int searchDevices(DeviceSearchListener dsl, long timeout, Context ctx, final boolean needCompleteNotify) {
		Log.d(LOG_TAG, "BLE searchDevices timeout:" + timeout + ", needCompleteNotify:" + needCompleteNotify);
		boolean ret = false;
		// Returned when the adapter cannot be switched on or stays off.
		int hr = -2;

		if ((ctx == null) || (dsl == null)) {
			Log.e(LOG_TAG, "searchDevices--ctx==null||dsl==null");
			return ERR_INVALID_PARAM; // 参数错误
		}

		if (!ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			Log.e(LOG_TAG, "searchDevices--BTLE not support.");
			return ERR_NO_BLE_FEATURE; // 不支持BLE
		}

		if (bluetoothAdapter != null) {
			if (bluetoothAdapter.isEnabled()) {
				// Stops any scan started earlier before starting a new one.
				bluetoothAdapter.stopLeScan(leScanCallback);
			}
		}

		if (scanHandler != null) {
			// Removes the earlier scan's timeout task so it cannot stop the new scan early.
			scanHandler.removeCallbacks(stopScanTask);
			scanHandler = null;
			stopScanTask = null;
		}

		searchListenerRef = new WeakReference<DeviceSearchListener>(dsl);

		// With Bluetooth off, the adapter is switched on and this waits up to 12 s for a settled
		// state broadcast before going on.
		if ((bluetoothAdapter == null) || !bluetoothAdapter.isEnabled()) { // 无蓝牙
			boolean enable = false;

			synchronized (stateLock) {
				Log.e(LOG_TAG, "searchDevices--BluetoothAdapter is Unabled. Set enable!");

				HandlerThread handlerThread = new HandlerThread("searchDevicesHandleThread");
				handlerThread.start();
				Handler receiverHandler = new Handler(handlerThread.getLooper());
				// The receiver runs on its own HandlerThread, so the broadcast can be handled
				// while this thread waits on stateLock, even if this thread is the main thread.
				ctx.registerReceiver(stateReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"), null, receiverHandler); // 广播监听BT状态

				// 手动开启BT
				if (bluetoothAdapter.enable()) {
					enable = true;

					try {
						stateLock.wait(12000);
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
				} else {
					Log.e(LOG_TAG, "[XXX]searchDevices BluetoothAdapter enable failure.");
				}

				ctx.unregisterReceiver(stateReceiver); // 移除BT状态广播监听
				handlerThread.quit();
			}

			if (!enable) {
				// Returns -2 when enable was refused.
				return hr; // 启动失败
			} else if ((bluetoothAdapter == null) || !bluetoothAdapter.isEnabled()) { // 蓝牙不可用检测
				Log.e(LOG_TAG, "searchDevices--BluetoothAdapter is Unabled.");
				return hr;
			}
		}

		if (scannedDevices != null) { // 扫描设备map初始化
			// Clears the address map so devices seen in earlier scans are reported again.
			scannedDevices.clear();
		}

		ret = bluetoothAdapter.startLeScan(leScanCallback); // 搜索设备(连续搜索/广播)

		if (!ret) {
			Log.e(LOG_TAG, "[XXX]startLeScan failure.");
			hr = ERR_BUSY;
		} else {
			scanning = true;

			if (scanHandler == null) { // 非连续搜索,超时仍未搜索到结束
				scanHandler = new Handler(Looper.getMainLooper());
				stopScanTask = new Runnable() {
					@Override
					public void run() {
						if (scanning) {
							if (bluetoothAdapter != null) {
								bluetoothAdapter.stopLeScan(leScanCallback);
							}

							scanning = false;

							if (needCompleteNotify) {
								DeviceSearchListener tmpDsl = searchListenerRef.get();

								if (tmpDsl != null) {
									Log.d(LOG_TAG, "discoverComplete callback");
									tmpDsl.discoverComplete();
								}
							}
						}
					}
				};

				// Runs on the main looper after timeout ms. discoverComplete is called only when
				// needCompleteNotify is true, and only if the scan was still running.
				scanHandler.postDelayed(stopScanTask, timeout);
			}
			// RESULT_OK means only that the scan started; devices come back through
			// discoverOneDevice.
			hr = RESULT_OK;
		}

		return hr;
	}

	/**
	 * Search devices.
	 * 
	 * @param dsl
	 *            Device discover listener.
	 * @param timeout
	 *            Scan time out in millis seconds.
	 * @param ctx
	 *            The context.
	 * @return result code.RESULT_OK means success.
	 */
	public synchronized int searchDevices(DeviceSearchListener dsl, long timeout, Context ctx) {
		// This overload always asks for discoverComplete when the timeout ends the scan.
		return searchDevices(dsl, timeout, ctx, true);
	}

	/**
	 * Stop Search device.
	 */
	public synchronized void stopSearch() {
		// Calls discoverComplete whatever needCompleteNotify was, but only while a scan is
		// running. The pending timeout task is not removed; it finds scanning false and does
		// nothing.
		if (scanning) {
			if (bluetoothAdapter != null) {
				bluetoothAdapter.stopLeScan(leScanCallback);
			}

			scanning = false;

			DeviceSearchListener tmpDsl = searchListenerRef.get();
			if (tmpDsl != null) {
				Log.d(LOG_TAG, "stopSearch discoverComplete callback");
				tmpDsl.discoverComplete();
			}
		}
	}

	/**
	 * Get SDK_Version.
	 * 
	 * @return sdkVersion
	 */
	public static String getSdkVersion() {
		return SDK_VERSION;
	}

	/**
	 * Clear pending frames and queue a frame for sending.
	 * 
	 * @param packType
	 *            Command type
	 * @param data
	 *            Data to send
	 */
	public synchronized void sendFrame(byte packType, byte[] data) {
		// Queued frames that have not started are dropped first, so this frame replaces them; a
		// frame already inside SendHandler.handleMessage still runs to the end.
		clearPendingFrames();
		queueFrame(packType, data);
	}

	/**
	 * 入锁队列请求发送请求
	 * 
	 * @param packType
	 *            type
	 * @param data
	 *            frame data
	 */
	public synchronized void queueFrame(byte packType, byte[] data) {
		// When closed, the frame is dropped without any error.
		if (!opened) {
			return;
		}

		boolean bContain = false;

		// Only types listed in CommPackage.COMMPACKTYPE are accepted, and ACK (65) and NAK (78)
		// are refused, since RecvThread sends those itself.
		for (byte type : CommPackage.COMMPACKTYPE) {
			if (type == packType) {
				bContain = true;
				break;
			}
		}

		if (!bContain || (packType == 65) ||

		(packType == 78)) {
			return;
		}

		// Sending happens later on the send thread, so the bytes are copied and the caller may
		// reuse its array after this returns.
		byte[] cloneData = (data != null) ? data.clone() : null; // clone the data.
		sendHandler.obtainMessage(packType, cloneData).sendToTarget();
	}

	/**
	 * 清除除了ack/nak外的pending帧（clear all the pending frames except the ACK frame and the NAK frame.）
	 */
	protected void clearPendingFrames() {
		if (!opened) {
			return;
		}

		// remove all the pending frames except ack and nak.
		for (byte frameType : CommPackage.COMMPACKTYPE) {
			if ((frameType != 65) && (frameType != 78)) {
				if (sendHandler != null) {
					sendHandler.removeMessages(frameType);
				}
			}
		}
	}

	/**
	 * 预约超时函数.
	 * 
	 * @param task
	 *            超时时调用的函数类
	 * @param mils
	 *            等待时间(ms)
	 */
	protected synchronized void scheduleExchangeTimeout(TimerTask task, long mils) {
		// A null task or a non-positive delay schedules nothing, so exchangeData with waitTime 0
		// has no timeout.
		if ((task == null) || (mils <= 0)) {
			return;
		}

		if (exchangeTimer != null) {
			exchangeTimer.cancel();
			exchangeTimer = null;
		}

		// A new daemon Timer is made each time, since a cancelled Timer cannot schedule again.
		exchangeTimer = new Timer("Robert.BTLE.Exchange.Timer", true);
		exchangeTimer.schedule(task, mils);
	}

	/**
	 * 取消预约超时函数
	 */
	protected synchronized void cancelExchangeTimer() {
		if (exchangeTimer != null) {
			exchangeTimer.cancel();
			exchangeTimer = null;
		}
	}

	/**
	 * call back.
	 */
	protected synchronized void onTimeout() {
		if (!opened) {
			return;
		}

		// Only master-slave mode reports timeouts; in duplex mode this does nothing.
		if ((state == ConnectionState.STATE_RECVING) || (state == ConnectionState.STATE_SENDING) || (state == ConnectionState.STATE_CANCELING)) {
			if (CommunicationMode.MODE_MASTERSLAVE == communicationMode) { // 此处只针对半双工
				cancelExchangeTimer(); // cancel timer.
				state = ConnectionState.STATE_IDLE; // go back
				Log.w(LOG_TAG, "onTimeout");

				if (callBackHandler != null) {
					callBackHandler.postTimeout(callbackRef.get());
				}
			}
		}
	}

	/**
	 * onError
	 * 
	 * @param errorCode
	 *            err code.
	 * @param errorMsg
	 *            err msg.
	 */
	protected synchronized void onError(int errorCode, String errorMsg) {
		if (!opened) return; // already close.

		// Master-slave reports errors only while sending, receiving or cancelling; duplex reports
		// them in any state but closing or closed. Example: an IDLE link reports the error in
		// duplex but drops it in master-slave.
		if ((((state == ConnectionState.STATE_RECVING) || (state == ConnectionState.STATE_SENDING) || (state == ConnectionState.STATE_CANCELING)) && 
				(CommunicationMode.MODE_MASTERSLAVE == communicationMode)) || 
				(CommunicationMode.MODE_DUPLEX == communicationMode && state != ConnectionState.STATE_CLOSING && state != ConnectionState.STATE_CLOSED)) {
			// 此处对半双工及全双工均有效
			cancelExchangeTimer(); // cancel timer.
			state = ConnectionState.STATE_IDLE; // go back
			Log.w(LOG_TAG, "onError : onError [" + errorCode + "] " + errorMsg);

			if (callBackHandler != null) {
				callBackHandler.postError(errorCode, errorMsg, callbackRef.get());
			}
		}
	}

	/**
	 * onDataWhileSending
	 * 
	 * @param data
	 *            tmp receive data.
	 */
	protected synchronized void onDataWhileSending(byte[] data) {
		if (!opened) {
			return;
		}

		// Duplex posts message frames as progress at once. Master-slave posts them while
		// receiving, and while sending keeps them until onSendOk.
		if (((state == ConnectionState.STATE_RECVING) || (CommunicationMode.MODE_DUPLEX == communicationMode && state != ConnectionState.STATE_CLOSING && state != ConnectionState.STATE_CLOSED))) {
			if (callBackHandler != null) {
				callBackHandler.postProgress(data, callbackRef.get());
			}
		} else if (state == ConnectionState.STATE_SENDING) {
			pendingMessages.add(data);
			Log.i(LOG_TAG, "onData : sending but recv message,then add to messageList = " + pendingMessages.size());
		}
	}

	/**
	 * 送信成功回调(如果有停数据回调的话，有的但回调)
	 */
	protected synchronized void onSendOk() {
		if (!opened) {
			return;
		}

		// Moves to RECVING and reports the send. Example: master-slave got messages M1 and M2 and
		// data D before the ack; the order is onSendOK, onProgress(M1), onProgress(M2),
		// onReceive(D), and the state ends at IDLE.
		if ((state == ConnectionState.STATE_SENDING) || (CommunicationMode.MODE_DUPLEX == communicationMode && state != ConnectionState.STATE_CLOSING && state != ConnectionState.STATE_CLOSED)) {
			state = ConnectionState.STATE_RECVING;
			Log.i(LOG_TAG, "onSend : onSendOK");

			if (callBackHandler != null) {
				callBackHandler.postSendOk(callbackRef.get());
			}

			if (pendingMessages.size() > 0) {
				Log.i(LOG_TAG, "onSend : onProgress = " + pendingMessages.size());
				if (callBackHandler != null) {
					for (int i = 0; i < pendingMessages.size(); i++) {
						callBackHandler.postProgress(pendingMessages.get(i), callbackRef.get());
					}
				}

				pendingMessages.clear();
			}

			if (pendingData.size() > 0) { // has received data.
				cancelExchangeTimer();
				state = ConnectionState.STATE_IDLE;

				Log.i(LOG_TAG, "onSend : onReceive = " + pendingData.size());
				if (callBackHandler != null) {
					// Only the last buffered data frame is delivered; onDataReceived keeps at most
					// one anyway.
					callBackHandler.postReceive(pendingData.get(pendingData.size() - 1), callbackRef.get());
				}

				pendingData.clear();
			}
		}
	}

	/**
	 * onDataReceived
	 * 
	 * @param data
	 *            The receive data.
	 */
	protected synchronized void onDataReceived(byte[] data) {
		if (!opened) {
			return;
		}

		// Received data ends the exchange: the timeout timer is cancelled and the state goes back
		// to IDLE before onReceive is posted.
		if (((state == ConnectionState.STATE_RECVING) || (CommunicationMode.MODE_DUPLEX == communicationMode && state != ConnectionState.STATE_CLOSING && state != ConnectionState.STATE_CLOSED))) {
			cancelExchangeTimer();
			state = ConnectionState.STATE_IDLE; // go back

			Log.i(LOG_TAG, "onData : onReceive = " + data.length);
			if (callBackHandler != null) {
				callBackHandler.postReceive(data, callbackRef.get());
			} else {
				Log.i(LOG_TAG, "mCallBackHandler is null");
			}
		} else if (state == ConnectionState.STATE_SENDING) {
			// In master-slave while sending, only the newest data frame is kept until onSendOk
			// delivers it.
			pendingData.clear();
			pendingData.add(data);
			Log.i(LOG_TAG, "onData : sending but recv data,then add to dataList");
		}
	}

	/**
	 * 取消送信成功回调.
	 * 
	 */
	protected synchronized void onCancelOk() {
		if (!opened) {
			return;
		}

		// Reports cancel success as onError with CMD_CANCEL_CODE and returns to IDLE, with the
		// same state and mode test style as onError.
		if ((state == ConnectionState.STATE_CANCELING) || (CommunicationMode.MODE_DUPLEX == communicationMode && state != ConnectionState.STATE_CLOSING && state != ConnectionState.STATE_CLOSED)) { // 此处对半双工及全双工均有效
			cancelExchangeTimer(); // cancel timer.
			state = ConnectionState.STATE_IDLE; // go back.

			Log.i(LOG_TAG, "onCancel : onError cancel success.");

			if (callBackHandler != null) {
				callBackHandler.postError(CMD_CANCEL_CODE, "cancel success.", callbackRef.get());
			}
		}
	}

	/**
	 * unlcok send.lock is block to wait result status.
	 */
	protected void notifyWriteLock() {
		synchronized (writeLock) {
			// writeAckReceived is left false, so a woken writeData treats the chunk as failed and
			// returns ERR_INVALID_PARAM; closeResource uses this to release a send blocked on a
			// chunk.
			writeAckReceived = false;
			writeLock.notify();
		}
	}

	/**
	 * 发送数据。Returns 0 on success.
	 * 
	 * @param data
	 *            data to send.
	 */
	protected int writeData(byte[] data) {
		int hr = RESULT_OK;

		if (data == null) {
			hr = ERR_FAILED;
		} else {
			// split to 20 byte chunks
			int size = (data.length + 20 - 1) / 20;

			// The volatile fields are read once, so closeResource clearing them mid-frame does not
			// change the objects this call uses.
			BluetoothGatt bluetoothGatt = gatt;
			BluetoothGattCharacteristic bluetoothGattWriteCharacteristic = writeCharacteristic;

			if ((bluetoothGatt == null) || (bluetoothGattWriteCharacteristic == null)) { // BluetoothGatt & BTWriteChar.
				Log.e(LOG_TAG, "[XXX]Write Data BluetoothGatt & BluetoothGattCharacteristic == null.");
				hr = ERR_CONNECT_FAILED;
			} else { // write chunk by chunk, waiting for each write callback.
				// Both the send thread and RecvThread call this. Locks are always taken
				// frameWriteLock first, then writeLock, and the frame lock is held across every
				// chunk.
				synchronized (frameWriteLock) { // one frame at a time.
				synchronized (writeLock) { // wait for return signal.
					// Example: 45 bytes gives size 3, so chunks of 20, 20 and 5 bytes are written,
					// each waiting for its own callback.
					for (int pos = 0, count = 1; pos < data.length; pos += 20, ++count) {
						int sendSize = (count == size) ? (data.length - pos) : 20;

						// A new array per chunk, because onCharacteristicWrite compares the
						// reported value with this exact object.
						lastWrittenChunk = new byte[sendSize];
						System.arraycopy(data, pos, lastWrittenChunk, 0, sendSize); // 拆包.
						bluetoothGattWriteCharacteristic.setValue(lastWrittenChunk);

						Log.i(LOG_TAG, "Ready to writeCharacteristic...");

						// Cleared before each write so a true left from the previous chunk cannot
						// count as this chunk's confirmation.
						writeAckReceived = false;
						if (!bluetoothGatt.writeCharacteristic(bluetoothGattWriteCharacteristic)) {
							Log.e(LOG_TAG, "[XXX]WriteData writeCharacteristic failure.");
							hr = ERR_BUSY;
							break;
						}

						try {
							// Waits up to 6 s per chunk with writeLock released. Waking without a
							// callback (timeout or notifyWriteLock) leaves writeAckReceived false,
							// and the frame fails below.
							writeLock.wait(6000); // wait 6S
						} catch (Exception ex) { // wait exception.
							Log.e(LOG_TAG, "mBTWriteLock wait interrupt : " + ex.toString());
							ex.printStackTrace();
							// SendHandler.exit interrupts the send thread, so this is how a write
							// in progress ends during close.
							hr = ERR_NO_BLE;
							break;
						}

						if (!writeAckReceived) { // send failure.
							Log.e(LOG_TAG, "mBTWriteLock wait failure : ");
							hr = ERR_INVALID_PARAM;
							break;
						}
					}
				}
				}
			}
		}

		return hr;
	}

	/**
	 * Start Call BackThread
	 * 
	 * 
	 */
	protected void startCallBackThread() {
		callBackThread = new HandlerThread("Robert.BTLE.CallBackThread");
		// All three worker threads are daemons, so they do not keep the process alive.
		callBackThread.setDaemon(true);
		callBackThread.start();
		callBackHandler = new CallBackHandler(callBackThread.getLooper());
	}

	/**
	 * start recv thread
	 * 
	 */
	protected void startRecvThread() {
		recvThread = new RecvThread();
		recvThread.setDaemon(true);
		recvThread.setName("Robert.BTLE.RecvThread");
		recvThread.start();
	}

	/**
	 * start send thread
	 * 
	 */
	protected void startSendThread() {
		// 初始化发送送信queue
		sendThread = new HandlerThread("Robert.BTLE.SendThread");
		// Started first in openDevice, so SendHandler exists before opened is set and queueFrame
		// can use it.
		sendThread.setDaemon(true);
		sendThread.start();
		sendHandler = new SendHandler(sendThread.getLooper());
	}

	/**
	 * connect remote device.
	 * 
	 * @param mac
	 *            remote device mac.
	 * @return true is succ.or not.
	 */
	protected boolean ConnectToRemoteDevice(final String mac) {
		boolean succeeded = false;

		try {
			Log.i(LOG_TAG, "connectGatt() --- mac:" + mac);

			// autoConnect false asks for a direct connection now. true means only that no
			// exception was thrown; the real outcome comes through gattCallback.
			device = bluetoothAdapter.getRemoteDevice(mac);
			gatt = device.connectGatt(appContext, false, gattCallback);
			succeeded = true; // no exception means success.
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return succeeded;
	}

	/**
	 * Exchange data using the current callback.
	 * 
	 */
	@Override
	public synchronized int exchangeData(List<Byte> sendData, long waitTime) {
		// Uses the callback stored by openDevice or the last exchange.
		return exchangeData(sendData, waitTime, callbackRef.get());
	}

	/**
	 * Send data frame and wait for the answer.
	 * 
	 * @param sendData
	 *            data to send.
	 * @param waitTime
	 *            timeout in millis seconds.
	 * @param cb
	 *            the callback.
	 * @return result code.
	 */
	@Override
	public synchronized int exchangeData(List<Byte> sendData, long waitTime, CommunicationCallBack cb) {
		if (!opened) {
			return ERR_NOT_OPENED;
		}

		// Master-slave allows one exchange at a time (ERR_FAILED unless IDLE); duplex accepts a
		// new exchange in any state.
		if (state != ConnectionState.STATE_IDLE && CommunicationMode.MODE_DUPLEX != communicationMode) {
			return ERR_FAILED;
		}

		// The stored callback is replaced even with null, which leaves later events with no
		// receiver.
		callbackRef = new WeakReference<CommunicationCallBack>(cb);
		cancelExchangeTimer();
		pendingData.clear();
		pendingMessages.clear();
		// SENDING is set before the frame is queued, so onSendOk and the receive paths see the
		// exchange as started.
		state = ConnectionState.STATE_SENDING;
		sendFrame((byte) 68, StringUtil.ByteList2byteArray(sendData));
		// The timer acts only in master-slave. Example: waitTime 5000 with no ack or reply within
		// 5 s clears queued frames and posts onTimeout, going back to IDLE.
		scheduleExchangeTimeout(new TimerTask() {

			@Override
			public void run() {
				synchronized (BleCommunicationManager.this) {
					if (((state == ConnectionState.STATE_RECVING) || (state == ConnectionState.STATE_SENDING)) && CommunicationMode.MODE_MASTERSLAVE == communicationMode) { // 只针对半双工
						clearPendingFrames();
						Log.e(LOG_TAG, "[XXX] onTimeout...");
						onTimeout();
					}
				}
			}
		}, waitTime);

		return RESULT_OK;
	}

	@Override
	public synchronized int cancelExchange() {
		if (!opened) {
			return ERR_NOT_OPENED;
		}

		// In master-slave a second cancel is refused while one is still waiting for its answer.
		if ((CommunicationMode.MODE_DUPLEX != communicationMode) && state == ConnectionState.STATE_CANCELING) {
			return ERR_BUSY;
		}

		cancelExchangeTimer();
		state = ConnectionState.STATE_CANCELING; // 此处对半双工及全双工均有效
		// Cancel carries no data; sendFrame also drops any queued data frame that has not started.
		sendFrame((byte) 67, null);
		scheduleExchangeTimeout(new TimerTask() {

			@Override
			public void run() {
				synchronized (BleCommunicationManager.this) {
					// A cancel answered in time goes through onError(CMD_CANCEL_CODE), which sets
					// IDLE, so after 6 s this task finds another state and does nothing.
					if (((CommunicationMode.MODE_DUPLEX != communicationMode) && state == ConnectionState.STATE_CANCELING)) {
						clearPendingFrames();

						if (callBackHandler != null) {
							onError(CMD_CANCEL_ACK, "cancel failure.");
						}
					}
				}
			}
		}, 6000);

		return RESULT_OK;
	}

	@Override
	public synchronized void closeDevice() {
		closeResource();
	}

	/**
	 * close resource: stop send, recv and call back threads and the gatt connection.
	 */
	@Override
	public synchronized void closeResource() {
		Log.d(LOG_TAG, "begin close");
		// Does nothing if the link is not open, so a second close or a close after a failed open
		// is harmless. Each join is limited to 8 s, so close returns even if a thread does not
		// end.
		if (opened) {
			cancelExchangeTimer(); // cancel time.
			// Cleared first, so state methods entered after this monitor is released see a closed
			// link and post nothing.
			opened = false;
			connectFlag = false;

			if (sendThread != null) { // release sendThread
				Log.i(LOG_TAG, "ready release sendThread");

				// The looper is quit so no new frame starts, exit ends a wait for an ack, and
				// notifyWriteLock ends a wait on a chunk write.
				sendHandler.getLooper().quit();
				sendHandler.exit();

				notifyWriteLock(); // release a pending write wait.

				try {
					sendThread.join(8000);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}

				sendHandler = null;
				sendThread = null;
			}

			if (recvThread != null) { // 释放recvThread
				Log.i(LOG_TAG, "ready release recvThread");

				recvThread.stopThread();

				try {
					recvThread.join(8000);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}

				recvThread = null;
			}

			if (callBackThread != null) { // release call back thread.
				Log.i(LOG_TAG, "ready release callBackThread");

				callBackThread.quit();

				// When close runs on the callback thread itself (for example from a user
				// callback), joining would only wait out the 8 s, so the join is skipped.
				if (callBackThread.getId() != Thread.currentThread().getId()) {
					try {
						callBackThread.join(8000);
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
				}

				callBackThread = null;
				callBackHandler = null;
			}

			// Taken so the wait below pairs with the notify in onConnectionStateChange.
			synchronized (connectLock) {
				BluetoothGatt bluetoothGatt = gatt;

				if (bluetoothGatt != null) { // clear BluetoothGatt
					bluetoothGatt.disconnect();

					// After a link loss disconnectedFlag is already true, so the 10 s wait is
					// skipped.
					if (!disconnectedFlag) {
						try { // 等待断开
							connectLock.wait(10000);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					if (!disconnectedFlag) {
						Log.d(LOG_TAG, "close error");
					} else {
						Log.d(LOG_TAG, "close success");
					}

					bluetoothGatt.close();
					gatt = null;

					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			device = null;
			service = null;
			altService = null;
			writeCharacteristic = null;
			notifyCharacteristic = null;
			altCharacteristic = null;
			cccDescriptor = null;
			altDescriptor = null;

			Log.d(LOG_TAG, "closeDevice End!");
		}
	}

	@Override
	public boolean calibrateCommParameter(String identifier, CalibrateParamCallback paramCallback) {
		// Calibration is not performed; this returns false.
		return false;
	}

	/**
	 * stop calibrate.
	 */
	@Override
	public void stopCalibrate() {
	}

	@Override
	public synchronized boolean isConnected() {
		// True only when this manager is open and the system also reports the device as
		// GATT-connected; an exception from the query counts as not connected.
		if (opened) {
			try {
				if ((bluetoothManager != null) && (device != null) && (BluetoothProfile.STATE_CONNECTED == bluetoothManager.getConnectionState(device, BluetoothProfile.GATT))) {
					return true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				Log.e(LOG_TAG, "unSupport Gatt!");
			}
		}

		return false;
	}

	/**
	 * The download entry points do nothing in this class.
	 */
	@Override
	public void downLoad(String arg0, DownloadCallback arg1) {
	}

	@Override
	public void downLoad(String identifier, DownloadCallback callback, String plan) {
	}

	@Override
	public void newDownload(String arg0, DownloadCallback arg1) {
	}

	@Override
	public void cancelDownload() {

	}

	@Override
	public void breakOpenProcess() {

	}

	/**
	 * 根据短UUID返回完整的UUID
	 * 
	 * @param shortUuid
	 * @return
	 */
	public static UUID uuidFromShort(String shortUuid) {
		// Only the length is checked: any four characters pass, and non-hex ones make
		// UUID.fromString throw. Example: "2902" becomes 00002902-0000-1000-8000-00805f9b34fb.
		if (!shortUuid.matches(".{4}")) {
			return null;
		}

		String tmp = UUID_SHORT_PREFIX + shortUuid + UUID_BASE_SUFFIX;
		return UUID.fromString(tmp);
	}

	/**
	 * 获取实例
	 * 
	 * @param context
	 *            上下文
	 * @return
	 */
	public static synchronized BleCommunicationManager getInstance(Context context) {
		// The context is used only on the first successful call; later calls return the same
		// instance, and a null context with no instance gives null.
		Log.i(LOG_TAG, "acme android SDK version=" + SDK_VERSION);

		if (instance != null) {
			return instance;
		}

		if (context != null) {
			instance = new BleCommunicationManager(context);
			return instance;
		}

		return null;
	}

	/**
	 * @return the existing instance or null.
	 */
	public static synchronized BleCommunicationManager peekInstance() {
		// Never creates an instance; it returns null until getInstance has succeeded.
		Log.i(LOG_TAG, "acme android SDK version=" + SDK_VERSION);

		if (instance != null) {
			return instance;
		}

		return null;
	}

	/**
	 * remove BluetoothGATT cache.
	 */
	private boolean refreshGatt() {
		// Calls a no-argument public method named refresh found by reflection; if it is missing or
		// fails, the exception is caught and false is returned.
		if (gatt != null) {
			try {
				BluetoothGatt localBluetoothGatt = gatt;
				Method localMethod = localBluetoothGatt.getClass().getMethod("refresh", new Class[0]);

				if (localMethod != null) {
					return ((Boolean) localMethod.invoke(localBluetoothGatt, new Object[0])).booleanValue();
				}
			} catch (Exception localException) {
				Log.i(LOG_TAG, "An exception occured while refreshing device");
			}
		}

		return false;
	}

	@Override
	public int openDeviceWithSetpin(String identifiers, String pinCode, CommunicationCallBack cb, CommunicationMode mode) {
		// Opening with a PIN does nothing in this class; both overloads return -1.
		return -1;
	}

	@Override
	public int openDeviceWithSetpin(String identifiers, String pinCode, CommunicationCallBack cb) {
		return -1;
	}
}
