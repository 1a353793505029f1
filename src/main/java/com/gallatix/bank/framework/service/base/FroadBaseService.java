/*
 * Base service that reports each instance to the application object from BankApp.getApp() on
 * create and on destroy, and stops itself at once when that object is null.
 */
package com.gallatix.bank.framework.service.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.gallatix.bank.global.BankApp;

public class FroadBaseService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();

        if (BankApp.getApp() == null) {
            this.stopSelf();
        } else {
            BankApp.getApp().serviceOnCreate(this);
        }
    }

    @Override
    public void onDestroy() {
        if (BankApp.getApp() != null) {
            BankApp.getApp().serviceOnDestory(this);
        }

        // The app object is told about the destroy before the superclass teardown runs.
        super.onDestroy();
    }

    protected boolean unStopThisService() {
        return BankApp.getApp().unStopThisService(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
