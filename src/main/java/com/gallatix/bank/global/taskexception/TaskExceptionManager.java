/*
 * Registers itself as a broadcast receiver for one app-specific action and logs an error line
 * whenever an intent with that action arrives. The static sendBroadcast sends that action through
 * the application context, so every registered instance receives it. registerReceiver and
 * unRegisterReceiver share a flag, so repeated calls register or unregister at most once.
 */
package com.gallatix.bank.global.taskexception;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.network.netchange.AbsBaseReceiverManager;
import com.gallatix.bank.utils.common.LogFactory;

/**
 * 任务异常广播管理类
 */

public class TaskExceptionManager extends AbsBaseReceiverManager{
    /**
     * 任务异常的action
     */
    private static final String TASK_EXCEPTION_ACTION = BankApp.getApp().getPackageName() + TaskExceptionManager.class.getName();

    /**
     * The action is the package name joined directly to the class name with no separator. For a
     * package "a.b" it becomes "a.bcom.gallatix.bank.global.taskexception.TaskExceptionManager".
     */
    private static final String TAG = TaskExceptionManager.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The comparison is made on the constant, so an intent with a null action simply falls
        // through without error.
        if(TASK_EXCEPTION_ACTION.equals(action)){
            LogFactory.e(TAG , "onReceive");
        }

    }

    /**
     * Guards against registering twice and against unregistering a receiver that is not
     * registered, which Android rejects with an IllegalArgumentException.
     */
    private boolean isRegisterReceiver= false;

    @Override
    public void registerReceiver(Context mContext) {
        if(!isRegisterReceiver){
            isRegisterReceiver = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(TASK_EXCEPTION_ACTION);
            mContext.registerReceiver(this , filter);
        }
    }
    @Override
    public void unRegisterReceiver(Context mContext) {
        if(isRegisterReceiver){
            isRegisterReceiver = false;
            mContext.unregisterReceiver(this);
        }
    }

    public static void sendBroadcast(String msg){

        // Sent through the application context, so this static method can be called from code that
        // has no Context of its own.
        Intent intent = new Intent(TASK_EXCEPTION_ACTION);
        BankApp.getApp().sendBroadcast(intent);
    }

}
