/*
 * Carries five strings describing an app update (installed version, server version, update notes,
 * package size and download address), built by SettingManager.getAppVersionEntity and read through
 * plain getters and setters. The fields have package access, so code in this package can also
 * reach them directly without the accessors.
 */
package com.gallatix.bank.global.settinginfo.appupdate;

/**
 * 本地的原生版本号 服务器的版本号 升级提示信息 包大小 下载的地址
 */
public class AppVersionEntity {
    String mNativeVersion;
    String mServiceVersion;
    String mVersionUpdateInfo;
    String mServiceAppSize;
    String mServiceAppUrl;

    /**
     * All five arguments are Strings, so their order must match the caller's: SettingManager
     * passes native version, service version, update info, size, then URL, and a swapped pair
     * would compile unnoticed.
     */
    public AppVersionEntity(String mNativeVersion, String mServiceVersion, String mVersionUpdateInfo, String mServiceAppSize, String mServiceAppUrl) {
        this.mNativeVersion = mNativeVersion;
        this.mServiceVersion = mServiceVersion;
        this.mVersionUpdateInfo = mVersionUpdateInfo;
        this.mServiceAppSize = mServiceAppSize;
        this.mServiceAppUrl = mServiceAppUrl;
    }

    public String getmNativeVersion() {
        return mNativeVersion;
    }

    public void setmNativeVersion(String mNativeVersion) {
        this.mNativeVersion = mNativeVersion;
    }

    public String getmServiceVersion() {
        return mServiceVersion;
    }

    public void setmServiceVersion(String mServiceVersion) {
        this.mServiceVersion = mServiceVersion;
    }

    public String getmVersionUpdateInfo() {
        return mVersionUpdateInfo;
    }

    public void setmVersionUpdateInfo(String mVersionUpdateInfo) {
        this.mVersionUpdateInfo = mVersionUpdateInfo;
    }

    public String getmServiceAppSize() {
        return mServiceAppSize;
    }

    public void setmServiceAppSize(String mServiceAppSize) {
        this.mServiceAppSize = mServiceAppSize;
    }

    public String getmServiceAppUrl() {
        return mServiceAppUrl;
    }

    public void setmServiceAppUrl(String mServiceAppUrl) {
        this.mServiceAppUrl = mServiceAppUrl;
    }
}
