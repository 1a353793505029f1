/*
 * Response wrapper for magneticStripeRecordList. It is typed on
 * InPacketmagneticStripeRecordListBody, whose BankModel list is the payload. It forwards the raw
 * JSON to CommonInPacket and keeps the body in a field with a getter and a setter.
 */
package com.gallatix.bank.entity.transcode.ejyhmagneticstriperecordlist;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：magneticStripeRecordList
 */
public class InPacketmagneticStripeRecordListEntity extends CommonInPacket<InPacketmagneticStripeRecordListBody> {
    /*报文体*/
    private InPacketmagneticStripeRecordListBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketmagneticStripeRecordListEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketmagneticStripeRecordListBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketmagneticStripeRecordListBody responsebody) {
        this.responsebody = responsebody;
    }
}
