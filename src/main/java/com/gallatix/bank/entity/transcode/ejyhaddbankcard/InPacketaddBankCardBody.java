/*
 * Reply body for adding a settlement card, holding only the isSuper string.
 */
package com.gallatix.bank.entity.transcode.ejyhaddbankcard;

/**
 * 添加结算银行卡
 */
public class InPacketaddBankCardBody {
    private String isSuper;

    public String getIsSuper() {
        return isSuper;
    }

    public void setIsSuper(String isSuper) {
        this.isSuper = isSuper;
    }
}
