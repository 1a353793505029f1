/*
 * Reply packet for userBankCardList: the constructor forwards the raw JSON string to
 * CommonInPacket, and the body is read or swapped through its getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhuserbankcardlist;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：userBankCardList
 */
public class InPacketuserBankCardListEntity extends CommonInPacket<InPacketuserBankCardListBody> {
    /*报文体*/
    private InPacketuserBankCardListBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketuserBankCardListEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketuserBankCardListBody getResponsebody() {
        return responsebody;
    }

    /**
     * Assigns the reference directly, so later changes to the passed body object are seen through
     * getResponsebody.
     */
    public void setResponsebody(InPacketuserBankCardListBody responsebody) {
        this.responsebody = responsebody;
    }
}
