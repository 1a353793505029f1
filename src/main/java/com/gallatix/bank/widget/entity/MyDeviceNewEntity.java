/*
 * Serializable pair of an icon resource id and a TermListBean from the user terminal fee reply.
 * Serialization only succeeds if that bean type is Serializable too.
 */
package com.gallatix.bank.widget.entity;

import com.gallatix.bank.entity.transcode.ejyhgetusertermfeeinfo.InPacketgetUserTermFeeInfoBody;

import java.io.Serializable;

public class MyDeviceNewEntity implements Serializable{
    public MyDeviceNewEntity() {
    }

    public MyDeviceNewEntity(int icon, InPacketgetUserTermFeeInfoBody.TermListBean device) {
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
    InPacketgetUserTermFeeInfoBody.TermListBean mDeviceList;


    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public InPacketgetUserTermFeeInfoBody.TermListBean getmDeviceList() {
        return mDeviceList;
    }

    public void setmDeviceList(InPacketgetUserTermFeeInfoBody.TermListBean mMenuList) {
        this.mDeviceList = mMenuList;
    }
}
