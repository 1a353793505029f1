// Stand-in for the Landi reader SDK's data classes (com.landicorp.mpos.model/data/param), not bundled
// with the app: built from what the bundled reader code reads and writes.
package com.landicorp.mpos.model;

import com.landicorp.mpos.data.DeviceInfoData;

/**
 * The device-information reply as DeviceInfoCommand keeps it: one field per TLV tag. toData gives
 * the named form the reader API hands on; which tag carries which item is the stand-in reader's
 * assignment (LandiStandInDevice answers with the same tags).
 */
public class DeviceInfo {
    public byte tagFF1C;
    public String tagFF1E;
    public String tagFF1F;
    public String tagFF21;
    public String tagFF22;
    public String tagFF26;
    public String tagFF27;
    public String tagFF28;
    public String tagFF29;
    public String tagFF2A;
    public DeviceInfoExtra tagFF2F;
    public String tagFF30;
    public String tagFF3D;
    public String tagFF53;
    public byte[] tagFF69;
    public byte[] tagFF6A;
    public String tagFF76;
    public String tagDF01;

    public DeviceInfoData toData() {
        DeviceInfoData d = new DeviceInfoData();
        d.csn = tagFF21;
        d.landiSn = tagFF22;
        d.deviceType = tagFF26;
        d.bootVersion = tagFF27;
        d.ctrlVersion = tagFF28;
        d.userVersion = tagFF29;
        d.pinpadSn = tagFF2A;
        d.btMac = tagFF1E;
        d.batteryPercent = tagFF30;
        d.hardwareConfigInfo = tagFF3D;
        d.tusn = tagFF76;
        return d;
    }
}
