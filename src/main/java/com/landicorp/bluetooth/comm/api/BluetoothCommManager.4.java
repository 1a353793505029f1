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
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 蓝牙通讯类
 */
@SuppressLint("DefaultLocale")
public class BluetoothCommManager extends CommunicationManagerBase {
	public static final int CONNECT_TIMEOUT_MS = 50;
	public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";
	private static Context appContext;
	public static final int STATE_IDLE = 0;
	public static final int STATE_CONNECTED2 = 2;
	public static final int ERROR_CODE_BUSY = -5;
	public static final int ERROR_BUSY = -11;
	private static boolean connectReceiverRegistered = false;
	private static boolean bondAttempted = false;
	private static boolean closeRequested = false;
	private static BluetoothDevice connectedDevice = null;

	private BluetoothAdapter bluetoothAdapter = null;
	private Lock openLock = null;
	private Lock dataLock = null;
	private boolean connected = false;
	private boolean disconnecting = false;
	private boolean mSetupConnectionSuccess = false;
	private ConditionVariable connectCondition = null;
	private ConditionVariable pairCondition = null;
	private HandlerThread broadcastThread = null;
	private HandlerThread broadcastThreadConnect = null;
	private Handler broadcastHandler = null;
	private Handler broadcastHandlerConnect = null;
	private boolean setupFailed = false;
	private boolean bondedLastTime = false;
	private boolean aborted = false;
	private boolean openInProGress = false;
	private boolean aborted2 = false;
	private short pairMode = -1;
	private short pairResult = -1;
	private ConnectThread connectThread;
	private ControlThread ctrlThread = null;
	private UnpackThread unpackThread = null;
	private ConditionVariable interruptCondition = null;
	private int retryCount = 0;
	private String deviceId = null;
	private boolean bluetoothConnectingFlag = false;
	private int bondCount = 0;
	private boolean broadcastReady = false;
	private int commMode = -1;
	private boolean breakOpenProcess = false;
	private BluetoothDevice remoteDevice = null;
	private int createBondCount = 0;
	private int retryCount2 = 0;
	private boolean autoReconnect = false;
	private Timer mScanTimeoutTimer = null;
	private FrameState frameState = FrameState.STX;
	private ArrayList<Byte> receiveBuffer = new ArrayList<>();
	private ArrayList<Byte> frameBuffer = new ArrayList<>();
	private FrameParser frameParser = null;
	private byte frameChecksum = 0;
	private Object bufferLock = new Object();
	private boolean userBreak = false;
	private boolean pairing = false;
	private int lastError = -1;
	private boolean bluetoothEnabled = false;
	private ConditionVariable enableCondition = null;
	private BluetoothAdapter defaultAdapter = null;

	/**
	 * Returns 0 on success or when already connected, -1 for an invalid MAC, -2 for any setup
	 * failure, and -3 when the connect wait ran to its 60 s limit. Every return path must release
	 * openLock first.
	 */
	public synchronized int tryOpenDevice2(String paramString, BluetoothCommParam paramBluetoothCommParam) {
		int i = 0;
		this.openLock.lock();
		if (connected) {
			this.openLock.unlock();
		}else {
			Logger.d("BluetoothCommManager", "tryOpenDevice(String identifiers,BluetoothCommParam bluetoothParam)");
			Logger.d("BluetoothCommManager", "mac=" + paramString);
			Logger.d("BluetoothCommManager", "commMode = MODE_MASTERSLAVE");
			// All per-attempt state is reset here, so flags, counters and conditions from an
			// earlier open cannot leak into this one.
			this.openInProGress = true;
			stopSearchDevices();

			this.deviceId = paramString;
			this.bluetoothConnectingFlag = false;
			this.retryCount = 0;
			this.bondCount = 0;
			this.commMode = 0;
			lastError = -1;
			this.breakOpenProcess = false;
			this.pairCondition = new ConditionVariable();
			this.createBondCount = 0;
			this.userBreak = false;
			bondAttempted = false;
			this.pairing = false;
			this.dataLock = new ReentrantLock();
			closeRequested = false;
			this.setupFailed = false;
			this.aborted = false;
			this.aborted2 = false;
			this.retryCount2 = 0;
			this.pairResult = -1;
			this.autoReconnect = true;
			// A pending scan-timeout timer is cancelled so it cannot fire while the open is in
			// progress.
			if (this.mScanTimeoutTimer != null) {
				Logger.d("BluetoothCommManager", "tryOpenDevice--cancel mScanTimeoutTimer--2");
				this.mScanTimeoutTimer.cancel();
				this.mScanTimeoutTimer = null;
			}
			// The frame parser restarts at STX with empty buffers under bufferLock, the same lock
			// used for the receive buffers, so no partial frame from a previous link is parsed.
			synchronized (bufferLock) {
				this.frameState = FrameState.STX;
				this.receiveBuffer.clear();
				this.frameBuffer.clear();
				this.frameParser = new FrameParser();
				this.frameChecksum = 0;
			}
			// The address is validated only after the state reset, so a rejected MAC still leaves
			// the fields reset.
			if (!BluetoothAdapter.checkBluetoothAddress(paramString)) {
				Logger.e("BluetoothCommManager", "tryOpenDevice--bluetooth device is not legal," + paramString);
				this.openLock.unlock();
				i = -1;
				return i;
			}
			this.bluetoothAdapter = this.defaultAdapter;
			BluetoothDevice device = this.bluetoothAdapter.getRemoteDevice(paramString);
			this.remoteDevice = device;
			connectedDevice = device;
			if (!this.bluetoothAdapter.isEnabled()) {
				Logger.e("BluetoothCommManager", "tryOpenDevice--Bluetooth is not open,opening now!");
				HandlerThread h = new HandlerThread("BluetoothOPThread");
				h.start();
				Handler temp_Handler = new Handler(h.getLooper());
				try {
					Thread.sleep(200L);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				try {
					appContext.registerReceiver(this.mStateReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"), null, temp_Handler);
				} catch (IllegalStateException e) {
					e.printStackTrace();
					Logger.e("BluetoothCommManager", "tryOpenDevice--IllegalStateException--1-1-");
					h.quit();
					openLock.unlock();
					i = -2;
					return i;
				} catch (Exception e) {
					e.printStackTrace();
					Logger.e("BluetoothCommManager", "tryOpenDevice--registerReceiver-unknow Exception catched--3--");
					h.quit();
					openLock.unlock();
					i = -2;
					return i;
				}
				if (!this.bluetoothAdapter.enable()) {
					Logger.e("BluetoothCommManager", "tryOpenDevice--Bluetooth is opening failed !");
					try {
						appContext.unregisterReceiver(this.mStateReceiver);
					} catch (IllegalArgumentException e1) {
						Logger.d("BluetoothCommManager", "tryOpenDevice--IllegalArgumentException");
					} catch (Exception e) {
						Logger.d("BluetoothCommManager", "tryOpenDevice----unknown Exception catched--9--");
					}
					h.quit();
					this.openLock.unlock();
					i = -2;
					return i;
				}
				// The enable wait is capped at 10 s. Success is taken from bluetoothEnabled, so a
				// timed-out wait with the flag still false returns -2.
				enableCondition.block(10000L);
				enableCondition.close();
				try {
					appContext.unregisterReceiver(this.mStateReceiver);
				} catch (IllegalArgumentException e1) {
					Logger.d("BluetoothCommManager", "tryOpenDevice--IllegalArgumentException");
				} catch (Exception e) {
					Logger.d("BluetoothCommManager", "tryOpenDevice----unknown Exception catched--10--");
				}
				h.quit();
				if (!bluetoothEnabled) {
					this.openLock.unlock();
					i = -2;
					return i;
				}
			}
			// Discovery is cancelled here and again just before the connect thread starts, because
			// an active inquiry slows down connection setup.
			if (this.bluetoothAdapter.isDiscovering()) {
				Logger.e("BluetoothCommManager", "tryOpenDevice--is discovering, cancelDisCovery");
				this.bluetoothAdapter.cancelDiscovery();
			}
			this.broadcastThread = new HandlerThread("landirobertbluetoothmangerbroadcastthread");
			this.broadcastThread.start();
			this.broadcastHandler = new Handler(this.broadcastThread.getLooper());
			IntentFilter bluetoothPairingRequest = new IntentFilter();
			bluetoothPairingRequest.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
			bluetoothPairingRequest.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
			// 2147483647 is Integer.MAX_VALUE, the highest receiver priority, so these broadcasts
			// reach this receiver before lower-priority ones.
			bluetoothPairingRequest.setPriority(2147483647);
			try {
				// Receivers are delivered on their own HandlerThread, not the caller's looper, so
				// their callbacks can still run and open the conditions while this method blocks.
				appContext.registerReceiver(this.pairingReceiver, bluetoothPairingRequest, null, this.broadcastHandler);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				Logger.e("BluetoothCommManager", "tryOpenDevice--IllegalStateException--2-1-");
				this.broadcastThread.quit();
				openLock.unlock();
				i = -2;
				return i;
			} catch (Exception e) {
				e.printStackTrace();
				Logger.e("BluetoothCommManager", "tryOpenDevice--registerReceiver-unknow Exception catched--4--");
				broadcastThread.quit();
				openLock.unlock();
				i = -2;
				return i;
			}
			this.broadcastReady = false;
			Logger.d("BluetoothCommManager", "tryOpenDevice----ConnectStateReceiverRegistered=" + connectReceiverRegistered);
			// connectReceiverRegistered is static, so the ACL receiver is registered at most once
			// across all instances until a failure path clears the flag.
			if (!connectReceiverRegistered) {
				try {
					// The static flag says nothing is registered, but an old registration may
					// remain, so it is removed first. IllegalArgumentException only means there
					// was nothing to remove.
					appContext.unregisterReceiver(aclReceiver);
					connectReceiverRegistered = false;
				} catch (IllegalArgumentException e1) {
					Logger.d("BluetoothCommManager", "tryOpenDevice--Receiver not registered--7--");
				} catch (Exception e) {
					Logger.d("BluetoothCommManager", "tryOpenDevice----unknown Exception catched--11--");
				}
				this.broadcastThreadConnect = new HandlerThread("landibluetoothmangerbroadcastthreadconnect");
				this.broadcastThreadConnect.start();
				this.broadcastHandlerConnect = new Handler(this.broadcastThreadConnect.getLooper());
				IntentFilter bluetoothConnectStateReceiver = new IntentFilter();
				bluetoothConnectStateReceiver.addAction(android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECTED);
				bluetoothConnectStateReceiver.setPriority(2147483647);
				try {
					appContext.registerReceiver(aclReceiver, bluetoothConnectStateReceiver, null, this.broadcastHandlerConnect);
				} catch (IllegalStateException e) {
					e.printStackTrace();
					Logger.e("BluetoothCommManager", "tryOpenDevice--IllegalStateException--3-1-");
					this.broadcastThread.quit();
					try {
						appContext.unregisterReceiver(this.pairingReceiver);
					} catch (IllegalArgumentException e1) {
						Logger.e("BluetoothCommManager", "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-1");
					} catch (Exception e1) {
						Logger.d("BluetoothCommManager", "tryOpenDevice----unknown Exception catched--12--");
					}
					this.broadcastThreadConnect.quit();
					this.openLock.unlock();
					i = -2;
					return i;
				} catch (Exception e) {
					e.printStackTrace();
					Logger.e("BluetoothCommManager", "tryOpenDevice--registerReceiver-unknow Exception catched--5--");
					this.broadcastThread.quit();
					try {
						appContext.unregisterReceiver(this.pairingReceiver);
					} catch (IllegalArgumentException e1) {
						Logger.e("BluetoothCommManager", "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-1");
					} catch (Exception e1) {
						Logger.d("BluetoothCommManager", "tryOpenDevice----unknown Exception catched--12--");
					}
					this.broadcastThreadConnect.quit();
					this.openLock.unlock();
					i = -2;
					return i;
				}
				connectReceiverRegistered = true;
			}
			setTestParameter(true, paramBluetoothCommParam.bluetoothParamNumber);
			this.mSetupConnectionSuccess = false;
			this.connectThread = new ConnectThread(device);
			Logger.d("BluetoothCommManager", "tryOpenDevice----cancelDiscovery");
			this.bluetoothAdapter.cancelDiscovery();
			Logger.d("BluetoothCommManager", "phone model=" + Build.MODEL);
			// Pair mode 0 skips bonding and connects straight away.
			if (pairMode == 0) {
				Logger.d("BluetoothCommManager", "tryOpenDevice--par file indicate this phone can not pair here.");
				this.connectThread.setDaemon(true);
				this.connectThread.start();
				// Device state 1 marks connecting, 2 (STATE_CONNECTED2) connected and 0
				// (STATE_IDLE) idle.
				setDeviceState(1);
			} else if (device.getBondState() == BluetoothDevice.BOND_NONE) {
				this.bondedLastTime = false;
				try {
					if (BondUtils.createBond(device.getClass(), device)) {
						Logger.d("BluetoothCommManager", "tryOpenDevice----wait pair");
						// The pairing wait is capped at 40 s. The bond state is checked directly
						// afterwards, so a timeout and a rejected PIN both end in the failure
						// branch below.
						this.pairCondition.block(40000L);
						this.pairCondition.close();
						this.pairCondition = null;
						if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
							this.connectThread.setDaemon(true);
							this.connectThread.start();
							setDeviceState(1);
						} else {
							// Pairing failed, so everything registered above is undone in reverse
							// before returning -2: the pairing thread and receiver, the ACL thread
							// and receiver, and the connect thread.
							this.broadcastThread.quit();
							try {
								appContext.unregisterReceiver(this.pairingReceiver);
							} catch (IllegalArgumentException e) {
								Logger.e("BluetoothCommManager", "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--1");
							} catch (Exception e) {
								Logger.d("BluetoothCommManager", "tryOpenDevice----unknown Exception catched--13--");
							}
							if (this.broadcastThreadConnect != null) {
								this.broadcastThreadConnect.quit();
								this.broadcastThreadConnect = null;
							} else {
								Logger.d("BluetoothCommManager", "tryOpenDevice--broadcastThreadConnect=null");
							}
							try {
								appContext.unregisterReceiver(aclReceiver);
								connectReceiverRegistered = false;
							} catch (IllegalArgumentException e) {
								Logger.d("BluetoothCommManager", "tryOpenDevice--Receiver not registered--133--");
							} catch (Exception e) {
								Logger.d("BluetoothCommManager", "tryOpenDevice----unknown Exception catched--14--");
							}
							setDeviceState(0);
							if (connectThread != null) {
								this.connectThread.cancel3();
								ConnectThread thread_temp = this.connectThread;
								try {
									thread_temp.interrupt();
								} catch (Exception e) {
									Logger.d("BluetoothCommManager", "Exception-1-thread_temp.interrupt Exception:" + e);
								}
								this.connectThread = null;
							}
							try {
								Thread.sleep(100L);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Logger.e("BluetoothCommManager", "tryOpenDevice----pair timeout or pinCode wrong");
							openLock.unlock();
							i = -2;
							return i;
						}
					} else {
						// A false result from createBond does not abort; the connect thread is
						// still started and the connection attempt decides the outcome.
						Logger.e("BluetoothCommManager", "tryOpenDevice--ClsUtils.createBond fail.");
						this.connectThread.setDaemon(true);
						this.connectThread.start();
						setDeviceState(1);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Logger.e("BluetoothCommManager", "tryOpenDevice--Exception e--ClsUtils.createBond fail.");

					if (this.connectThread == null) {
						Logger.e("BluetoothCommManager", "tryOpenDevice--mSetupConnectionThread=null--1--");
						broadcastThread.quit();
						try {
							appContext.unregisterReceiver(pairingReceiver);
						} catch (IllegalArgumentException e2) {
							Logger.e("BluetoothCommManager", "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--1");
						} catch (Exception e1) {
							Logger.d("BluetoothCommManager", "tryOpenDevice----unknown Exception catched--13--");
						}
						if (broadcastThreadConnect != null) {
							broadcastThreadConnect.quit();
							broadcastThreadConnect = null;
						} else {
							Logger.d("BluetoothCommManager", "tryOpenDevice--broadcastThreadConnect=null");
						}

						try {
							appContext.unregisterReceiver(aclReceiver);
							connectReceiverRegistered = false;
						} catch (IllegalArgumentException e2) {
							Logger.d("BluetoothCommManager", "tryOpenDevice--Receiver not registered--133--");
						} catch (Exception e1) {
							Logger.d("BluetoothCommManager", "tryOpenDevice----unknown Exception catched--14--");
						}

						setDeviceState(0);
						if (connectThread != null) {
							this.connectThread.cancel3();
							ConnectThread thread_temp = this.connectThread;
							try {
								thread_temp.interrupt();
							} catch (Exception e1) {
								Logger.d("BluetoothCommManager", "Exception-1-thread_temp.interrupt Exception:" + e1);
							}
							this.connectThread = null;
						}
						try {
							Thread.sleep(100L);
						} catch (InterruptedException e2) {
							e2.printStackTrace();
						}

						Logger.e("BluetoothCommManager", "tryOpenDevice----mSetupConnectionThread=null,return -2");
						openLock.unlock();
						i = -2;
						return i;
					} else {
						this.connectThread.setDaemon(true);
						this.connectThread.start();
						setDeviceState(1);
					}
				}
			} else {
				// Any bond state other than BOND_NONE, including one in progress, goes straight to
				// connecting.
				this.bondedLastTime = true;
				Logger.d("BluetoothCommManager", "tryOpenDevice--bonded last time, connect directly");
				this.connectThread.setDaemon(true);
				this.connectThread.start();
				setDeviceState(1);
			}
			long beforePair = System.currentTimeMillis();
			// This thread blocks until connectCondition opens or 60 s pass. The outcome is read
			// from mSetupConnectionSuccess afterwards, not from the wait itself.
			this.connectCondition.block(60000L);
			this.connectCondition.close();
			long timeCost = System.currentTimeMillis() - beforePair;
			// The pairing receiver is needed only until the link is up or has failed. The
			// ACL-disconnect receiver stays registered on success.
			this.broadcastThread.quit();
			try {
				appContext.unregisterReceiver(this.pairingReceiver);
			} catch (IllegalArgumentException e) {
				Logger.e("BluetoothCommManager", "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3");
			} catch (Exception e) {
				Logger.d("BluetoothCommManager", "tryOpenDevice----unknown Exception catched--15--");
			}
			if (this.mSetupConnectionSuccess) {
				// The link came up, but the user broke the open process meanwhile, so the new
				// connection is closed again and -2 is returned.
				if (userBreak) {
					Logger.e("BluetoothCommManager", "tryOpenDevice--connecting bluetooth failed,beacuse user BreakOpenProcess--1");
					closeResourceInner();
					this.openLock.unlock();
					i = -2;
				}else {
					Logger.e("BluetoothCommManager", "tryOpenDevice--creat CtrlThread");
					// The control and unpack threads start before connected is set, with a 100 ms
					// pause, so both are running when callers see the link as open.
					this.ctrlThread = new ControlThread();
					this.ctrlThread.start();
					Logger.e("BluetoothCommManager", "tryOpenDevice--creat UnpackDataThread");
					this.unpackThread = new UnpackThread();
					this.unpackThread.start();
					try {
						Thread.sleep(100L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					this.connected = true;
					this.disconnecting = false;
					this.connectThread = null;
					setDeviceState(2);
					Logger.e("BluetoothCommManager", "tryOpenDevice--connecting bluetooth success");
					this.openLock.unlock();
				}
			} else {
				Logger.e("BluetoothCommManager", "tryOpenDevice--mSetupConnectionSuccess=" + this.mSetupConnectionSuccess);

				if (this.broadcastThreadConnect != null) {
					this.broadcastThreadConnect.quit();
					this.broadcastThreadConnect = null;
				} else {
					Logger.d("BluetoothCommManager", "tryOpenDevice--broadcastThreadConnect=null");
				}

				try {
					appContext.unregisterReceiver(aclReceiver);
					connectReceiverRegistered = false;
				} catch (IllegalArgumentException e) {
					Logger.d("BluetoothCommManager", "tryOpenDevice--Receiver not registered--133--");
				} catch (Exception e) {
					Logger.d("BluetoothCommManager", "tryOpenDevice----unknown Exception catched--16--");
				}

				// setupFailed marks that this attempt ended without a link.
				this.setupFailed = true;
				setDeviceState(0);
				if (this.connectThread != null) {
					// cancel on a helper thread so a hanging cancel cannot block longer than the wait below
					new Thread() {
						@Override
						public void run() {
							connectThread.cancel3();
							interruptCondition.open();
						}
					}.start();
					// The cancel helper gets at most 10 s. After that the connect thread is
					// interrupted and dropped whether or not cancel3 has returned.
					this.interruptCondition.block(10000L);
					this.interruptCondition.close();
					ConnectThread thread_temp = this.connectThread;
					try {
						thread_temp.interrupt();
					} catch (Exception e) {
						Logger.d("BluetoothCommManager", "Exception-1-thread_temp.interrupt Exception:" + e);
					}
					this.connectThread = null;
				}
				try {
					Thread.sleep(100L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Logger.e("BluetoothCommManager", "tryOpenDevice--connecting bluetooth failed");
				this.openLock.unlock();
				i = -2;
				// The connect wait allows 60 000 ms, so a cost above 59 000 ms means the full wait
				// ran out, e.g. no signal until 60 000 ms gives -3, while a failure signalled
				// after 5 000 ms stays at -2.
				if (timeCost > 59000L) {
					i = -3;
				}
			}
		}
		return i;
	}

	public enum DeviceType {
		TYPE_LANDI,
		TYPE_NEWLAND,
		TYPE_PAX
	}

	/**
	 * Parser states in wire order: start byte, frame type, 16-bit frame number (high then low),
	 * 16-bit length (high then low), data, LRC check byte, end byte.
	 */
	private enum FrameState {
		STX, FRAMETYPE, FRAMENUMBER_HI, FRAMENUMBER_LO, FRAMELENGTH_HI, FRAMELENGTH_LO, FRAMEDATA, FRAMELRC, FRAMEETX
	}

	private enum ConnectState{
		NOTSTART,
		START,
		FINISHED
	}
}
