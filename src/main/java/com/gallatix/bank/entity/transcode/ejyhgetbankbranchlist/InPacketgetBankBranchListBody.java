/*
 * Response body for getBankBranchList, holding one list of BankBrankList entries.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist;

import java.util.List;

/**
 * 查询开户支行
 */
public class InPacketgetBankBranchListBody {
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<BankBrankList> bankBranchList;

    public List<BankBrankList> getBankBranchList() {
        return bankBranchList;
    }

    public void setBankBranchList(List<BankBrankList> bankBranchList) {
        this.bankBranchList = bankBranchList;
    }
}
