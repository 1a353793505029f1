package com.landicorp.bluetooth.comm.api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Build;
import android.os.ConditionVariable;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@SuppressLint("DefaultLocale")
public class BluetoothCommManager extends CommunicationManagerBase {

    /**
     * Intent extra key for the pairing variant in Android pairing requests.
     */
    public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";

    private static Context appContext;

    public static final int STATE_IDLE = 0;

    public static final int STATE_CONNECTED2 = 2;

    public static final int ERR_ARGUMENT = -2;

    public static final int ERROR_CONNECT_FAILED = -3;

    public static final int ERROR_CODE_BUSY = -5;

	public static final int CHANNEL_0 = 0;

    /**
     * Standard Serial Port Profile UUID, used by socket methods 1 and 3.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * RF comm method (1, 2 or 3) of the last successful connection
     */
    private static short lastRfCommMethod = -1;
    
    /**
     * Whether the user asked to connect without delays
     */
	private static boolean discoveryActive = false;
	
	/**
	 * Counts setup threads that returned after the open had already failed
	 */
    private static int connectAttempts = STATE_IDLE;
    


    private ConnectThread connectThread;

    private SendThread frameReaderThread;
    
	/**
	 * Read by the opener once connectCondition opens. Always written before open() is called.
	 */
	private boolean setupSuccess = false;
    /**
     * Opened exactly once per run on every exit except the setupFailed returns.
     */
    private ConditionVariable connectCondition = null;
    /**
     * When true, the setup thread exits at its next check without signalling.
     */
    private boolean setupFailed = false;
    

    /**
     * Whether bonded last time
     */
    private boolean bondedLastTime = false;

    /**
     * 1, 2 or 3 selects the socket method for the same-method retry. A fallback success overwrites
     * it with the method that worked.
     */
    private short rfCommMethod = -1;

    /**
     * 1000 selects the short-wait first stage; any other value takes the 3 s stage. A successful
     * connect overwrites it with 1000 or 3000.
     */
    private short sleepTime = -1;

    /**
     * A value of 1 together with no bond last time extends the first wait to 3 s.
     */
    private short pairMode = -1;

    /**
     * Only the value 0 is ever copied into pairMode.
     */
    private short pairResult = -1;
    
    /**
     * Parameter for connection, refer {@link BluetoothCommParam} for detail
     */
    private BluetoothCommParam commParam = null;
    
    /**
     * When true, the fallback chain is skipped and no parameter frame is sent.
     */
    private boolean breakRequested = false;
    
	private boolean autoReconnect = false;
	/**
	 * Checked at the start of the run and after every failed stage. When set, the run stops with a
	 * failure.
	 */
	private boolean userBreak = false;
	/**
	 * Only logged by ConnectThread and never tested there.
	 */
	private boolean pairing = false;
	private boolean calibrating;

    /**
     * Not referenced by ConnectThread.
     */
    private enum DownloadState {
        DOWNLOAD_START,
        DOWNLOAD_END,
        DOWNLOAD_SEND_OK,
        DOWNLOAD_RECEIVE,
        DOWNLOAD_TIMEOUT,
        DOWNLOAD_ERROR
    }

    public enum DeviceType {
        TYPE_LANDI,
        TYPE_NEWLAND,
        TYPE_PAX
    }

    public interface Callback {
        void onResult(int code);
    }

    /**
     * One state per frame field, in field order. The frame number and the length each get a high
     * and a low state.
     */
    private enum FrameParseState {
        STX,
        FRAMETYPE,
        FRAMENUMBER_HI,
        FRAMENUMBER_LO,
        FRAMELENGTH_HI,
        FRAMELENGTH_LO,
        FRAMEDATA,
        FRAMELRC,
        FRAMEETX
    }

    /**
     * Opens the RFCOMM link to mmDevice, trying several socket creation methods in turn. It
     * persists the method and delay that worked, starts the reader on success, and reports the
     * outcome through setupSuccess and connectCondition.
     */
    private class ConnectThread extends Thread {
        private final BluetoothDevice mmDevice;
        /**
         * 0 until socket method 1 has been tried in this run; 1 afterwards.
         */
        private int retryTimes = 0;
        
        /**
         * Marks if using rfcomm method two for the next connection
         */
        private int isrfCommMethod2 = 0;
        
        /**
         * Marks if using rfcomm method three for the next connection
         */
        private int isrfCommMethod3 = 0;

        /**
         * If this is still null when run starts, the first stage is skipped and only the fallback
         * chain can connect.
         */
        private BluetoothSocket mmSocket = null;

        @Override
        @SuppressLint("NewApi")
        public void run() {
            boolean connectSuccess = false;
            Logger.d("BluetoothCommManager", "BEGIN ConnectThread ");
            // A break requested before the thread starts ends the run as a failure before any
            // socket is touched.
            if (userBreak) {
                Logger.e("BluetoothCommManager", "user BreakOpenProcess--1");
                if (null != connectThread) {
                    connectThread = null;
                }
                setupSuccess = false;
                connectCondition.open();
                return;
            }
            if (null != mmSocket) {
                if (sleepTime == 1000) {
                try {
                    Logger.d("BluetoothCommManager","BEGIN mmSocket.connect()--0--sleep 1s--par file indicate sleep 1s");
                    if (discoveryActive) {
                        Logger.d("BluetoothCommManager","user set no delay,so no delay--1");
                    }else {
                            // Wait before the first connect: pairMode 1 without a bond last time
                            // waits 3 s. Every other case waits 1 s.
                            if (pairMode == 1) {
                                if (bondedLastTime) {
                                    Logger.d("BluetoothCommManager","par file indicate need pair,bonded Last Time,so sleep 1s");
                                    Thread.sleep(1000);
                                }else {
                                    Logger.d("BluetoothCommManager","par file indicate need pair,not bonded Last Time,so sleep 3s");
                                    Thread.sleep(3000);
                                }
                            }else {
                                Logger.d("BluetoothCommManager","par file indicate need not pair,so sleep 1s");
                                Thread.sleep(1000);
                            }
                    }
                   
                    Logger.d("BluetoothCommManager", "BEGIN mmSocket.connect()");
                    mmSocket.connect();
                    // The flags are checked in the order retryTimes, method 2, method 3. If no
                    // retry has run, none is set and lastRfCommMethod keeps its earlier value.
                    if (retryTimes == 1) {
                        lastRfCommMethod = 1;
                    } else if (isrfCommMethod2 == 1) {
                        lastRfCommMethod = 2;
                    } else if (isrfCommMethod3 == 1) {
                        lastRfCommMethod = 3;
                    }
                    sleepTime = 1000;
                    // pairMode only ever takes pairResult when that result is 0; any other pairing
                    // result leaves the configured pairMode in place.
                    if (pairResult == 0) {
                        pairMode = pairResult;
                    }
                    BluetoothCommParam commPara = new BluetoothCommParam(
                            rfCommMethod, sleepTime, pairMode);
                    boolean isSaveOK = saveCommParam(appContext, commPara);
                    if (!isSaveOK) {
                        Logger.e("BluetoothCommManager",
                                "saveBluetoothCommParameterToFileSystem() failed");
                    }
                    connectSuccess = true;
                } catch (IOException connectException) {
                    // On every connect failure, cancel3 is called on the current ConnectThread
                    // before the next attempt reuses mmSocket.
                    Logger.e("BluetoothCommManager","connect failed--1--IOException--message="+ connectException.getMessage());
                    if (null != connectThread) {
                        connectThread.cancel3();
                    }
                    // An IOException whose message contains "Host is down" ends the whole run at
                    // once with a failure; no later method is tried.
                    if (connectException.getMessage() != null
                            && connectException.getMessage().contains(
                                    "Host is down")) {
                        connectThread = null;
                        setupSuccess = false;
                        connectCondition.open();
                        return;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.e("BluetoothCommManager","connect failed--1--InterruptedException");
                    if (null != connectThread) {
                        connectThread.cancel3();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Logger.e("BluetoothCommManager","connect failed--1--NullPointerException");
                    if (null != connectThread) {
                        connectThread.cancel3();
                    }
                }
                  // This check comes before the retry delay, so a run the waiter has already
                  // abandoned stops as soon as the first attempt fails.
                  if (setupFailed) {
                      Logger.e("BluetoothCommManager","openFailedReturned,setup thread now return--1");
                      connectAttempts++;
                      return;
                  } else if (!connectSuccess) {
                    // With the no-delay option set, the same-method retry is skipped entirely, not
                    // just its waits; only the fallback chain below can still run.
                    if (discoveryActive) {
                        Logger.d("BluetoothCommManager","user set no delay,so no try delay 3s--1");
                    }else {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                        // These flags are re-read after each 1 s pause. Any one of them turns the
                        // current failure into a final one.
                        if (userBreak || calibrating || autoReconnect) {
                            Logger.e("BluetoothCommManager", "user BreakOpenProcess--2");
                            Logger.e("BluetoothCommManager","isBreakOpenProcess="+userBreak+ ",isCalibrating="+ calibrating+ ",isOpenWithPara="+ autoReconnect+ ",pairing="+ pairing);
                            if (null != connectThread) {
                                connectThread = null;
                            }
                            setupSuccess = false;
                            connectCondition.open();
                            return;
                        }
                // Retry with the socket method saved in rfCommMethod, after a fixed 3 s wait.
                // Values other than 1, 2 and 3, such as the initial -1, fall back to method 1.
                try {
                    if (rfCommMethod == 1) {
                        Logger.d("BluetoothCommManager","sleep 1s failed,try sleep 3s--RfCommMethod=1");
                        retryTimes = 1;
                        mmSocket = BondUtils.createSocket(mmDevice.getClass(),
                                mmDevice, SPP_UUID);
                    } else if (rfCommMethod == 2) {
                        Logger.d("BluetoothCommManager","sleep 1s failed,try sleep 3s--RfCommMethod=2");
                        isrfCommMethod2 = 1;
                        mmSocket = BondUtils.createSocketOnChannel(mmDevice.getClass(), mmDevice, 6);
                    } else if(rfCommMethod == 3){
                        Logger.d("BluetoothCommManager","sleep 1s failed,try sleep 3s--RfCommMethod=3");
                        isrfCommMethod3 = 1;
                        mmSocket = mmDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                        
                    }else {
                        Logger.d("BluetoothCommManager","sleep 1s failed,try sleep 3s--RfCommMethod is default");
                        retryTimes = 1;
                        mmSocket = BondUtils.createSocket(mmDevice.getClass(),
                                mmDevice, SPP_UUID);
                    }
                   
                    // When socket creation returns null, the connect is skipped and connectSuccess
                    // stays false, so the next stage still runs.
                    if (mmSocket == null) {
                        Logger.e("BluetoothCommManager","mmSocket == null--1--");
                    } else {
                        Thread.sleep(3000);
                        Logger.d("BluetoothCommManager","BEGIN mmSocket.connect()--0--sleep 1s failed,try sleep 3s-- ");
                        mmSocket.connect();
                        
                        if (retryTimes == 1) {
                            lastRfCommMethod = 1;
                        } else if (isrfCommMethod2 == 1) {
                            lastRfCommMethod = 2;
                        } else if (isrfCommMethod3 == 1) {
                            lastRfCommMethod = 3;
                        }
                        // Saving 3000 after a retry that needed the longer wait moves the next
                        // open onto the 3 s path instead of the 1 s path.
                        sleepTime = 3000;
                        if (pairResult == 0) {
                            pairMode = pairResult;
                        }
                        BluetoothCommParam commPara = new BluetoothCommParam(
                                rfCommMethod, sleepTime, pairMode);
                        boolean isSaveOK = saveCommParam(appContext, commPara);
                        if (!isSaveOK) {
                            Logger.e("BluetoothCommManager",
                                    "saveBluetoothCommParameterToFileSystem() failed");
                        }
                        connectSuccess = true;
                    }
                } catch (IOException connectException) {
                    Logger.e("BluetoothCommManager","connect failed--1--IOException--message="+ connectException.getMessage());
                    if (null != connectThread) {
                        connectThread.cancel3();
                    }
                    if (connectException.getMessage() != null
                            && connectException.getMessage().contains(
                                    "Host is down")) {
                        connectThread = null;
                        setupSuccess = false;
                        connectCondition.open();
                        return;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.e("BluetoothCommManager","connect failed--1--InterruptedException");
                    if (null != connectThread) {
                        connectThread.cancel3();
                    }
                } catch ( IllegalArgumentException e2) {
                    e2.printStackTrace();
                } catch (NoSuchMethodException e2) {
                    e2.printStackTrace();
                } catch (IllegalAccessException e2) {
                    e2.printStackTrace();
                } catch (InvocationTargetException e2) {
                    e2.printStackTrace();
                }catch (NullPointerException e) {
                    e.printStackTrace();
                    Logger.e("BluetoothCommManager","connect failed--2--NullPointerException");
                    if (null != connectThread) {
                        connectThread.cancel3();
                    }
                }
                    }
                  }
                
            }else {
                try {
                    if (discoveryActive) {
                        Logger.d("BluetoothCommManager","user set no delay,so no delay--2");
                    }else {
                        Thread.sleep(3000);
                    }
                    Logger.d("BluetoothCommManager","BEGIN mmSocket.connect()--0--sleep 3s--par file indicate sleep 3s");
                    mmSocket.connect();
                    if (retryTimes == 1) {
                        lastRfCommMethod = 1;
                    } else if (isrfCommMethod2 == 1) {
                        lastRfCommMethod = 2;
                    } else if (isrfCommMethod3 == 1) {
                        lastRfCommMethod = 3;
                    }
                    sleepTime = 3000;
                    if (pairResult == 0) {
                        pairMode = pairResult;
                    }
                    BluetoothCommParam commPara = new BluetoothCommParam(
                            rfCommMethod, sleepTime, pairMode);
                    boolean isSaveOK = saveCommParam(appContext, commPara);
                    if (!isSaveOK) {
                        Logger.e("BluetoothCommManager",
                                "saveBluetoothCommParameterToFileSystem() failed");
                    }
                    connectSuccess = true;
                } catch (IOException connectException) {
                    Logger.e("BluetoothCommManager",
                            "connect failed--1--IOException--message="
                                    + connectException.getMessage());
                    if (null != connectThread) {
                        connectThread.cancel3();
                    }
                    if (connectException.getMessage() != null
                            && connectException.getMessage().contains(
                                    "Host is down")) {
                        connectThread = null;
                        setupSuccess = false;
                        connectCondition.open();
                        return;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.e("BluetoothCommManager","connect failed--1--InterruptedException");
                    if (null != connectThread) {
                        connectThread.cancel3();
                    }
                }catch (NullPointerException e) {
                    e.printStackTrace();
                    Logger.e("BluetoothCommManager","connect failed--3--NullPointerException");
                    if (null != connectThread) {
                        connectThread.cancel3();
                    }
                }

            }
            } else {
                Logger.d("BluetoothCommManager", "mmSocket=null--0--");
            }
            // Once the waiter has given up (setupFailed), the thread returns without setting
            // setupSuccess or opening connectCondition, and only bumps connectAttempts; the same
            // check guards every stage between attempts.
            if (setupFailed) {
                Logger.e("BluetoothCommManager","openFailedReturned,setup thread now return--2");
                connectAttempts++;
                return;
            }
                Logger.d("BluetoothCommManager", "phone model=" + Build.MODEL);
                // Fallback chain, entered only if nothing has connected yet, no break was
                // requested and the SDK level is 10 or higher. Methods run in the order 1, 3, 2,
                // and each is skipped if its flag shows it was already tried. Below SDK 10 the
                // first attempt's outcome is final.
                if (!connectSuccess && !breakRequested && Build.VERSION.SDK_INT >= 10) {
                        try {
                            Thread.sleep(1000);
                        }catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // On an MX4 with the no-delay option set, the fallback chain stops here
                        // after a failure instead of trying another socket method.
                        if (userBreak || calibrating || autoReconnect || (Build.MODEL.equals("MX4") && discoveryActive)) {
                            Logger.e("BluetoothCommManager", "user BreakOpenProcess--4");
                            Logger.e("BluetoothCommManager","isBreakOpenProcess="+userBreak+ ",isCalibrating="+ calibrating+ ",isOpenWithPara="+ autoReconnect+ ",pairing="+ pairing);
                            if (null != connectThread) {
                                connectThread = null;
                            }
                            setupSuccess = false;
                            connectCondition.open();
                            return;
                        }
                    // retryTimes stays 0 until method 1 has been tried, including the same-method
                    // retry earlier in this run, so method 1 is never attempted twice per run.
                    if (retryTimes == 0) {
                        Logger.d("BluetoothCommManager","try connect--RfCommMethod=1--sleep 3s ");
                        try {
                            mmSocket = BondUtils.createSocket(mmDevice.getClass(), mmDevice, SPP_UUID);
                            retryTimes = 1;
                            try {
                            if (mmSocket == null) {
                                Logger.e("BluetoothCommManager","mmSocket == null--2--");
                            } else {
                                if (discoveryActive) {
                                    Logger.d("BluetoothCommManager","user set no delay,so no delay--3");
                                }else {
                                    Thread.sleep(3000);
                                }
                                Logger.d("BluetoothCommManager","BEGIN mmSocket.connect()---1 ");
                                mmSocket.connect();
                                if (retryTimes == 1) {
                                    lastRfCommMethod = 1;
                                }
                                rfCommMethod = 1;

                                // The saved sleep time is 3000 only if commParam already held
                                // 3000; otherwise 1000 is saved, even though this attempt waited 3
                                // s. commParam must be non-null by this point.
                                if (commParam.XCP_getSleepTime() == 3000) {
                                    Logger.d("BluetoothCommManager","para file indicate sleep 3s,so save sleep 3s to btCommpara.xml---1 ");
                                    sleepTime = 3000;
                                }else {
                                    sleepTime = 1000;
                                }
                                if (pairResult == 0) {
                                    pairMode = pairResult;
                                }
                                BluetoothCommParam commPara = new BluetoothCommParam(
                                        rfCommMethod, sleepTime, pairMode);
                                boolean isSaveOK = saveCommParam(appContext, commPara);
                                if (!isSaveOK) {
                                    Logger.e("BluetoothCommManager","saveBluetoothCommParameterToFileSystem() failed");
                                }
                                connectSuccess = true;
                            }
                        } catch (IOException connectException) {
                            Logger.e("BluetoothCommManager","connect failed--2--IOException--message="+ connectException.getMessage());
                            if (null != connectThread) {
                                connectThread.cancel3();
                            }
                            if (connectException.getMessage() != null
                                    && connectException.getMessage().contains("Host is down")) {
                                connectThread = null;
                                setupSuccess = false;
                                connectCondition.open();
                                return;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Logger.e("BluetoothCommManager","connect failed--2--InterruptedException");
                            if (null != connectThread) {
                                connectThread.cancel3();
                            }
                        }catch (NullPointerException e) {
                            e.printStackTrace();
                            Logger.e("BluetoothCommManager","connect failed--4--NullPointerException");
                            if (null != connectThread) {
                                connectThread.cancel3();
                            }
                        }
                        
                    } catch (IOException connectException) {
                        // Failures while creating the socket, such as reflection errors, are only
                        // printed. connectSuccess stays false, so the chain moves on to the next
                        // method.
                        connectException.printStackTrace();
                    } catch (IllegalArgumentException e2) {
                        Logger.exception("BluetoothCommManager", "IllegalArgumentException-",e2);
                        e2.printStackTrace();
                    } catch (NoSuchMethodException e2) {
                        Logger.exception("BluetoothCommManager", "NoSuchMethodException-",e2);
                        e2.printStackTrace();
                    } catch (IllegalAccessException e2) {
                        Logger.exception("BluetoothCommManager", "IllegalAccessException-",e2);
                        e2.printStackTrace();
                    } catch (InvocationTargetException e2) {
                        Logger.exception("BluetoothCommManager", "InvocationTargetException-",e2);
                        e2.printStackTrace();
                    }
                }
                }
                  if (setupFailed) {
                      Logger.e("BluetoothCommManager","openFailedReturned,setup thread now return--3");
                      connectAttempts++;
                      return;
                  } else if (!connectSuccess && !breakRequested) {
                    try {
                        Thread.sleep(1000);
                    }catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (userBreak || calibrating || autoReconnect || (Build.MODEL.equals("MX4") && discoveryActive)) {
                        Logger.e("BluetoothCommManager","isBreakOpenProcess="+userBreak+ ",isCalibrating="+ calibrating+ ",isOpenWithPara="+ autoReconnect+ ",pairing="+ pairing);
                        Logger.e("BluetoothCommManager", "user BreakOpenProcess--5");
                        if (null != connectThread) {
                            connectThread = null;
                        }
                        setupSuccess = false;
                        connectCondition.open();
                        return;
                    }
                    // Method 3 runs second in the fallback chain and is skipped if the same-method
                    // retry already used it.
                    if (isrfCommMethod3 == 0) {
                        Logger.d("BluetoothCommManager","try connect--RfCommMethod=3--sleep 3s ");
                        try {
                            Logger.d("BluetoothCommManager","RfCommMethod=3 ");
                            mmSocket = mmDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                            isrfCommMethod3 = 1;
                            try {
                            if (mmSocket == null) {
                                Logger.e("BluetoothCommManager","mmSocket == null--3--");
                            } else {
                                if (discoveryActive) {
                                    Logger.d("BluetoothCommManager","user set no delay,so no delay--4");
                                }else {
                                    Thread.sleep(3000);
                                }
                                
                                Logger.d("BluetoothCommManager","BEGIN mmSocket.connect()---3 ");
                                mmSocket.connect();
                                if (isrfCommMethod3 == 1) {
                                    lastRfCommMethod = 3;
                                }
                                rfCommMethod = 3;

                                if (commParam.XCP_getSleepTime() == 3000) {
                                    Logger.d("BluetoothCommManager","para file indicate sleep 3s,so save sleep 3s to btCommpara.xml---2 ");
                                    sleepTime = 3000;
                                }else {
                                    sleepTime = 1000;
                                }
                                if (pairResult == 0) {
                                    pairMode = pairResult;
                                }
                                BluetoothCommParam commPara = new BluetoothCommParam(
                                        rfCommMethod, sleepTime, pairMode);
                                boolean isSaveOK = saveCommParam(appContext, commPara);
                                if (!isSaveOK) {
                                    Logger.e("BluetoothCommManager","saveBluetoothCommParameterToFileSystem() failed");
                                }
                                connectSuccess = true;
                            }
                        } catch (IOException connectException) {
                            Logger.e("BluetoothCommManager","connect failed--4--IOException--message="+ connectException.getMessage());
                            if (null != connectThread) {
                                connectThread.cancel3();
                            }
                            if (connectException.getMessage() != null
                                    && connectException.getMessage().contains("Host is down")) {
                                connectThread = null;
                                setupSuccess = false;
                                connectCondition.open();
                                return;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Logger.e("BluetoothCommManager","connect failed--1--InterruptedException");
                            if (null != connectThread) {
                                connectThread.cancel3();
                            }
                        }catch (NullPointerException e) {
                            e.printStackTrace();
                            Logger.e("BluetoothCommManager","connect failed--6--NullPointerException");
                            if (null != connectThread) {
                                connectThread.cancel3();
                            }
                        }
                    } catch (IOException connectException) {
                        connectException.printStackTrace();
                    } catch (IllegalArgumentException e2) {
                        Logger.exception("BluetoothCommManager", "IllegalArgumentException-",e2);
                        e2.printStackTrace();
                    }
                    }
                }
                  if (setupFailed) {
                      Logger.e("BluetoothCommManager","openFailedReturned,setup thread now return--4");
                      connectAttempts++;
                      return;
                  } else if (!connectSuccess && !breakRequested) {
                    try {
                        Thread.sleep(1000);
                    }catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (userBreak || calibrating || autoReconnect || (Build.MODEL.equals("MX4") && discoveryActive)) {
                        Logger.e("BluetoothCommManager", "user BreakOpenProcess--6");
                        Logger.e("BluetoothCommManager","isBreakOpenProcess="+userBreak+ ",isCalibrating="+ calibrating+ ",isOpenWithPara="+ autoReconnect+ ",pairing="+ pairing);
                        if (null != connectThread) {
                            connectThread = null;
                        }
                        setupSuccess = false;
                        connectCondition.open();
                        return;
                    }
                    // Method 2 runs last, on the same fixed channel as the same-method retry.
                    if (isrfCommMethod2 == 0) {
                        Logger.d("BluetoothCommManager","try connect--RfCommMethod=2--sleep 3s ");
                        try {
                            Logger.d("BluetoothCommManager","RfCommMethod=2 ");
                            mmSocket = BondUtils.createSocketOnChannel(mmDevice.getClass(), mmDevice, 6);
                            isrfCommMethod2 = 1;
                            try {
                            if (mmSocket == null) {
                                Logger.e("BluetoothCommManager","mmSocket == null--4--");
                            } else {
                                if (discoveryActive) {
                                    Logger.d("BluetoothCommManager","user set no delay,so no delay--5");
                                }else {
                                    Thread.sleep(3000);
                                }
                                
                                Logger.d("BluetoothCommManager","BEGIN mmSocket.connect()---2 ");
                                mmSocket.connect();
                                if (isrfCommMethod2 == 1) {
                                    lastRfCommMethod = 2;
                                }
                                rfCommMethod = 2;

                                if (commParam.XCP_getSleepTime() == 3000) {
                                    Logger.d("BluetoothCommManager","para file indicate sleep 3s,so save sleep 3s to btCommpara.xml---2 ");
                                    sleepTime = 3000;
                                } else {
                                    sleepTime = 1000;
                                }
                                if (pairResult == 0) {
                                    pairMode = pairResult;
                                }
                                BluetoothCommParam commPara = new BluetoothCommParam(
                                        rfCommMethod, sleepTime, pairMode);
                                boolean isSaveOK = saveCommParam(appContext, commPara);
                                if (!isSaveOK) {
                                    Logger.e("BluetoothCommManager","saveBluetoothCommParameterToFileSystem() failed");
                                }
                                connectSuccess = true;
                            }
                        } catch (IOException connectException) {
                            Logger.e("BluetoothCommManager","connect failed--3--IOException--message="+ connectException.getMessage());
                            if (null != connectThread) {
                                connectThread.cancel3();
                            }
                            if (connectException.getMessage() != null
                                    && connectException.getMessage().contains("Host is down")) {
                                connectThread = null;
                                setupSuccess = false;
                                connectCondition.open();
                                return;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Logger.e("BluetoothCommManager","connect failed--3--InterruptedException");
                            if (null != connectThread) {
                                connectThread.cancel3();
                            }
                        }catch (NullPointerException e) {
                            e.printStackTrace();
                            Logger.e("BluetoothCommManager","connect failed--7--NullPointerException");
                            if (null != connectThread) {
                                connectThread.cancel3();
                            }
                        }

                    } catch (IOException connectException) {
                        connectException.printStackTrace();
                    } catch (IllegalArgumentException e2) {
                        e2.printStackTrace();
                    } catch (NoSuchMethodException e2) {
                        e2.printStackTrace();
                    } catch (IllegalAccessException e2) {
                        e2.printStackTrace();
                    } catch (InvocationTargetException e2) {
                        e2.printStackTrace();
                    }
                    }
                }
            // Every exit path except the setupFailed ones sets setupSuccess before opening
            // connectCondition, so whoever blocks on the condition reads the final result.
            if (!connectSuccess) {
                Logger.e("BluetoothCommManager", "connect failed");
                connectThread = null;
                setupSuccess = false;
                connectCondition.open();
            } else {
                Logger.d("BluetoothCommManager", "connect ok");
                
                // An earlier SendThread is cancelled and dropped before a new one is started on
                // the socket that just connected.
                if (null != frameReaderThread) {
                    frameReaderThread.cancel2();
                    frameReaderThread = null;
                }
                frameReaderThread = new SendThread(mmSocket);
                frameReaderThread.start();

                try {
                    // Short pause between starting the new thread and the first send through
                    // sendCommData.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                
                // When a break was requested, the parameter frame is not sent, but the run still
                // reports success below.
                if (!breakRequested) {
                    Logger.d("BluetoothCommManager", "send PARAMATER");
                    // payload: RF comm method, sleep time (high, low byte), phone model
                    List<Byte> data = new ArrayList<Byte>();
                    // Payload is the method byte, sleepTime high and low bytes, then the model
                    // bytes. Example: method 3, sleepTime 3000 (0x0BB8) gives 0x03, 0x0B, 0xB8. A
                    // sleepTime of 1000 (0x03E8) gives 0x03, 0xE8 for the two sleep bytes.
                    byte rfCommMethodTemp = (byte) rfCommMethod;
                    byte sleepTimeTemeHi = (byte) ((sleepTime >> 8) & 0xFF);
                    byte sleepTimeTemeLow = (byte) (sleepTime & 0xFF);
                    String phoneModel = Build.MODEL;
                    Logger.d("BluetoothCommManager", "phoneModel =" + phoneModel+ ",rfCommMethod = " + rfCommMethodTemp+ ",sleepTemeHi=" + (sleepTimeTemeHi & 0xff)+ ",sleepTemeLow=" + (sleepTimeTemeLow & 0xff));
                    data.add(rfCommMethodTemp);
                    data.add(sleepTimeTemeHi);
                    data.add(sleepTimeTemeLow);
                    // The model string is encoded with the platform default charset and appended
                    // with no length prefix or terminator.
                    for (int i = 0; i < phoneModel.getBytes().length; i++) {
                        data.add(phoneModel.getBytes()[i]);
                    }
                    
                    byte cmd = (byte) 0x50;
                    CommData outData = new CommData(cmd, data);
                    sendCommData(outData);
                }
                // setupSuccess is set before the condition opens, so a waiter released by open()
                // sees true.
                setupSuccess = true;
                connectCondition.open();
            }
        }
    }

    private enum ConnectState {
        NOTSTART, START, FINISHED
    }

}
