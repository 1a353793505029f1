/*
 * Holds map constants: two codes for where the map is opened from, and the API key read from
 * MPConfig.
 */
package com.gallatix.bank.utils.map;

import com.gallatix.bank.constant.MPConfig;

public class FroadMapManager {
    public FroadMapManager() {

    }

    public static final int CALL_FROM_INQUIRY = 0;//从交易查询中打开地图
    public static final int CALL_FROM_RESERVE = 1;//从预定中打开地图

    public static final String API_KEY = MPConfig.BAIDU_MAP_API_KEY_CURRENT;//百度地图API KEY
}
