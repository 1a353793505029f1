/*
 * Request body for addGoodsDetails. The fixed functionName identifies the call, and it carries the
 * login id and the list of Good products.
 */
package com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails;

import com.gallatix.bank.entity.transcode.request.Requestbody;
import java.util.List;

/**
 * 保存店铺商品
 */
public class OutPacketaddGoodsDetailsEntity extends Requestbody {

    private final String functionName = "addGoodsDetails";

    public String getFunctionName() {
        return functionName;
    }

    private String loginId;
    /**
     * The list is sent as given; nothing here copies it or checks for null or duplicates.
     */
    private List<Good> goodsList;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public List<Good> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Good> goodsList) {
        this.goodsList = goodsList;
    }
}
