/*
 * Static helpers used across the app: click and submit throttling, toasts through the application
 * context, an MD5 hex digest, resource-ID lookup by name, list-to-array flattening and a
 * clock-hour day/night test. isFastDoubleClick keeps its last time in a static field.
 * isDoubleSubmit keeps its last time through PreferenceManager under "last_request_time".
 */
package com.gallatix.bank.utils.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.widget.EditText;
import android.widget.Toast;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.global.BankApp;

import java.security.MessageDigest;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 应用程序工具类：用于存放一些整个应用程序都通用的功能。<br/>
 * <p/>
 * 和界面一点不相关而且常用性的功能可以考虑放在这里，要记得考虑目标是否可以被广泛使用。以免这里变成Dump类
 */
public class CommonUtils {
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click within 500 ms of the last accepted one returns true and leaves lastClickTime
        // alone, so rapid taps are measured from the first accepted tap; a zero or negative gap
        // counts as a fresh click.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /* 显示简短的提示 */
    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /* 显示长时间的提示 */
    public static void showToast(String msg, int duration) {
        // Uses the application object as Context, so it can be called without an Activity.
        Toast mToast = Toast.makeText(BankApp.getApp(), msg, duration);
        mToast.show();
    }

    public static boolean isEditTextEmpty(EditText et) {
        boolean isEmpty = false;
        if (et.getText().toString().equals("")) {
            isEmpty = true;
        }
        return isEmpty;
    }

    public static void handleExcetionLog(Context context, Exception e) {
        StackTraceElement[] ste = e.getStackTrace();
        for (StackTraceElement ste2 : ste) {
        }

    }

    /**
     * @category 获取应用程序版本号
     */
    public static int getAppVersionCode(Context context) {
        int verCode = 0;
        try {
            verCode = context.getPackageManager()
                    .getPackageInfo("com.magicpoint.mobile.bank", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return verCode;
    }

    /**
     * 把Arraylist集合中的元素 增加到String类型的数组；
     *
     * @param list 集合
     * @return 数组
     */
    public static String[] convertListToArray(List<HashMap<String, String>> list) {
        // Each map fills one slot: the inner loop overwrites str[i] for every key, leaving the
        // value of the last key the iterator visits; a null list yields an empty array.
        String[] str = new String[list != null ? list.size() : 0];// 设定数组的大小；
        int i = 0;
        if (list != null) {
            for (HashMap<String, String> map : list) {
                Iterator<String> it = map.keySet().iterator();
                while (it.hasNext()) {
                    str[i] = map.get(it.next());
                }
                i++;
            }
        }
        return str;
    }

    /**
     * 验证 按钮点击 间隔时间
     *
     * @param JYM 交易码
     * @return boolean
     */
    public static boolean isDoubleSubmit(int JYM) {
        boolean ret = false;
        long gap = 5000;
        long curr = System.currentTimeMillis();
        String last = (String) PreferenceManager.get(new String[]{"last_request_time", ""});
        // Returns true and stores the current time when nothing is stored or at least 5000 ms have
        // passed; inside that window it returns false and keeps the stored time.
        if (!ValueUtil.isStrNotEmpty(last)
                || (curr - Long.parseLong(last) >= gap)) {
            PreferenceManager.save(new String[]{"last_request_time", String.valueOf(curr)});
            ret = true;
        }
        return ret;
    }

    /**
     * 是否发送验证码的Request
     *
     * @param jsonString
     * @return
     */
    public static boolean isSendMsgRequest(String jsonString) {
        // Both markers must occur after position 0, matched as exact substrings including the
        // quotes and with no spaces around the colon.
        return jsonString.indexOf("\"JYM\":\"020208\"") > 0
                && jsonString.indexOf("\"NEED_DOWN_SMS\":\"1\"") > 0;
    }

    public static String md5(byte[] source) {

        StringBuffer sb = new StringBuffer(32);

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(source);
            byte tmp[] = md.digest();
            for (int i = 0; i < tmp.length; i++) {
                // Adding 0x100 forces three hex digits and substring(1, 3) drops the leading 1, so
                // byte 0x0A becomes "10A" then "0A"; 16 digest bytes give 32 uppercase characters,
                // and any exception yields null.
                sb.append(Integer.toHexString(0x0100 + (tmp[i] & 0x00FF)).toUpperCase()
                                  .substring(1, 3));
            }

            return sb.toString().toUpperCase();

        } catch (Exception e) {
        }

        return null;
    }

    /**
     * 根据资源类型和名称获取该资源的ID
     *
     * @param context
     * @param resType 资源类型 如，String, Drawable等
     * @param resName 资源名称 如 app_name
     * @return 资源对应的ID
     */
    public static int getId(Context context, String resType, String resName) {
        Resources res = context.getResources();
        return res.getIdentifier(resName, resType, context.getPackageName());
    }

    public static int getBankIconId(Context context, String resType, String resName) {
        // The default is used if an exception is thrown, or if getIdentifier returns 0 for an
        // unknown name.
        int bankIconId = R.drawable.bank_default;
        try {
            Resources res = context.getResources();
            int id = res.getIdentifier(resName, resType, context.getPackageName());
            if (id != 0) {
                bankIconId = id;
            }
        } catch (Exception e) {
        }
        return bankIconId;
    }

    //判断当前时间是白天还是晚上，如果在18-24或0-6点之间则为夜间，否则为白天
    public static Boolean isDayOrNight() {
        Boolean flag = false;
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // HOUR_OF_DAY runs 0 to 23, so true covers 18:00 to 23:59 and 0:00 to 6:59, and hours 7 to
        // 17 give false.
        if (hour >= 18 && hour <= 24) {
            flag = true;
        } else if (hour >= 0 && hour <= 6) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }
}
