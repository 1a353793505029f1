/*
 * Plain holder for three text values, a name, an identity and a status, each read and written
 * through a getter and setter with no checks, so any of them may be null.
 */
package com.gallatix.bank.entity.transcode.ejyhbankcdfoureleauthinit;

/**
 * 银行卡四要素认证初始化
 */
public class InPacketbankCdFourEleAuthInitBody {
    private String name;
    private String identity;
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
