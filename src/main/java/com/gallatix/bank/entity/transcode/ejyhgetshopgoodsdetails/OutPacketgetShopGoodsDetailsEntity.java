/*
 * Request for getShopGoodsDetails: a fixed function name plus one caller-set loginId. The name is
 * spelled loginId, unlike loginID in the sibling requests, and this matters to any serialization
 * that maps fields by name.
 */
package com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 查询店铺商品
 */
public class OutPacketgetShopGoodsDetailsEntity extends Requestbody {

    private final String functionName = "getShopGoodsDetails";

    public String getFunctionName() {
        return functionName;
    }

    private String loginId;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
