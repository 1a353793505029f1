/*
 * Checks one runtime permission at a time for an activity: phone state, external storage writes or
 * fine location. On API 23 and later, a missing permission makes the method start the system
 * request and return false at once. The user's answer arrives later in the activity's
 * onRequestPermissionsResult, carrying the request code given here. A true result means the
 * permission is already held or the device predates runtime permissions. The class keeps no
 * instance state, so the lazily made singleton only spares allocations.
 */
package com.gallatix.bank.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

/**
 * 敏感权限校验器
 *
 * 在 API 23 及以上，危险权限需要在运行时动态申请；低版本直接视为已授权。
 */
public class PermissionChecker {
    public static final String TAG = PermissionChecker.class.getSimpleName();
    /**
     * Request codes that come back in onRequestPermissionsResult. Callers tell results apart by
     * these codes, so each meaning needs its own value.
     */
    public static final int READ_PHONE_STATE = 1; // 读取手机状态
    public static final int READ_WRITE_STATE = 2; // 读取存储卡
    public static final int READ_WRITE_ONRESULE = 3; // 读取存储卡设置
    public static final int LOCATION_ACQUISITION = 4; // 定位权限
    public static final int LOCATION_ACQUISITION_ONRESULE = 5; // 定位权限结果


    private static PermissionChecker checker;

    private PermissionChecker() {
    }

    /**
     * 获取敏感权限检查器实例
     */
    public static PermissionChecker getInstance() {
        // Made on first use without locking. The instance has no fields, so two threads racing
        // here would only build interchangeable objects.
        if (checker == null) {
            checker = new PermissionChecker();
        }
        return checker;
    }

    /**
     * 检查是否具有读取手机状态权限
     * @return  true--有权限   false--无权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean requestReadPhoneState(Activity activity) {
        Log.d(TAG, "android.os.Build.VERSION.SDK_INT:" + android.os.Build.VERSION.SDK_INT);
        boolean pass = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
            int permissionState = activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            // Returning false here does not mean the permission was denied: the request dialog has
            // only been started, and the outcome must be read from the callback with code
            // READ_PHONE_STATE.
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATE);
            } else {
                pass = true;
                Log.d(TAG, "权限获取成功");
            }
        } else {
            // Below API 23, dangerous permissions are granted at install time, so no check is
            // needed.
            pass = true;
        }
        return pass;
    }

    /**
     * 检查读写存储卡权限
     */
    public boolean requestReadWriteState(Activity activity) {
        boolean pass = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
            int permissionState = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, READ_WRITE_STATE);
            } else {
                pass = true;
                Log.d(TAG, "权限获取成功");
            }
        } else {
            pass = true;
        }
        return pass;
    }

    /**
     * Same storage check, but the caller chooses the request code, for example
     * READ_WRITE_ONRESULE, so its result callback can be routed separately.
     */
    public boolean requestReadWriteState(Activity activity,int dtype) {
        boolean pass = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
            int permissionState = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, dtype);
            } else {
                pass = true;
                Log.d(TAG, "权限获取成功");
            }
        } else {
            pass = true;
        }
        return pass;
    }

    /**
     * 定位权限
     */
    public boolean requestLocationState(Activity activity,int dtype) {
        boolean pass = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
            int permissionState = activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, dtype);
            } else {
                pass = true;
                Log.d(TAG, "权限获取成功");
            }
        } else {
            pass = true;
        }
        return pass;
    }



}
