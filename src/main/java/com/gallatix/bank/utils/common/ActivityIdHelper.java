/*
 * Builds string IDs for activities and integer page IDs. computeId joins a class name, a hyphen
 * and the flattened bundle; getActClassByActId turns the first part back into a Class.
 * generateActivityId pairs the simple class name with a timestamp, and page IDs come from a shared
 * static counter.
 */
package com.gallatix.bank.utils.common;

import android.app.Activity;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * 对于页面ID生成的辅助类
 *
 */
public class ActivityIdHelper {
    private static String IdSplit = "-";

    private static int mPageId = 0;

    /**
     * 根据Activity和Bundle，生成为此Activity的ID
     *
     * @param actClass 活动页面Class
     * @param bundle   Bundle
     */
    public static String computeId(Class<?> actClass, Bundle bundle) {
        String clsName = actClass.getName();
        String params = bundleToString(bundle);
        // Example: class com.x.Main with a bundle holding id=7 gives "com.x.Main-id7"; a null or
        // empty bundle gives "com.x.Main-".
        return clsName + IdSplit + params;
    }

    public static String computeId(String actClass, Bundle bundle) {
        String params = bundleToString(bundle);
        return actClass + IdSplit + params;
    }

    /**
     * 根据此ActivityID，获取相符合的Activity的Class
     *
     * @param actId 活动页面ID
     * @return 活动的class
     */
    public static Class<?> getActClassByActId(String actId) {
        Class<?> cls = null;
        try {
            // Splitting on the hyphen and taking the first piece recovers the class name, since
            // Java class names contain no hyphen; an unknown class prints the trace and returns
            // null.
            String clsName = actId.split(IdSplit)[0];
            cls = Class.forName(clsName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return cls;
    }

    public static String bundleToString(Bundle bundle) {
        StringBuilder builder = new StringBuilder();
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Each key is followed directly by its value's string form, with no separator, in
                // keySet iteration order.
                builder.append(key).append(bundle.get(key));
            }
        }

        return builder.toString();
    }

    /**
     * 生成一个页面ID<br/>
     * 生成之后，mPageId就会根据这个数进行下一个生成动作
     */
    public static int generatePageId() {
        // Counts down from zero: the first call returns -1, the next -2, and so on for the life of
        // the process.
        return --mPageId;
    }

    /**
     * 生成一个Activity的ID：类的简短名 + - + 时间戳
     *
     * @param activity Activity对象
     * @return Activity ID
     */
    public static String generateActivityId(Activity activity) {
        if (activity == null) {
            return null;
        }

        // The pattern gives 17 digits, year through milliseconds, so two IDs for the same class
        // differ only when made in different milliseconds.
        SimpleDateFormat formater = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());

        return activity.getClass().getSimpleName() + "-" + formater.format(Calendar
                                                                                   .getInstance()
                                                                                   .getTime());
    }
}
