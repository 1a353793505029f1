/*
 * Holds the zero-fee gathering records as a single list of ZefoFeeHistoryBody, which the setter
 * stores by reference.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryzerofeegathering;

import java.util.List;

/**
 * 零手续费收款记录
 */
public class InPacketqueryZeroFeeGatheringBody {
    private List<ZefoFeeHistoryBody> zefoFeeHistory;

    public List<ZefoFeeHistoryBody> getZefoFeeHistory() {
        return zefoFeeHistory;
    }

    public void setZefoFeeHistory(List<ZefoFeeHistoryBody> zefoFeeHistory) {
        this.zefoFeeHistory = zefoFeeHistory;
    }
}
