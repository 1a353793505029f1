/*
 * Loads province and city data from a bundled asset text file and parses it with Gson into a list
 * held in a static field.
 */
package com.gallatix.bank.global.baiduMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallatix.bank.entity.baiduMap.BaiduMapProvince;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.file.FileUtil;

import java.util.List;

public class BaiduMapImpl implements IBaiduMap {


    private static List<BaiduMapProvince> maps;

    @Override
    public List<BaiduMapProvince> getData() {
        String cityDataStr = FileUtil.readContentFromAssets(BankApp.getApp(), "bdMap/bdcity.txt");
        Gson gson = new Gson();
        // The asset is read on every call, but only the first call parses it; later calls return
        // the cached list.
        if (maps == null) {
            maps = gson.fromJson(cityDataStr, new TypeToken<List<BaiduMapProvince>>() {
            }.getType());
        }
        return maps;
    }
}
