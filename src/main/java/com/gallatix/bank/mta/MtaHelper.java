/*
 * Groups error-reporting and timing helpers that keep their state in static fields. reportError
 * builds a "<br/>"-separated text from the activity name, content and error message, then adds the
 * current user's mobile and real name, or a fallback tip when no user information exists, and a
 * timestamp from format. It returns early when the message contains either of two resource
 * strings, "[9001]" or "[test]". reportException(Throwable) turns a throwable into device details
 * plus error text and passes both to the private overload. calcTimeStart writes a transaction code
 * and start time to static fields, so each call replaces the values from the previous one.
 */
package com.gallatix.bank.mta;

import android.annotation.SuppressLint;
import android.content.Context;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.exception.uncatchexception.CrashHandler;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.PhoneUtil;
import com.gallatix.bank.utils.common.ValueUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MtaHelper {
    /**
     * 是否进行统计
     */

    public static final boolean IS_STAT = true;

    private static String jym;
    private static long starttime;
    public static boolean AutoExceptionCaught = false;
    public static int OVER_TIME_JYM = 8;
    public static int OVER_TIME_CARD = 3;

    public static void initMta(){
    }

    /**
     * The annotation silences Android lint's locale warning for SimpleDateFormat; the pattern
     * gives a four-digit year and 24-hour time.
     */
    @SuppressLint("SimpleDateFormat")
    public static final String defaultPattern = "yyyy-MM-dd HH:mm:ss";

    /**
     * errorMsg must not be null, because indexOf is called on it; a null activityName or content
     * is appended as the text "null".
     */
    public static void reportError(String content, String activityName, String errorMsg) {
        StringBuilder sb=new StringBuilder();
        sb.append(activityName).append("->").append(content).append("->").append(errorMsg);
        sb.append("<br/>").append("https://wap.bank.example:8080/corporbank");
        // Both the user instance and its information are null-checked, so a missing user falls
        // back to the tip string instead of throwing.
        if(BusinessFactory.getUserInstance()!=null&&BusinessFactory.getUserInstance().getUserInformation()!=null)
        {
            sb.append("<br/>").append(BusinessFactory.getUserInstance().getUserInformation().getMobile()).append("\t")
                    .append(BusinessFactory.getUserInstance().getUserInformation().getRealName());
        }
        else
        {
            sb.append("<br/>").append(ValueUtil.getString(R.string.string_mta_helper_tip01));
        }
        sb.append("<br/>").append(format(new Date()));
        if(errorMsg.indexOf(ValueUtil.getString(R.string.string_mta_helper_tip02))>-1||errorMsg.indexOf(ValueUtil.getString(R.string.string_mta_helper_tip03))>-1)
            return;
        if(errorMsg.indexOf("[9001]")>-1)
        {
            return;
        }
        if(errorMsg.indexOf("[test]")>-1)
        {
            return;
        }
    }

    private static void reportException(String builder,String error)
    {
    }

    public static void reportException(Throwable t){
        reportException(PhoneUtil.getPhoneInfo(),CrashHandler.getErrorInfo(t));
    }

    /**
     * A new SimpleDateFormat is built on each call because that class is not thread-safe; a null
     * date gives null rather than an exception.
     */
    public static String format(Date date) {
        String result = null;
        if (null != date) {
            SimpleDateFormat df = new SimpleDateFormat(defaultPattern);
            result = df.format(date);
        }
        return result;
    }

    /** 记录交易码和开始时间,启动时调用,需要传入交易码.*/
    public static void calcTimeStart(String JYM) {
        jym = JYM;
        starttime = System.currentTimeMillis();
    }

    /** 结束时调用,当前固定返回0. */
    public static long calcTimeEnd(String jsonString,String responseData) {
        return 0;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context){
    }

    public static void setResultType()
    {
    }
}
