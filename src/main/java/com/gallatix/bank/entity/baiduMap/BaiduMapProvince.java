/*
 * Serializable type that declares no fields beyond its serialVersionUID.
 */
package com.gallatix.bank.entity.baiduMap;

import java.io.Serializable;

/**
 * 地图城市数据（bdMap/bdcity.txt）中的一个省
 */
public class BaiduMapProvince implements Serializable {
	private static final long serialVersionUID = 1L;
}
