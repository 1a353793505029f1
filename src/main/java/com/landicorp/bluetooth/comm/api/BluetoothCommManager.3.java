package com.landicorp.bluetooth.comm.api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import com.landicorp.debug.LogPrefix;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import com.landicorp.robert.comm.api.DeviceInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("DefaultLocale")
public class BluetoothCommManager extends CommunicationManagerBase {
    public static final int ERROR_INVALID_ARGUMENT = -4;

    private enum ConnectState {
        NOTSTART, START, FINISHED
    }

    public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";

    public static final int STATE_IDLE = 0;

    private int state;

    private BluetoothAdapter defaultAdapter = null;

    private static Context appContext = null;

    private boolean openInProgress = false;

    private Timer scanTimeoutTimer = null;

    private DiscoverHandler handler2 = new DiscoverHandler(Looper.getMainLooper());

    private Set<BluetoothDevice> bondedDevices = null;

    private class ScanTimeoutTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread; stopDiscovery2 is synchronized, so it waits for any
            // startDiscovery2 call in progress.
            Logger.e("BluetoothCommManager", "ScanTimeoutTask--run()");
            stopDiscovery2();
        }
    }

    private DeviceSearchListener discoverListener = null;

    private Map<String, String> deviceMap = null;

    private boolean bluetoothEnabled = false;

    private ConditionVariable enableCondition = null;

    private Context mSearchContext = null;

    private ConnectState mSearchState = ConnectState.NOTSTART;

    private void setDeviceState(int state) {
        this.state = state;
    }

    /**
     * 获取已配对设备
     */
    @Override
    synchronized public ArrayList<DeviceInfo> getBondedDevices() {

        Logger.d("BluetoothCommManager", "getBondedDevices() " + "begin!");
        if (null == appContext) {
            Logger.d("BluetoothCommManager", "ctx==null");
            return null;
        }

        if (!defaultAdapter.isEnabled()) {
            Logger.e("BluetoothCommManager", "Bluetooth is not open,opening now!");

            HandlerThread t = new HandlerThread("getBondedDevices-BluetoothOPThread");
            t.start();

            // The state receiver runs on this HandlerThread, not on the caller's thread, because
            // the caller blocks in enableCondition.block below; on the caller's own looper the
            // broadcast could not arrive until the wait timed out.
            Handler h = new Handler(t.getLooper());

            // 先等待片刻，再注册状态广播并开启蓝牙
            try {
                Thread.sleep(200);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }

            try {
                appContext.registerReceiver(mStateReceiver, new IntentFilter(
                                BluetoothAdapter.ACTION_STATE_CHANGED), null, h);
            } catch (IllegalStateException e2) {
                e2.printStackTrace();
                Logger.e("BluetoothCommManager", "getBondedDevices-IllegalStateException--4-1-");
                t.quit();
                return null;
            } catch (Exception e2) {
                Logger.e("BluetoothCommManager", "registerReceiver-unknow Exception catched--1--");
                t.quit();
                return null;
            }

            if (!defaultAdapter.enable()) {
                Logger.e("BluetoothCommManager", "Bluetooth is opening failed !");
                try {
                    appContext.unregisterReceiver(mStateReceiver);
                } catch (IllegalArgumentException e) {
                    Logger.d("BluetoothCommManager", "IllegalArgumentException");
                } catch (Exception e) {
                    Logger.d("BluetoothCommManager", "--unknown Exception catched--3--");
                }
                t.quit();
                return null;
            } else {
                // Waits at most 10 s for enableCondition to open; close() resets it so the next
                // wait blocks again. A timeout alone is not an error, and bluetoothEnabled decides
                // the result.
                enableCondition.block(10000);
                enableCondition.close();
                t.quit();

                // The receiver is removed after every wait, so each enable attempt registers it
                // afresh; IllegalArgumentException here means it was no longer registered.
                try {
                    appContext.unregisterReceiver(mStateReceiver);
                } catch (IllegalArgumentException e1) {
                    Logger.d("BluetoothCommManager", "IllegalArgumentException");
                } catch (Exception e1) {
                    Logger.d("BluetoothCommManager", "--unknown Exception catched--4--");
                }
                if (!bluetoothEnabled) {
                    return null;
                }
            }
        }

        // enter here only when bluetooth is already opened
        ArrayList<DeviceInfo> targetDevices = new ArrayList<DeviceInfo>();
        // This local shadows the bondedDevices field, which this method leaves unchanged.
        Set<BluetoothDevice> bondedDevices = defaultAdapter.getBondedDevices();
        // A null set from the adapter returns null, while no bonded devices returns an empty list.
        if (null == bondedDevices) {
            Logger.d("BluetoothCommManager", "system method getBondedDevices() return is null");
            return null;
        }
        for (BluetoothDevice bl : bondedDevices) {
            Logger.d("BluetoothCommManager", "bondedDevice:name=" + bl.getName() + ",address=" + bl.getAddress());
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setName(bl.getName());
            deviceInfo.setIdentifier(bl.getAddress());
            deviceInfo.setBtPairedStatus(true);
            deviceInfo.setDevChannel(DeviceCommunicationChannel.BLUETOOTH);

            targetDevices.add(deviceInfo);
        }
        return targetDevices;
    }

    // 成功返回0，失败返回负值
    synchronized public int startDiscovery2(DeviceSearchListener listener, long mScanTimeOut, Context ctx) {

        // Return codes: 0 success, -1 no adapter, -2 Bluetooth could not be enabled, -3 receiver
        // or discovery failure, ERROR_INVALID_ARGUMENT for a null ctx or listener.
        int res = -2;
        Log.d("BluetoothCommManager", LogPrefix.get() + "begin");

        // Arguments are checked before any state changes, so a rejected call leaves a running
        // search untouched.
        if ((ctx == null) || (listener == null)) {
            Log.e("BluetoothCommManager", "startDiscovery--ctx==null||dsl==null");
            return ERROR_INVALID_ARGUMENT;
        }

        // A search still marked as running may have registered mFoundReceiver on a different
        // context, so it is removed from that old context before ctx replaces it.
        if (mSearchState != ConnectState.NOTSTART) {
            mSearchState = ConnectState.NOTSTART;
            if (null == mSearchContext) {
                Logger.e("BluetoothCommManager", "startDiscovery()-1-sSearchDeviceContext==null");
            } else {
                try {
                    mSearchContext.unregisterReceiver(mFoundReceiver);
                } catch (IllegalArgumentException e) {
                    Logger.d("BluetoothCommManager", "Receiver not registered--2--");
                } catch (Exception e) {
                    Logger.d("BluetoothCommManager", "--unknown Exception catched--2--");
                }
            }
        }
        mSearchContext = ctx;
        discoverListener = listener;
        // Each search starts with a fresh device map.
        deviceMap = new HashMap<String, String>();
        openInProgress = false;

        // Search state has already been reset, so a -1 return still drops the previous listener
        // and context.
        if (defaultAdapter == null) {
            return -1;
        }

        if (!defaultAdapter.isEnabled()) {
            Logger.e("BluetoothCommManager", "Bluetooth is not open,opening now!");

            HandlerThread t = new HandlerThread("BluetoothOPThread");
            t.start();

            Handler h = new Handler(t.getLooper());
            // 先等待片刻，再注册状态广播并开启蓝牙
            try {
                Thread.sleep(200);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }

            try {
                mSearchContext.registerReceiver(mStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), null, h);
            } catch (IllegalStateException e2) {
                e2.printStackTrace();
                Logger.e("BluetoothCommManager", "startDiscovery-IllegalStateException--4-1-");
                t.quit();
                return -3;
            } catch (Exception e2) {
                Logger.e("BluetoothCommManager", "registerReceiver-unknow Exception catched--1--");
                t.quit();
                return -3;
            }

            if (!defaultAdapter.enable()) {
                Logger.e("BluetoothCommManager", "Bluetooth is opening failed !");

                try {
                    mSearchContext.unregisterReceiver(mStateReceiver);
                } catch (IllegalArgumentException e) {
                    Logger.d("BluetoothCommManager", "IllegalArgumentException");
                } catch (Exception e) {
                    Logger.d("BluetoothCommManager", "--unknown Exception catched--3--");
                }
                t.quit();
                return res;
            } else {
                // Same wait as in getBondedDevices: up to 10 s, then res (-2) unless
                // bluetoothEnabled was set.
                enableCondition.block(10000);
                enableCondition.close();
                t.quit();

                try {
                    mSearchContext.unregisterReceiver(mStateReceiver);
                } catch (IllegalArgumentException e1) {
                    Logger.d("BluetoothCommManager", "IllegalArgumentException");
                } catch (Exception e1) {
                    Logger.d("BluetoothCommManager", "--unknown Exception catched--4--");
                }
                if (!bluetoothEnabled) {
                    return res;
                }
            }

        }

        bondedDevices = defaultAdapter.getBondedDevices();

        if (bondedDevices != null) {
            for (BluetoothDevice bl : bondedDevices) {
                Logger.d("BluetoothCommManager", "bondedDevice:name=" + bl.getName() + ",address=" + bl.getAddress());
            }
        }

        // A discovery already in progress is cancelled before a new one is started.
        if (defaultAdapter.isDiscovering()) {
            Logger.e("BluetoothCommManager", "startDiscovery()--is discovering, cancelDisCovery");
            defaultAdapter.cancelDiscovery();
        }

        // Removing first keeps mFoundReceiver from being registered twice on this context; an
        // IllegalArgumentException only means it was not registered.
        try {
            mSearchContext.unregisterReceiver(mFoundReceiver);
        } catch (IllegalArgumentException e1) {
            Logger.d("BluetoothCommManager", "Receiver not registered--3--");
        } catch (Exception e1) {
            Logger.d("BluetoothCommManager", "--unknown Exception catched--5--");
        }

        try {
            // The same receiver is registered for three filters; one unregisterReceiver call
            // removes all of them.
            mSearchContext.registerReceiver(mFoundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
            mSearchContext.registerReceiver(mFoundReceiver, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
            mSearchContext.registerReceiver(mFoundReceiver, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        } catch (IllegalStateException e1) {
            e1.printStackTrace();

            Logger.e("BluetoothCommManager", "startDiscovery-IllegalStateException--4-2-");
            return -3;
        } catch (Exception e1) {
            Logger.e("BluetoothCommManager", "registerReceiver-unknow Exception catched--2--");
            return -3;
        }

        try {
            Thread.sleep(100);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        Logger.d("BluetoothCommManager", "Scanning timeout=" + mScanTimeOut);
        // Timeouts below 2000 ms are raised to 2000, so a request for 500 ms still scans for 2 s.
        if (mScanTimeOut < 2000) {
            mScanTimeOut = 2000;
        }

        // Only one timeout task is pending at a time; a new search cancels the previous timer so
        // it cannot stop this one early.
        if (null != scanTimeoutTimer) {
            Logger.d("BluetoothCommManager", "cancel mScanTimeoutTimer--1");
            scanTimeoutTimer.cancel();
            scanTimeoutTimer = null;
        }
        scanTimeoutTimer = new Timer();
        scanTimeoutTimer.schedule(new ScanTimeoutTask(), mScanTimeOut);

        // When the adapter refuses to start, the found receiver is removed again and -3 is
        // returned.
        if (!defaultAdapter.startDiscovery()) {
            Logger.e("BluetoothCommManager", "mBluetoothAdapter.startDiscovery() failed");

            if (null == mSearchContext) {
                Logger.e("BluetoothCommManager", "startDiscovery()-2-sSearchDeviceContext==null");
            } else {
                try {
                    mSearchContext.unregisterReceiver(mFoundReceiver);
                } catch (IllegalArgumentException e1) {
                    Logger.d("BluetoothCommManager", "Receiver not registered--4--");
                } catch (Exception e) {
                    Logger.d("BluetoothCommManager", "--unknown Exception catched--6--");
                }
            }
            return -3;
        }

        return 0;
    }

    synchronized public void stopDiscovery2() {

        Logger.d("BluetoothCommManager", "stopDiscovery()--begin--");
        Logger.d("BluetoothCommManager", "sSearchState=" + mSearchState);

        // Nothing is done when no search is marked as running, so repeated calls are harmless.
        if (mSearchState != ConnectState.NOTSTART) {
            if (null != defaultAdapter) {
                if (defaultAdapter.isDiscovering()) {
                    Logger.e("BluetoothCommManager", "stopDiscovery()--is discovering, cancelDisCovery");
                    defaultAdapter.cancelDiscovery();
                }
            }

            // The state is reset before the receiver is removed, so a failed unregister still
            // leaves the search stopped.
            mSearchState = ConnectState.NOTSTART;

            if (null == mSearchContext) {
                Logger.e("BluetoothCommManager", "stopDiscovery()--sSearchDeviceContext==null");
            } else {
                try {
                    mSearchContext.unregisterReceiver(mFoundReceiver);
                } catch (IllegalArgumentException e1) {
                    Logger.d("BluetoothCommManager", "Receiver not registered--5--");
                } catch (Exception e1) {
                    Logger.d("BluetoothCommManager", "--unknown Exception catched--7--");
                }
            }
            // Message 1 goes to handler2, which runs on the main looper; it is sent only when a
            // running search was stopped.
            handler2.obtainMessage(1).sendToTarget();
        }
    }

}
