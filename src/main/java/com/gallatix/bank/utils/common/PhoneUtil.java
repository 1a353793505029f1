/*
 * Reads device and package facts for the running app: a semicolon-delimited device summary, the
 * SDK level, the version code and name from the PackageManager, and the first signing certificate,
 * plus a hand-off of an APK file to the installer. Every lookup goes through the BankApp
 * singleton, so these calls need the application object to exist. Package lookups catch their
 * exceptions and return "" or null instead of throwing.
 */
package com.gallatix.bank.utils.common;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.user.helper.LockHelper;

public class PhoneUtil {

    /**
     * Builds "key:value;" pairs in a fixed order: login, sdk, man, model, version, device, seri.
     * The login is the current user's login ID when user information is loaded, otherwise the last
     * username kept by LockHelper.
     */
    public static String getPhoneInfo() {
        String info = "";
        if (BusinessFactory.getUserInstance().getUserInformation() != null) {
            info += "login:" + BusinessFactory.getUserInstance().getUserInformation().getLoginID() + ";";
        } else {
            info += "login:" + LockHelper.getInstance().getLastLoginUsername() + ";";
        }
        info += "sdk:" + android.os.Build.VERSION.SDK_INT + ";";
        info += "man:" + android.os.Build.MANUFACTURER + ";";
        info += "model:" + android.os.Build.MODEL + ";";
        info += "version:" + getVersionName() + ";";
        info += "device:" + Build.DEVICE + ";";
        info += "seri:" + Build.SERIAL + ";";
        return info;
    }

    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT; // 获取SDK类型
    }

    // 安装指定路径下的APK
    public static void installAPK(String path) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
        // The installer is started from the activity stored in mLastActivity, and the app exits
        // right after, so the installer is left in front.
        BankApp.getApp().mLastActivity.startActivity(i);
        BankApp.getApp().exitApp();
    }

    /**
     * Returns the version code as a decimal string, or "" when the package lookup fails.
     */
    public static String getVersionCode() {
        String versionCode = "";
        try {
            PackageManager manager = BankApp.getApp().getPackageManager();
            PackageInfo info = manager.getPackageInfo(BankApp.getApp().getPackageName(), 0);
            versionCode = info.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName() {
        String versionName = "";
        try {
            PackageManager manager = BankApp.getApp().getPackageManager();
            PackageInfo info = manager.getPackageInfo(BankApp.getApp().getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getSettingInfo() {
        // Code and name are joined with no separator, so code 12 with name "1.2.0" gives
        // "121.2.0".
        return getVersionCode() + getVersionName();
    }

    /**
     * 得到应用的签名信息
     * @return 第一个签名的字节数组, 出错时为null
     */
    public static byte[] getSingInfo() {
        byte[] signature = null;
        try {
            PackageManager manager = BankApp.getApp().getPackageManager();
            PackageInfo info = manager.getPackageInfo(BankApp.getApp().getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Only the first entry of the signatures array is returned; any exception here,
            // including an empty array, leaves the result null.
            signature = info.signatures[0].toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signature;
    }
}
