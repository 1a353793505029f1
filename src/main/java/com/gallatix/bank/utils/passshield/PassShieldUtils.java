/*
 * Logs the business number at debug level under a fixed tag; initSdk does nothing else.
 */
package com.gallatix.bank.utils.passshield;

import android.app.Application;

import com.gallatix.bank.utils.common.LogFactory;

/**
 * 交易信息采集：记录本次交易的业务编号（"b_流水号,t_终端号,c_商户号"）。
 * 采集 SDK 不在本工程内，编号只写入日志。
 */
public class PassShieldUtils {

    private static final String TAG = "PassShieldUtils";

    public static void initSdk(Application application, String businessNo) {
        LogFactory.d(TAG, "businessNo=" + businessNo);
    }
}
