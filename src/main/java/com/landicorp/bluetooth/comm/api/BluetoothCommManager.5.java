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

// Bluetooth communication manager. Opening a device enables the adapter if needed,
// registers the broadcast receivers, pairs, connects and starts the worker threads.
@SuppressLint("DefaultLocale")
public class BluetoothCommManager extends CommunicationManagerBase {
	private static final String TAG = "BluetoothCommManager";

	public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";
	public static final int ERROR_CODE_BUSY = -5;
	public static final int ERROR_BUSY = -11;

	public static final int CONNECT_TIMEOUT_MS = 50;

    public static final int STATE_IDLE          = 0;
    public static final int STATE_CONNECTED2     = 2;
    
    private ConnectThread connectThread;
    private BluetoothAdapter bluetoothAdapter;
    private Lock openLock = null;
    private Lock dataLock = null;
    private boolean connected = false;
    private boolean disconnecting = false;
    private boolean setupSuccess = false;
    
    private ConditionVariable connectCondition = null;
    private ConditionVariable pairCondition = null;

    private CommunicationCallBack callback = null;
    
    private HandlerThread broadcastThread = null;
    private Handler broadcastHandler = null;
    private HandlerThread connectBroadcastThread= null;
	private Handler connectBroadcastHandler= null;
	private boolean setupFailed = false;
	private boolean bondedLastTime = false;
	private boolean aborted = false;
	private boolean openInProgress = false;
	private boolean aborted2 = false;

	private short pairMode = -1;

	private short pairResult = -1;

	private ControlThread ctrlThread = null;
	private UnpackThread unpackThread = null;
	private ConditionVariable interruptCondition = null;
	private int retryCount = 0;
	private String deviceAddress = null;
	private boolean connectingFlag = false;
	private int bondCount = 0;
	private boolean broadcastReady = false;
	private int commMode = -1;
	private boolean breakRequested = false;
	private BluetoothDevice remoteDevice = null;
	private int createBondCount = 0;

	private int  retryCount2 = 0;
	private boolean autoReconnect = false;
    private Timer scanTimeoutTimer = null;
    
    public enum DeviceType {TYPE_LANDI,TYPE_NEWLAND,TYPE_PAX}

	private FrameState frameState = FrameState.STX;
    private enum FrameState{STX,FRAMETYPE,FRAMENUMBER_HI,FRAMENUMBER_LO,FRAMELENGTH_HI,FRAMELENGTH_LO,
    	FRAMEDATA,FRAMELRC,FRAMEETX};
    private enum ConnectState{NOTSTART,START,FINISHED};
    private ArrayList<Byte> receiveBuffer = new ArrayList<Byte>();
    private ArrayList<Byte> frameBuffer = new ArrayList<Byte>();
    private FrameParser frameParser = null;
    private byte frameChecksum = 0;
    private Object bufferLock = new Object();
    private boolean userBreak = false;
    private boolean pairing = false;
    private int lastError = -1;
    private boolean bluetoothEnabled = false;
    private ConditionVariable enableCondition = null;
    private static Context appContext;
    
    private static boolean connectReceiverRegistered = false;
    
    private static boolean bondAttempted = false;
    
    private static boolean closeRequested = false;
    
    private static BluetoothDevice connectedDevice = null;
    
    private BluetoothAdapter defaultAdapter = null;

	/**
	 * Try to open a Bluetooth connection from specify device with callback
	 *
	 * @param address Bluetooth address of the device to be opened
	 * @param paras Parameter for the device
	 * @param cb Callback passed by caller
	 * @param commMode Communication mode, duplex or master/slave
	 * @return Error code, 0 means success (also when the device is already open); other means fail, each value means:<br>
	 * -1: illegal Bluetooth address									<br>
	 * -2: can not open,maybe some error happened ?					<br>
	 * -3: invalid communication mode, or connecting timed out		<br>
	 */
	public synchronized int openDevice2(String address,
			BluetoothCommParam paras, CommunicationCallBack cb, CommunicationMode commMode) {
		int ret = 0;
		// openLock is held for the whole open and released separately on every return path. Any
		// new early return must unlock it first.
		openLock.lock();
		// Already connected: nothing is reopened, the lock is released and 0 is returned.
		if (connected) {
			openLock.unlock();
		} else {
			LogUtil.d(TAG, "tryOpenDevice(identifiers,bluetoothParam,cb,mode)");
			LogUtil.d(TAG, "mac="+address);

			// Duplex is stored as 1 and master/slave as 0. Any other mode returns -3 before any
			// state is touched.
			if(commMode == CommunicationManagerBase.CommunicationMode.MODE_DUPLEX) {
				this.commMode = 1;
				LogUtil.d(TAG, "tryOpenDevice with callback--CommunicationMode=MODE_DUPLEX");
			}else if(commMode == CommunicationManagerBase.CommunicationMode.MODE_MASTERSLAVE) {
				this.commMode = 0;
				LogUtil.d(TAG, "tryOpenDevice with callback--CommunicationMode=MODE_MASTERSLAVE");
			} else {
				LogUtil.d(TAG, "tryOpenDevice with callback--CommunicationMode error");
				ret = -3;
				openLock.unlock();
				return ret;
			}
			// Reset all per-attempt flags and counters so that values left from a previous open or
			// break cannot steer this attempt.
			openInProgress = true;
			CommunicationManagerBase.stopSearchDevices();
			deviceAddress = address;
	    	this.callback = cb;
	        connectingFlag = false;
			retryCount = 0;
			bondCount = 0;
			lastError = -1;
			breakRequested = false;
			pairCondition = new ConditionVariable();
			createBondCount = 0;
			userBreak = false;
			bondAttempted = false;
			pairing = false;
			dataLock = new ReentrantLock();
			closeRequested = false;
			setupFailed = false;
			aborted =false;
			aborted2 = false;
			retryCount2 = 0;
			pairResult = -1;
			autoReconnect = true;
			if(null != scanTimeoutTimer) {
				LogUtil.d(TAG, "tryOpenDevice with callback--cancel mScanTimeoutTimer--6");
		        scanTimeoutTimer.cancel();
		        scanTimeoutTimer = null;
			}
			
			// The frame parser restarts at STX with empty buffers and a zero checksum. These are
			// reset together under bufferLock.
			synchronized (bufferLock) {
	            //初始化帧状态
				frameState = FrameState.STX;
	            //初始化原始数据缓冲区
				receiveBuffer.clear();
				frameBuffer.clear();
	            frameParser = new FrameParser();
	            frameChecksum=0;
	        }
			
        	// The address is checked before getRemoteDevice, which throws IllegalArgumentException
        	// for a malformed address.
        	boolean checkMac = BluetoothAdapter.checkBluetoothAddress(address);
            if (!checkMac) {
                LogUtil.e(TAG, "tryOpenDevice with callback--bluetooth device is not legal,"+address);
                ret = -1;
                openLock.unlock();
                return ret;
            }
			bluetoothAdapter =defaultAdapter;
			remoteDevice = (bluetoothAdapter.getRemoteDevice(address));
			connectedDevice=remoteDevice;
			if (!bluetoothAdapter.isEnabled()) {
                LogUtil.e(TAG, "tryOpenDevice with callback--Bluetooth is not open,opening now!");
	   	    	// The state receiver gets its own HandlerThread because this thread is about to
	   	    	// block on enableCondition. Broadcasts delivered to this thread's looper could not
	   	    	// run until the wait ended.
	   	    	HandlerThread blueentrhread=new HandlerThread("BluetoothOPThread");
	   	    	blueentrhread.start();
	   	    	Handler editThreadHandler=new Handler(blueentrhread.getLooper());
	   	    	
	   	    	try{Thread.sleep(200);}catch(InterruptedException e){e.printStackTrace();}
				IntentFilter bluetoothOpenFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
				try {
						appContext.registerReceiver(mStateReceiver, bluetoothOpenFilter,null, editThreadHandler);
				}catch(IllegalStateException e) {
		        	e.printStackTrace();
		        	LogUtil.e(TAG, "tryOpenDevice with callback--IllegalStateException--1-5-");
		        	blueentrhread.quit();
		        	openLock.unlock();
		        	return -2;
		        } catch(Exception e) {
		        	e.printStackTrace();
		        	LogUtil.e(TAG, "tryOpenDevice with callback--registerReceiver-unknow Exception catched--15--");
		        	blueentrhread.quit();
		        	openLock.unlock();
		        	return -2;
		        }
				// enable() returned false, so the adapter will not be turned on. Drop the receiver
				// and its thread and fail with -2.
				if (!bluetoothAdapter.enable()) {
					LogUtil.e(TAG, "tryOpenDevice with callback--Bluetooth is opening failed !");
					try {
                	appContext.unregisterReceiver(mStateReceiver);
            	}catch(IllegalArgumentException e) {
					LogUtil.d(TAG, "tryOpenDevice with callback--IllegalArgumentException");
            	} catch(Exception e) {
					LogUtil.d(TAG, "tryOpenDevice with callback--unknown Exception catched--41--");
            	}
            	blueentrhread.quit();
					openLock.unlock();
					return -2;
				}
				
				enableCondition.block(10*1000);
				// Close the condition again so a later enable attempt blocks instead of passing
				// through at once.
				enableCondition.close();
				
				try {
                	appContext.unregisterReceiver(mStateReceiver);
            	}catch(IllegalArgumentException e) {
					LogUtil.d(TAG, "tryOpenDevice with callback--IllegalArgumentException");
            	} catch(Exception e) {
					LogUtil.d(TAG, "tryOpenDevice with callback--unknown Exception catched--42--");
            	}
				blueentrhread.quit();
				// The result comes from bluetoothEnabled, not from the 10 s block. A wait that
				// ends early without the adapter turning on still fails with -2.
				if(!bluetoothEnabled) {
					openLock.unlock();
					return -2;
				}
			}
			
			// Discovery is stopped before pairing and connecting. It is cancelled once more just
			// before the connect thread starts.
			if (bluetoothAdapter.isDiscovering()) {
				LogUtil.e(TAG, "tryOpenDevice with callback--is discovering, cancelDisCovery");
				bluetoothAdapter.cancelDiscovery();
			}

			
			broadcastThread = new HandlerThread("landirobertbluetoothmangerbroadcastthread");
			broadcastThread.start();
			broadcastHandler = new Handler(broadcastThread.getLooper());
			IntentFilter bluetoothPairingRequest = new IntentFilter();
			bluetoothPairingRequest.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
			bluetoothPairingRequest.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
			// 0x7fffffff is the highest priority, so this receiver is among the first to get the
			// pairing request and bond state broadcasts.
			bluetoothPairingRequest.setPriority(0x7fffffff);
			try {
				appContext.registerReceiver(pairingReceiver, bluetoothPairingRequest,null, broadcastHandler);
			}catch(IllegalStateException e) {
	        	e.printStackTrace();
	        	LogUtil.e(TAG, "tryOpenDevice with callback--IllegalStateException--2-5-");
	        	broadcastThread.quit();
	        	openLock.unlock();
	        	return -2;
	        } catch(Exception e) {
	        	e.printStackTrace();
	        	LogUtil.e(TAG, "tryOpenDevice with callback--registerReceiver-unknow Exception catched--16--");
	        	broadcastThread.quit();
	        	openLock.unlock();
	        	return -2;
	        }
			broadcastReady = false;
			LogUtil.d(TAG, "tryOpenDevice with callback--ConnectStateReceiverRegistered="+connectReceiverRegistered);
			// connectReceiverRegistered is static, so the ACL disconnect receiver is registered
			// once across instances. Any leftover registration is removed first, and a missing one
			// is tolerated.
			if(!connectReceiverRegistered) {
				try {
                	appContext.unregisterReceiver(aclReceiver);
                	connectReceiverRegistered = false;
            	}catch(IllegalArgumentException e) {
					LogUtil.d(TAG, "tryOpenDevice with callback--Receiver not registered--8--");
            	} catch(Exception e) {
					LogUtil.d(TAG, "tryOpenDevice with callback--unknown Exception catched--43--");
            	}
				
				connectBroadcastThread = new HandlerThread("landibluetoothmangerbroadcastthreadconnect");
				connectBroadcastThread.start();
				connectBroadcastHandler = new Handler(connectBroadcastThread.getLooper());
				IntentFilter connected = new IntentFilter();
				connected.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
				connected.setPriority(0x7fffffff);
				try {
					appContext.registerReceiver(aclReceiver,connected,null,connectBroadcastHandler);
				}catch(IllegalStateException e) {
		        	e.printStackTrace();
		        	LogUtil.e(TAG, "tryOpenDevice with callback--IllegalStateException--3-5-");
		        	// The ACL receiver failed to register. Undo the pairing receiver and both
		        	// handler threads before returning -2.
		        	broadcastThread.quit();
		        	try {
	                	appContext.unregisterReceiver(pairingReceiver);
	            	}catch(IllegalArgumentException e1) {
						LogUtil.e(TAG, "tryOpenDevice with callback--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-5");
	            	} catch(Exception e1) {
						LogUtil.d(TAG, "tryOpenDevice with callback--unknown Exception catched--44--");
	            	}
		        	connectBroadcastThread.quit();
					openLock.unlock();
		        	return -2;
		        } catch(Exception e) {
		        	e.printStackTrace();
		        	LogUtil.e(TAG, "tryOpenDevice with callback--registerReceiver-unknow Exception catched--17--");
		        	broadcastThread.quit();
		        	try {
	                	appContext.unregisterReceiver(pairingReceiver);
	            	}catch(IllegalArgumentException e1) {
						LogUtil.e(TAG, "tryOpenDevice with callback--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-5");
	            	} catch(Exception e1) {
						LogUtil.d(TAG, "tryOpenDevice with callback--unknown Exception catched--44--");
	            	}
		        	connectBroadcastThread.quit();
					openLock.unlock();
		        	return -2;
				}
		        connectReceiverRegistered = true;
			}
		
			{
		        // The caller's parameters are copied into a new BluetoothCommParam before the test
		        // parameter is set from it.
		        LogUtil.d(TAG, "user indicate para:RfCommMethod="+(int)paras.XCP_getRfCommMethod()+",SleepTime="+(int)paras.XCP_getSleepTime()+",NeedPair="+(int)paras.XCP_getNeedPair());
		        
		        BluetoothCommParam bcp = new BluetoothCommParam(paras.XCP_getRfCommMethod(), paras.XCP_getSleepTime(), paras.XCP_getNeedPair());
		        setTestParameter(true, bcp.bluetoothParamNumber);
			}
			
			setupSuccess = false;
			connectThread = new ConnectThread(remoteDevice);

			LogUtil.d(TAG, "tryOpenDevice with callback----cancelDiscovery");
			bluetoothAdapter.cancelDiscovery();
			LogUtil.d(TAG, "phone model="+Build.MODEL);
			// pairMode 0 skips bonding and starts the connect thread at once.
			if(pairMode == 0) {
				LogUtil.d(TAG, "tryOpenDevice with callback--par file indicate this phone can not pair here.");
				connectThread.setDaemon(true);
				connectThread.start();
				setDeviceState(1);
			}else {
				// Only an unbonded device goes through createBond. A device that is bonding or
				// already bonded connects directly, and bondedLastTime records which case applied.
				if (remoteDevice.getBondState() == BluetoothDevice.BOND_NONE) {
					bondedLastTime = false;
					
					try {
					boolean result = BondUtils.createBond(remoteDevice.getClass(), remoteDevice);
					if(!result) {
						LogUtil.e(TAG, "tryOpenDevice with callback--ClsUtils.createBond fail.");
						connectThread.setDaemon(true);
						connectThread.start();
						setDeviceState(1);
					} else {
						LogUtil.d(TAG, "tryOpenDevice with callback--wait pair");
						// 20*2000 = 40000 ms, so the wait for the bond result is 40 s at most. The
						// return value is true only if pairCondition was opened before then.
						boolean bondRet = pairCondition.block(20*2000);
						pairCondition.close();
						// pairCondition is dropped after the wait, so it is null from here until
						// the next open creates a new one.
						pairCondition = null;
						if (remoteDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
							connectThread.setDaemon(true);
							connectThread.start();
							setDeviceState(1);
						} else {
							LogUtil.log(TAG, "pairing="+pairing+",block ret="+bondRet+",creabBondCount="+createBondCount);
							// The bond is not BONDED here. If no pairing is under way and the 40 s
							// wait ran out, or createBond has been counted at least 6 times, try
							// to connect anyway with pairResult 0. Otherwise treat it as a pairing
							// failure and tear everything down.
							if(!pairing && !bondRet) {
								pairResult = 0;
								connectThread.setDaemon(true);
								connectThread.start();
								setDeviceState(1);
							}else if(!pairing && createBondCount >= 6){
								pairResult = 0;
								connectThread.setDaemon(true);
								connectThread.start();
								setDeviceState(1);
							}else {
			                    broadcastThread.quit();
								try {
		                        	appContext.unregisterReceiver(pairingReceiver);
		                    	}catch(IllegalArgumentException e) {
									LogUtil.e(TAG, "tryOpenDevice with callback--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--13");
		                    	} catch(Exception e) {
									LogUtil.d(TAG, "tryOpenDevice with callback--unknown Exception catched--45--");
		                    	}
			                    
			        			if(connectBroadcastThread!=null) {
			        				connectBroadcastThread.quit();
			        				connectBroadcastThread = null;
			        			}else {
									LogUtil.d(TAG, "tryOpenDevice with callback--broadcastThreadConnect=null");
			        			}

								try {
		                        	appContext.unregisterReceiver(aclReceiver);
		                        	connectReceiverRegistered = false;
		                    	}catch(IllegalArgumentException e) {
									LogUtil.d(TAG, "tryOpenDevice with callback--Receiver not registered--133--");
		                    	} catch(Exception e) {
									LogUtil.d(TAG, "tryOpenDevice with callback--unknown Exception catched--46--");
		                    	}

					    		setDeviceState(STATE_IDLE);
					            
					        	if (connectThread != null) {
					        		connectThread.cancel3();
									Thread thread_temp = connectThread;
		                    		try{
		                    			thread_temp.interrupt();
		                			}catch(Exception e){
										LogUtil.d(TAG, "Exception-1-thread_temp.interrupt Exception:"+e);
		                			}
					        		connectThread = null;
								}
					        	
					        	try{Thread.sleep(100);}catch(InterruptedException e1){e1.printStackTrace();}
					        	
								LogUtil.e(TAG, "tryOpenDevice with callback--pair timeout or pinCode wrong");
								ret = -2;
					        	openLock.unlock();
					        	return ret;
							}
						}
					}
					} catch (Exception e) {
						e.printStackTrace();
						LogUtil.e(TAG, "tryOpenDevice with callback--Exception e--ClsUtils.createBond fail.");
				        // The exception came from createBond or the wait. The connect thread was
				        // created above and is still unstarted, so this only tears down when it is
				        // missing; otherwise the connect still goes ahead.
				        if (connectThread == null) { 
							LogUtil.e(TAG, "tryOpenDevice with callback--mSetupConnectionThread=null--5--");

				            broadcastThread.quit();
							try {
		                    	appContext.unregisterReceiver(pairingReceiver);
		                	}catch(IllegalArgumentException e1) {
								LogUtil.e(TAG, "tryOpenDevice with callback--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--13");
		                	} catch(Exception e1) {
								LogUtil.d(TAG, "tryOpenDevice with callback--unknown Exception catched--45--");
		                	}
							
	        			if(connectBroadcastThread!=null) {
	        				connectBroadcastThread.quit();
	        				connectBroadcastThread = null;
	        			}else {
							LogUtil.d(TAG, "tryOpenDevice with callback--broadcastThreadConnect=null");
	        			}

							try {
		                    	appContext.unregisterReceiver(aclReceiver);
		                    	connectReceiverRegistered = false;
		                	}catch(IllegalArgumentException e1) {
								LogUtil.d(TAG, "tryOpenDevice with callback--Receiver not registered--133--");
		                	} catch(Exception e1) {
								LogUtil.d(TAG, "tryOpenDevice with callback--unknown Exception catched--46--");
		                	}

				    		setDeviceState(STATE_IDLE);
				            
				        	if (connectThread != null) {
				        		connectThread.cancel3();
								Thread thread_temp = connectThread;
		                		try{
		                			thread_temp.interrupt();
		            			}catch(Exception e1){
		    						LogUtil.d(TAG, "Exception-1-thread_temp.interrupt Exception:"+e1);
		            			}
				        		connectThread = null;
							}
				        	
				        	try{Thread.sleep(100);}catch(InterruptedException e1){e1.printStackTrace();}
				        	
							LogUtil.e(TAG, "tryOpenDevice with callback--mSetupConnectionThread=null,return -2");
							ret = -2;
				        	openLock.unlock();
				        	return ret;
				    
						} else {
							// A failed createBond still falls back to connecting.
							connectThread.setDaemon(true);
							connectThread.start();
							setDeviceState(1);
						}
					}
				} else {
					bondedLastTime = true;
					LogUtil.d(TAG, "tryOpenDevice with callback--bonded last time, connect directly");
					
					connectThread.setDaemon(true);
					connectThread.start();
					setDeviceState(1);
				}
			}
			
			long before = System.currentTimeMillis();
			// Wait up to 60 s for the connect thread to finish. The outcome is read from
			// setupSuccess, not from the return of block.
			connectCondition.block(60000);
			connectCondition.close();
			// The elapsed time decides between -2 and -3 on failure.
			long during = System.currentTimeMillis()-before;
			
			// The pairing receiver is released on both success and failure. The ACL disconnect
			// receiver stays registered only when the connection succeeds.
			broadcastThread.quit();
            try {
               	appContext.unregisterReceiver(pairingReceiver);
            }catch(IllegalArgumentException e) {
				LogUtil.e(TAG, "tryOpenDevice with callback--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--15");
            } catch(Exception e) {
				LogUtil.d(TAG, "tryOpenDevice with callback--unknown Exception catched--47--");
            }
			
			if(setupSuccess){
				// The connection succeeded, but a user break during open still closes it and
				// returns -2.
				if(userBreak) {
					LogUtil.e(TAG, "tryOpenDevice with callback--connecting bluetooth failed,beacuse user BreakOpenProcess--5");

					closeResourceInner();
					
					ret = -2;
					openLock.unlock();
					return ret;
				}
				LogUtil.e(TAG, "tryOpenDevice with callback--creat CtrlThread");
				// The control and unpack threads are started, and given 100 ms, before connected
				// becomes true and the state becomes STATE_CONNECTED2.
				ctrlThread = new ControlThread();
				ctrlThread.start();	
				LogUtil.e(TAG, "tryOpenDevice with callback--creat UnpackDataThread");
				unpackThread = new UnpackThread();
				unpackThread.start();
				try{Thread.sleep(100);}catch(InterruptedException e){e.printStackTrace();}
				connected = true;
				disconnecting = false;
				setDeviceState(STATE_CONNECTED2);
				// On success the connect thread reference is dropped; the worker threads carry the
				// connection from here.
				connectThread = null;
				LogUtil.e(TAG, "tryOpenDevice with callback--connecting bluetooth success");
				openLock.unlock();
			} else {
				LogUtil.e(TAG, "tryOpenDevice with callback--mSetupConnectionSuccess="+setupSuccess);
		    	if(connectBroadcastThread!=null) {
		    		connectBroadcastThread.quit();
		    		connectBroadcastThread = null;
		    	}else {
					LogUtil.d(TAG, "tryOpenDevice with callback--broadcastThreadConnect=null");
		    	}
				try {
		        	appContext.unregisterReceiver(aclReceiver);
		        	connectReceiverRegistered = false;
		    	}catch(IllegalArgumentException e) {
					LogUtil.d(TAG, "tryOpenDevice with callback--Receiver not registered--133--");
		    	} catch(Exception e) {
					LogUtil.d(TAG, "tryOpenDevice with callback--unknown Exception catched--48--");
		    	}

		    	// setupFailed marks this attempt as abandoned before the connect thread is
		    	// cancelled.
		    	setupFailed = true;
				setDeviceState(STATE_IDLE);
		    	if (connectThread != null) {
		    		// cancel3 runs on a helper thread, and this thread waits at most 10 s for it
		    		// to signal interruptCondition, so a cancel that blocks cannot hold up open
		    		// for longer than that. The interrupt below follows either way.
		    		new Thread(){
		                @Override
		                public void run(){
		                	connectThread.cancel3();
		                	interruptCondition.open();
		                }
		            }.start();
		    		interruptCondition.block(10*1000);
		    		interruptCondition.close();
					Thread thread_temp = connectThread;
            		try{
            			thread_temp.interrupt();
        			}catch(Exception e){
						LogUtil.d(TAG, "Exception-1-thread_temp.interrupt Exception:"+e);
        			}
            		connectThread = null;
				} 
		    	try{Thread.sleep(100);}catch(InterruptedException e){e.printStackTrace();}
		    	
				LogUtil.e(TAG, "tryOpenDevice with callback--connecting bluetooth failed");
				ret = -2;
				openLock.unlock();
				// The open failed; report -3 instead of -2 only when the connect wait above ran
				// out its 60000 ms, e.g. a wait of 59500 ms gives -3 while a failure reported
				// after 2000 ms stays -2.
				if(during>59000)
					ret = -3;
				return ret;
			}
		}
		// Reached only on success or when the device was already open, so the result is 0.
		return ret;
	}
    
}
