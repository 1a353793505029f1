/*
 * Hands out the app's service objects through static methods, so callers use interfaces rather
 * than implementations. The user, QR and device accessors return shared instances, while the map,
 * pay, system and store accessors build a new object on each call.
 */
package com.gallatix.bank.global.business;

import com.gallatix.bank.global.baiduMap.BaiduMapImpl;
import com.gallatix.bank.global.baiduMap.IBaiduMap;
import com.gallatix.bank.global.business.store.IStoreService;
import com.gallatix.bank.global.business.store.StoreServiceImpl;
import com.gallatix.bank.global.business.system.ISystemService;
import com.gallatix.bank.global.business.system.SystemServiceImpl;
import com.gallatix.bank.global.device.DeviceEntity;
import com.gallatix.bank.global.pay.IPayServer;
import com.gallatix.bank.global.pay.PayServerImpl;
import com.gallatix.bank.global.qrcode.IQRService;
import com.gallatix.bank.global.qrcode.QRcodemagager;
import com.gallatix.bank.global.user.IUserDatas;
import com.gallatix.bank.global.user.UserDataImpl;

public class BusinessFactory {

    /**
     * Shared user data; StoreServiceImpl reads and writes its certification and store flags
     * through this.
     */
    public static IUserDatas getUserInstance(){
        return UserDataImpl.getInstance();
    }


    /**
     * A new object each time, though its parsed data sits in a static cache.
     */
    public static IBaiduMap getBaiduInstance(){
        return new BaiduMapImpl();
    }


    public static IPayServer getPayInstance() {
        return new PayServerImpl();
    }

    public static ISystemService getSystemInstance() {
        return new SystemServiceImpl();
    }

    public static IStoreService getStoreInstance() {
        return new StoreServiceImpl();
    }

    public static IQRService getQRInstance() {
        return QRcodemagager.getInstance();
    }

    public static DeviceEntity getDeviceInstance() {
        return DeviceEntity.getInstance();
    }

    /* always reports a bound device */
    public static boolean IsBindDevice(){
        return true;
    }
}
