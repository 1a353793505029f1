/*
 * Runs a SyncTask's doTaskInThread on a new thread, then posts a message so
 * onTaskCompleteInUIThread runs on the thread that created this object. cancel before that message
 * is handled drops the callback; start clears the flag and may be called again.
 */
package com.gallatix.bank.utils.asyn;

import android.os.Handler;
import android.os.Message;

public class AsyncTask {
    private static final int MSG_ID_COMPLETE = 0x01;

    /**
     * Built with the no-argument Handler, so messages are handled on the Looper of the thread that
     * constructs this AsyncTask.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ID_COMPLETE:
                    // Only the callback is skipped here; cancel does not stop doTaskInThread once
                    // it has started.
                    if (!mHasCanceled) {
                        mSyncTask.onTaskCompleteInUIThread();
                    }
                    break;
            }
        }
    };

    private SyncTask mSyncTask = null;
    private boolean mHasCanceled = false;

    public AsyncTask(SyncTask syncTask) {
        mSyncTask = syncTask;
        if (syncTask == null) throw new IllegalArgumentException("");
    }

    public void start() {
        mHasCanceled = false;
        new Thread(new Runnable() {
            public void run() {
                mSyncTask.doTaskInThread();
                Message msg = new Message();
                msg.what = MSG_ID_COMPLETE;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    public void cancel() {
        mHasCanceled = true;
    }

    public interface SyncTask {
        void doTaskInThread();

        void onTaskCompleteInUIThread();
    }
}
