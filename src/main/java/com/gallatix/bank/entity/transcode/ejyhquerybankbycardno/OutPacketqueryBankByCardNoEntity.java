/*
 * Holds one card number beside the constant name returned by getFunctionName; keeping it as a
 * String preserves any leading zeros, and it is null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybankbycardno;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 重要类|根据卡号查询银行信息
 */
public class OutPacketqueryBankByCardNoEntity extends Requestbody {

    private final String functionName = "queryBankByCardNo";

    @Override
    public String getFunctionName() {
        return functionName;
    }

    private String cardNo;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
