/*
 * Request to set a shop's type, carrying loginId together with both shopType and shopTypeName
 * under the fixed, final function name setShopType.
 */
package com.gallatix.bank.entity.transcode.ejyhsetshoptype;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 设置店铺类型
 */
public class OutPacketsetShopTypeEntity extends Requestbody {

    private final String functionName = "setShopType";

    public String getFunctionName() {
        return functionName;
    }

    private String loginId;
    /**
     * shopType and shopTypeName are set independently, so nothing here keeps the two consistent
     * with each other.
     */
    private String shopType;
    private String shopTypeName;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }
}
