/*
 * Turns a session timeout into a return to login through a broadcast. Any caller uses the static
 * sendBroadcast, which sends an intent whose action joins the package and class names; a
 * registered instance receives it and sends the current activity to its login path. The instance
 * must be registered with a context first.
 */
package com.gallatix.bank.network.timeout;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.mainpage.MainPageInterface;
import com.gallatix.bank.network.netchange.AbsBaseReceiverManager;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

public class TimeOutManager extends AbsBaseReceiverManager implements IReLogin {
    /**
     * Set by sendBroadcast to the given message or a default string resource; nothing in this
     * class reads it back.
     */
    private static String msgString = "";
    private static final String TIME_OUT_ACTION = BankApp.getApp().getPackageName() + TimeOutManager.class.getName();
    private static final String TAG = TimeOutManager.class.getSimpleName();
    private boolean isRegisterReceiver = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TIME_OUT_ACTION.equals(intent.getAction())) {
            LogFactory.e(TAG, "onReceive");
            relogin();
        }
    }

    @Override
    public void registerReceiver(Context mContext) {
        // The flag keeps a second register call from registering the same receiver twice, and
        // makes unregister a no-op when not registered.
        if (!isRegisterReceiver) {
            isRegisterReceiver = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(TIME_OUT_ACTION);
            mContext.registerReceiver(this, filter);
        }
    }

    @Override
    public void unRegisterReceiver(Context mContext) {
        if (isRegisterReceiver) {
            isRegisterReceiver = false;
            mContext.unregisterReceiver(this);
        }
    }

    public static void sendBroadcast(String msg) {
        msgString = msg == null ? ValueUtil.getString(R.string.string_timeout_manager_tip01) : msg;
        Intent intent = new Intent(TIME_OUT_ACTION);
        BankApp.getApp().sendBroadcast(intent);
    }

    @Override
    public void relogin() {
        // MainPageInterface is checked first, so an activity that is both gets reLogin; any other
        // activity, or none, is left alone.
        if (BankApp.getApp().mLastActivity != null && BankApp.getApp().mLastActivity instanceof MainPageInterface) {
            ((MainPageInterface) BankApp.getApp().mLastActivity).reLogin();
        } else if (BankApp.getApp().mLastActivity != null && BankApp.getApp().mLastActivity instanceof AbsContentActivity) {
            ((AbsContentActivity) BankApp.getApp().mLastActivity).turnToLogin();
        }
    }
}
