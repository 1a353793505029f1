package com.landicorp.bluetooth.comm.api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import com.landicorp.robert.comm.api.CommunicationCallBack;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Bluetooth implementation of CommunicationManagerBase. An open runs in this order: optionally
 * enable the adapter, register receivers, bond if needed, start the connect thread, then wait for
 * it to report.
 */
@SuppressLint("DefaultLocale")
public class BluetoothCommManager extends CommunicationManagerBase
{
	public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";

	public static final int STATE_IDLE = 0;
	public static final int STATE_CONNECTED2 = 2;

	public static final int CONNECT_TIMEOUT_MS = 50;

	public static final int ERROR_BUSY = -11;
	public static final int ERROR_CODE_BUSY = -5;

	private BluetoothAdapter bluetoothAdapter;
	private ConnectThread connectThread;
	private Lock openLock = null, dataLock = null;
	private boolean connected = false, disconnecting = false, setupSuccess = false;
	private ConditionVariable connectCondition = null, pairCondition = null;
	private CommunicationCallBack callback = null;
	private HandlerThread broadcastThread = null, connectBroadcastThread = null;
	private Handler broadcastHandler = null, connectBroadcastHandler = null;
	private boolean setupFailed = false, bondedLastTime = false, aborted = false, openInProgress = false, aborted2 = false;
	private short pairMode = -1, pairResult = -1;
	private ControlThread ctrlThread = null;
	private UnpackThread unpackThread = null;
	private ConditionVariable interruptCondition = null;
	private int retryCount = 0;
	private String pinCode = "0000";
	private boolean mRequireEncryption = false;
	private String deviceAddress = null;

	private boolean connectingFlag = false;
	private int bondCount = 0;
	private boolean broadcastReady = false;

	public static enum DeviceType { TYPE_LANDI, TYPE_NEWLAND, TYPE_PAX };

	private int commMode = -1;
	private boolean breakRequested = false;
	private BluetoothDevice remoteDevice = null;
	private enum ConnectState {
		NOTSTART, START, FINISHED
	}

	private int createBondCount = 0, retryCount2 = 0;

	private boolean autoReconnect = false;
	private Timer scanTimeoutTimer = null;

	/**
	 * Receive states in the order the fields of one frame arrive: STX, type, two-byte frame
	 * number, two-byte length, data, LRC, ETX.
	 */
	private enum FrameState {
		STX, FRAMETYPE, FRAMENUMBER_HI, FRAMENUMBER_LO, FRAMELENGTH_HI, FRAMELENGTH_LO, FRAMEDATA, FRAMELRC, FRAMEETX
	}

	private FrameState frameState = FrameState.STX;
	private ArrayList<Byte> receiveBuffer = new ArrayList<Byte>();
	private ArrayList<Byte> frameBuffer = new ArrayList<Byte>();
	private FrameParser frameParser = null;
	private byte frameChecksum = 0;

	private Object bufferLock = new Object();
	private boolean userBreak = false;

	private boolean pairing = false;
	/**
	 * The static fields are shared by every instance, so one manager's open or close changes what
	 * another sees.
	 */
	private static boolean discoveryActive = false;
	private int lastError = -1;
	private boolean bluetoothEnabled = false;
	private static boolean connectReceiverRegistered = false;

	private static boolean bondAttempted = false, closeRequested = false;
	private static BluetoothDevice connectedDevice = null;

	private ConditionVariable enableCondition = null;

	private static Context appContext = null;
	private BluetoothAdapter defaultAdapter = null;

	// Returns 0 on success, -1 for an illegal address, -2 on failure, -3 when the connection timed out.
	@Override
	public synchronized int openDeviceWithSetpin(String identifiers,
			String pinCode, CommunicationCallBack cb) {
		// openLock is taken here and every return path below must unlock it, including early
		// failures. A new return that skips the unlock leaves later opens blocked.
		openLock.lock();
		// An open that is already connected returns 0 at once and keeps the old callback, pin and
		// address.
		if (connected) {
			openLock.unlock();
			return 0;
		}
		Logger.d("BluetoothCommManager",
				"openDeviceWithSetpin(identifiers,pinCode,cb)");
		Logger.d("BluetoothCommManager", "mac=" + identifiers);
		Logger.d("BluetoothCommManager", "commMode = MODE_DUPLEX");
		openInProgress = true;
		CommunicationManagerBase.stopSearchDevices();
		mRequireEncryption = true;
		this.pinCode = pinCode;
		this.deviceAddress = identifiers;
		this.callback = cb;
		connectingFlag = false;
		retryCount = 0;
		bondCount = 0;
		commMode = 1; // 双工
		lastError = -1;
		breakRequested = false;
		// A fresh ConditionVariable and data lock are created on every open, so nothing from a
		// previous attempt stays signalled.
		pairCondition = new ConditionVariable();
		createBondCount = 0;
		userBreak = false;
		bondAttempted = false;
		pairing = false;
		dataLock = new ReentrantLock();
		closeRequested = false;
		setupFailed = false;
		aborted = false;
		aborted2 = false;
		retryCount2 = 0;
		pairResult = -1;
		autoReconnect = false;
		if (scanTimeoutTimer != null) {
			Logger.d("BluetoothCommManager", "cancel mScanTimeoutTimer--4");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}
		// The frame state, both buffers, the parser and the checksum are reset together under
		// bufferLock. Code that holds the same lock never sees them half reset.
		synchronized (bufferLock) {
			frameState = FrameState.STX;
			receiveBuffer.clear();
			frameBuffer.clear();
			frameParser = new FrameParser();
			frameChecksum = 0;
		}
		// An address that fails the check skips all setup and returns -1. The fields above have
		// already been reset by then.
		if (BluetoothAdapter.checkBluetoothAddress(identifiers)) {
			bluetoothAdapter = defaultAdapter;
			BluetoothDevice device = bluetoothAdapter.getRemoteDevice(identifiers);
			remoteDevice = device;
			connectedDevice = device;
			if (!bluetoothAdapter.isEnabled()) {
				Logger.e("BluetoothCommManager", "Bluetooth is not open,opening now!");
				HandlerThread bluetoothOpenThread = new HandlerThread("BluetoothOPThread");
				bluetoothOpenThread.start();
				Handler bluetoothOpenHandler = new Handler(bluetoothOpenThread.getLooper());
				try {
					Thread.sleep(200);
				} catch (InterruptedException e2) {
					e2.printStackTrace();
				}
				try {
					// Passing a handler makes onReceive run on its own thread. The receiver can
					// then open enableCondition while this thread waits in block(). It is
					// registered before enable() so the state change cannot be missed.
					appContext.registerReceiver(this.mStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), null, bluetoothOpenHandler);
				} catch (IllegalStateException e1) {
					e1.printStackTrace();
					Logger.e("BluetoothCommManager", "IllegalStateException--1-3-");
					bluetoothOpenThread.quit();
					openLock.unlock();
					return -2;
				} catch (Exception e) {
					e.printStackTrace();
					Logger.e("BluetoothCommManager", "registerReceiver-unknow Exception catched--9--");
					bluetoothOpenThread.quit();
					openLock.unlock();
					return -2;
				}
				if (!bluetoothAdapter.enable()) {
					Logger.e("BluetoothCommManager", "Bluetooth is opening failed !");
					try {
						appContext.unregisterReceiver(this.mStateReceiver);
					} catch (IllegalArgumentException e2) {
						Logger.d("BluetoothCommManager", "IllegalArgumentException");
					} catch (Exception e) {
						Logger.d("BluetoothCommManager", "--unknown Exception catched--25--");
					}
					bluetoothOpenThread.quit();
					openLock.unlock();
					return -2;
				}
				// Waits at most 10 s. close() re-arms the condition for the next open. The result
				// is taken from bluetoothEnabled, not from whether block() returned early.
				enableCondition.block(10000L);
				enableCondition.close();
				try {
					appContext.unregisterReceiver(this.mStateReceiver);
				} catch (IllegalArgumentException e1) {
					Logger.d("BluetoothCommManager", "IllegalArgumentException");
				} catch (Exception e) {
					Logger.d("BluetoothCommManager", "--unknown Exception catched--26--");
				}
				bluetoothOpenThread.quit();
				if (!bluetoothEnabled) {
					openLock.unlock();
					return -2;
				}
			}
			// Discovery is cancelled before connecting because an active scan slows down
			// connections. It is cancelled again just before the connect thread starts.
			if (bluetoothAdapter.isDiscovering()) {
				Logger.e("BluetoothCommManager", "is discovering, cancelDisCovery");
				bluetoothAdapter.cancelDiscovery();
			}
			broadcastThread = new HandlerThread("landirobertbluetoothmangerbroadcastthread");
			broadcastThread.start();
			broadcastHandler = new Handler(broadcastThread.getLooper());
			IntentFilter intentFilter2 = new IntentFilter(); // 注册广播
			intentFilter2.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
			intentFilter2.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
			// Maximum priority puts this receiver first for the ordered pairing broadcast.
			intentFilter2.setPriority(Integer.MAX_VALUE);
			try {
				appContext.registerReceiver(this.pairingReceiver, intentFilter2, null, broadcastHandler);
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
				Logger.e("BluetoothCommManager", "IllegalStateException--2-3-");
				broadcastThread.quit();
				openLock.unlock();
				return -2;
			} catch (Exception e) {
				e.printStackTrace();
				Logger.e("BluetoothCommManager", "registerReceiver-unknow Exception catched--10--");
				broadcastThread.quit();
				openLock.unlock();
				return -2;
			}
			broadcastReady = false;
			Logger.d("BluetoothCommManager", "opendeviceWithsetpin()--ConnectStateReceiverRegistered="+ connectReceiverRegistered);
			// connectReceiverRegistered is static, so it tracks the registration across instances.
			// The unregister first clears any leftover registration, and IllegalArgumentException
			// only means there was none.
			if (!connectReceiverRegistered) {
				try {
					appContext.unregisterReceiver(this.aclReceiver);
					connectReceiverRegistered = false;
				} catch (IllegalArgumentException e) {
					Logger.d("BluetoothCommManager", "Receiver not registered--9--");
				} catch (Exception e) {
					Logger.d("BluetoothCommManager", "--unknown Exception catched--27--");
				}
				connectBroadcastThread = new HandlerThread("landibluetoothmangerbroadcastthreadconnect");
				connectBroadcastThread.start();
				connectBroadcastHandler = new Handler(connectBroadcastThread.getLooper());
				IntentFilter intentFilter1 = new IntentFilter(); // 注册广播
				intentFilter1.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
				intentFilter1.setPriority(Integer.MAX_VALUE);
				try {
					appContext.registerReceiver(this.aclReceiver, intentFilter1, null, connectBroadcastHandler);
				} catch (IllegalStateException e1) {
					e1.printStackTrace();
					Logger.e("BluetoothCommManager", "IllegalStateException--3-3-");
					broadcastThread.quit();
					try {
						appContext.unregisterReceiver(this.pairingReceiver);
					} catch (IllegalArgumentException e2) {
						Logger.e("BluetoothCommManager", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-3");
					} catch (Exception e2) {
						Logger.d("BluetoothCommManager", "--unknown Exception catched--28--");
					}
					connectBroadcastThread.quit();
					openLock.unlock();
					return -2;
				} catch (Exception e) {
					e.printStackTrace();
					Logger.e("BluetoothCommManager", "registerReceiver-unknow Exception catched--11--");
					broadcastThread.quit();
					try {
						appContext.unregisterReceiver(this.pairingReceiver);
					} catch (IllegalArgumentException e2) {
						Logger.e("BluetoothCommManager", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-3");
					} catch (Exception e2) {
						Logger.d("BluetoothCommManager", "--unknown Exception catched--28--");
					}
					connectBroadcastThread.quit();
					openLock.unlock();
					return -2;
				}
				connectReceiverRegistered = true;
			}
			// Cleared before the connect thread starts. It is only read after connectCondition has
			// been opened or has timed out.
			setupSuccess = false;
			connectThread = new ConnectThread(device);
			Logger.d("BluetoothCommManager", "opendevice()--cancelDiscovery");
			bluetoothAdapter.cancelDiscovery();
			Logger.d("BluetoothCommManager", "phone model=" + Build.MODEL);
			// pairMode 0 skips bonding entirely and connects straight away.
			if (pairMode == 0) {
				Logger.d("BluetoothCommManager", "par file indicate this phone can not pair here.");
				connectThread.setDaemon(true);
				connectThread.start();
				setDeviceState(1);
			} else {
				// Any state other than BOND_NONE, bonding included, connects without starting a
				// new bond.
				if (device.getBondState() != BluetoothDevice.BOND_NONE) { // 已匹配过
					bondedLastTime = true;
					Logger.d("BluetoothCommManager", "bonded last time, connect directly");
					connectThread.setDaemon(true);
					connectThread.start();
					setDeviceState(1);
				} else { // 未配对过
					bondedLastTime = false;
					try {
						boolean createBondResult = BondUtils.createBond(device.getClass(), device);
						// A refused bond request still goes on to a connect attempt.
						if (!createBondResult) {
							Logger.e("BluetoothCommManager", "ClsUtils.createBond fail.");
							connectThread.setDaemon(true);
							connectThread.start();
							setDeviceState(1);
						} else {
							Logger.d("BluetoothCommManager", "opendevice()--wait pair");
							// Waits up to 40 s for the pairing result. The condition is dropped
							// afterwards, and the next open creates a new one.
							boolean waitResult = pairCondition.block(40000L);
							pairCondition.close();
							pairCondition = null;
							if (device.getBondState() == BluetoothDevice.BOND_BONDED) { // 配对成功
								connectThread.setDaemon(true);
								connectThread.start();
								setDeviceState(1);
							} else {
								Logger.log("BluetoothCommManager", "pairing=" + pairing
										+ ",block ret=" + waitResult
										+ ",creabBondCount=" + createBondCount);
								// No pairing seen and the wait timed out: a connect is still
								// tried, with pairResult set to 0.
								if (!pairing && !waitResult) {
									pairResult = 0;
									connectThread.setDaemon(true);
									connectThread.start();
									setDeviceState(1);
								} else {
									// Otherwise the open fails unless createBondCount has reached
									// 6 with no pairing seen. For example, a count of 5 returns
									// -2, while a count of 6 falls through to a connect.
									if (pairing || createBondCount < 6) {
										// 配对过程超时或密码错误
										broadcastThread.quit();
										try {
											appContext.unregisterReceiver(this.pairingReceiver);
										} catch (IllegalArgumentException e2) {
											Logger.e("BluetoothCommManager", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--7");
										} catch (Exception e2) {
											Logger.d("BluetoothCommManager", "--unknown Exception catched--29--");
										}
										if (connectBroadcastThread != null) {
											connectBroadcastThread.quit();
											connectBroadcastThread = null;
										} else {
											Logger.d("BluetoothCommManager", "broadcastThreadConnect=null");
										}
										try {
											appContext.unregisterReceiver(this.aclReceiver);
											connectReceiverRegistered = false;
										} catch (IllegalArgumentException e3) {
											Logger.d("BluetoothCommManager", "Receiver not registered--133--");
										} catch (Exception e3) {
											Logger.d("BluetoothCommManager", "--unknown Exception catched--30--");
										}
										// Failure teardown order: receivers removed, state set to
										// 0, connect thread cancelled and interrupted, then a 100
										// ms pause before returning.
										setDeviceState(0);
										if (connectThread != null) {
											connectThread.cancel3();
											ConnectThread thread_temp = connectThread;
											try {
												thread_temp.interrupt();
											} catch (Exception e2) {
												Logger.d("BluetoothCommManager", "Exception-1-thread_temp.interrupt Exception:"+ e2);
											}
											connectThread = null;
										}
										try {
											Thread.sleep(100);
										} catch (InterruptedException e3) {
											e3.printStackTrace();
										}
										Logger.e("BluetoothCommManager", "opendevice--pair timeout or pinCode wrong");
										openLock.unlock();
										return -2;
									}
									pairResult = 0;
									connectThread.setDaemon(true);
									connectThread.start();
									setDeviceState(1);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						Logger.e("BluetoothCommManager","Exception e--ClsUtils.createBond fail.");
						if (connectThread == null) {
							Logger.e("BluetoothCommManager","mSetupConnectionThread=null--3--" );
							broadcastThread.quit();
							try {
								appContext.unregisterReceiver(this.pairingReceiver);
							} catch (IllegalArgumentException e3) {
								Logger.e("BluetoothCommManager","unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--7");
							} catch (Exception e3) {
								Logger.d("BluetoothCommManager","--unknown Exception catched--29--");
							}
							if (connectBroadcastThread != null) {
								connectBroadcastThread.quit();
								connectBroadcastThread = null;
							} else {
								Logger.d("BluetoothCommManager","broadcastThreadConnect=null");
							}
							try {
								appContext.unregisterReceiver(aclReceiver);
								connectReceiverRegistered = false;
							} catch (IllegalArgumentException e4) {
								Logger.d("BluetoothCommManager",
										"Receiver not registered--133--");
							} catch (Exception e4) {
								Logger.d("BluetoothCommManager",
										"--unknown Exception catched--30--");
							}
							setDeviceState(0);
							if (connectThread != null) {
								connectThread.cancel3();
								ConnectThread thread_temp = connectThread;
								try {
									thread_temp.interrupt();
								} catch (Exception e3) {
									Logger.d("BluetoothCommManager",
											"Exception-1-thread_temp.interrupt Exception:"+ e3);
								}
								connectThread = null;
							}
							try {
								Thread.sleep(100);
							} catch (InterruptedException e4) {
								e4.printStackTrace();
							}
							Logger.e("BluetoothCommManager","opendevice--mSetupConnectionThread=null,return -2");
							openLock.unlock();
							return -2;
						}
						connectThread.setDaemon(true);
						connectThread.start();
						setDeviceState(1);
					}
				}
			}
			long connectOutTime = System.currentTimeMillis();
			// Waits up to 60 s for the connect thread. The elapsed time taken here decides between
			// -2 and -3 on failure.
			connectCondition.block(1000 * 60L);
			connectCondition.close();
			connectOutTime = System.currentTimeMillis() - connectOutTime;
			discoveryActive = false;
			// The pairing receiver is removed on every outcome. The ACL receiver stays registered
			// on success so that disconnects keep being reported.
			broadcastThread.quit();
			try {
				appContext.unregisterReceiver(pairingReceiver);
			} catch (IllegalArgumentException e1) {
				Logger.e("BluetoothCommManager", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--9");
			} catch (Exception e1) {
				Logger.d("BluetoothCommManager", "--unknown Exception catched--31--");
			}
			if (setupSuccess) {
				// A user break during the wait wins even over a successful setup. Resources are
				// closed and -2 is returned.
				if (userBreak) {
					Logger.e("BluetoothCommManager", "connecting bluetooth failed,beacuse user BreakOpenProcess--3");
					closeResourceInner();
					openLock.unlock();
					return -2;
				}
				Logger.e("BluetoothCommManager", "creat CtrlThread");
				ctrlThread = new ControlThread();
				ctrlThread.start();
				Logger.e("BluetoothCommManager", "creat UnpackDataThread");
				unpackThread = new UnpackThread();
				unpackThread.start();
				// connected is set only after both worker threads have started and 100 ms have
				// passed.
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				connected = true;
				disconnecting = false;
				// The device state runs 1 while connecting, 2 on success and 0 after any failure
				// past receiver setup.
				setDeviceState(2);
				// On success the reference is only dropped. The thread is not cancelled.
				connectThread = null;
				Logger.e("BluetoothCommManager", "connecting bluetooth success");
				openLock.unlock();
				return 0;
			}
			Logger.e("BluetoothCommManager", "mSetupConnectionSuccess="+ setupSuccess);
			if (connectBroadcastThread != null) {
				connectBroadcastThread.quit();
				connectBroadcastThread = null;
			} else {
				Logger.d("BluetoothCommManager", "broadcastThreadConnect=null");
			}
			try {
				appContext.unregisterReceiver(aclReceiver);
				connectReceiverRegistered = false;
			} catch (IllegalArgumentException e2) {
				Logger.d("BluetoothCommManager", "Receiver not registered--133--");
			} catch (Exception e) {
				Logger.d("BluetoothCommManager",
						"--unknown Exception catched--32--");
			}
			setupFailed = true;
			setDeviceState(0);
			if (connectThread != null) {
				// Cancel on a separate thread and wait at most 10 seconds for it.
				new Thread() {
					@Override
					public void run() {
						connectThread.cancel3();
						interruptCondition.open();
					}
				}.start();
				// The interrupt below is sent whether or not cancel3 finished within the wait.
				interruptCondition.block(10 * 1000L);
				interruptCondition.close();
				ConnectThread thread_temp = connectThread;
				try {
					thread_temp.interrupt();
				} catch (Exception e) {
					Logger.d("BluetoothCommManager",
							"Exception-1-thread_temp.interrupt Exception:"
									+ e);
				}
				connectThread = null;
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
			Logger.e("BluetoothCommManager", "connecting bluetooth failed");
			openLock.unlock();
			// A wait longer than 59 s counts as a timeout. For example, 60000 ms gives -3, while a
			// failure reported after 2000 ms gives -2.
			if (connectOutTime > 1000 * 59L) {
				return -3;
			}
			return -2;
		}
		Logger.e("BluetoothCommManager", "bluetooth device is not legal,"
				+ identifiers);
		openLock.unlock();
		return -1;
	}

}
