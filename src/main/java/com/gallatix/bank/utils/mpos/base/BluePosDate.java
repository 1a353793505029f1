/*
 * Stores and reads back the name of the last connected Bluetooth card reader through
 * PreferenceManager, using one fixed key for both calls.
 */
package com.gallatix.bank.utils.mpos.base;

import com.gallatix.bank.utils.common.PreferenceManager;

public class BluePosDate {
    /**
     * mpos最后一次连接的蓝牙名称
     */
    private static final String BLUE_POS_LAST_DEVICE_NAME_SP="bluepos last device name";

    /**
     * 存储mpos最后一次连接蓝牙名称方法
     * @param deviceName 蓝牙名称
     */
    public static void saveLastDeviceName(String deviceName){
        PreferenceManager.save(new Object[]{BLUE_POS_LAST_DEVICE_NAME_SP,deviceName});
    }

    /**
     *  获取上次连接蓝牙名称方法
     * @return 蓝牙名称
     */
    public static String getLastDeviceName(){
        // The cast assumes whatever was saved under this key is a String.
        return (String) PreferenceManager.get(new Object[]{BLUE_POS_LAST_DEVICE_NAME_SP,""});
    }
}
