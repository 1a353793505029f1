/*
 * Response body for getBankCardList, holding one list of BankCardListEntity items.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbankcardlist;

import java.util.List;

/**
 * 查询银行卡列表
 */
public class InPacketgetBankCardListBody {
    /**
     * Null until set; getBankCardList returns this same list, not a copy.
     */
    private List<BankCardListEntity> bankCardList;

    public List<BankCardListEntity> getBankCardList() {
        return bankCardList;
    }

    public void setBankCardList(List<BankCardListEntity> bankCardList) {
        this.bankCardList = bankCardList;
    }
}
