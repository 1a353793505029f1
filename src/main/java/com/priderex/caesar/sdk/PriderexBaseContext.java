/*
 * Configuration holder for the Priderex SDK. The Context is fixed at construction. The five string
 * settings have setters only, start null and may be set in any order.
 */
package com.priderex.caesar.sdk;

import android.content.Context;

/**
 * SDK 的运行参数：应用、AppId/AppKey、设备标识服务地址、场景标签、业务号
 */
public class PriderexBaseContext {
    private final Context context;
    private String appId;
    private String appKey;
    private String didServerUrl;
    private String tag;
    private String businessNo;

    public PriderexBaseContext(Context context) {
        // The context is stored as given, so passing an Activity keeps it referenced for as long
        // as this object lives.
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDidServerUrl(String didServerUrl) {
        this.didServerUrl = didServerUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }
}
