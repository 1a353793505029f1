/*
 * Response body of the card change history query: a single list of CardHistoryListBean entries,
 * which the setter stores by reference without copying.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybankcardhistory;

import java.util.List;

/**
 * 银行卡变更记录
 */
public class InPacketqueryBankCardHistoryBody {
    private List<CardHistoryListBean> cardHistoryList;

    public List<CardHistoryListBean> getCardHistoryList() {
        return cardHistoryList;
    }

    public void setCardHistoryList(List<CardHistoryListBean> cardHistoryList) {
        this.cardHistoryList = cardHistoryList;
    }
}
