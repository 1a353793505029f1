/*
 * Stores the current wall-clock time when begin is called, and builds a log tag from the class
 * name and a caller tag.
 */
package com.gallatix.bank.utils.timer;

public class TimerUtil {

    private long curTime; //当前时间
    private String TAG = TimerUtil.class.getSimpleName();

    private String logTag;

    public TimerUtil(String infoTag) {
        logTag = TAG + "-" + infoTag;
    }

    public void begin() {
        curTime = System.currentTimeMillis();
    }

    public void end() {
        System.currentTimeMillis();
    }

}
