/*
 * Carries a list of TransBankCardListEntity items. The setter keeps the caller's list reference
 * without copying, and the getter returns null until it is set.
 */
package com.gallatix.bank.entity.transcode.ejyhwkpaycardlist;

import java.io.Serializable;
import java.util.List;

public class InPacketwkPayCardListBody implements Serializable {

    private List<TransBankCardListEntity> bankCardList;

    public List<TransBankCardListEntity> getBankCardList() {
        return bankCardList;
    }

    public void setBankCardList(List<TransBankCardListEntity> bankCardList) {
        this.bankCardList = bankCardList;
    }
}
