/*
 * Holds a single tips string, stored and returned unchanged.
 */
package com.gallatix.bank.entity.transcode.ejyhapplymedalinit;

/**
 * 勋章申请初始化（提示语）应答报文体。
 */
public class InPacketapplyMedalInitBody {
    private String tips;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
