/*
 * Holds a fee reply: an id, an amount and a remaining-days count, all plain strings returned as
 * set.
 */
package com.gallatix.bank.entity.transcode.ejyhgetninetyuserinfo;

public class InPacketgetNinetyUserInfoBody {
    /**营费收取编号*/

    private String fid;
    /**营费收取金额*/

    private String payByMoney;
    /**当前支付周期距离结束的天数 >0,则显示X天 =0，则显示重新  <0,则不显示*/

    private String surplusDate;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getPayByMoney() {
        return payByMoney;
    }

    public void setPayByMoney(String payByMoney) {
        this.payByMoney = payByMoney;
    }

    /**
     * Returned as a string, so the caller must parse it into a number before making the sign test
     * its comment describes.
     */
    public String getSurplusDate() {
        return surplusDate;
    }

    public void setSurplusDate(String surplusDate) {
        this.surplusDate = surplusDate;
    }
}
