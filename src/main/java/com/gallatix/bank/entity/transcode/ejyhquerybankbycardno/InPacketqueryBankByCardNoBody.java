/*
 * Response body of the card-number bank lookup: two text fields, bankName and orgNo, stored and
 * returned unchanged by plain getters and setters.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybankbycardno;

/**
 * 根据卡号查询银行信息
 */
public class InPacketqueryBankByCardNoBody {
    private String bankName;
    private String orgNo;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }
}
