package com.landicorp.bluetooth.comm.api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.landicorp.robert.comm.adapter.CommParameter;
import com.landicorp.robert.comm.api.CalibrateParamCallback;
import com.landicorp.robert.comm.api.CommunicationCallBack;
import com.landicorp.robert.comm.api.CommunicationManagerBase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.locks.Lock;

@SuppressLint("DefaultLocale")
public class BluetoothCommManager extends CommunicationManagerBase {
    public static final int CMD_OPEN = 11;
    public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";
    public static final int CHANNEL_6 = 6;
    private Lock openLock = null;
    private boolean connected = false;
    private boolean aborted = false;
    private boolean aborted2 = false;
    private int commMode = -1;
    private boolean autoReconnect = false;
    private FrameState frameState = FrameState.STX;
    private ArrayList<Byte> receiveBuffer = new ArrayList<Byte>();
    private ArrayList<Byte> frameBuffer = new ArrayList<Byte>();
    private com.landicorp.bluetooth.comm.api.FrameParser frameParser = null;
    // running XOR checksum (LRC) of the frame being unpacked
    private byte frameChecksum = 0;
    private Object bufferLock = new Object();
    private boolean userBreak = false;
    private BluetoothCommParam downloadParam = null;

    private enum DownloadState {
        DOWNLOAD_START, DOWNLOAD_END, DOWNLOAD_SEND_OK, DOWNLOAD_RECEIVE, DOWNLOAD_TIMEOUT, DOWNLOAD_ERROR
    }

    public enum DeviceType {
        TYPE_LANDI ,

        TYPE_NEWLAND,

        TYPE_PAX,
    }

    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTED2 = 2;
    private static Handler messageHandler = null;


    private enum FrameState {
        STX, FRAMETYPE, FRAMENUMBER_HI, FRAMENUMBER_LO, FRAMELENGTH_HI, FRAMELENGTH_LO, FRAMEDATA, FRAMELRC, FRAMEETX
    }


    private enum ConnectState {
        NOTSTART, START, FINISHED
    }



    private BluetoothAdapter defaultAdapter = null;

    private boolean downloadCancelled;


    private boolean clearBufferRequired;


    // number of the frame being unpacked
    private int downloadRetry;


    // length of the frame being unpacked
    private short downloadCrc;


    private static short testRfCommMethod = -1;


    private static short testNeedPair = -1;


    private static short testSleepTime = -1;


    private boolean calibrateStopped;


    private CalibrateParamCallback calibrateCallback;


    private boolean calibrating;


    private double calibrateTotal;


    private double calibrateDone;


    private String calibrateMessage;

    /**
     * Writes the parameters to <filesDir>/btCommParam/btCommParams.xml. Returns true only if
     * saveToFile reports success.
     */
    private boolean saveCommParam(Context context, BluetoothCommParam commParams) {
        boolean saveOk = false;
        com.landicorp.bluetooth.comm.api.CommParamStore paramStore = new com.landicorp.bluetooth.comm.api.CommParamStore(commParams);
        Logger.d("BluetoothCommManager", "save par to filesystem,BluetoothCommParam.rfCommMethod="
                + commParams.XCP_getRfCommMethod() + "," + "BluetoothCommParam.sleepTime=" + commParams.XCP_getSleepTime()
                + "," + "BluetoothCommParam.needPair=" + commParams.XCP_getNeedPair());

        File fileDir = context.getFilesDir();
        File btComParDir = new File(fileDir.getPath() + File.separator + "btCommParam");
        File btComParFile = new File(fileDir.getPath() + File.separator + "btCommParam"
                + File.separator + "btCommParams.xml");
        // The empty file is created only together with a new directory. If the directory already
        // exists, the file is left to saveToFile.
        if (!btComParDir.exists()) {
            btComParDir.mkdirs();
            try {
                btComParFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Logger.d("BluetoothCommManager", "save--btComParFile.createNewFile() failure!---IOException");
                return saveOk;
            }
        }
        Logger.d("BluetoothCommManager", "save path = " + btComParFile.getAbsolutePath());
        if (paramStore.saveToFile(btComParFile.getAbsolutePath())) {
            Logger.d("BluetoothCommManager", "save path success!");
            saveOk = true;
        } else {
            Logger.d("BluetoothCommManager", "save path failure!");
        }
        return saveOk;
    }

    /**
     * Returns null when the file is absent or cannot be loaded, so callers must handle a null
     * result.
     */
    private BluetoothCommParam loadCommParam(Context context) {
        BluetoothCommParam param = null;
        com.landicorp.bluetooth.comm.api.CommParamStore paramStore = new com.landicorp.bluetooth.comm.api.CommParamStore();
        File fileDir = context.getFilesDir();
        File btComParDir = new File(fileDir.getPath() + File.separator + "btCommParam");
        File btComParFile = new File(fileDir.getPath() + File.separator + "btCommParam"
                + File.separator + "btCommParams.xml");
        if (!btComParFile.exists()) {
            Logger.d("BluetoothCommManager", "load-- " + btComParFile.toString() + ",not exist ");
        } else {
            Logger.d("BluetoothCommManager", "Load path = " + btComParFile.getAbsolutePath());
            boolean loadOk = paramStore.loadFromFile(btComParFile.getAbsolutePath());
            if (loadOk) {
                Logger.d("BluetoothCommManager", "load path success!");
                Logger.d("BluetoothCommManager", "load--commparams = " + paramStore.getParam().toString());
                param = paramStore.getParam();
            } else {
                Logger.d("BluetoothCommManager", "load--load path failure!");
            }
        }
        return param;
    }

    /**
     * Feeds raw bytes into a resumable frame parser: STX 0x02, type, 2-byte frame number, 2-byte
     * length, data, LRC, ETX 0x03. Bytes left over when the buffer runs dry stay in frameState and
     * frameBuffer, so one frame may span several calls. Error codes thrown: -1 STX, -3 type, -2
     * length, -4 LRC, -5 ETX.
     */
    public void unpackFrame(byte[] rawData, int nLen)
            throws com.landicorp.bluetooth.comm.api.PacketException {
        synchronized (bufferLock) {
            for (int i = 0; i < nLen; i++)
                receiveBuffer.add(rawData[i]);
            Logger.d("BluetoothCommManager", "UnPackBluetoothFrame, rawDataList.size="
                    + receiveBuffer.size() + ",curUnpackState=" + frameState);
            // Each pass consumes at most one byte. A FRAMEDATA pass with zero expected length
            // consumes none but still moves on.
            while (receiveBuffer.size() != 0) {
                switch (frameState) {
                    case STX:
                        Logger.d("BluetoothCommManager", "STX");
                        if (receiveBuffer.get(0) == 0x02) {
                            frameParser.feedStx(receiveBuffer.get(0));
                            receiveBuffer.remove(0);
                            frameState = FrameState.FRAMETYPE;
                        } else {
                            Logger.d("BluetoothCommManager", "STX is wrong!");
                            com.landicorp.bluetooth.comm.api.PacketException e = new com.landicorp.bluetooth.comm.api.PacketException("STX is wrong!");
                            e.setErrorCode(-1);
                            throw e;
                        }
                        break;
                    case FRAMETYPE:
                        Logger.d("BluetoothCommManager", "FRAMETYPE");
                        Logger.d("BluetoothCommManager", "FRAMETYPE=" + receiveBuffer.get(0));
                        if (receiveBuffer.get(0) == 0x50 || receiveBuffer.get(0) == 0x53
                                || receiveBuffer.get(0) == 0x41 || receiveBuffer.get(0) == 0x4E
                                || receiveBuffer.get(0) == 0x4D || receiveBuffer.get(0) == 0x44
                                || receiveBuffer.get(0) == 0x43) {
                            // The LRC is the XOR of every byte from the type through the last data
                            // byte; STX and ETX are left out.
                            frameChecksum ^= receiveBuffer.get(0);
                            frameParser.feedFrameType(receiveBuffer.get(0));
                            receiveBuffer.remove(0);
                            frameState = FrameState.FRAMENUMBER_HI;
                        } else {
                            Logger.d("BluetoothCommManager", "FrameType is wrong!");
                            com.landicorp.bluetooth.comm.api.PacketException e = new com.landicorp.bluetooth.comm.api.PacketException("FrameType is wrong!");
                            e.setErrorCode(-3);
                            throw e;
                        }
                        break;
                    case FRAMENUMBER_HI:
                        Logger.d("BluetoothCommManager", "FRAMENUMBER_HI,FRAMENUMBER_HI="
                                + (int) (receiveBuffer.get(0) & 0xFF));
                        frameChecksum ^= receiveBuffer.get(0);
                        downloadRetry = 0;
                        // Shifting a signed byte sign-extends, so the mask keeps only bits 8 to
                        // 15; e.g. 0x81 gives 0x8100, not 0xFFFF8100.
                        downloadRetry = (receiveBuffer.get(0) << 8) & 0xFF00;
                        receiveBuffer.remove(0);
                        frameState = FrameState.FRAMENUMBER_LO;
                        break;
                    case FRAMENUMBER_LO:
                        Logger.d("BluetoothCommManager", "FRAMENUMBER_LO,FRAMENUMBER_LO="
                                + (int) (receiveBuffer.get(0) & 0xFF));
                        // The low byte is masked for the same reason; e.g. 0x81 then 0x02 gives
                        // frame number 0x8102 = 33026.
                        downloadRetry = downloadRetry | (receiveBuffer.get(0) & 0xFF);
                        Logger.d("BluetoothCommManager", "RcvFrameNumber=" + downloadRetry);
                        frameChecksum ^= receiveBuffer.get(0);
                        receiveBuffer.remove(0);
                        frameParser.feedFrameNumber(downloadRetry);
                        frameState = FrameState.FRAMELENGTH_HI;
                        break;
                    case FRAMELENGTH_HI:
                        Logger.d("BluetoothCommManager", "FRAMELENGTH_HI");
                        frameChecksum ^= receiveBuffer.get(0);
                        downloadCrc = 0;
                        // The high byte lands in the sign bit of a short, so a high byte of 0x80
                        // or more makes the length negative.
                        downloadCrc = (short) (receiveBuffer.get(0) << 8);
                        receiveBuffer.remove(0);
                        frameState = FrameState.FRAMELENGTH_LO;
                        break;
                    case FRAMELENGTH_LO:
                        Logger.d("BluetoothCommManager", "FRAMELENGTH_LO");
                        downloadCrc = (short) (downloadCrc | (receiveBuffer.get(0) & 0xFF));
                        Logger.d("BluetoothCommManager", "frameLength=" + downloadCrc);
                        // A negative length is rejected here, so only lengths 0 to 32767 reach
                        // FRAMEDATA; e.g. 0x01 then 0x2C gives 300.
                        if (downloadCrc >= 0 && downloadCrc <= 65534) {
                            frameChecksum ^= receiveBuffer.get(0);
                            receiveBuffer.remove(0);
                            frameParser.feedFrameLength(downloadCrc);
                            frameState = FrameState.FRAMEDATA;
                        } else {
                            Logger.d("BluetoothCommManager", "FrameLength is wrong!");
                            com.landicorp.bluetooth.comm.api.PacketException e = new com.landicorp.bluetooth.comm.api.PacketException("FrameLength is wrong!");
                            e.setErrorCode(-2);
                            throw e;
                        }
                        break;
                    case FRAMEDATA:
                        // Data bytes are only taken while short of the expected length. Extra
                        // bytes stay queued for the LRC and ETX states.
                        if (frameBuffer.size() < frameParser.getExpectedLength()) {
                            frameChecksum ^= receiveBuffer.get(0);
                            frameBuffer.add(receiveBuffer.get(0));
                            receiveBuffer.remove(0);
                        }
                        // Checked in the same pass so the state advances as soon as the last data
                        // byte arrives, or at once for an empty frame.
                        if (frameBuffer.size() == frameParser.getExpectedLength()) {
                            Logger.d("BluetoothCommManager", "FRAMEDATA--read all data="
                                    + frameBuffer.size());
                            frameParser.setData(frameBuffer);
                            frameState = FrameState.FRAMELRC;
                        }
                        break;
                    case FRAMELRC:
                        Logger.d("BluetoothCommManager", "FRAMELRC");
                        // The received LRC byte is consumed before the compare, so on a mismatch
                        // it is already gone from the buffer.
                        byte compareValue = receiveBuffer.get(0);
                        receiveBuffer.remove(0);
                        Logger.d("BluetoothCommManager", " calcLRC:" + (frameChecksum & 0xFF)
                                + " compareLRC:" + (compareValue & 0xFF));
                        if (frameChecksum != compareValue) {
                            com.landicorp.bluetooth.comm.api.PacketException e = new com.landicorp.bluetooth.comm.api.PacketException(
                                    "FrameLRC is wrong! calcLRC:" + (frameChecksum & 0xFF)
                                            + " compareLRC:" + (compareValue & 0xFF));
                            openLock.lock();
                            aborted = true;
                            openLock.unlock();
                            e.setErrorCode(-4);
                            throw e;
                        }
                        frameParser.feedLrc(compareValue);
                        // The running checksum restarts only after a good LRC, ready for the next
                        // frame's type byte.
                        frameChecksum = 0;
                        frameState = FrameState.FRAMEETX;
                        break;
                    case FRAMEETX:
                        Logger.d("BluetoothCommManager", "FRAMEETX");
                        if (receiveBuffer.get(0) == 0x03) {
                            frameParser.feedEtx(receiveBuffer.get(0));
                            receiveBuffer.remove(0);
                            Logger.d("BluetoothCommManager", "rawDataList size=" + receiveBuffer.size());
                            // A copy is handed on because frameBuffer is cleared just below and
                            // reused for the next frame.
                            ArrayList<Byte> mBuf = new ArrayList<Byte>();
                            for (int j = 0; j < frameBuffer.size(); j++)
                                mBuf.add(frameBuffer.get(j));
                            com.landicorp.bluetooth.comm.api.CommData mData = new com.landicorp.bluetooth.comm.api.CommData(
                                    frameParser.getFrameType(), mBuf);
                            mData.setLrc(frameParser.getLrc());
                            frameBuffer.clear();
                            frameState = FrameState.STX;
                            // A fresh parser per frame keeps one frame's type, length and LRC from
                            // leaking into the next.
                            frameParser = new com.landicorp.bluetooth.comm.api.FrameParser();
                            openLock.lock();
                            if (messageHandler != null) {
                                // A frame received while in STATE_CONNECTED2 moves the state to 4
                                // and sets aborted2 before the data is posted.
                                if (getDeviceState() == STATE_CONNECTED2) {
                                    setDeviceState(4);
                                    aborted2 = true;
                                }
                                Logger.d("BluetoothCommManager",
                                        "UnPackBluetoothFrame-send data handle event");
                                // arg1 0 marks a data frame; the handler gets the CommData in obj.
                                // Nothing is posted while messageHandler is null.
                                Message msg = messageHandler.obtainMessage();
                                msg.arg1 = 0;
                                msg.obj = mData;
                                msg.sendToTarget();
                            }
                            openLock.unlock();
                        } else {
                            Logger.d("BluetoothCommManager", "ETX is wrong!");
                            com.landicorp.bluetooth.comm.api.PacketException e = new com.landicorp.bluetooth.comm.api.PacketException("ETX is wrong!");
                            e.setErrorCode(-5);
                            throw e;
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void stopCalibrate() {
        Logger.d("BluetoothCommManager", "stopCalibrate()");
        // Takes effect at the start of the next attempt in calibrateCommParameter, not
        // mid-attempt.
        this.calibrateStopped = true;
    }

    @Override
    public boolean calibrateCommParameter(String identifiers, CalibrateParamCallback cpcb) {
        Logger.d("BluetoothCommManager", "calibrateCommParameter begin!!");
        this.calibrateCallback = cpcb;
        boolean ret = false;
        // With cpcb null, nothing is reported and only false is returned.
        if (identifiers == null) {
            if (cpcb != null) {
                Logger.d("BluetoothCommManager", "calibrateCommParameter--identifiers==null");
                calibrateMessage = "identifiers==null";
                String info = calibrateMessage;
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        calibrateCallback.onInformation(info);
                        calibrateCallback.onComplete(-1, null);
                    }
                };
                thread.start();
            }
            calibrating = false;
            return ret;
        } else if (!calibrating) {
            calibrating = true;
            calibrateStopped = false;
            double total = 0;
            // total = 0 + 1 + ... + 12 = 78. Attempt i adds weight i, so after attempt 3 done = 6
            // and progress is 6 * 100 / 78, about 7.7 percent. Attempt 0 always reports 0.
            for (int k = 0; k <= 12; k++) {
                total += k;
            }
            double done = 0;
            int i;
            for (i = 0; i <= 12; i++) {
                // The stop flag is read only at the start of an attempt. An attempt already under
                // way, including its 3 s pause, runs to the end first.
                if (calibrateStopped) {
                    Logger.d("BluetoothCommManager", "calibrateCommParameter--exit beacuse stopCalibrate()");
                    if (cpcb != null) {
                        {
                            calibrateMessage = "stopCalibrate successful";
                            String info = calibrateMessage;
                            Thread thread = new Thread() {
                                @Override
                                public void run() {
                                    calibrateCallback.onInformation(info);
                                    calibrateCallback.onComplete(-4, null);
                                }
                            };
                            thread.start();
                        }
                    }
                    calibrating = false;
                    return ret;
                } else {
                    // The ongoing attempt's parameters are held in downloadParam, which the
                    // success callback later wraps.
                    downloadParam = new BluetoothCommParam((short) i);
                    Logger.d("BluetoothCommManager",
                            "calibrateCommParameter--try use PARAMETER_NUMBER_" + downloadParam.getBluetoothParamNumber());
                    done += i;
                    if (cpcb != null) {
                        {
                            if (i == 0) {
                                calibrateMessage = "try use PARAMETER_NUMBER_DEFAULT to open";
                            } else {
                                calibrateMessage = "try use PARAMETER_NUMBER_"
                                        + downloadParam.getBluetoothParamNumber() + " to open";
                            }
                            this.calibrateDone = done;
                            this.calibrateTotal = total;
                            String info = calibrateMessage;
                            Thread thread = new Thread() {
                                @Override
                                public void run() {
                                    calibrateCallback.onInformation(info);
                                    calibrateCallback.onProgress(calibrateDone * 100
                                            / calibrateTotal);
                                }
                            };
                            thread.start();
                        }
                    }
                    // Each attempt begins from a closed link and, if bonded, an unpaired device,
                    // so pairing is redone with the new parameters.
                    closeResource();
                    BluetoothDevice btDevice = defaultAdapter.getRemoteDevice(identifiers);
                    // An unpair failure or exception is only logged; the attempt still goes ahead.
                    if (btDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                        try {
                            if (BondUtils.removeBond(btDevice.getClass(), btDevice)) {
                                Logger.d("BluetoothCommManager", "cancel pair Success");
                            } else {
                                Logger.d("BluetoothCommManager", "cancel pair failed");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.d("BluetoothCommManager", "cancel pair Exception");

                        }
                    } else {
                        Logger.d("BluetoothCommManager", "not paired");

                    }
                    try {
                        // Fixed 3 s pause between unpairing and reopening. An interrupt only cuts
                        // the pause short.
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    int code = this.tryOpenDevice2(identifiers, downloadParam);
                    if (code == 0) {
                        Logger.d("BluetoothCommManager",
                                "calibrateCommParameter--PARAMETER_NUMBER_" + this.downloadParam.getBluetoothParamNumber()
                                        + " is ok");
                        closeResource();
                        if (cpcb != null) {
                            {
                                if (i == 0) {
                                    // On success with parameter number 0, the reported parameters
                                    // are built from the static test values, which are -1 unless
                                    // set elsewhere. This swap happens only when cpcb is non-null.
                                    downloadParam = new BluetoothCommParam(testRfCommMethod, testSleepTime, testNeedPair);
                                    calibrateMessage = "PARAMETER_NUMBER_DEFAULT is ok";
                                } else {
                                    calibrateMessage = "PARAMETER_NUMBER_" + this.downloadParam.getBluetoothParamNumber()
                                            + " is ok";
                                }
                                String info = calibrateMessage;
                                Thread thread = new Thread() {
                                    @Override
                                    public void run() {
                                        calibrateCallback.onInformation(info);
                                        calibrateCallback.onProgress(100.0);
                                        CommParameter p = new CommParameter(downloadParam,
                                                CommParameter.CommParamType.TYPE_BLUETOOTH);
                                        calibrateCallback.onComplete(0, p);
                                    }
                                };
                                thread.start();
                                ret = true;
                            }
                        } else {
                            Logger.d("BluetoothCommManager", "calibrateCommParameter--cpcb=null,return directly");
                            ret = true;
                        }
                        break;
                    }
                    Logger.d("BluetoothCommManager",
                            "calibrateCommParameter--PARAMETER_NUMBER_" + this.downloadParam.getBluetoothParamNumber()
                                    + " is failed");

                    if (cpcb != null) {
                        {
                            if (i == 0)
                                calibrateMessage = "PARAMETER_NUMBER_DEFAULT is failed";
                            else
                                calibrateMessage = "PARAMETER_NUMBER_" + this.downloadParam.getBluetoothParamNumber()
                                        + " is failed";

                            String info = calibrateMessage;
                            Thread thread = new Thread() {
                                @Override
                                public void run() {
                                    calibrateCallback.onInformation(info);

                                }
                            };
                            thread.start();
                        }
                    }

                }
            }
            // i exceeds 12 only when the loop ran through every number without a break, i.e. every
            // attempt failed.
            if (i > 12) {
                Logger.d("BluetoothCommManager",
                        "calibrateCommParameter--sorry...all para is failed,");
                if (cpcb != null) {
                    {
                        calibrateMessage = "all PARAMETER_NUMBER failed";
                        String info = calibrateMessage;
                        Thread thread = new Thread() {
                            @Override
                            public void run() {
                                calibrateCallback.onInformation(info);
                                calibrateCallback.onComplete(-3,
                                        null);
                            }
                        };
                        thread.start();
                    }
                }
            }
            calibrating = false;
            return ret;
        } else {
            // A second call while calibrating returns false at once, leaving the running
            // calibration and its flag untouched.
            if (cpcb != null) {
                Logger.d("BluetoothCommManager",
                        "calibrateCommParameter--is Calibrating now, can't calibrate again!");
                calibrateMessage = "is Calibrating now, can't calibrate again!";
                String info = calibrateMessage;
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        calibrateCallback.onInformation(info);

                        calibrateCallback.onComplete(-2,
                                null);
                    }
                };
                thread.start();
            }

            return ret;
        }
    }

    @Override
    public boolean isConnected() {

        return connected;
    }

    @Override
    public void breakOpenProcess() {
        Logger.d("BluetoothCommManager", "breakOpenProcess");
        userBreak = true;
    }

    @Override
    public int openDevice(String identifiers, CommParameter param) {
        Logger.d("BluetoothCommManager", "openDevice(identifier, param) begin!");
        return this.tryOpenDevice2(identifiers, param.getBluetoothCommParam());
    }

    @Override
    public int openDevice(String identifiers, CommParameter param, CommunicationCallBack cb,
            CommunicationMode mode) {
        Logger.d("BluetoothCommManager", "openDevice(identifier,param, cb, mode) begin!");
        return this.openDevice2(identifiers, param.getBluetoothCommParam(), cb, mode);
    }


    @Override
    public void cancelDownload() {
        Logger.d("BluetoothCommManager", "downloadSuspend,set bDownloadSuspend = true");
        downloadCancelled = true;
    }


    @Override
    public void newDownload(String identifiers, DownloadCallback downloadCb) {
        Logger.d("BluetoothCommManager", "newDownload,set bDownloadClear = true");
        // clearBufferRequired is true only for the duration of downLoad and is cleared after it
        // returns. It is not cleared if downLoad throws.
        this.clearBufferRequired = true;
        downLoad(identifiers, downloadCb);
        this.clearBufferRequired = false;
    }

    public void downLoadByType(String identifiers, DownloadCallback downloadCb, DeviceType ManufacturerType) {

        Logger.d("BluetoothCommManager", "newDownload, ManufacturerType="
                + ManufacturerType);
        // Same bracketing as newDownload, around the manufacturer-specific path.
        this.clearBufferRequired = true;
        prepareDownload(identifiers, downloadCb, ManufacturerType);
        this.clearBufferRequired = false;
    }

    @Override
    public int getCommunicationMode() {
        // Returns -1 until a mode has been assigned.
        Logger.d("BluetoothCommManager", "getCommunicationMode--" + "commMode=" + commMode);
        return commMode;
    }

    @Override
    public DeviceCommunicationChannel getDeviceCommunicationChannel() {
        return DeviceCommunicationChannel.BLUETOOTH;
    }

	@Override
	public int openDevice(String identifier, CommunicationCallBack cb,
			CommunicationMode mode, int sendIntervalTime, int sendRetryCount) {
		return 0;
	}
}
