/*
 * Serializable pair of an icon resource id and a DeviceListEntity. Serialization only succeeds if
 * the held DeviceListEntity is itself Serializable.
 */
package com.gallatix.bank.widget.entity;

import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;

import java.io.Serializable;

public class MyDeviceEntity implements Serializable {

    public MyDeviceEntity() {
    }

    public MyDeviceEntity(int icon, DeviceListEntity device) {
        this.icon = icon;
        this.mDeviceList = device;
    }

    /**
     * 图标
     */
    private int icon;
    /**
     * 设备信息
     */
    public DeviceListEntity mDeviceList;


    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * Returns the same object that was stored, so changes made through it show up in this entity.
     */
    public DeviceListEntity getmDeviceList() {
        return mDeviceList;
    }

    public void setmDeviceList(DeviceListEntity mMenuList) {
        this.mDeviceList = mMenuList;
    }
}
