/*
 * Declares one accessor that returns the full list of BaiduMapProvince entries.
 */
package com.gallatix.bank.global.baiduMap;

import com.gallatix.bank.entity.baiduMap.BaiduMapProvince;

import java.util.List;

public interface IBaiduMap {


       List<BaiduMapProvince> getData();


}
