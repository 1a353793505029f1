/*
 * One branch entry in a branch-list response: a branch id and a branch name, both plain strings
 * with accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist;

import java.io.Serializable;

/**
 * 开户支行
 */
public class BankBrankList implements Serializable {
    /**
     * Held as text, not a number, so ids are compared with equals.
     */
    private String bankBranchId;
    private String bankBranchName;

    public String getBankBranchId() {
        return bankBranchId;
    }

    public void setBankBranchId(String bankBranchId) {
        this.bankBranchId = bankBranchId;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }
}
