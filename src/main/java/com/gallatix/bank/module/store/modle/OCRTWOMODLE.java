/*
 * Read-only result holder with no setters or constructor; Gson fills bank and number from JSON.
 */
package com.gallatix.bank.module.store.modle;

/**
 * 银行卡识别返回的结果：银行名称和卡号
 */
public class OCRTWOMODLE {
    private String bank;
    private String number;

    public String getBank() {
        return bank;
    }

    public String getNumber() {
        return number;
    }
}
