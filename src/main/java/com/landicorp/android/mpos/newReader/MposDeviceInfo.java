/*
 * Holder for reader device details. Only cSN has a getter; every other field is set through its
 * own setter and cannot be read back by other code.
 */
package com.landicorp.android.mpos.newReader;

/**
 * 读卡器设备信息
 */
public class MposDeviceInfo {
    private String cSN;
    private String landiSn;
    private String pinpadSn;
    /**
     * An int, so it reads 0 until set.
     */
    private int batteryPercent;
    private String bootVer;
    private String ctrlVer;
    private String userVer;
    private String btMac;
    /**
     * Named as it stands.
     */
    private String devTyoe;
    private String hardwareConfigInfo;

    public String getCSN() {
        return cSN;
    }

    /**
     * Stores the value as given, including null.
     */
    public void setCSN(String cSN) {
        this.cSN = cSN;
    }

    public void setLandiSn(String landiSn) {
        this.landiSn = landiSn;
    }

    public void setPinpadSn(String pinpadSn) {
        this.pinpadSn = pinpadSn;
    }

    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public void setBootVer(String bootVer) {
        this.bootVer = bootVer;
    }

    public void setCtrlVer(String ctrlVer) {
        this.ctrlVer = ctrlVer;
    }

    public void setUserVer(String userVer) {
        this.userVer = userVer;
    }

    public void setBtMac(String btMac) {
        this.btMac = btMac;
    }

    public void setDevTyoe(String devTyoe) {
        this.devTyoe = devTyoe;
    }

    public void setHardwareConfigInfo(String hardwareConfigInfo) {
        this.hardwareConfigInfo = hardwareConfigInfo;
    }
}
