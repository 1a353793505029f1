package com.landicorp.bluetooth.comm.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import com.landicorp.robert.comm.api.CommunicationCallBack;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;

/**
 * This manager serializes the Bluetooth frame protocol on one looper thread. Frames, ACK timeouts,
 * data timeouts and link loss all arrive as Messages on messageHandler and are handled according
 * to the current device state (0 idle to 6 shutting down). Results go to callback, or to
 * downloadCallback while downloading.
 */
@SuppressLint("DefaultLocale")
public class BluetoothCommManager extends CommunicationManagerBase {

    /**
     * This is a one-shot task armed after each frame that expects an answer. Every place in this
     * class that arms it first cancels and replaces ackTimer, so at most one ACK timeout is
     * pending.
     */
    private class WaitAckTimeoutTask extends TimerTask {
        @Override
        public void run() {
            // This runs on the Timer's own thread, so the state is read under openLock to agree
            // with the control thread. Only states 3 and 5 produce a message. A timer armed for a
            // shutdown resend in state 6 fires with no effect.
            openLock.lock();
            Logger.d("BluetoothCommManager", "WaitAckTimeoutTask--DeviceState=" + getDeviceState());
            // 只有在wait ack与cancel时发送出ack timeout error
            if (getDeviceState() == 3 || getDeviceState() == 5) {
                // messageHandler is static and is set to null when the link is torn down, so a
                // timer that fires after teardown posts nothing.
                if (null != messageHandler) {
                    Logger.d("BluetoothCommManager",
                            "WaitAckTimeoutTask-send ack timeout error handle event");
                    Message msg = messageHandler.obtainMessage();
                    // arg1 5 with a null obj lands in the handler's error branch, which covers
                    // anything other than 0 and 20. There, state 3 resends or reconnects and state
                    // 5 retries the cancel.
                    msg.arg1 = 5;
                    msg.obj = null;
                    msg.sendToTarget();
                }
            }
            openLock.unlock();
        }
    }

    /**
     * 蓝牙透传连接状态
     * <p>
     * <li>STATE_IDLE = 0;已关闭，初始状态
     * <li>STATE_CONNECT1= 1;正在连接
     * <li>STATE_CONNECTED2 = 2;已经建立连接
     * <li>STATE_SENDING = 3;发送数据帧状态
     * <li>STATE_RECEIVING = 4;接收数据帧状态
     * <li>STATE_CANCEL = 5;取消状态
     * <li>STATE_DISCONNECT = 6;关闭状态
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTED2 = 2;
    public static final int ERROR_CONNECT_FAILED = -3;
    public static final int ERROR_CODE_BUSY = -5;
    public static final int ERROR_UNKNOWN_STATE = 8;
    public static final int ERROR_TIMEOUT_CODE = -12;
    public static final int CHANNEL_5 = 5;
    public static final int CHANNEL_6 = 6;
    public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";

    /**
     * This field is static and is set to null on teardown. Every poster checks for null before
     * obtaining a message.
     */
    private static Handler messageHandler = null;
    private ConnectThread connectThread;
    private SendThread frameReaderThread;
    /**
     * This lock must be assigned before the control thread or any ACK timer runs, because both
     * take it unconditionally. It guards the device state and the retry counters between them.
     */
    private Lock openLock = null; // 打开联接的锁
    private boolean connected = false;
    private boolean disconnecting = false;
    private boolean setupSuccess = false;
    private ConditionVariable connectCondition = null;
    private ConditionVariable ackWaitCondition = null;
    /**
     * This counts failed cancel attempts from both replies and errors. Above 2, the cancel is
     * reported as failed.
     */
    private int cancelCount = 0;
    /**
     * This counts failed shutdown attempts. Above 2, the shutdown waiter is released anyway.
     */
    private int ackRetryCount = 0;
    /**
     * This is the delay in milliseconds before an unanswered frame counts as timed out. It is
     * passed directly to Timer.schedule.
     */
    private long ackTimeout = 1000;
    private CommunicationCallBack callback = null;
    private HandlerThread connectBroadcastThread = null;
    /**
     * When set, one NAK is sent for a frame format error in state 4 or 2, and the flag is cleared
     * afterwards.
     */
    private boolean aborted = false;
    /**
     * While set, the next command, NAK or parameter frame received in state 4 returns the device
     * to STATE_CONNECTED2. Any frame received in state 4 clears the flag.
     */
    private boolean aborted2 = false;
    private ControlThread ctrlThread = null;
    private UnpackThread unpackThread = null;
    private Handler mDispatchHandler = null;

    /**
     * This counts resends caused by NAKs and timeouts together. It is cleared by a correct ACK,
     * when the limit is reached, and before a timeout reconnect.
     */
    private int retryCount = 0;
    /**
     * This counts resends caused by wrong ACKs. It is cleared by a correct ACK and when its limit
     * is reached.
     */
    private int mSendCount = 0;
    private ConditionVariable closeCondition = null;
    /**
     * This is the last data frame sent. It is resent unchanged on a NAK, a wrong ACK, a timeout or
     * a reconnect, with only the frame number rewound.
     */
    private CommData commData = null;
    /**
     * Despite its name, this holds the frame number of the latest frame handled in the receive
     * paths. Every ACK sent from this handler is numbered from it.
     */
    private int mReadBufferSize = 75536;
    /**
     * This starts outside the 16-bit frame range of 0 to 65535, so the first incoming data frame
     * can never match it and be dropped as a repeat.
     */
    private int lastRecvFrameNum = 75536;
    public static final int DEFAULT_BUFFER_SIZE = 0x33;
    private String deviceAddress = null;
    /**
     * This becomes true once a timeout reconnect has resent the frame. It switches later timeouts
     * to the bondCount limit and is cleared by a correct ACK.
     */
    private boolean connectingFlag = false;
    /**
     * This counts resends made after a reconnect. One is allowed, and the next timeout abandons
     * the link.
     */
    private int bondCount = 0;
    private Timer ackTimer = null;
    private Timer dataTimer = null;
    private long sendStartTime = 0;
    /**
     * 0 is master/slave and 1 is duplex, as the handler's logs name them. With any other value,
     * received data, progress and link-loss callbacks are not delivered.
     */
    private int commMode = -1;
    // true表示此时正在交换
    private boolean exchangePending = false;
    private static Context appContext = null;
    private boolean downloading;
    private int downloadLength;
    private byte[] receiveBuffer2;
    private boolean awaitingReply;
    /**
     * This is written by the control thread before downloadCondition is opened, and the download
     * waiter reads it once the condition opens. Every path therefore assigns it first.
     */
    private DownloadState downloadState;
    private DownloadCallback downloadCallback;
    private ConditionVariable downloadCondition;
    private FrameState frameState = FrameState.STX;
    private ArrayList<Byte> receiveBuffer = new ArrayList<Byte>();
    private ArrayList<Byte> frameBuffer = new ArrayList<Byte>();
    private FrameParser frameParser = null;
    private byte frameChecksum = 0;
    /**
     * This guards the incoming parser state: frameState, receiveBuffer, frameBuffer, frameParser
     * and frameChecksum are reset together under it.
     */
    private Object bufferLock = new Object();
    private Object mSendLock = new Object();
    /**
     * This flag is static like appContext, so registration of the ACL receiver is tracked across
     * all instances.
     */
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

    public interface StatusListener {
        void onResult(int status);
    }

    /**
     * This holds the device state seen when the last disconnect message arrived, not an error
     * code.
     */
    private int lastError = -1;

    /**
     * This thread owns the protocol loop. Looper.loop does not return until the disconnect branch
     * quits this looper.
     */
    private class ControlThread extends Thread {
        @Override
        public void run() {
            // This must come before the Handler below, because the no-argument Handler constructor
            // binds to the calling thread's Looper and fails if there is none.
            Looper.prepare();

            // The field is static, so a single control handler is shared by all instances. Timers
            // and the frame reader reach the protocol through it.
            messageHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Logger.e("BluetoothCommManager", "CtrlThread handleMessage result:" + msg.arg1);
                    openLock.lock();
                    Logger.e("BluetoothCommManager", "CtrlThread  lock 1");
                    // arg1 0 carries a parsed frame in obj, and arg1 20 reports a lost link.
                    // Anything else is an error or timeout code and is handled in the last branch.
                    if (msg.arg1 == 0) {
                        CommData recvCommData = (CommData) msg.obj;
                        if (recvCommData == null) {
                            Logger.e("BluetoothCommManager", "recvCommData==null");
                        }
                        Logger.e("BluetoothCommManager", "Device state:" + getDeviceState());
                        // In this branch and the other two, each case must release openLock
                        // exactly once before it breaks, because the lock is taken unconditionally
                        // on entry. Callbacks are handed to fresh threads so a slow callback never
                        // blocks this looper.
                        switch (getDeviceState()) {
                            // In the cancel state any reply other than the cancel answer counts as
                            // a failure. cancelCount is also incremented by errors and timeouts in
                            // the error branch, and once it passes 2 the cancel is reported as
                            // failed.
                            case 5:
                                if (recvCommData.getFrameType() == 67) {
                                    Logger.e("BluetoothCommManager", "cancel success!");
                                    // The cancel is finished. The ACK timer is stopped before the
                                    // lock is released, so a late timeout cannot retry a cancel
                                    // that already succeeded.
                                    resetWaitState();
                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }
                                    openLock.unlock();
                                    if (downloading) {
                                        downloadState = DownloadState.DOWNLOAD_ERROR;
                                        downloadCondition.open();
                                        Logger.d("BluetoothCommManager", "mDownLoadCondition open--5");
                                        new Thread() {
                                            public void run() {
                                                if (null != downloadCallback) {
                                                    downloadCallback.onDownloadError(-10);
                                                }
                                            };
                                        }.start();
                                    } else {
                                        new Thread() {
                                            public void run() {
                                                if (null != callback) {
                                                    callback.onError(12, "Cancel success.");
                                                }
                                            };
                                        }.start();
                                    }
                                } else {
                                    Logger.e("BluetoothCommManager",
                                            "1--cancell failed!");
                                    Logger.e("BluetoothCommManager", "1--mCancelCount=" + cancelCount);
                                    // Each failed cancel reply moves the count toward the limit of
                                    // 2. While under the limit, the cancel is resent with a fresh
                                    // 1000 ms timer.
                                    cancelCount++;
                                    if (cancelCount > 2) {
                                        resetWaitState();
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        openLock.unlock();
                                        Logger.e("BluetoothCommManager", "1--Cancel repeat>2, return failed");
                                        if (downloading) {
                                            downloadState = DownloadState.DOWNLOAD_ERROR;
                                            downloadCondition.open();
                                            Logger.d("BluetoothCommManager", "mDownLoadCondition open--6");
                                            new Thread() {
                                                public void run() {
                                                    if (null != downloadCallback) {
                                                        downloadCallback.onDownloadError(-10);
                                                    }
                                                };
                                            }.start();
                                        } else {
                                            new Thread() {
                                                public void run() {
                                                    if (null != callback) {
                                                        callback.onError(13, "Cancel failed.");
                                                    }
                                                };
                                            }.start();
                                        }
                                    } else {
                                        Logger.e("BluetoothCommManager", "1--repeat send Cancel ");
                                        // ackTimeout is set back to 1000 ms for every cancel and
                                        // shutdown resend, whatever value was in use before.
                                        ackTimeout = 1000;
                                        CommData cmdData = new CommData((byte) 67, null);
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        ackTimer = new Timer();
                                        ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);
                                        sendCommData(cmdData);
                                        openLock.unlock();
                                    }
                                }
                                break;

                            // Both an acknowledged and an abandoned shutdown open ackWaitCondition
                            // to release the waiter. A pending download is ended as an error on
                            // every frame received in this state, even when the shutdown is only
                            // being resent.
                            case 6:
                                if (recvCommData.getFrameType() == 83) {
                                    // 数据是shutdown ACK
                                    Logger.e("BluetoothCommManager", "shutdown success!");
                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }
                                    openLock.unlock();
                                    ackWaitCondition.open();
                                } else {
                                    Logger.e("BluetoothCommManager", "shutdown failed!");
                                    ackRetryCount++;
                                    // ackRetryCount limits shutdown resends. Once it passes 2, the
                                    // shutdown is treated as finished without an answer.
                                    if (ackRetryCount > 2) {
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        openLock.unlock();
                                        ackWaitCondition.open();
                                    } else {
                                        ackTimeout = 1000;
                                        // 重发shutdown
                                        CommData cmdData = new CommData((byte) 83, null);
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        ackTimer = new Timer();
                                        ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);
                                        sendCommData(cmdData);
                                        openLock.unlock();

                                    }
                                }
                                if (downloading) {
                                    downloadState = DownloadState.DOWNLOAD_ERROR;
                                    downloadCondition.open();
                                    Logger.d("BluetoothCommManager", "mDownLoadCondition open--7");
                                }
                                break;

                            case 4:
                                if (recvCommData == null) {
                                    Logger.d("BluetoothCommManager", "recvCommData==null in ctrl thread");
                                }
                                if (recvCommData.getData() == null) {
                                    Logger.d("BluetoothCommManager",
                                            "recvCommData.getData()==null in ctrl thread");
                                }
                                Logger.d("BluetoothCommManager", "SUCCESS STATE_RECVING");
                                // This is updated for every frame received in state 4, including
                                // the frames dropped just below, so later ACK numbers follow the
                                // latest frame seen.
                                mReadBufferSize = recvCommData.getFrameNumber();
                                Logger.d("BluetoothCommManager", "SUCCESS STATE_RECVING,FrameNum= "
                                        + mReadBufferSize);
                                // Command, NAK and parameter frames are dropped while receiving.
                                // If aborted2 is set, the state falls back to STATE_CONNECTED2
                                // instead of staying in receive.
                                if (recvCommData.getFrameType() == 65
                                        || recvCommData.getFrameType() == 78
                                        || recvCommData.getFrameType() == 80) {
                                    Logger.d("BluetoothCommManager", "COMMAND/NAK/PARAMATER ABANDON");
                                    if (aborted2) {
                                        Logger.d("BluetoothCommManager", "lastStateIsConnected=true,set it false--1");
                                        aborted2 = false;
                                        setDeviceState(STATE_CONNECTED2);
                                    }
                                    // 直接返回继续接收
                                    openLock.unlock();
                                } else if (recvCommData.getFrameType() == 68) {
                                    if (aborted2) {
                                        Logger.d("BluetoothCommManager", "lastStateIsConnected=true,set it false--2");
                                        aborted2 = false;
                                    }
                                    // 接到数据帧
                                    final byte[] data = new byte[recvCommData.getData().size()];
                                    for (int i = 0; i < recvCommData.getData().size(); i++) {
                                        data[i] = (Byte) recvCommData.getData().get(i);
                                        if (downloading) {
                                            receiveBuffer2[i] = (Byte) recvCommData.getData().get(i);
                                        }
                                    }
                                    // 回复ACK
                                    CommData ackCommData = new CommData((byte) 65, null);
                                    // The ACK must carry the received frame number plus one, so
                                    // the builder's counter is borrowed and restored around the
                                    // send. If it stayed changed, the number of our next outgoing
                                    // data frame would shift. Example: frame 65535 is answered
                                    // with (short) 65536, which is 0.
                                    int temp = FrameBuilder.getFrameNumber();
                                    FrameBuilder.setFrameNumber((short) (mReadBufferSize + 1));
                                    sendCommData(ackCommData);
                                    FrameBuilder.setFrameNumber((short) temp);
                                    // The ACK goes out before this check on purpose. A repeated
                                    // number means the peer missed our last ACK and resent, so the
                                    // frame is acknowledged again but not delivered twice.
                                    if (mReadBufferSize == lastRecvFrameNum) {
                                        Logger.d("BluetoothCommManager",
                                                "received same fram,but we have received it last time,abandon it now");
                                        // 直接返回继续接收数据
                                        resetWaitState();

                                        openLock.unlock();

                                    } else {
                                        // The number is recorded before delivery, so a resend of
                                        // this frame that arrives later is recognised as a repeat.
                                        lastRecvFrameNum = mReadBufferSize;
                                        // 正常接收
                                        resetWaitState();
                                        // 关闭计时器

                                        if (dataTimer != null) {
                                            dataTimer.cancel();
                                            dataTimer = null;
                                        }

                                        openLock.unlock();
                                        Logger.d("BluetoothCommManager", "downloadFlag=" + downloading
                                                + ",commMode=" + commMode);
                                        // downloadLength and downloadState are written before the
                                        // condition opens, so the waiter reads this frame's
                                        // result.
                                        if (downloading) {
                                            downloadLength = data.length;
                                            downloadState = DownloadState.DOWNLOAD_RECEIVE;
                                            downloadCondition.open();
                                            Logger.d("BluetoothCommManager", "mDownLoadCondition open--3");
                                        } else if (commMode == 0) {
                                            Logger.d("BluetoothCommManager", "CtrlThead:commMode=MODE_MASTERSLAVE,isExchanging=" + exchangePending);
                                            if (exchangePending == true) {
                                                exchangePending = false;
                                                new Thread() {
                                                    public void run() {
                                                        if (null != callback) {
                                                            callback.onReceive(data);
                                                        }
                                                    };
                                                }.start();
                                            }
                                        } else if (commMode == 1) {
                                            Logger.d("BluetoothCommManager", "CtrlThead:commMode=MODE_DUPLEX");
                                            new Thread() {
                                                public void run() {
                                                    if (null != callback) {
                                                        callback.onReceive(data);
                                                    }
                                                };
                                            }.start();
                                        }
                                    }
                                } else if (recvCommData.getFrameType() == 77) {
                                    if (aborted2) {
                                        Logger.d("BluetoothCommManager", "lastStateIsConnected=true,set it false--3");
                                        aborted2 = false;
                                    }
                                    // 消息帧
                                    final byte[] data = new byte[recvCommData.getData().size()];
                                    for (int i = 0; i < recvCommData.getData().size(); i++) {
                                        data[i] = (Byte) recvCommData.getData().get(i);
                                    }
                                    // A message frame during a download ends the download with
                                    // error -9 and stops both timers.
                                    if (downloading) {
                                        // 停止所有计时器
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        if (dataTimer != null) {
                                            dataTimer.cancel();
                                            dataTimer = null;
                                        }
                                        resetWaitState();
                                        openLock.unlock();
                                        downloadState = DownloadState.DOWNLOAD_ERROR;
                                        downloadCondition.open();
                                        Logger.d("BluetoothCommManager", "mDownLoadCondition open--333");
                                        new Thread() {
                                            public void run() {
                                                if (downloadCallback != null) {
                                                    downloadCallback.onDownloadError(-9);
                                                }
                                            };
                                        }.start();
                                    } else {
                                        openLock.unlock();
                                        if (commMode == 0) {
                                            if (exchangePending == true) {
                                                new Thread() {
                                                    public void run() {
                                                        if (null != callback) {
                                                            callback.onProgress(data);
                                                        }
                                                    };
                                                }.start();
                                            }
                                        } else if (commMode == 1) {
                                            new Thread() {
                                                public void run() {
                                                    if (null != callback) {
                                                        callback.onProgress(data);
                                                    }
                                                };
                                            }.start();
                                        }
                                    }
                                } else {
                                    // 非预计的命令
                                    if (aborted2) {
                                        Logger.d("BluetoothCommManager", "lastStateIsConnected=true,set it false--4");
                                        aborted2 = false;
                                    }
                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }
                                    if (dataTimer != null) {
                                        dataTimer.cancel();
                                        dataTimer = null;
                                    }
                                    resetWaitState();
                                    openLock.unlock();
                                    if (downloading) {
                                        downloadState = DownloadState.DOWNLOAD_ERROR;
                                        downloadCondition.open();
                                        Logger.d("BluetoothCommManager", "mDownLoadCondition open--4");
                                        new Thread() {
                                            public void run() {
                                                if (null != downloadCallback) {
                                                    downloadCallback.onDownloadError(-9);
                                                }
                                            };
                                        }.start();
                                    } else {
                                        if (exchangePending == true) {
                                            exchangePending = false;
                                        }
                                        new Thread() {
                                            public void run() {
                                                if (null != callback) {
                                                    callback.onError(11,
                                                            "Recving StateExchage state error,prompt send command again.");
                                                }
                                            };
                                        }.start();
                                    }
                                }
                                break;

                            case 3:
                                // In duplex mode the peer may send data while we wait for our ACK.
                                // Such a frame is acknowledged, checked for repeats and delivered
                                // here, then the case breaks early so the ACK handling below never
                                // sees it and the device stays in state 3.
                                if (commMode == 1 && recvCommData.getFrameType() == 68) {
                                    Logger.d("BluetoothCommManager", "in state_sending--MODE_DUPLEX--receive data");
                                    mReadBufferSize = recvCommData.getFrameNumber();
                                    Logger.d("BluetoothCommManager", "recvData framNum=" + mReadBufferSize);
                                    final byte[] data = new byte[recvCommData.getData().size()];
                                    for (int i = 0; i < recvCommData.getData().size(); i++) {
                                        data[i] = (Byte) recvCommData.getData().get(i);
                                    }
                                    // 回复ACK
                                    CommData ackCommData = new CommData((byte) 65, null);
                                    int temp = FrameBuilder.getFrameNumber();
                                    FrameBuilder.setFrameNumber((short) (mReadBufferSize + 1));
                                    sendCommData(ackCommData);
                                    FrameBuilder.setFrameNumber((short) temp);
                                    if (mReadBufferSize == lastRecvFrameNum) {
                                        Logger.d("BluetoothCommManager",
                                                "in state_sending--MODE_DUPLEX-received same fram,but we have received it last time,abandon it now");
                                    } else {
                                        lastRecvFrameNum = mReadBufferSize;
                                        new Thread() {
                                            public void run() {
                                                if (null != callback) {
                                                    callback.onReceive(data);
                                                }
                                            };
                                        }.start();
                                    }
                                    openLock.unlock();
                                    break;
                                }
                                if (recvCommData.getFrameType() == 65) {
                                    // This code keeps FrameBuilder's counter 8 past the number of
                                    // the last data frame sent. Every resend below rewinds it by
                                    // 8, sends commData, and then puts the counter back so the
                                    // next new frame keeps its number.
                                    Logger.d("BluetoothCommManager", "received ACK:" + "FrameNum="
                                            + recvCommData.getFrameNumber() + ",last send data framNUM="
                                            + (FrameBuilder.getFrameNumber() - 8));
                                    // 对方接收成功，判断ACK的数字是不是对应所发送数据包的数字,若正确，表明这一个数据包已经发送完

                                    // wrongAck=false表示ack错误
                                    boolean wrongAck = false;

                                    // The builder's counter wraps as a 16-bit number, so when it
                                    // is 0 to 7 the last data frame went out just before the wrap
                                    // and its number is 65536 + counter - 8. Example: a counter of
                                    // 3 means frame 65531 was last sent, so only an ACK numbered
                                    // 65532 is accepted.
                                    if (0 <= FrameBuilder.getFrameNumber() && FrameBuilder.getFrameNumber() <= 7) {
                                        int mFrameSum = 65536;
                                        int temp = mFrameSum + FrameBuilder.getFrameNumber() - 8;
                                        // An ACK numbered 0 is accepted only when the last frame
                                        // was 65535, that is when the counter is 7. For any other
                                        // counter in this range temp + 1 is at least 65529, so the
                                        // second test cannot match and the ACK is treated as
                                        // wrong.
                                        if (recvCommData.getFrameNumber() == 0) {
                                            if (temp == (mFrameSum - 1)) {
                                                wrongAck = true;
                                            } else if (recvCommData.getFrameNumber() == temp + 1) {
                                                wrongAck = true;
                                            } else {
                                                wrongAck = false;
                                            }

                                        } else {
                                            if (recvCommData.getFrameNumber() == temp + 1) {
                                                wrongAck = true;
                                            } else {
                                                wrongAck = false;
                                            }
                                        }
                                    } else {

                                        // Outside the wrap window the peer must answer with the
                                        // last sent number plus one. Example: a counter of 20
                                        // means frame 12 was sent, so only ACK 13 passes.
                                        if (recvCommData.getFrameNumber() == (FrameBuilder.getFrameNumber() - 8 + 1)) {
                                            wrongAck = true;
                                        } else {
                                            wrongAck = false;
                                        }

                                    }

                                    // A matching ACK clears the retry counters for wrong ACKs,
                                    // NAKs, timeouts and reconnects. It then moves to state 4 to
                                    // wait for the peer's reply and opens closeCondition for the
                                    // waiting sender.
                                    if (wrongAck == true) {// check ack√

                                        retryCount = 0;
                                        mSendCount = 0;
                                        disconnecting = false;
                                        setDeviceState(4);
                                        Logger.d("BluetoothCommManager", "time of from send to received ack ="
                                                + (System.currentTimeMillis() - sendStartTime));
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        Logger.d("BluetoothCommManager", "send open 2");
                                        closeCondition.open();

                                        connectingFlag = false;
                                        retryCount = 0;
                                        bondCount = 0;
                                        // While downloading, the SEND_OK result is signalled only
                                        // when awaitingReply is set. Otherwise downloadState
                                        // changes silently and the waiter keeps waiting.
                                        if (downloading) {
                                            downloadState = DownloadState.DOWNLOAD_SEND_OK;
                                            if (awaitingReply) {
                                                downloadCondition.open();
                                                Logger.d("BluetoothCommManager", "mDownLoadCondition open--0");
                                            }
                                        } else {
                                            new Thread() {
                                                public void run() {
                                                    if (null != callback) {
                                                        callback.onSendOK();
                                                    }
                                                };
                                            }.start();
                                        }
                                    } else {

                                        // mSendCount counts resends caused by wrong ACKs. Starting
                                        // from 0, three resends are made and the fourth wrong ACK
                                        // gives up with download error -8 or ERROR_UNKNOWN_STATE.
                                        if (mSendCount >= 3) {

                                            mSendCount = 0;
                                            resetWaitState();
                                            Logger.d("BluetoothCommManager",
                                                    "STATE_SEND - Recv wrong ACK SendData Times too many!- stopResolve");
                                            Logger.d("BluetoothCommManager", "send open 9");
                                            closeCondition.open();
                                            if (ackTimer != null) {
                                                ackTimer.cancel();
                                                ackTimer = null;
                                            }
                                            if (downloading) {
                                                downloadState = DownloadState.DOWNLOAD_ERROR;
                                                downloadCondition.open();
                                                Logger.d("BluetoothCommManager", "mDownLoadCondition open--1");
                                                new Thread() {
                                                    public void run() {
                                                        if (null != downloadCallback) {
                                                            downloadCallback.onDownloadError(-8);
                                                        }
                                                    };
                                                }.start();
                                            } else {
                                                if (exchangePending == true) {
                                                    exchangePending = false;
                                                }
                                                new Thread() {
                                                    public void run() {
                                                        if (null != callback) {
                                                            callback.onError(ERROR_UNKNOWN_STATE,
                                                                    "Sending StateUnknown Error, call closeResource and open device again.");
                                                        }
                                                    };
                                                }.start();
                                            }
                                        } else {
                                            // 重发数据，帧号回退到上次发送的数据帧
                                            Logger.e("BluetoothCommManager", "received wrong ACK, resend data");
                                            // The counter must be restored after the resend. Left
                                            // rewound, the next new data frame would reuse the
                                            // number of the one being retried, and the peer's
                                            // duplicate check would drop it.
                                            int temp = FrameBuilder.getFrameNumber();
                                            FrameBuilder.setFrameNumber((short) (temp - 8));
                                            Logger.e("BluetoothCommManager", "resend data framNumber="
                                                    + FrameBuilder.getFrameNumber());
                                            if (ackTimer != null) {
                                                ackTimer.cancel();
                                                ackTimer = null;
                                            }
                                            ackTimer = new Timer();
                                            ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);
                                            sendCommData(commData);
                                            FrameBuilder.setFrameNumber((short) temp);
                                            mSendCount++;
                                        }

                                    }
                                } else if (recvCommData.getFrameType() == 78) {
                                    // retryCount is shared with the timeout path in the error
                                    // branch, so NAKs and ACK timeouts count toward the same limit
                                    // of 3 resends.
                                    if (retryCount >= 3) {
                                        // 重发3次后还是NAK
                                        retryCount = 0;
                                        resetWaitState();
                                        Logger.d("BluetoothCommManager",
                                                "STATE_SEND - Recv NAK SendData Times too many!- stopResolve");
                                        Logger.d("BluetoothCommManager", "send open 3");
                                        closeCondition.open();
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        if (dataTimer != null) {
                                            dataTimer.cancel();
                                            dataTimer = null;
                                        }
                                        if (downloading) {
                                            downloadState = DownloadState.DOWNLOAD_ERROR;
                                            downloadCondition.open();
                                            Logger.d("BluetoothCommManager", "mDownLoadCondition open--2");
                                            new Thread() {
                                                public void run() {
                                                    if (null != downloadCallback) {
                                                        downloadCallback.onDownloadError(-8);
                                                    }
                                                };
                                            }.start();
                                        } else {
                                            if (exchangePending == true) {
                                                exchangePending = false;
                                            }
                                            new Thread() {
                                                public void run() {
                                                    if (null != callback) {
                                                        callback.onError(ERROR_UNKNOWN_STATE,
                                                                "Sending StateUnknown Error, call closeResource and open device again.");
                                                    }
                                                };
                                            }.start();
                                        }
                                    } else {
                                        // 重发数据
                                        Logger.e("BluetoothCommManager", "received NAK, resend data");
                                        int temp = FrameBuilder.getFrameNumber();
                                        FrameBuilder.setFrameNumber((short) (temp - 8));
                                        Logger.e("BluetoothCommManager", "resend data framNumber="
                                                + FrameBuilder.getFrameNumber());
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        ackTimer = new Timer();
                                        ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);// 发送数据包，开始计时
                                        sendCommData(commData);
                                        FrameBuilder.setFrameNumber((short) temp);
                                        retryCount++;
                                    }

                                } else if (recvCommData.getFrameType() == 68
                                        || recvCommData.getFrameType() == 77) {
                                    Logger.d("BluetoothCommManager", "received data or message in sending state");
                                    // A data frame that repeats the last received number means the
                                    // peer missed our ACK. It is acknowledged again but not
                                    // delivered. New data or message frames are ignored while
                                    // sending in master/slave mode.
                                    if (recvCommData.getFrameType() == 68
                                            && lastRecvFrameNum == recvCommData.getFrameNumber()) {
                                        // 等待ACK时收到的重发数据帧

                                        // 发送应答ACK
                                        CommData ackCommData = new CommData((byte) 65, null);
                                        int temp = FrameBuilder.getFrameNumber();
                                        // The ACK is numbered from mReadBufferSize, the number
                                        // recorded in the receive paths, not from this frame.
                                        FrameBuilder.setFrameNumber((short) (mReadBufferSize + 1));
                                        sendCommData(ackCommData);
                                        FrameBuilder.setFrameNumber((short) temp);

                                    }
                                } else if (recvCommData.getFrameType() == 80) {
                                    Logger.d("BluetoothCommManager", "receive paramater fram in sending state,abandon");
                                } else {
                                    Logger.d("BluetoothCommManager", "unknoe commond,abandon...");
                                }

                                openLock.unlock();
                                break;

                            // In states 2, 1 and 0 a received frame is ignored and only the lock
                            // is released.
                            case STATE_CONNECTED2:
                                openLock.unlock();
                                break;

                            case 1:
                                openLock.unlock();
                                break;

                            case STATE_IDLE:
                                openLock.unlock();
                                break;

                        }
                    } else if (msg.arg1 == 20) {
                        // mSendLock is held through teardown and any reconnect below. The timeout
                        // reconnect in the error branch takes the same lock.
                        Logger.e("BluetoothCommManager", "ctrl thread--disconnect,deviceState=" + getDeviceState());
                        synchronized (mSendLock) {
                            // The case stores the state the link dropped in as lastError, and the
                            // reconnect decision after the switch reads it. Despite its name, the
                            // field holds a device state.
                            switch (getDeviceState()) {
                                case 3:
                                    // When connected is false nothing is torn down and lastError
                                    // keeps its previous value, but the reconnect logic after the
                                    // switch still runs on that value.
                                    if (!connected) {
                                        Logger.e("BluetoothCommManager", "already closed device");
                                        openLock.unlock();
                                        break;
                                    }

                                    if (null != connectThread) {
                                        connectThread.cancel3();
                                        connectThread = null;
                                    }

                                    if (frameReaderThread != null) {
                                        frameReaderThread.cancel2();
                                        frameReaderThread = null;
                                    }

                                    // Clearing messageHandler makes ACK timers that fire later
                                    // post nothing. Quitting the dispatch looper stops the unpack
                                    // side before this thread's own looper is quit.
                                    messageHandler = null;
                                    ctrlThread = null;

                                    if (mDispatchHandler != null) {
                                        mDispatchHandler.removeMessages(0);
                                        mDispatchHandler.getLooper().quit();
                                        mDispatchHandler = null;
                                        unpackThread = null;
                                    }

                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }

                                    Logger.d("BluetoothCommManager", "send open 7");
                                    // Only a drop in state 3 opens closeCondition, which releases
                                    // a sender blocked waiting for its ACK.
                                    closeCondition.open();
                                    // getLooper() is this handler's looper, which belongs to the
                                    // control thread. After quit, Looper.loop returns once this
                                    // message is done and the thread ends.
                                    getLooper().quit();
                                    openLock.unlock();
                                    lastError = 3;
                                    break;
                                case 4:
                                    if (!connected) {
                                        Logger.e("BluetoothCommManager", "already closed device");
                                        openLock.unlock();
                                        break;
                                    }

                                    if (null != connectThread) {
                                        connectThread.cancel3();
                                        connectThread = null;
                                    }

                                    if (frameReaderThread != null) {
                                        frameReaderThread.cancel2();
                                        frameReaderThread = null;
                                    }
                                    messageHandler = null;
                                    ctrlThread = null;

                                    if (mDispatchHandler != null) {
                                        mDispatchHandler.removeMessages(0);
                                        mDispatchHandler.getLooper().quit();
                                        mDispatchHandler = null;
                                        unpackThread = null;
                                    }

                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }

                                    getLooper().quit();
                                    openLock.unlock();
                                    lastError = 4;
                                    break;
                                case 5:
                                    if (!connected) {
                                        Logger.e("BluetoothCommManager", "already closed device");
                                        openLock.unlock();
                                        break;
                                    }
                                    if (null != connectThread) {
                                        connectThread.cancel3();
                                        connectThread = null;
                                    }
                                    if (frameReaderThread != null) {
                                        frameReaderThread.cancel2();
                                        frameReaderThread = null;
                                    }
                                    messageHandler = null;
                                    ctrlThread = null;

                                    if (mDispatchHandler != null) {
                                        mDispatchHandler.removeMessages(0);
                                        mDispatchHandler.getLooper().quit();
                                        mDispatchHandler = null;
                                        unpackThread = null;
                                    }

                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }

                                    getLooper().quit();
                                    openLock.unlock();
                                    lastError = 5;
                                    break;
                                // A lost link during shutdown counts as a finished shutdown. The
                                // waiter is released and no teardown is done here.
                                case 6:
                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }
                                    openLock.unlock();
                                    ackWaitCondition.open();
                                    lastError = 6;
                                    break;
                                case STATE_CONNECTED2:
                                    if (!connected) {
                                        Logger.e("BluetoothCommManager", "already closed device");
                                        openLock.unlock();
                                        break;
                                    }
                                    if (null != connectThread) {
                                        connectThread.cancel3();
                                        connectThread = null;
                                    }
                                    if (frameReaderThread != null) {
                                        frameReaderThread.cancel2();
                                        frameReaderThread = null;
                                    }
                                    messageHandler = null;
                                    ctrlThread = null;

                                    if (mDispatchHandler != null) {

                                        mDispatchHandler.removeMessages(0);
                                        mDispatchHandler.getLooper().quit();
                                        mDispatchHandler = null;
                                        unpackThread = null;
                                    }

                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }

                                    getLooper().quit();
                                    lastError = STATE_CONNECTED2;
                                    openLock.unlock();
                                    break;

                                // A drop while connecting marks setup as failed and wakes the
                                // opener through connectCondition.
                                case 1:
                                    setupSuccess = false;
                                    openLock.unlock();
                                    // 告知open更新连接状态
                                    connectCondition.open();
                                    lastError = 1;
                                    break;
                                case STATE_IDLE:
                                    lastError = STATE_IDLE;
                                    openLock.unlock();
                                    break;
                            }

                            // Master/slave mode reconnects when the link dropped while sending or
                            // receiving; duplex mode reconnects only while sending. Any other
                            // state reports error 20 and closes everything. With commMode -1
                            // neither happens.
                            if (commMode == 0) {
                                Logger.d("BluetoothCommManager",
                                        "MODE_MASTERSLAVE--mDeviceState_temp =" + lastError);
                                if (lastError == 3
                                        || lastError == 4) {
                                    int mDeciveStateTemp = lastError;
                                    // A negative result from openDevice3 means the reconnect
                                    // failed. The timers are then stopped and the failure is
                                    // reported as download error -11 or error 20.
                                    closeResourceForReconnect();
                                    int reConnectionResult = openDevice3(deviceAddress);

                                    // 无法重连
                                    if (reConnectionResult < 0) {
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        if (dataTimer != null) {
                                            dataTimer.cancel();
                                            dataTimer = null;
                                        }
                                        if (downloading) {
                                            downloadState = DownloadState.DOWNLOAD_ERROR;
                                            downloadCondition.open();
                                            Logger.d("BluetoothCommManager",
                                                    "MODE_MASTERSLAVE--mDownLoadCondition open--8");
                                            new Thread() {
                                                public void run() {
                                                    if (null != downloadCallback) {
                                                        downloadCallback.onDownloadError(-11);
                                                    }
                                                };
                                            }.start();
                                        } else {
                                            if (commMode == 0) {
                                                if (exchangePending == true) {
                                                    exchangePending = false;
                                                }
                                                new Thread() {
                                                    public void run() {
                                                        Logger.e("BluetoothCommManager",
                                                                "MODE_MASTERSLAVE--openDeviceForReconnect failed--");
                                                        if (null != callback) {
                                                            callback.onError(20, "Bluetooth channel disconnected");
                                                        }
                                                    };
                                                }.start();
                                            } else if (commMode == 1) {
                                                new Thread() {
                                                    public void run() {
                                                        Logger.e("BluetoothCommManager",
                                                                "MODE_DUPLEX--openDeviceForReconnect failed--");
                                                        if (null != callback) {
                                                            callback.onError(20,
                                                                    "Bluetooth channel disconnected");
                                                        }
                                                    };
                                                }.start();
                                            }
                                        }

                                    } else {
                                        Logger.d("BluetoothCommManager",
                                                "MODE_MASTERSLAVE--reconnect successful--not send data again--");
                                        Logger.d("BluetoothCommManager",
                                                "MODE_MASTERSLAVE--reconnect successful-set DeviceState to before reconnect,DeviceState="
                                                        + mDeciveStateTemp);
                                        // After a successful reconnect the saved state is
                                        // restored. Only a drop while sending resends the last
                                        // data frame with the usual 8-step rewind. A drop while
                                        // receiving just resumes waiting.
                                        setDeviceState(mDeciveStateTemp);
                                        // 重发数据
                                        if (mDeciveStateTemp == 3) {
                                            if (commData == null) {
                                                Logger.e("BluetoothCommManager",
                                                        "MODE_MASTERSLAVE--reconnect successful--commdata==null--1");
                                            } else {
                                                try {
                                                    commData.getFrameNumber();

                                                    setDeviceState(3);
                                                    Logger.e("BluetoothCommManager",
                                                            "MODE_MASTERSLAVE--reconnect successful--timeout, resend data");
                                                    int temp = FrameBuilder.getFrameNumber();
                                                    FrameBuilder.setFrameNumber((short) (temp - 8));
                                                    Logger.e("BluetoothCommManager",
                                                            "MODE_MASTERSLAVE--reconnect successful--resend data framNumber="
                                                                    + FrameBuilder.getFrameNumber());
                                                    if (ackTimer != null) {
                                                        ackTimer.cancel();
                                                        ackTimer = null;
                                                    }
                                                    ackTimer = new Timer();
                                                    ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);
                                                    sendCommData(commData);
                                                    FrameBuilder.setFrameNumber((short) temp);
                                                    // After this reconnect, timeouts in state 3 use the
                                                    // bondCount limit, giving one more resend before the
                                                    // link is abandoned.
                                                    connectingFlag = true;
                                                } catch (NullPointerException e) {
                                                    Logger.e("BluetoothCommManager",
                                                            "MODE_MASTERSLAVE--reconnect successful--commdata==null--2");
                                                }

                                            }
                                        }
                                    }
                                }
                                // 若是其他状态下，连接丢失的时候，直接执行closeResource
                                else {
                                    if (commMode == 0) {
                                        if (exchangePending == true) {
                                            exchangePending = false;
                                        }
                                        new Thread() {
                                            public void run() {
                                                Logger.e("BluetoothCommManager",
                                                        "--ctrlThread--MODE_MASTERSLAVE--disconnect--");
                                                if (null != callback) {
                                                    callback.onError(20, "Bluetooth channel disconnected");
                                                }
                                            };
                                        }.start();
                                    } else if (commMode == 1) {
                                        new Thread() {
                                            public void run() {
                                                Logger.e("BluetoothCommManager",
                                                        "--ctrlThread--disconnect--MODE_DUPLEX--commMode=MODE_DUPLEX");
                                                if (null != callback) {
                                                    callback.onError(20, "Bluetooth channel disconnected");
                                                }
                                            };
                                        }.start();
                                    }
                                    closeResource();
                                }
                            } else if (commMode == 1) {
                                Logger.d("BluetoothCommManager", "MODE_DUPLEX--mDeviceState_temp=" + lastError);
                                if (lastError == 3) {
                                    int mDeciveStateTemp = lastError;
                                    closeResourceForReconnect();
                                    int reConnectionResult = openDevice3(deviceAddress);
                                    // 无法重连
                                    if (reConnectionResult < 0) {
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        if (dataTimer != null) {
                                            dataTimer.cancel();
                                            dataTimer = null;
                                        }
                                        if (downloading) {
                                            downloadState = DownloadState.DOWNLOAD_ERROR;
                                            downloadCondition.open();
                                            Logger.d("BluetoothCommManager", "MODE_DUPLEX--mDownLoadCondition open--8");
                                            new Thread() {
                                                public void run() {
                                                    if (null != downloadCallback) {
                                                        downloadCallback.onDownloadError(-11);
                                                    }
                                                };
                                            }.start();
                                        } else {
                                            if (commMode == 0) {
                                                if (exchangePending == true) {
                                                    exchangePending = false;
                                                }
                                                new Thread() {
                                                    public void run() {
                                                        Logger.e("BluetoothCommManager",
                                                                "MODE_MASTERSLAVE--openDeviceForReconnect failed--");
                                                        if (null != callback) {
                                                            callback.onError(20, "Bluetooth channel disconnected");
                                                        }
                                                    };
                                                }.start();
                                            } else if (commMode == 1) {
                                                new Thread() {
                                                    public void run() {
                                                        Logger.e("BluetoothCommManager",
                                                                "MODE_DUPLEX--openDeviceForReconnect failed--");
                                                        if (null != callback) {
                                                            callback.onError(20,
                                                                    "Bluetooth channel disconnected");
                                                        }
                                                    };
                                                }.start();
                                            }
                                        }
                                    } else {
                                        Logger.d("BluetoothCommManager",
                                                "MODE_DUPLEX--reconnect successful--not send data again--");
                                        Logger.d("BluetoothCommManager",
                                                "MODE_DUPLEX--reconnect successful-set DeviceState to before reconnect,DeviceState="
                                                        + mDeciveStateTemp);
                                        setDeviceState(mDeciveStateTemp);
                                        // 重发数据
                                        if (mDeciveStateTemp == 3) {
                                            if (commData == null) {
                                                Logger.e("BluetoothCommManager",
                                                        "MODE_DUPLEX--reconnect successful--commdata==null--1");
                                            } else {
                                                try {
                                                    commData.getFrameNumber();

                                                    setDeviceState(3);
                                                    Logger.e("BluetoothCommManager",
                                                            "MODE_DUPLEX--reconnect successful--timeout, resend data");
                                                    int temp = FrameBuilder.getFrameNumber();
                                                    FrameBuilder.setFrameNumber((short) (temp - 8));
                                                    Logger.e("BluetoothCommManager",
                                                            "MODE_DUPLEX--reconnect successful--resend data framNumber="
                                                                    + FrameBuilder.getFrameNumber());
                                                    if (ackTimer != null) {
                                                        ackTimer.cancel();
                                                        ackTimer = null;
                                                    }
                                                    ackTimer = new Timer();
                                                    ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);
                                                    sendCommData(commData);
                                                    FrameBuilder.setFrameNumber((short) temp);
                                                    connectingFlag = true;
                                                } catch (NullPointerException e) {
                                                    Logger.e("BluetoothCommManager",
                                                            "MODE_DUPLEX--reconnect successful--commdata==null--2");
                                                }
                                            }
                                        }
                                    }
                                }
                                // 若是其他状态下，连接丢失的时候，直接执行closeResource
                                else {
                                    if (commMode == 0) {
                                        if (exchangePending == true) {
                                            exchangePending = false;
                                        }
                                        new Thread() {
                                            public void run() {
                                                Logger.e("BluetoothCommManager",
                                                        "--ctrlThread--MODE_MASTERSLAVE--disconnect--");
                                                if (callback != null) {
                                                    callback.onError(20, "Bluetooth channel disconnected");
                                                }
                                            };
                                        }.start();
                                    } else if (commMode == 1) {
                                        new Thread() {
                                            public void run() {
                                                Logger.e("BluetoothCommManager",
                                                        "--ctrlThread--MODE_DUPLEX--disconnect--");
                                                if (null != callback) {
                                                    callback.onError(20, "Bluetooth channel disconnected");
                                                }
                                            };
                                        }.start();
                                    }
                                    closeResource();
                                }
                            }
                        }
                    } else {
                        // Here arg1 is an error code rather than a frame. The codes handled below
                        // are 5 from the ACK timer, 7 for a frame format error and 14 for a data
                        // wait timeout. The detector starts from ERROR_UNKNOWN_STATE and is then
                        // given arg1.
                        final PatternDetector pattern = new PatternDetector(ERROR_UNKNOWN_STATE,
                                "Unknown Error, call closeResource and open device again.");
                        pattern.setErrorCode(msg.arg1);
                        pattern.setErrorMessage(msg.arg1);
                        int tempFrameNum = 0;
                        // openLock is dropped while bufferLock is held, so this thread never holds
                        // both locks at once. It is retaken afterwards because every case of the
                        // switch below expects to release it.
                        if (msg.arg1 == 7) {
                            Logger.e("BluetoothCommManager",
                                    "ctrlThead--FRAMEFORMAT ERROR,code=" + msg.arg1);
                            openLock.unlock();
                            synchronized (bufferLock) {
                                // After a format error, the parser state, both byte buffers, the
                                // parser and the running checksum are all reset together. This
                                // makes the next byte start a fresh frame at STX rather than
                                // continue the broken one.
                                frameState = FrameState.STX;
                                receiveBuffer.clear();
                                frameBuffer.clear();
                                // The frame number is read from the old parser before it is
                                // replaced. A NAK sent below is numbered one past it, the same way
                                // ACKs are numbered. For any other error code tempFrameNum stays 0
                                // and is never used.
                                tempFrameNum = frameParser.getFrameNumber();
                                Logger.e("BluetoothCommManager",
                                        "ctrlThead--FRAMEFORMAT ERROR,frameNum =" + tempFrameNum);
                                frameParser = new FrameParser();
                                frameChecksum = 0x00;
                            }
                            openLock.lock();
                        }

                        Logger.d("BluetoothCommManager", "DeviceState=" + getDeviceState());
                        switch (getDeviceState()) {

                            // Errors and timeouts during a cancel count as failed cancel attempts.
                            // They share cancelCount with non-cancel replies.
                            case 5:

                                Logger.e("BluetoothCommManager", "2--cancel failed!");
                                Logger.e("BluetoothCommManager", "2--mCancelCount=" + cancelCount);
                                cancelCount++;
                                if (cancelCount > 2) {// 所有命令和ack失败全部视为cancel失败
                                    resetWaitState();
                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }
                                    if (dataTimer != null) {
                                        dataTimer.cancel();
                                        dataTimer = null;
                                    }
                                    openLock.unlock();
                                    Logger.e("BluetoothCommManager", "2--Cancel repeat>2, return failed");
                                    if (downloading) {
                                        downloadState = DownloadState.DOWNLOAD_ERROR;
                                        downloadCondition.open();
                                        Logger.d("BluetoothCommManager", "mDownLoadCondition open--14");
                                        new Thread() {
                                            public void run() {
                                                if (null != downloadCallback) {
                                                    downloadCallback.onDownloadError(-10);
                                                }
                                            };
                                        }.start();
                                    } else {
                                        if (exchangePending == true) {
                                            exchangePending = false;
                                        }
                                        new Thread() {
                                            public void run() {
                                                if (null != callback) {
                                                    callback.onError(13, "Cancel failed.");
                                                }
                                            };
                                        }.start();
                                    }
                                } else {
                                    Logger.e("BluetoothCommManager", "2--repeat send Cancel ");
                                    ackTimeout = 1000;
                                    CommData cmdData = new CommData((byte) 67, null);
                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }
                                    ackTimer = new Timer();
                                    ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);
                                    sendCommData(cmdData);
                                    openLock.unlock();
                                }
                                break;
                            case 6:
                                Logger.e("BluetoothCommManager", "shutdown failed!");
                                ackRetryCount++;
                                if (ackRetryCount > 2) {
                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }
                                    if (dataTimer != null) {
                                        dataTimer.cancel();
                                        dataTimer = null;
                                    }
                                    openLock.unlock();
                                    ackWaitCondition.open();
                                    if (downloading) {
                                        downloadState = DownloadState.DOWNLOAD_ERROR;
                                        downloadCondition.open();
                                        Logger.d("BluetoothCommManager", "mDownLoadCondition open--15");
                                    } else {
                                        if (exchangePending == true) {
                                            exchangePending = false;
                                        }
                                    }
                                } else {
                                    ackTimeout = 1000;
                                    // 重发shutdown
                                    CommData cmdData = new CommData((byte) 83, null);
                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }
                                    ackTimer = new Timer();
                                    ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);
                                    sendCommData(cmdData);
                                    openLock.unlock();
                                }
                                break;
                            case 4:
                                // A bad frame while receiving is answered with one NAK, and only
                                // if aborted is set. The flag is cleared afterwards. Otherwise the
                                // frame is dropped and receiving continues without stopping the
                                // timers.
                                if (msg.arg1 == 7) {
                                    Logger.d("BluetoothCommManager",
                                            "STATE_RECVING--lrcError=" + aborted);
                                    if (aborted) {
                                        Logger.d("BluetoothCommManager", "STATE_RECVING--LRC ERROR,send NAK");
                                        CommData ackCommData = new CommData((byte) 78, null);
                                        int temp = FrameBuilder.getFrameNumber();
                                        tempFrameNum++;
                                        FrameBuilder.setFrameNumber((short) tempFrameNum);
                                        sendCommData(ackCommData);
                                        FrameBuilder.setFrameNumber((short) temp);
                                        aborted = false;
                                    }
                                    openLock.unlock();
                                } else {
                                    // Any other error ends the receive wait and stops both timers.
                                    // A data timeout is reported through onTimeout, or marks the
                                    // download as timed out.
                                    resetWaitState();
                                    // 关闭计时器
                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }
                                    if (dataTimer != null) {
                                        dataTimer.cancel();
                                        dataTimer = null;
                                    }
                                    openLock.unlock();
                                    if (msg.arg1 == 14) {
                                        Logger.d("BluetoothCommManager", "wait data timeout--state=STATE_RECVING");
                                        if (downloading) {
                                            downloadState = DownloadState.DOWNLOAD_TIMEOUT;
                                            downloadCondition.open();
                                            Logger.d("BluetoothCommManager", "mDownLoadCondition open--12");
                                        } else {
                                            Logger.d("BluetoothCommManager",
                                                    "ctrlThead:timeout,commMode=" + commMode + ",isExchanging="
                                                            + exchangePending);
                                            if (commMode == 0) {
                                                if (exchangePending == true) {
                                                    exchangePending = false;
                                                    new Thread() {
                                                        public void run() {
                                                            if (null != callback) {
                                                                callback.onTimeout();
                                                            }
                                                        };
                                                    }.start();

                                                }
                                            }
                                        }
                                    } else {
                                        if (downloading) {
                                            downloadState = DownloadState.DOWNLOAD_ERROR;
                                            downloadCondition.open();
                                            Logger.d("BluetoothCommManager", "mDownLoadCondition open--13");
                                            new Thread() {
                                                public void run() {
                                                    if (null != downloadCallback) {
                                                        downloadCallback.onDownloadError(-100);
                                                    }
                                                };
                                            }.start();
                                        } else {
                                            if (exchangePending == true) {
                                                exchangePending = false;
                                            }
                                            // A detector code of 5 produces no error callback
                                            // here. The pending exchange is still cleared.
                                            if (pattern.getErrorCode() != 5) {
                                                new Thread() {
                                                    public void run() {
                                                        if (null != callback) {
                                                            callback.onError(pattern.getErrorCode(), pattern.getErrorMessage());
                                                        }
                                                    };
                                                }.start();
                                            }
                                        }
                                    }
                                }
                                break;
                            case 3: {
                                // A data wait timeout is reported to the caller here in
                                // master/slave mode, but control still continues into the resend
                                // and reconnect logic below.
                                if (msg.arg1 == 14)
                                {
                                    Logger.d("BluetoothCommManager", "wait data timeout--state=STATE_SENDING");
                                    if (!downloading) {
                                        if (commMode == 0) {
                                            if (exchangePending == true) {
                                                exchangePending = false;
                                                // 这里收到timeout之后，就会返回给用户
                                                new Thread() {
                                                    public void run() {
                                                        if (null != callback) {
                                                            callback.onTimeout();
                                                        }
                                                    };
                                                }.start();

                                            }
                                        }
                                    }
                                }
                                // Timeout ladder for a send. While retryCount is below 3 and no
                                // reconnect has happened, the frame is resent. Once retryCount
                                // reaches 3, the link is closed and reopened once and the frame is
                                // resent with connectingFlag set. After that, one more timeout
                                // gives one more resend (bondCount 0 to 1), and the next abandons
                                // the link.
                                if (retryCount < 3) {
                                    if (connectingFlag == false) {
                                        // 重发数据
                                        Logger.e("BluetoothCommManager", "timeout, resend data");
                                        int temp = FrameBuilder.getFrameNumber();
                                        FrameBuilder.setFrameNumber((short) (temp - 8));
                                        Logger.e("BluetoothCommManager", "resend data framNumber="
                                                + FrameBuilder.getFrameNumber());
                                        if (ackTimer != null) {
                                            ackTimer.cancel();
                                            ackTimer = null;
                                        }
                                        ackTimer = new Timer();
                                        ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);
                                        sendCommData(commData);
                                        FrameBuilder.setFrameNumber((short) temp);
                                        retryCount++;

                                    } else {
                                        // bondCount allows one resend after a reconnect. On the
                                        // next timeout the link is given up, the state goes to
                                        // STATE_IDLE, the ACL receiver is unregistered, and error
                                        // 20 or download error -11 is reported.
                                        if (bondCount >= 1) {
                                            bondCount = 0;
                                            resetWaitState();
                                            Logger.d("BluetoothCommManager",
                                                    "STATE_SEND-reconnect--send reach max 2");

                                            closeCondition.open();
                                            setDeviceState(STATE_IDLE);
                                            connectingFlag = false;

                                            if (ackTimer != null) {
                                                ackTimer.cancel();
                                                ackTimer = null;
                                            }
                                            if (dataTimer != null) {
                                                dataTimer.cancel();
                                                dataTimer = null;
                                            }
                                            if (connectBroadcastThread != null) {
                                                connectBroadcastThread.quit();
                                                connectBroadcastThread = null;
                                            } else {
                                                Logger.d("BluetoothCommManager", "broadcastThreadConnect=null");
                                            }

                                            Logger.d("BluetoothCommManager",
                                                    "ctrlThread()--ConnectStateReceiverRegistered="
                                                            + connectReceiverRegistered);
                                            // The static flag keeps the receiver from being
                                            // unregistered twice. Context.unregisterReceiver
                                            // throws IllegalArgumentException for a receiver that
                                            // is not registered, which is caught and only logged.
                                            if (connectReceiverRegistered == true) {
                                                try {
                                                    appContext.unregisterReceiver(aclReceiver);
                                                    connectReceiverRegistered = false;
                                                } catch (IllegalArgumentException e) {
                                                    Logger.d("BluetoothCommManager", "Receiver not registered--14--");
                                                } catch (Exception e) {
                                                    Logger.d("BluetoothCommManager", "--unknown Exception catched--60--");
                                                }
                                            }
                                            Logger.e("BluetoothCommManager", "reconnect--send reach max 2, set STATE_DISCONNECT");
                                            if (downloading) {
                                                downloadState = DownloadState.DOWNLOAD_ERROR;
                                                downloadCondition.open();
                                                Logger.d("BluetoothCommManager", "mDownLoadCondition open--11");
                                                new Thread() {
                                                    public void run() {
                                                        if (null != downloadCallback) {
                                                            downloadCallback.onDownloadError(-11);
                                                        }
                                                    };
                                                }.start();
                                            } else {
                                                if (exchangePending == true) {
                                                    exchangePending = false;
                                                }
                                                new Thread() {
                                                    public void run() {
                                                        if (null != callback) {
                                                            callback.onError(20, "Bluetooth channel disconnected");
                                                        }
                                                    };
                                                }.start();
                                            }
                                            // closeResource is called without openLock held. The
                                            // lock is taken again only so the unlock at the end of
                                            // this case stays balanced.
                                            openLock.unlock();
                                            closeResource();
                                            openLock.lock();
                                        } else {
                                            Logger.e("BluetoothCommManager", "reconnect successful--timeout, resend data");
                                            int temp = FrameBuilder.getFrameNumber();
                                            FrameBuilder.setFrameNumber((short) (temp - 8));
                                            Logger.e("BluetoothCommManager", "reconnect successful--resend data framNumber="
                                                    + FrameBuilder.getFrameNumber());
                                            if (ackTimer != null) {
                                                ackTimer.cancel();
                                                ackTimer = null;
                                            }
                                            ackTimer = new Timer();
                                            ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);
                                            sendCommData(commData);
                                            FrameBuilder.setFrameNumber((short) temp);
                                            bondCount++;
                                        }

                                    }
                                } else {
                                    if (connectingFlag == false) {
                                        retryCount = 0;
                                        resetWaitState();
                                        Logger.d("BluetoothCommManager",
                                                "STATE_SEND - Recv timeout SendData Times too many!- stopResolve");
                                        Logger.d("BluetoothCommManager", "send open 7");
                                        closeCondition.open();
                                        // openLock is not held across the close and reopen.
                                        // mSendLock is held instead, as in the disconnect branch.
                                        // The lock is taken again on both outcomes because this
                                        // case ends with a single unlock.
                                        openLock.unlock();
                                        int reConnectionResult;
                                        synchronized (mSendLock) {
                                            closeResourceForReconnect();
                                            reConnectionResult = openDevice3(deviceAddress);
                                        }

                                        // 无法重连
                                        if (reConnectionResult < 0) {
                                            openLock.lock();
                                            if (ackTimer != null) {
                                                ackTimer.cancel();
                                                ackTimer = null;
                                            }
                                            if (dataTimer != null) {
                                                dataTimer.cancel();
                                                dataTimer = null;
                                            }
                                            if (downloading) {
                                                downloadState = DownloadState.DOWNLOAD_ERROR;
                                                downloadCondition.open();
                                                Logger.d("BluetoothCommManager",
                                                        "mDownLoadCondition open--10");
                                                new Thread() {
                                                    public void run() {
                                                        if (null != downloadCallback) {
                                                            downloadCallback.onDownloadError(-11);
                                                        }
                                                    };
                                                }.start();
                                            } else {
                                                if (exchangePending == true) {
                                                    exchangePending = false;
                                                }
                                                new Thread() {
                                                    public void run() {
                                                        if (null != callback) {
                                                            callback.onError(20,
                                                                    "Bluetooth channel disconnected");
                                                        }
                                                    };
                                                }.start();
                                            }
                                        } else {
                                            // The resend happens only if the reopened link reports
                                            // connected. Otherwise the case simply ends, and the
                                            // frame is left unsent with connectingFlag still
                                            // false.
                                            openLock.lock();
                                            if (connected == true) {
                                                setDeviceState(3);
                                                Logger.e("BluetoothCommManager",
                                                        "reconnect successful--timeout, resend data");
                                                int temp = FrameBuilder.getFrameNumber();
                                                FrameBuilder.setFrameNumber((short) (temp - 8));
                                                Logger.e("BluetoothCommManager",
                                                        "reconnect successful--resend data framNumber="
                                                                + FrameBuilder.getFrameNumber());
                                                if (ackTimer != null) {
                                                    ackTimer.cancel();
                                                    ackTimer = null;
                                                }
                                                ackTimer = new Timer();
                                                ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);
                                                sendCommData(commData);
                                                FrameBuilder.setFrameNumber((short) temp);
                                                Logger.d("BluetoothCommManager", "set reconnected=true--1");
                                                // From here on, timeouts for this frame go through
                                                // the bondCount limit instead of another reconnect.
                                                // A correct ACK clears the flag again.
                                                connectingFlag = true;
                                            }
                                        }
                                    } else {
                                        if (bondCount >= 1) {
                                            bondCount = 0;
                                            resetWaitState();
                                            Logger.d("BluetoothCommManager",
                                                    "STATE_SEND-reconnect--send reach max 2");

                                            closeCondition.open();
                                            setDeviceState(STATE_IDLE);
                                            connectingFlag = false;

                                            if (ackTimer != null) {
                                                ackTimer.cancel();
                                                ackTimer = null;
                                            }
                                            if (dataTimer != null) {
                                                dataTimer.cancel();
                                                dataTimer = null;
                                            }

                                            if (connectBroadcastThread != null) {
                                                connectBroadcastThread.quit();
                                                connectBroadcastThread = null;
                                            } else {
                                                Logger.d("BluetoothCommManager", "broadcastThreadConnect=null");
                                            }

                                            Logger.d("BluetoothCommManager",
                                                    "ctrlThread()--ConnectStateReceiverRegistered="
                                                            + connectReceiverRegistered);
                                            if (connectReceiverRegistered) {
                                                try {
                                                    appContext.unregisterReceiver(aclReceiver);
                                                    connectReceiverRegistered = false;
                                                } catch (IllegalArgumentException e) {
                                                    Logger.d("BluetoothCommManager", "Receiver not registered--14--");
                                                } catch (Exception e) {
                                                    Logger.d("BluetoothCommManager", "--unknown Exception catched--60--");
                                                }
                                            }

                                            Logger.e("BluetoothCommManager", "reconnect--send reach max 2, set STATE_DISCONNECT");
                                            if (downloading) {
                                                downloadState = DownloadState.DOWNLOAD_ERROR;
                                                downloadCondition.open();
                                                Logger.d("BluetoothCommManager",
                                                        "mDownLoadCondition open--11");
                                                new Thread() {
                                                    public void run() {
                                                        if (null != downloadCallback) {
                                                            downloadCallback.onDownloadError(-11);
                                                        }
                                                    };
                                                }.start();
                                            } else {
                                                if (exchangePending == true) {
                                                    exchangePending = false;
                                                }
                                                new Thread() {
                                                    public void run() {
                                                        if (null != callback) {
                                                            callback.onError(20,
                                                                    "Bluetooth channel disconnected");
                                                        }
                                                    };
                                                }.start();
                                            }
                                            openLock.unlock();
                                            closeResource();
                                            openLock.lock();
                                        } else {
                                            Logger.e("BluetoothCommManager",
                                                    "reconnect successful--timeout, resend data");
                                            int temp = FrameBuilder.getFrameNumber();
                                            FrameBuilder.setFrameNumber((short) (temp - 8));
                                            Logger.e("BluetoothCommManager",
                                                    "reconnect successful--resend data framNumber="
                                                            + FrameBuilder.getFrameNumber());
                                            if (ackTimer != null) {
                                                ackTimer.cancel();
                                                ackTimer = null;
                                            }
                                            ackTimer = new Timer();
                                            ackTimer.schedule(new WaitAckTimeoutTask(), ackTimeout);
                                            sendCommData(commData);
                                            FrameBuilder.setFrameNumber((short) temp);
                                            bondCount++;
                                        }

                                    }
                                }
                                // Every path through this case arrives here still holding
                                // openLock, including the reconnect paths that dropped it and took
                                // it back.
                                openLock.unlock();
                            }
                                break;
                            case STATE_CONNECTED2:
                                // The same single-NAK rule as in state 4 applies to a bad frame
                                // that arrives while merely connected.
                                if (msg.arg1 == 7) {
                                    Logger.d("BluetoothCommManager",
                                            "STATE_CONNECTED--lrcError=" + aborted);
                                    if (aborted) {
                                        Logger.d("BluetoothCommManager", "STATE_CONNECTED--LRC ERROR,send NAK");
                                        CommData ackCommData = new CommData((byte) 78, null);
                                        int temp = FrameBuilder.getFrameNumber();
                                        tempFrameNum++;
                                        FrameBuilder.setFrameNumber((short) tempFrameNum);
                                        sendCommData(ackCommData);
                                        FrameBuilder.setFrameNumber((short) temp);
                                        aborted = false;
                                    }
                                    openLock.unlock();
                                } else {
                                    // Other errors while connected stop the ACK timer and end any
                                    // download as an error, with no download callback.
                                    if (ackTimer != null) {
                                        ackTimer.cancel();
                                        ackTimer = null;
                                    }
                                    openLock.unlock();
                                    if (downloading) {
                                        downloadState = DownloadState.DOWNLOAD_ERROR;
                                        downloadCondition.open();
                                        Logger.d("BluetoothCommManager", "mDownLoadCondition open--9");
                                    }
                                }
                                break;
                            case 1:
                                openLock.unlock();
                                break;
                            case STATE_IDLE:
                                openLock.unlock();
                                break;
                        }
                    }

                }

            };
            Looper.loop();
        }
    }
}
