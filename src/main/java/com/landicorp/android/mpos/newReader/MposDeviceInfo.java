package com.landicorp.android.mpos.newReader;

/**
 * 读卡器设备信息
 */
public class MposDeviceInfo {
    private String cSN;
    private String landiSn;
    private String pinpadSn;
    private int batteryPercent;
    private String bootVer;
    private String ctrlVer;
    private String userVer;
    private String btMac;
    private String devTyoe;
    private String hardwareConfigInfo;

    public String getCSN() {
        return cSN;
    }

    public void setCSN(String cSN) {
        this.cSN = cSN;
    }

    public String getLandiSn() {
        return landiSn;
    }

    public void setLandiSn(String landiSn) {
        this.landiSn = landiSn;
    }

    public String getPinpadSn() {
        return pinpadSn;
    }

    public void setPinpadSn(String pinpadSn) {
        this.pinpadSn = pinpadSn;
    }

    public int getBatteryPercent() {
        return batteryPercent;
    }

    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public String getBootVer() {
        return bootVer;
    }

    public void setBootVer(String bootVer) {
        this.bootVer = bootVer;
    }

    public String getCtrlVer() {
        return ctrlVer;
    }

    public void setCtrlVer(String ctrlVer) {
        this.ctrlVer = ctrlVer;
    }

    public String getUserVer() {
        return userVer;
    }

    public void setUserVer(String userVer) {
        this.userVer = userVer;
    }

    public String getBtMac() {
        return btMac;
    }

    public void setBtMac(String btMac) {
        this.btMac = btMac;
    }

    public String getDevTyoe() {
        return devTyoe;
    }

    public void setDevTyoe(String devTyoe) {
        this.devTyoe = devTyoe;
    }

    public String getHardwareConfigInfo() {
        return hardwareConfigInfo;
    }

    public void setHardwareConfigInfo(String hardwareConfigInfo) {
        this.hardwareConfigInfo = hardwareConfigInfo;
    }
}
