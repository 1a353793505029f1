/*
 * Declares static native entry points into the egis_security shared library and loads that library
 * when the class is first initialized. The static block picks between a library file in the
 * controller's SDK folder and the bundled library, depending on
 * PriderexDloadController.getLoadDynamicSo. Every method is native, so the first call to any of
 * them runs the loading first.
 */
package com.priderex.caesar.sdk.common;

import android.content.Context;

import com.priderex.caesar.sdk.dload.PriderexDloadController;
import com.priderex.caesar.sdk.dload.SoLoadLogger;

import java.io.File;
import java.util.ArrayList;

/**
 * 原生存储相关数据的jni的算法相关实现类。
 */
public class NativeStoreStrategy {

    /**
     * Expected return value of getSecuritySoVersion for the bundled library; a mismatch aborts
     * class initialization.
     */
    public static final String SECURITY_SO_VERSION = "5.5.3";

    static {
        if (PriderexDloadController.getLoadDynamicSo()) {
            try {
                // Loads the library by absolute path from the folder the controller manages.
                System.load(PriderexDloadController.mSdkFloder + File.separator + "libegis_security.so");
            } catch (Throwable inner) {
                // fall back to the bundled library
                PriderexDloadController.markVersion("", false);
                // If the folder load throws anything, a failed version marker is recorded with the
                // controller and the bundled library is loaded instead; the version check is
                // skipped on this path.
                System.loadLibrary("egis_security");
            }
        } else {
            SoLoadLogger.log("loadLibrary egis_security");
            System.loadLibrary("egis_security");
            // Checked only after loadLibrary, since getSecuritySoVersion is itself native;
            // throwing here fails class initialization, so later uses of this class raise
            // NoClassDefFoundError.
            if (!SECURITY_SO_VERSION.equals(getSecuritySoVersion()))
                throw new RuntimeException("please use version 5.5.3 libegis_security.so");

        }
    }


    public static native String decodeJSONVersion3_4(String base64);

    public static native void deleteFileList3_4(String uniqueId, String fileName, int type);

    public static native byte[] dencrypted(byte[] data, int key);

    public static native String encodeJSONVersion3_4(String data);

    public static native byte[] encrypted(byte[] data, int key);

    public static native String getDexHooks();

    /**
     * 读取存储的文件列表
     *
     * @param uniqueId 唯一id作为key存储
     * @param fileName 文件名称
     * @param type     文件类型
     */
    public static native ArrayList<String> getFileListValues3_4(String uniqueId, String fileName, int type);

    public static native byte[] getParams(Context context, String tag);

    public static native byte[] getParamsWithApps(Context context, String tag, boolean mIfAppList);

    public static native String getSecuritySoVersion();

    public static native String getSoHooks();

    public static native boolean isDebugging();

    public static native int qemuCheck();

    public static native void saveFile3_4(String uniqueId, String data, int len, String fileName, int type);

    public static native String splitArray(String[] lineArray, int length, String[] divp);

    public static native String[] splitString(String str, int length);


}
