/*
 * Relays the background service's start-up to the screen in front.
 * sendServiceStartCompleteBroadcast sends a broadcast whose action is this class's fully qualified
 * name, and a registered instance of this receiver passes it on to the app's last activity if that
 * activity implements IServiceStartComplete. registerReceiver must run before the broadcast is
 * sent, or the notice is missed.
 */
package com.gallatix.bank.framework.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.network.netchange.AbsBaseReceiverManager;
import com.gallatix.bank.utils.common.LogFactory;

/**
 * 进行业务的初始化后续动作
 *
 *
 */
public class ServiceStateManager extends AbsBaseReceiverManager {
	/**
	 * tag
	 */
	private static final String TAG = ServiceStateManager.class.getSimpleName();

	/**
	 * 服务启动完成广播的 action 名称
	 */
	private static final String SERVICE_STATE_ACTION = ServiceStateManager.class.getName();

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		LogFactory.d(TAG, "Receiving action named " + action);
        
		/*
		 * 收到服务启动完成广播时通知当前界面
		 */
		if (SERVICE_STATE_ACTION.equals(action)) {
            
            // Only the activity held in mLastActivity is told; other open activities get nothing,
            // and a null value is skipped because instanceof is false for null.
            if (BankApp.getApp().mLastActivity instanceof IServiceStartComplete) {
                 ((IServiceStartComplete) BankApp.getApp().mLastActivity).onServiceStartComplete();
            }
           
		}

	}

	/**
	 * 发送服务启动完成广播.
	 */
	public static void sendServiceStartCompleteBroadcast() {
		Intent intent = new Intent(SERVICE_STATE_ACTION);
		BankApp.getApp().sendBroadcast(intent);
	}

	@Override
	public void registerReceiver(Context mContext) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(SERVICE_STATE_ACTION);
        LogFactory.d(TAG, "ServiceStateManager registerReceiver!");
		mContext.registerReceiver(this, filter);
	}

	@Override
	public void unRegisterReceiver(Context mContext) {
        LogFactory.d(TAG, "ServiceStateManager unRegisterReceiver!");
		// Pair this with an earlier registerReceiver on the same context; Android throws
		// IllegalArgumentException when unregistering a receiver that is not registered.
		mContext.unregisterReceiver(this);
	}
    
    public static interface IServiceStartComplete {
        void onServiceStartComplete();
    }

}
