// Stand-in for the Landi UNS firmware-package library (com.landicorp.uns, a native library), not
// bundled with the app. No firmware packages come with the app and the stand-in readers take no
// firmware, so every file is reported as not being a UNS package.
package com.landicorp.uns;

public class unsUtil {
    public int unsUtil_CheckValid(byte[] data, int length) {
        return result.ERROR_NOT_UNS_FILE;
    }

    public int unsUtil_GetSubFileCount(byte[] data, int length) {
        return 0;
    }

    public String unsUtil_GetSubFileVersionInfo(byte[] data, int length, int index) {
        return null;
    }

    public String unsUtil_GetSubM3XFileVersionInfo(byte[] data, int length, int index) {
        return null;
    }

    public long unsUtil_UNSFileRuleIndexSetAdd(long set, int index) {
        return set | (1L << index);
    }

    public void unsUtil_UNSFileRuleIndexSetRelease(long set) {
    }

    public int unsUtil_CreateNewUNSFileFromOtherOne(byte[] data, int length, byte[] out, int outLength, long set) {
        return 0;
    }
}
