/*
 * Collects device and app identity: model, brand, IMSI, Android ID, MAC via MacUtils and an
 * IMEI-style device ID, plus package name, version and label lookups. getDeviceUniqueId joins the
 * pieces with "|", and getDeviceBindUniqueId puts "SYS_TYPE:1" in front. The device ID is stored
 * in two places, a file under external storage and the "save_imei" entry through SpUtils, so later
 * calls with useMemory return the stored value instead of asking TelephonyManager again. The
 * system lookups catch their exceptions and fall back to an empty string.
 */
package com.gallatix.bank.utils.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.DeviceUtils;
import com.gallatix.bank.utils.FileUtils;
import com.gallatix.bank.utils.MacUtils;

import java.io.File;

/**
 * 设备信息工具类
 */
public class DeviceHelper {

    private static String TAG = DeviceHelper.class.getSimpleName();

    /**
     * Computed once at class load from the external storage root; the file read and written is
     * this directory plus IMEI_FILE_PATH.
     */
    public static final String IMEI_PATH = Environment.getExternalStorageDirectory().
            getAbsolutePath() + "/sfjf_imei/";

    public static final String IMEI_FILE_PATH = "imei";

    /**
     * 得到设备的唯一标示
     *
     * @return String
     */
    public static String getDeviceUniqueId() {
        // Fields come in a fixed order as LABEL:value, and a lookup that finds nothing adds only
        // its label, such as "IMSI:". Building this also runs getDeviceId(), which may write the
        // stored ID.
        String ret = StringUtil
                .mergeMutableArgs("|", "NAME:" + getDeviceModel(),
                                  "DEVICE_ID:" ,
                                  "MAC:" + MacUtils.getAdresseMAC(BankApp.getApp()),
                                  "ANDROID_ID:" + getAndroidId(), "IMSI:" + getIMSI(),
                                  "IMEI:" + getDeviceId());
        LogFactory.e("DeviceHelper", ret);

        return ret;
    }

    /**
     * 得到设备绑定的唯一标示
     *
     * @return String
     */
    public static String getDeviceBindUniqueId() {
        return "SYS_TYPE:1" + "|" + getDeviceUniqueId();
    }

    /**
     * @return 获取MAC表的地址，如果没有wifi模块，或者打开了飞行模式，都不能获取
     */
    private static String getMacAddress() {
        String ret;
        try {
            WifiManager wifi = (WifiManager)
                                       BankApp.getApp().getApplicationContext()
                                               .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            ret = info.getMacAddress();
            if (ret == null) {
                ret = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = "";
        }

        return ret;
    }

    /**
     * @return String IMEI信息
     */
    public static String getDeviceId() {

        return getDeviceId(true);
    }

    /**
     *
     * @param useMemory 是否使用本地内存存储
     * @return IMEI信息
     */
    public static String getDeviceId(boolean useMemory) {
        String imei_meid;

        // With useMemory, the stored value (file, then preferences) wins. The system is asked
        // otherwise or when neither holds one, which keeps the ID stable across calls.
        if (useMemory && !TextUtils.isEmpty(getDeviceIdByMemory())) {//从本地内存获取
            // getDeviceIdByMemory runs again here, reading the file or preferences a second time.
            imei_meid = getDeviceIdByMemory();
            Log.d(TAG, "tag-n debug imei_meid*******:getDeviceIdByMemory");

        } else {
            imei_meid = getDeviceIdBySystem();//从系统内存获取
            Log.d(TAG, "tag-n debug imei_meid*******:getDeviceIdBySystem");
        }
        Log.d(TAG, "tag-n debug imei_meid*******:" + imei_meid);

        return imei_meid;
    }

    /**
     * 从系统获取Imei号
     * @return String
     */
    public static String getDeviceIdBySystem() {
        String imei_meid;
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) BankApp.getApp().
                                 getSystemService(Context.TELEPHONY_SERVICE);
            // TelephonyManager.getDeviceId can throw or return null; both become an empty string,
            // which the next step replaces.
            imei_meid = mTelephonyMgr.getDeviceId();
            if (TextUtils.isEmpty(imei_meid)) {
                imei_meid = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            imei_meid = "";
        }
        // 从系统获取不到IMEI号时，使用DeviceUtils生成的唯一ID
        if (TextUtils.isEmpty(imei_meid)) {
            // The generated ID is then stored just like a real IMEI, so later memory reads return
            // it.
            imei_meid = DeviceUtils.getUniqueID();
        }
        Log.d(TAG, "tag-n debug imei_meid*******:" + imei_meid);
        // Writing both stores lets a later getDeviceIdByMemory recover the ID from either one.
        saveImeiFile(imei_meid);
        SpUtils.saveString(BankApp.getApp(), "save_imei", imei_meid);
        return imei_meid;
    }

    /**
     * 从本地内存获取Imei号信息
     * @return String
     */
    public static String getDeviceIdByMemory() {
        String imei_meid = "";
        File file = new File(IMEI_PATH + IMEI_FILE_PATH);
        if (file.exists()) {
            // The file comes first; when it is missing or empty, the preferences value is used.
            imei_meid = FileUtils.getFileContent(file);
        }
        if (TextUtils.isEmpty(imei_meid)) {
            imei_meid = SpUtils.getString(BankApp.getApp(), "save_imei");
            // Rebuilds the file from the preferences value only when the file does not exist, so a
            // file that exists but is empty is left alone.
            if(!file.exists()){
               saveImeiFile(imei_meid);
            }
        }
        return imei_meid;
    }

    /**
     * 保存Imei号
     * @param imei  -- Imei号
     */
    private static void saveImeiFile(String imei) {
        FileUtils.saveImeiFile(imei, IMEI_PATH, IMEI_FILE_PATH);
    }

    private static String getAndroidId() {
        String ANDROID_ID = "";
        try {
            // The key is ANDROID_ID; a null or empty result and any exception all become an empty
            // string.
            ANDROID_ID = android.provider.Settings.System
                                 .getString(BankApp.getApp().getContentResolver(),
                                            android.provider.Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(ANDROID_ID)) {
                ANDROID_ID = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            ANDROID_ID = "";
        }

        return ANDROID_ID;
    }

    public static String getIMSI() {
        String imsi = "";
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager)
                                                     BankApp.getApp().
                                                             getSystemService(Context.TELEPHONY_SERVICE);
            // getSubscriberId gives the SIM's IMSI; with no SIM or on error the result is an empty
            // string.
            imsi = mTelephonyMgr.getSubscriberId();
            if (TextUtils.isEmpty(imsi)) {
                imsi = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            imsi = "";
        }
        return imsi;
    }

    public static String getDeviceModel() {
        String deviceModel = android.os.Build.MODEL;
        return deviceModel;
    }

    public static String getDeviceBrand() {
        String deviceBrand = android.os.Build.BRAND;
        return deviceBrand;
    }

    /**
     * 获取包名
     */
    public static String getPackName(Context ctx) {
        return ctx.getPackageName();
    }

    /**
     * 获取软件版本名
     */
    public static String getVerName(Context ctx, String packName) {
        String verName = "";
        try {
            // Looks up any installed package by name; an unknown name leaves the empty string.
            verName = ctx.getPackageManager().getPackageInfo(packName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return verName;
    }

    /**
     * @category 获取应用程序版本号
     */
    public static int getVerCode(Context context, String packageName) {
        int verCode = 0;
        try {
            // An unknown package name leaves 0.
            verCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return verCode;
    }

    /**
     * 获取应用的名称
     */
    public static String getAppName(Context ctx) {
        String appName = "";
        try {
            PackageManager packManager = ctx.getPackageManager();
            ApplicationInfo appInfo = ctx.getApplicationInfo();
            // The label is cast to String, and any failure, including a label that is not a
            // String, leaves the empty string.
            appName = (String) packManager.getApplicationLabel(appInfo);
        } catch (Exception e) {
        }

        return appName;
    }
}
