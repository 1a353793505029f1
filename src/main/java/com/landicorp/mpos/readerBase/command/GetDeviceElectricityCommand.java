/*
 * Queries the reader's battery level and reports it as a DeviceElectricity value taken from the
 * first byte of FF54 in the TLV reply.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;

/**
 * 获取读卡器电量
 */
public class GetDeviceElectricityCommand extends BaseCommandCell {

    public BasicReaderListeners.GetDeviceElectricityListener getDeviceElectricityListener = null;

    public GetDeviceElectricityCommand() {
        super("FF0A");
        this.cla = (byte) 0x02;
        this.ins = (byte) 0x00;
    }

    @Override
    protected void onSuccess() {
        if (getDeviceElectricityListener != null) {
            // 获取电量等级
            byte capacity = parseTlv().get("FF54").getValue()[0];
            BasicReaderListeners.DeviceElectricity deviceElectricity = null;
            // Bytes 0x00 to 0x05 map in rising order from a bad battery to a full one. Any other
            // byte leaves the value null, and the listener still receives that null.
            if (capacity == 0x00) {
                deviceElectricity = BasicReaderListeners.DeviceElectricity.BAD_BATTERY;
            } else if (capacity == 0x01) {
                deviceElectricity = BasicReaderListeners.DeviceElectricity.NEED_CHARGE;
            } else if (capacity == 0x02) {
                deviceElectricity = BasicReaderListeners.DeviceElectricity.LOW_BATTERY;
            } else if (capacity == 0x03) {
                deviceElectricity = BasicReaderListeners.DeviceElectricity.NORMAL_BATTERY;
            } else if (capacity == 0x04) {
                deviceElectricity = BasicReaderListeners.DeviceElectricity.HIGH_BATTERY;
            } else if (capacity == 0x05) {
                deviceElectricity = BasicReaderListeners.DeviceElectricity.FULL_BATTERY;
            }
            getDeviceElectricityListener.onGetDeviceElectricitySucc(deviceElectricity);
        }

    }
}
