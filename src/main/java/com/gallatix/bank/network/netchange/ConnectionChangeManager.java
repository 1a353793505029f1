/*
 * Tracks network connectivity by listening for the system connectivity-change broadcast and an
 * app-defined network-error action, and copies the result into the isNetConnect flag on the
 * BankApp singleton. Callers pair registerReceiver and unRegisterReceiver on the same instance; a
 * per-instance flag makes repeated calls to either one harmless.
 */
package com.gallatix.bank.network.netchange;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.gallatix.bank.global.BankApp;

public class ConnectionChangeManager extends AbsBaseReceiverManager {
    private static final String TAG = ConnectionChangeManager.class.getSimpleName();

    /**
     * Action string shared by sendNetErrorBroadcast and the filter built in registerReceiver; an
     * instance only hears it while registered.
     */
    public static String NET_ERROR_ACTION = "com.magicpoint.mobile.bank.NET_ERROR_ACTION";

    private boolean isRegisterReceiver = false;

    /**
     * 接收广播通知
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            // Availability is read again from the application context instead of from the
            // broadcast's extras, so the flag reflects the state at delivery time.
            if (ConnectUtil.isNetworkAvailable(BankApp.getApp())) {
                BankApp.getApp().isNetConnect = true;
            } else {
                BankApp.getApp().isNetConnect = false;
            }
        } else if (NET_ERROR_ACTION.equals(action)) {// 网络连接错误
        }
    }


    /**
     * 发送网络错误广播
     */
    public static void sendNetErrorBroadcast() {
        Intent intent = new Intent(NET_ERROR_ACTION);
        BankApp.getApp().sendBroadcast(intent);
    }

    @Override
    public void registerReceiver(Context mContext){
        // Guards against a second registration of the same receiver when registerReceiver is
        // called again.
        if (!isRegisterReceiver){
            isRegisterReceiver = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(NET_ERROR_ACTION);
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            mContext.registerReceiver(this, filter);
        }
    }
    
    @Override
    public void unRegisterReceiver(Context mContext) {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so the call is made only after a registration.
        if (isRegisterReceiver) {
            isRegisterReceiver = false;
            mContext.unregisterReceiver(this);
        }
    }

}
