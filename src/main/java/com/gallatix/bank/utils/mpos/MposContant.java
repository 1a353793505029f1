/*
 * Holds card-reader settings: a swipe timeout, three enum lists that group reader types, a list of
 * DeviceListEntity items, a default reader code, and getDeviceType. getDeviceType turns numeric
 * reader codes into MposTypeEnum values. All the lists are public, static ArrayLists, so every
 * caller shares them and can change them.
 */
package com.gallatix.bank.utils.mpos;

import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * MPOS参数
 * <p/>
 *
 */
public class MposContant {
	
	/** 刷卡超时时间(单位为s) */
	public static final int SPLASH_CARD_TIMEOUT = 45;

    /** 磁条卡设备列表 */
	public static List<MposTypeEnum> MPOS_DEVICE_LIST = new ArrayList<MposTypeEnum>();
	static {
        // MPOS_DEVICE_LIST and AMPOS_DEVICE_LIST get the same four readers in the same order, but
        // they are separate lists, so a change to one does not reach the other.
        MPOS_DEVICE_LIST.add(MposTypeEnum.MP100Blue);
        MPOS_DEVICE_LIST.add(MposTypeEnum.M35Blue);
        MPOS_DEVICE_LIST.add(MposTypeEnum.MP46Blue);
        MPOS_DEVICE_LIST.add(MposTypeEnum.P84Blue);

	}
	
	/** 读卡器耳机设备列表 */
	public static List<MposTypeEnum> HEAD_DEVICE_LIST = new ArrayList<MposTypeEnum>();
	static {
		HEAD_DEVICE_LIST.add(MposTypeEnum.Aishua_5);
		HEAD_DEVICE_LIST.add(MposTypeEnum.Aishua_i21v);
		HEAD_DEVICE_LIST.add(MposTypeEnum.BBpos);
		HEAD_DEVICE_LIST.add(MposTypeEnum.XDL);
	}
	
	/** AMPOS设备列表 */
	public static List<MposTypeEnum> AMPOS_DEVICE_LIST = new ArrayList<MposTypeEnum>();
	static {
		AMPOS_DEVICE_LIST.add(MposTypeEnum.MP100Blue);
		AMPOS_DEVICE_LIST.add(MposTypeEnum.M35Blue);
		AMPOS_DEVICE_LIST.add(MposTypeEnum.MP46Blue);
		AMPOS_DEVICE_LIST.add(MposTypeEnum.P84Blue);
	}

    /**
     * Starts empty, and nothing in this class adds to it.
     */
    public static List<DeviceListEntity> DEFU_DEVICE_LIST = new ArrayList<DeviceListEntity>();// 德孚设备列表

    // 默认读卡器(蓝牙mp100)
    public static int DEFAULT_READ_DEVICE = 19;

    /**
     * Codes 1 to 22 each map to one reader. Any other code, including 0 and negatives, returns
     * null, so callers must check the result. DEFAULT_READ_DEVICE, 19, maps to MP100Blue here.
     */
    public static MposTypeEnum getDeviceType(int type) {
        MposTypeEnum enu = null;

        switch (type) {
            case 1:
                enu = MposTypeEnum.Aishua_5;
                break;
            case 2:
                enu = MposTypeEnum.BlueTooth_1;
                break;
            case 3:
                enu = MposTypeEnum.BBpos;
                break;
            case 4:
                enu = MposTypeEnum.BBposBlue;
                break;
            case 5:
                enu = MposTypeEnum.ZFTBlue;
                break;
            case 6:
                enu = MposTypeEnum.XDL;
                break;
            case 7:
                enu = MposTypeEnum.BBposBlueHead;
                break;
            case 8:
                enu = MposTypeEnum.BBposBlue11;
                break;
            case 9:
                enu = MposTypeEnum.P27;
                break;
            case 10:
                enu = MposTypeEnum.BBposM361;
                break;
            case 11:
                enu = MposTypeEnum.Aishua_i21v;
                break;
            case 12:
                enu = MposTypeEnum.Aishua_i21bv;
                break;
            case 13:
                enu = MposTypeEnum.AnFuBlueHead;
                break;
            case 14:
                enu = MposTypeEnum.AnFuBlue;
                break;
            case 15:
                enu = MposTypeEnum.LanFuBao; // 蓝付宝
                break;
            case 16:
                enu = MposTypeEnum.BBposBlueHead198;
                break;
            case 17:
                enu = MposTypeEnum.JHL60Blue;
                break;
            case 18:
                enu = MposTypeEnum.WM31Blue;
                break;
            case 19:
                enu = MposTypeEnum.MP100Blue;
                break;
            case 20:
                // Code 20 gives M35Blue, the reader that MposBuilder treats specially for track
                // prefixes and all-F PINs.
                enu = MposTypeEnum.M35Blue;
                break;
            case 21:
                enu = MposTypeEnum.MP46Blue;
                break;
            case 22:
                enu = MposTypeEnum.P84Blue;
                break;
        }
        return enu;
    }

}
