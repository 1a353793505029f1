// Stand-in for the Landi reader SDK's data classes (com.landicorp.mpos.model/data/param), not bundled
// with the app: built from what the bundled reader code reads and writes.
package com.landicorp.mpos.data;

/** Reader information as the reader API hands it on. */
public class DeviceInfoData {
    public String csn;
    public String landiSn;
    public String pinpadSn;
    public String batteryPercent;
    public String bootVersion;
    public String ctrlVersion;
    public String userVersion;
    public String btMac;
    public String deviceType;
    public String hardwareConfigInfo;
    public String tusn;
}
