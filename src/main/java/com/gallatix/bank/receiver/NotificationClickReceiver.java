/*
 * Handles a tap on the download progress notification: when the shared DownloadApkTools download
 * is paused, the tap restarts it through onResume; any other state, or none yet, does nothing.
 */
package com.gallatix.bank.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.gallatix.bank.tools.DownloadApkTools;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("TAG", "userClick:我被点击啦！！！ ");
        if (DownloadApkTools.getInstance().downloadStatus != null) {
            switch (DownloadApkTools.getInstance().downloadStatus) {
                case PAUSED:
                    DownloadApkTools.getInstance().onResume();
                    break;
            }
        }
    }

}
