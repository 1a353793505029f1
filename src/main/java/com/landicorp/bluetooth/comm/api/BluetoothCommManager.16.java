package com.landicorp.bluetooth.comm.api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;

@SuppressLint("DefaultLocale")
public class BluetoothCommManager extends CommunicationManagerBase {
	private static Context appContext;
	/**
	 * Runs on the Timer thread, so it takes openLock before reading the state. Only states 3 and 5
	 * post an event; any other state makes the task a no-op.
	 */
	private class WaitAckTimeoutTask extends TimerTask {
		@Override
		public void run() {
			openLock.lock();
			Logger.d("BluetoothCommManager",
					"WaitAckTimeoutTask--DeviceState=" + getDeviceState());
			if (getDeviceState() == 3
					|| getDeviceState() == 5) {
				if (messageHandler != null) {
					Logger.d("BluetoothCommManager",
							"WaitAckTimeoutTask-send ack timeout error handle event");
					Message msg = messageHandler.obtainMessage();
					// arg1 of 5 marks this message as the ack-timeout event for messageHandler.
					msg.arg1 = 5;
					msg.obj = null;
					msg.sendToTarget();
				}
			}
			openLock.unlock();
		}
	}

	public static final int CHANNEL_6 = 6;
	public static final int CONNECT_TIMEOUT_MS = 50;
	public static final int DEFAULT_BUFFER_SIZE = 51;
	public static final int ERROR_CODE_BUSY = -5;
	public static final int ERROR_CONNECT_FAILED = -3;
	public static final int ERROR_TIMEOUT_CODE = -12;
	public static final int ERROR_UNKNOWN_STATE = 8;
	public static final int STATE_CONNECTED2 = 2;
	public static final int STATE_IDLE = 0;
	public static final int STATE_SEND_DONE = 9;
	private static BluetoothDevice connectedDevice = null;
	/**
	 * Static, so one ACL disconnect signal is shared by every instance. Each close path closes it
	 * again after waiting, so the next wait blocks until a new signal arrives.
	 */
	private static ConditionVariable aclDisconnectCondition = new ConditionVariable();
	/**
	 * When true, the close paths wait at most 500 ms for the ACL signal instead of 3000 ms and
	 * skip the trailing 1000 ms pad. Each public close resets it to false, so it applies to one
	 * close only.
	 */
	private static boolean closeNoWaitAcl = false;
	private static boolean closeRequested = false;
	private static Handler messageHandler = null;
	private static boolean connectReceiverRegistered = false;
	private enum FrameState {
		STX, FRAMETYPE, FRAMENUMBER_HI, FRAMENUMBER_LO, FRAMELENGTH_HI, FRAMELENGTH_LO, FRAMEDATA, FRAMELRC, FRAMEETX
	}

	private enum ConnectState {
		NOTSTART, START, FINISHED
	}

	private enum DownloadState {
		DOWNLOAD_START, DOWNLOAD_END, DOWNLOAD_SEND_OK, DOWNLOAD_RECEIVE, DOWNLOAD_TIMEOUT, DOWNLOAD_ERROR
	}

	public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";

	private Lock openLock = null;
	private Lock dataLock = null;
	private boolean connected = false;
	private boolean disconnecting = false;
	private ConnectThread connectThread;
	private SendThread frameReaderThread;
	private ConditionVariable ackWaitCondition = null;
	private int cancelCount = 0;
	private int ackRetryCount = 0;
	/**
	 * Defaults of 1000 ms and 5000 ms. resetWaitState and resetToIdle put these values back.
	 */
	private long ackTimeout = 1000L;
	private long exchangeTimeout = 5000L;

	private HandlerThread connectBroadcastThread  =null;
	private ControlThread ctrlThread = null;
	private UnpackThread unpackThread = null;
	private Handler mDispatchHandler = null;

	private ConditionVariable closeCondition = null;

	private boolean mRequireEncryption = false;
	private boolean connectingFlag = false;
	private  boolean broadcastReady=false;


	private Timer ackTimer = null; 

	private Timer dataTimer = null;
	private int commMode = -1;

	private boolean exchangePending = false;

	private boolean breakRequested = false;


	private Timer scanTimeoutTimer = null;

	//====================download=========================
	private boolean downloading;
	private boolean awaitingReply;
	private List<Byte> downloadBuffer;
	private int downloadLength;
	private boolean downloadIdle = true;
	private DownloadState downloadState;
	private ConditionVariable downloadCondition;
	private int lastError = -1;

	public interface StatusListener {
		void onResult(int i);
	}
	@Override
	public int cancelExchange() {
		int ret = 0;

		Logger.d("BluetoothCommManager", "cancelExchange -- begin");

		openLock.lock();

		if (!this.connected) {
			Logger.e("BluetoothCommManager",
					"exhangeData Device is not open");

			ret = -2;
			openLock.unlock();

		} else if (this.downloading) {

			Logger.e("BluetoothCommManager",
					"cancelExchange: is downloading state,you cann't do anything ");
			openLock.unlock();
			ret = -4;

		} else {

			if (this.getDeviceState() == 5) {
				Logger.e("BluetoothCommManager",
						"canceling ,can't cancel exchange again");

				ret = -3;

				openLock.unlock();

			} else {

				if (this.exchangePending) {
					this.exchangePending = false;
				}

				Logger.d("BluetoothCommManager",
						"cancelExchange -- set deviceState to STATE_CANCEL");

				// State 5 is what WaitAckTimeoutTask checks for, and it also rejects a second
				// cancel.
				setDeviceState(5);

				this.disconnecting = true;
				this.cancelCount = 0;
				this.ackTimeout = 1000L;

				if (ackTimer != null) {
					ackTimer.cancel();
					ackTimer = null;
				}

				// The timer is armed before the frame is sent, so even a lost ack still produces
				// the timeout event after ackTimeout (1000 ms).
				ackTimer = new Timer();

				ackTimer.schedule(new WaitAckTimeoutTask(), this.ackTimeout); 

				sendCommData(new CommData((byte) 67, null));

				openLock.unlock();

				Logger.d("BluetoothCommManager", "cancelExchange -- return");
			}

		}

		return ret;
	}

	
	
	
	
	@Override
	public synchronized void closeDevice() {
		this.openLock.lock();
		if (!this.connected) {
			Logger.d("BluetoothCommManager", "closeDevice--not open");
			this.openLock.unlock();
			return;
		}
		Logger.d("BluetoothCommManager", "closing device");

		// 设置关闭标志位
		closeRequested=true;
		broadcastReady=true;
		//解除 连接延时
		try {
			// The short pause lets threads see closeRequested and broadcastReady before
			// closeCondition releases them.
			Thread.sleep(20);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// 关闭 连接超时
		connectingFlag=false;
		// Releases any thread waiting on closeCondition, so a pending connect cannot keep waiting
		// for its timeout.
		closeCondition.open();
		// 关闭相关组件
		if (dataTimer != null) {
			dataTimer.cancel();
			dataTimer = null;
		}

		if (ackTimer != null) {
			ackTimer.cancel();
			ackTimer = null;
		}

		if (messageHandler != null) {
			// Pending messages are dropped before the looper quits, so no queued work runs after
			// close. Clearing the field lets the null checks elsewhere skip the handler.
			messageHandler.removeMessages(0);
			messageHandler.getLooper().quit();
			messageHandler = null;
			ctrlThread = null;
		}

		if (mDispatchHandler != null) {
			this.mDispatchHandler.removeMessages(0);
			this.mDispatchHandler.getLooper().quit();
			this.mDispatchHandler = null;
			unpackThread = null;
		}

		if (this.connectThread != null) {
			this.connectThread.cancel3();

			ConnectThread thread_temp = this.connectThread;

			// Thread.interrupt can throw SecurityException. It is caught so the rest of the
			// teardown still runs.
			try {
				thread_temp.interrupt();
			} catch (Exception ex) {
				Logger.d("BluetoothCommManager",
						"Exception-1-thread_temp.interrupt Exception:" + ex);
			}

			this.connectThread = null;
		}

		if (this.frameReaderThread != null) {
			this.frameReaderThread.cancel2();
			this.frameReaderThread = null;
		}
		
		// The start time is taken before the ACL wait, so the elapsed time below includes that
		// wait and the 100 ms pause.
		long tempTime1=System.currentTimeMillis();
		
		Logger.d("BluetoothCommManager","close--wait ACL disconnect broadcast");

		//等待 蓝牙链路 断开
		
		if(!closeNoWaitAcl){
			// ConditionVariable.block returns on open() or on timeout, so close never hangs here
			// when no broadcast arrives.
			aclDisconnectCondition.block(3000);
		}else{
			aclDisconnectCondition.block(500);
		}
		
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Re-arms the condition. Without this it would stay open, and the next close would not
		// wait at all.
		aclDisconnectCondition.close();
		
		//移除 状态广播 接收者
		if (BluetoothCommManager.this.connectBroadcastThread != null) {
			BluetoothCommManager.this.connectBroadcastThread.quit();
			BluetoothCommManager.this.connectBroadcastThread = null;

		}
		else{
			Logger.d("BluetoothCommManager","broadcastThreadConnect=null");
		}
		Logger.d("BluetoothCommManager","closeResource()--ConnectStateReceiverRegistered="+connectReceiverRegistered);
		if (connectReceiverRegistered) {
			try {
				// Android throws IllegalArgumentException for a receiver that is not registered.
				// The flag is cleared only after a successful unregister.
				appContext.unregisterReceiver(aclReceiver);
				connectReceiverRegistered = false;
			} catch (IllegalArgumentException e) {
				Logger.d("BluetoothCommManager",
						"Receiver not registered--13--");
			} catch (Exception ex) {
				Logger.d("BluetoothCommManager",
						"--unknown Exception catched--55--");
			}
		}

		mRequireEncryption = false;

		// Clears connected. Any later close call then returns early at the not-open check.
		this.resetToIdle();

		// 下载异常 处理
		if (this.downloading) {
			Logger.e("BluetoothCommManager",
					"closeDevice:downloadFlag=true,reset it");
			this.downloadBuffer.clear();
			this.downloading = false;
			this.awaitingReply = false;
			this.downloadLength = 0;
			this.downloadIdle = true;
			this.downloadState = DownloadState.DOWNLOAD_END;
			// Opens downloadCondition so a thread blocked on a download wakes up and finds
			// DOWNLOAD_END.
			this.downloadCondition.open();
		}

		this.commMode = -1;

		this.exchangePending = false;

		this.lastError = -1;

		this.breakRequested = false;

		connectedDevice = null;

		if (scanTimeoutTimer != null) {
			Logger.d("BluetoothCommManager", "cancel mScanTimeoutTimer--7");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}
		

		long tempTime2=System.currentTimeMillis();
		
		Logger.d("BluetoothCommManager","tempTime2="+tempTime2+",tempTime1="+tempTime1+",tempTime2-tempTime1="+(tempTime2-tempTime1));
		
		if(!closeNoWaitAcl){
			// Pads a quick close. Example: the ACL signal arrives after 300 ms, so the elapsed
			// time is about 400 ms, which is under 2000, and a further 1000 ms sleep follows.
			if ((tempTime2-tempTime1)<2000) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		closeNoWaitAcl = false;
		// dataLock stays null until something assigns it again.
		dataLock = null;
		this.openLock.unlock();
		Logger.d("BluetoothCommManager", "closing device end");
	}

	/**
	 * Same teardown as closeDevice. When needShutDown is true, it first sends frame 83 in state 6
	 * and waits for the reply.
	 */
	public synchronized void closeDeviceWithShutdown(boolean needShutDown) {
		this.openLock.lock();

		if (!this.connected) {
			Logger.d("BluetoothCommManager",
					"closeDevice(boolean needShutDown)--not open");
			this.openLock.unlock();
			return;
		}
		Logger.e("BluetoothCommManager", "closing device");

		// 设置关闭标志位
		closeRequested=true;
		broadcastReady=true;
		//解除 连接延时
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// 关闭 连接超时
		connectingFlag=false;
		closeCondition.open();

		if (needShutDown) {

			if (this.exchangePending) {
				this.exchangePending = false;

			}

			setDeviceState(6);

			this.disconnecting = true;
			this.ackRetryCount = 0;

			CommData pack = new CommData((byte) 83, null);

			this.ackTimeout = 1000L;

			if (ackTimer != null) {
				ackTimer.cancel();
				ackTimer = null;
			}

			ackTimer = new Timer();

			ackTimer.schedule(new WaitAckTimeoutTask(), this.ackTimeout);

			this.sendCommData(pack);

			// openLock is released while blocking so threads that need it, including
			// WaitAckTimeoutTask, can run. It is taken again before the teardown continues.
			this.openLock.unlock();

			// block() without a timeout returns only once ackWaitCondition is opened elsewhere.
			// The ack timer does not open it itself.
			this.ackWaitCondition.block();

			// Re-arms the condition for the next wait.
			this.ackWaitCondition.close();

			this.openLock.lock();
		}

		if (this.dataTimer != null) {
			this.dataTimer.cancel();
			this.dataTimer = null;
		}

		if (this.ackTimer != null) {
			this.ackTimer.cancel();
			this.ackTimer = null;
		}

		if (messageHandler != null) {
			messageHandler.removeMessages(0);
			messageHandler.getLooper().quit();
			messageHandler = null;
			ctrlThread = null;
		}

		if (mDispatchHandler != null) {
			this.mDispatchHandler.removeMessages(0);
			this.mDispatchHandler.getLooper().quit();
			this.mDispatchHandler = null;
			unpackThread = null;
		}

		if (this.connectThread != null) {
			this.connectThread.cancel3();

			ConnectThread thread_temp = this.connectThread;

			try {
				thread_temp.interrupt();
			} catch (Exception ex) {


				Logger.d("BluetoothCommManager",
						"Exception-1-thread_temp.interrupt Exception:" + ex);
			}

			this.connectThread = null;
		}

		if (this.frameReaderThread != null) {
			this.frameReaderThread.cancel2();
			this.frameReaderThread = null;
		}

		long tempTime1=System.currentTimeMillis();
		Logger.d("BluetoothCommManager","close--wait ACL disconnect broadcast");

		//等待 蓝牙链路 断开
		if(!closeNoWaitAcl){
			aclDisconnectCondition.block(3000);
		}else{
			aclDisconnectCondition.block(500);
		}
		
		
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		aclDisconnectCondition.close();
		//移除 状态广播 接收者
		if (BluetoothCommManager.this.connectBroadcastThread != null) {
			BluetoothCommManager.this.connectBroadcastThread.quit();
			BluetoothCommManager.this.connectBroadcastThread = null;
		}
		else{
			Logger.d("BluetoothCommManager","broadcastThreadConnect=null");
		}
		Logger.d("BluetoothCommManager","closeResource()--ConnectStateReceiverRegistered="+connectReceiverRegistered);
		if (connectReceiverRegistered) {
			try {
				appContext.unregisterReceiver(aclReceiver);
				connectReceiverRegistered = false;
			} catch (IllegalArgumentException e) {
				Logger.d("BluetoothCommManager",
						"Receiver not registered--13--");
			} catch (Exception ex) {
				Logger.d("BluetoothCommManager",
						"--unknown Exception catched--56--");
			}
		}

		this.resetToIdle();

		mRequireEncryption = false;

		if (this.downloading) {
			Logger.e("BluetoothCommManager",
					"closeDevice:downloadFlag=true,reset it");
			this.downloadBuffer.clear();
			this.downloading = false;
			this.awaitingReply = false;
			this.downloadLength = 0;
			this.downloadIdle = true;
			this.downloadState = DownloadState.DOWNLOAD_END;
			this.downloadCondition.open();
		}

		this.commMode = -1;

		this.exchangePending = false;

		this.lastError = -1;

		this.breakRequested = false;

		connectedDevice = null;

		if (scanTimeoutTimer != null) {
			Logger.d("BluetoothCommManager", "cancel mScanTimeoutTimer--8");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}
		
		long tempTime2=System.currentTimeMillis();
		Logger.d("BluetoothCommManager","tempTime2="+tempTime2+",tempTime1="+tempTime1+",tempTime2-tempTime1="+(tempTime2-tempTime1));
		if(!closeNoWaitAcl){
			if ((tempTime2-tempTime1)<2000) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}	
		}

		closeNoWaitAcl = false;

		dataLock = null;

		this.openLock.unlock();
		Logger.d("BluetoothCommManager", "closing device end");
	}

	/**
	 * Returns to the connected state 2 and keeps connected set, unlike resetToIdle.
	 */
	private void resetWaitState() {
		ackTimeout = 1000L;
		exchangeTimeout = 5000L;
		setDeviceState(STATE_CONNECTED2);
		disconnecting = false;
	}
	//close device
	private void resetToIdle() {
		ackTimeout = 1000L;
		exchangeTimeout = 5000L;
		setDeviceState(STATE_IDLE);
		disconnecting = false;
		connected = false;
	}

	@Override
	public synchronized void closeResource() {

		this.openLock.lock();
		if (!this.connected) {
			Logger.d("BluetoothCommManager", "closeResource--not open");
			this.openLock.unlock();
			return;
		}
		Logger.d("BluetoothCommManager", "closing Resource");
		
		closeRequested=true;
		
		broadcastReady=true;
		//解除 连接延时
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		//关闭 连接超时
		connectingFlag=false;
		closeCondition.open();
		
		// 关闭相关 组件 
		if (dataTimer != null) {
			dataTimer.cancel();
			dataTimer = null;
		}

		if (ackTimer != null) {
			ackTimer.cancel();
			ackTimer = null;
		}

		if (messageHandler != null) {
			messageHandler.removeMessages(0);
			messageHandler.getLooper().quit();
			messageHandler = null;
			ctrlThread = null;
		}

		if (mDispatchHandler != null) {
			this.mDispatchHandler.removeMessages(0);
			this.mDispatchHandler.getLooper().quit();
			this.mDispatchHandler = null;
			unpackThread = null;
		}

		if (this.connectThread != null) {
			this.connectThread.cancel3();

			ConnectThread thread_temp = this.connectThread;

			try {
				thread_temp.interrupt();
			} catch (Exception ex) {
				Logger.d("BluetoothCommManager",
						"Exception-1-thread_temp.interrupt Exception:" + ex);
			}

			this.connectThread = null;
		}

		if (this.frameReaderThread != null) {
			this.frameReaderThread.cancel2();
			this.frameReaderThread = null;
		}

		long tempTime1=System.currentTimeMillis();
		
		Logger.d("BluetoothCommManager","close--wait ACL disconnect broadcast");

		//等待  蓝牙部分 断开
		
		if(!closeNoWaitAcl){
			aclDisconnectCondition.block(3000);
		}else{
			aclDisconnectCondition.block(500);
		}
		
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		aclDisconnectCondition.close();
		
		//移除 状态广播 接收者
		if (BluetoothCommManager.this.connectBroadcastThread != null) {
			BluetoothCommManager.this.connectBroadcastThread.quit();
			BluetoothCommManager.this.connectBroadcastThread = null;

		}
		else{
			Logger.d("BluetoothCommManager","broadcastThreadConnect=null");
		}
		Logger.d("BluetoothCommManager","closeResource()--ConnectStateReceiverRegistered="+connectReceiverRegistered);
		if (connectReceiverRegistered) {
			try {
				appContext.unregisterReceiver(aclReceiver);
				connectReceiverRegistered = false;
			} catch (IllegalArgumentException e) {
				Logger.d("BluetoothCommManager",
						"Receiver not registered--13--");
			} catch (Exception ex) {
				Logger.d("BluetoothCommManager",
						"--unknown Exception catched--57--");
			}
		}

		// 断开连接
		this.resetToIdle();

		mRequireEncryption = false;

		if (this.downloading) {
			Logger.e("BluetoothCommManager",
					"closeDevice:downloadFlag=true,reset it");
			this.downloadBuffer.clear();
			this.downloading = false;
			this.awaitingReply = false;
			this.downloadLength = 0;
			this.downloadIdle = true;
			this.downloadState = DownloadState.DOWNLOAD_END;
			this.downloadCondition.open();
		}

		this.commMode = -1;

		this.exchangePending = false;

		this.lastError = -1;

		this.breakRequested = false;

		connectedDevice = null;

		if (scanTimeoutTimer != null) {
			Logger.d("BluetoothCommManager", "cancel mScanTimeoutTimer--9");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}
		
		long tempTime2=System.currentTimeMillis();
		Logger.d("BluetoothCommManager","tempTime2="+tempTime2+",tempTime1="+tempTime1+",tempTime2-tempTime1="+(tempTime2-tempTime1));
		
		
		if(!closeNoWaitAcl){
			if ((tempTime2-tempTime1)<2000) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}	
		}

		closeNoWaitAcl = false;

		dataLock = null;

		this.openLock.unlock();
		Logger.d("BluetoothCommManager", "closing Resource end");
	}

	/**
	 * Takes neither openLock nor the monitor and skips the connected check, so the caller must own
	 * any locking. It always waits up to 3000 ms for ACL and pads short closes by 1000 ms
	 * regardless of closeNoWaitAcl, and it leaves that flag unchanged.
	 */
	private void closeResourceInner() {
		Logger.d("BluetoothCommManager", "closeResourceInner");
				
		closeRequested=true;
		
		broadcastReady=true;
		//解除 连接延时
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		//关闭 连接超时
		connectingFlag=false;
		closeCondition.open();
		
		if (dataTimer != null) {
			dataTimer.cancel();
			dataTimer = null;
		}

		if (ackTimer != null) {
			ackTimer.cancel();
			ackTimer = null;
		}

		if (messageHandler != null) {
			messageHandler.removeMessages(0);
			messageHandler.getLooper().quit();
			messageHandler = null;
			ctrlThread = null;
		}

		if (mDispatchHandler != null) {
			this.mDispatchHandler.removeMessages(0);
			this.mDispatchHandler.getLooper().quit();
			this.mDispatchHandler = null;
			unpackThread = null;
		}

		if (this.connectThread != null) {
			this.connectThread.cancel3();

			ConnectThread thread_temp = this.connectThread;

			try {
				thread_temp.interrupt();
			} catch (Exception ex) {
				Logger.d("BluetoothCommManager",
						"Exception-1-thread_temp.interrupt Exception:" + ex);
			}

			this.connectThread = null;
		}

		if (this.frameReaderThread != null) {
			this.frameReaderThread.cancel2();
			this.frameReaderThread = null;
		}

		long tempTime1=System.currentTimeMillis();
		Logger.d("BluetoothCommManager","close--wait ACL disconnect broadcast");

		//等待  蓝牙部分 断开
		aclDisconnectCondition.block(3000);
		
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		aclDisconnectCondition.close();
		//移除 状态广播 接收者
		if (BluetoothCommManager.this.connectBroadcastThread != null) {
			BluetoothCommManager.this.connectBroadcastThread.quit();
			BluetoothCommManager.this.connectBroadcastThread = null;

		}
		
		else{
			Logger.d("BluetoothCommManager","broadcastThreadConnect=null");
		}
		Logger.d("BluetoothCommManager","closeResource()--ConnectStateReceiverRegistered="+connectReceiverRegistered);
		if (connectReceiverRegistered) {
			try {
				appContext.unregisterReceiver(aclReceiver);
				connectReceiverRegistered = false;
			} catch (IllegalArgumentException e) {
				Logger.d("BluetoothCommManager",
						"Receiver not registered--13--");
			} catch (Exception ex) {
				Logger.d("BluetoothCommManager",
						"--unknown Exception catched--58--");
			}
		}
		

		this.resetToIdle();

		mRequireEncryption = false;

		if (this.downloading) {
			Logger.e("BluetoothCommManager",
					"closeResourceInner:downloadFlag=true,reset it");
			this.downloadBuffer.clear();
			this.downloading = false;
			this.awaitingReply = false;
			this.downloadLength = 0;
			this.downloadIdle = true;
			this.downloadState = DownloadState.DOWNLOAD_END;
			this.downloadCondition.open();
		}

		this.commMode = -1;

		this.exchangePending = false;

		this.lastError = -1;

		this.breakRequested = false;

		connectedDevice = null;

		if (scanTimeoutTimer != null) {
			Logger.d("BluetoothCommManager", "cancel mScanTimeoutTimer--9");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}
		
		long tempTime2=System.currentTimeMillis();
		Logger.d("BluetoothCommManager","tempTime2="+tempTime2+",tempTime1="+tempTime1+",tempTime2-tempTime1="+(tempTime2-tempTime1));
		if((tempTime2-tempTime1)<2000){
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		
		}	


		dataLock = null;
		Logger.d("BluetoothCommManager", "closeResourceInner done");
	}

	/**
	 * A lighter teardown before reconnecting. It does not set closeRequested, cancel dataTimer or
	 * wait for the ACL signal. It keeps commMode, exchangePending, the download state and
	 * scanTimeoutTimer.
	 */
	private synchronized void closeResourceForReconnect() {
		this.openLock.lock();

		if (!this.connected) {

			Logger.d("BluetoothCommManager", "closeResourceForReconnect--not open");
			this.openLock.unlock();
			return;
		}
		
		Logger.d("BluetoothCommManager", "closeResourceForReconnect");
		
		
		broadcastReady=true;
		//解除 连接延时
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		//关闭 连接超时
		connectingFlag=false;
		closeCondition.open();
		
		if (ackTimer != null) {
			Logger.d("BluetoothCommManager",
					"closeResourceForReconnect-cancel mWaitAckTimeoutTimer");
			ackTimer.cancel();
			ackTimer = null;
		}

		if (messageHandler != null) {
			messageHandler.removeMessages(0);
			messageHandler.getLooper().quit();
			messageHandler = null;
			ctrlThread = null;
		}

		if (mDispatchHandler != null) {
			this.mDispatchHandler.removeMessages(0);
			this.mDispatchHandler.getLooper().quit();
			this.mDispatchHandler = null;
			unpackThread = null;
		}

		if (this.connectThread != null) {
			this.connectThread.cancel3();

			ConnectThread thread_temp = this.connectThread;

			try {
				thread_temp.interrupt();
			} catch (Exception ex) {
				Logger.d("BluetoothCommManager",
						"Exception-1-thread_temp.interrupt Exception:" + ex);
			}

			this.connectThread = null;
		}

		if (this.frameReaderThread != null) {
			this.frameReaderThread.cancel2();
			this.frameReaderThread = null;
		}

		try {
			// A fixed 500 ms pause after stopping the threads, used here in place of the ACL wait.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		
		if (BluetoothCommManager.this.connectBroadcastThread != null) {
			BluetoothCommManager.this.connectBroadcastThread.quit();
			BluetoothCommManager.this.connectBroadcastThread = null;

		}
		
		else{
			Logger.d("BluetoothCommManager","broadcastThreadConnect=null");
		}
		Logger.d("BluetoothCommManager","closeResource()--ConnectStateReceiverRegistered="+connectReceiverRegistered);
		if (connectReceiverRegistered) {
			try {
				appContext.unregisterReceiver(aclReceiver);
				connectReceiverRegistered = false;
			} catch (IllegalArgumentException e) {
				Logger.d("BluetoothCommManager",
						"Receiver not registered--13--");
			} catch (Exception ex) {
				Logger.d("BluetoothCommManager",
						"--unknown Exception catched--59--");
			}
		}

		this.resetToIdle();

		mRequireEncryption = false;

		this.lastError = -1;

		this.breakRequested = false;

		dataLock = null;

		connectedDevice = null;

		this.openLock.unlock();
		Logger.d("BluetoothCommManager", "closeResourceForReconnect end");
	}

}
