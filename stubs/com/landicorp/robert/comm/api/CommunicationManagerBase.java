// Stand-in for the Landi communication SDK (com.landicorp.robert.comm), not bundled with the app:
// the base of the communication managers and their factory. The devices are not rebuilt here:
// getInstance hands out LandiStandInDevice, which answers the reader's commands from the
// stand-in card data (standin.reader.StandInCard); a search finds the devices listed there.
package com.landicorp.robert.comm.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.landicorp.robert.comm.adapter.CommParameter;

import java.util.ArrayList;
import java.util.List;

import standin.reader.StandInCard;

public abstract class CommunicationManagerBase {
    public enum DeviceCommunicationChannel {
        AUDIOJACK, BLUETOOTH, BLUETOOTH_LOW_ENERGY, BLUETOOTH_LOW_ENERGY_VENDOR_RAW
    }

    public enum CommunicationMode {
        MODE_DUPLEX, MODE_MASTERSLAVE
    }

    public interface DeviceSearchListener {
        void discoverOneDevice(DeviceInfo deviceInfo);

        void discoverComplete();
    }

    public interface DownloadCallback {
        void onDownloadProgress(int current, int total);

        void onDownloadError(int errorCode);

        void onDownloadComplete();
    }

    /** SDK log switch. */
    public static class LogCtrl {
        private int debugLevel;

        public void setDebugLevel(int level) {
            debugLevel = level;
        }

    }

    private static final LogCtrl logCtrl = new LogCtrl();
    private static volatile boolean searching;

    public static LogCtrl getLogCtrl() {
        return logCtrl;
    }

    public static synchronized CommunicationManagerBase getInstance(DeviceCommunicationChannel channel, Context context) {
        return LandiStandInDevice.get(channel);
    }

    /** Reports each stand-in device on the main thread, then completes. */
    public static void searchDevices(final DeviceSearchListener listener, boolean classic, boolean le, long timeoutMs, Context context) {
        searching = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (String[] d : StandInCard.devices()) {
                    if (!searching) {
                        break;
                    }
                    DeviceInfo info = new DeviceInfo();
                    info.setName(d[0]);
                    info.setIdentifier(d[1]);
                    info.setDevChannel(DeviceCommunicationChannel.BLUETOOTH);
                    listener.discoverOneDevice(info);
                }
                searching = false;
                listener.discoverComplete();
            }
        });
    }

    public static void stopSearchDevices() {
        searching = false;
    }

    public int openDevice(String identifier) {
        return openDevice(identifier, (CommParameter) null, null, CommunicationMode.MODE_DUPLEX);
    }

    public int openDevice(String identifier, CommParameter param) {
        return openDevice(identifier, param, null, CommunicationMode.MODE_DUPLEX);
    }

    public int openDevice(String identifier, CommunicationCallBack cb) {
        return openDevice(identifier, cb, CommunicationMode.MODE_DUPLEX);
    }

    public int openDevice(String identifier, CommunicationCallBack cb, CommunicationMode mode, int sendIntervalTime, int sendRetryCount) {
        return openDevice(identifier, cb, mode);
    }

    public int openDevice(String identifier, CommunicationCallBack cb, CommunicationMode mode) {
        return openDevice(identifier, (CommParameter) null, cb, mode);
    }

    public abstract int openDevice(String identifier, CommParameter param, CommunicationCallBack cb, CommunicationMode mode);

    public int openDeviceWithSetpin(String identifier, String pin, CommunicationCallBack cb, CommunicationMode mode) {
        return openDevice(identifier, cb, mode);
    }

    public int openDeviceWithSetpin(String identifier, String pin, CommunicationCallBack cb) {
        return openDevice(identifier, cb, CommunicationMode.MODE_DUPLEX);
    }

    public abstract int exchangeData(List<Byte> data, long timeout, CommunicationCallBack cb);

    public abstract int exchangeData(List<Byte> data, long timeout);

    public abstract int cancelExchange();

    public abstract boolean isConnected();

    public abstract void closeDevice();

    public void closeResource() {
    }

    public void breakOpenProcess() {
    }

    /** 1 for duplex (the stand-in reader's mode), 0 for master-slave, as the managers report it. */
    public int getCommunicationMode() {
        return 1;
    }

    public DeviceCommunicationChannel getDeviceCommunicationChannel() {
        return DeviceCommunicationChannel.BLUETOOTH;
    }

    public ArrayList<DeviceInfo> getBondedDevices() {
        return new ArrayList<>();
    }

    public boolean calibrateCommParameter(String identifier, CalibrateParamCallback callback) {
        return false;
    }

    public void stopCalibrate() {
    }

    /** Firmware download: the stand-in has no firmware, so each download fails with -1. */
    public void downLoad(String filePath, DownloadCallback callback) {
        callback.onDownloadError(-1);
    }

    public void downLoad(String filePath, DownloadCallback callback, String hardwareConfig) {
        callback.onDownloadError(-1);
    }

    public void newDownload(String filePath, DownloadCallback callback) {
        downLoad(filePath, callback);
    }

    public void cancelDownload() {
    }
}
