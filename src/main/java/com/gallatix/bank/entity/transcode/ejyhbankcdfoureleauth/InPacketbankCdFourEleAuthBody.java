/*
 * Holds a single result string, returned exactly as set with no interpretation here.
 */
package com.gallatix.bank.entity.transcode.ejyhbankcdfoureleauth;

/**
 * 银行卡四要素认证
 */
public class InPacketbankCdFourEleAuthBody {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
