/*
 * Builds a device identifier from hashes of the phone's device ID, SIM serial number and Android
 * ID, packed into a UUID string. getUniqueID reads these values from the application's
 * TelephonyManager and system settings on every call, so READ_PHONE_STATE must already be granted.
 * main repeats the same packing with fixed values.
 */
package com.gallatix.bank.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.gallatix.bank.global.BankApp;

import java.util.UUID;

/**
 * 获取手机唯一标识码
 *
 * 由 IMEI、SIM 卡序列号和 Android 设备ID 的 hashcode 组合生成 UUID，
 * 需要申请权限 - Manifest.permission.READ_PHONE_STATE
 */
public class DeviceUtils {
    private static final String TAG = "DeviceUtils";
    /**
     * Holds the last ID that getUniqueID returned; volatile, so a write on one thread is visible
     * to other threads.
     */
    protected static volatile String uniqueId;

    public static String getUniqueID() {

        //获取hashcode码
        TelephonyManager tm = (TelephonyManager) BankApp.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        // Concatenating with "" turns a null result into the text "null", so the hashCode calls
        // below never receive a null.
        String tmDevice = "" + tm.getDeviceId();
        String tmSerial = "" + tm.getSimSerialNumber();
        String androidId = "" + Settings.Secure.getString(BankApp.getApp().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The Android ID hash fills the high 64 bits. The device ID hash is shifted into the upper
        // half of the low 64 bits and OR-ed with the SIM serial hash.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        uniqueId = deviceUuid.toString();
        return uniqueId;
    }

    public static void main(String[] args) {
        String tmDevice = "";
        String tmSerial = "";
        String androidId = "08373242e2c88c6d";
        // With both phone strings empty, each hashCode is 0, so the low 64 bits are 0 and only the
        // Android ID decides the UUID.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        String uniqueId = deviceUuid.toString();
        System.err.println("测试DI:" + uniqueId);
    }
}
