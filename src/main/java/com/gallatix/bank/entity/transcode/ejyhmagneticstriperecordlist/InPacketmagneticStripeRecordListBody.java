/*
 * Response body for magneticStripeRecordList, holding a list of BankModel card records. The getter
 * returns that same list reference, not a copy.
 */
package com.gallatix.bank.entity.transcode.ejyhmagneticstriperecordlist;

import java.io.Serializable;
import java.util.List;

/**
 * InPacketmagneticStripeRecordListBody
 */
public class InPacketmagneticStripeRecordListBody implements Serializable {

    private List<BankModel> magneticStripeRecordList;

    public List<BankModel> getMagneticStripeRecordList() {
        return magneticStripeRecordList;
    }

    public void setMagneticStripeRecordList(List<BankModel> magneticStripeRecordList) {
        this.magneticStripeRecordList = magneticStripeRecordList;
    }
}
