/*
 * Request carrying a login id and a new shop name under the fixed function name setShopName. Both
 * values are stored exactly as given, and nothing here rejects null or blank input.
 */
package com.gallatix.bank.entity.transcode.ejyhsetshopname;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 设置店铺名称
 */
public class OutPacketsetShopNameEntity extends Requestbody {

    private final String functionName = "setShopName";

    public String getFunctionName() {
        return functionName;
    }

    private String loginId;
    private String shopName;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
