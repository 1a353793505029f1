/*
 * Holds one transaction code string with a getter and setter, and is serializable.
 */
package com.gallatix.bank.entity.transcode.ejyhwktransreceiptinit;

/**
 * 收款方式
 */
public class TransTypeListBean implements java.io.Serializable {
    private String transCode;

    public String getTransCode() {
        return transCode;
    }

    public void setTransCode(String transCode) {
        this.transCode = transCode;
    }
}
