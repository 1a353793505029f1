/*
 * One record in the experience history, with five text fields, each reached through a plain getter
 * and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryexp;

/**
 * 经验值记录。
 */
public class ExpHisList {
    private String expFlag;
    private String desc;
    /**
     * exp is a String; nothing here parses it or checks its sign, so the caller interprets the
     * value.
     */
    private String exp;
    private String serialNum;
    /**
     * The field is named getTime, which makes its accessor getGetTime.
     */
    private String getTime;

    public String getExpFlag() {
        return expFlag;
    }

    public void setExpFlag(String expFlag) {
        this.expFlag = expFlag;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }
}
