/*
 * Wraps the zeroFeeGatheringDetail reply. The JSON text goes to CommonInPacket, typed on
 * InPacketzeroFeeGatheringDetailBody, and this class keeps its own body field with a getter and
 * setter.
 */
package com.gallatix.bank.entity.transcode.ejyhzerofeegatheringdetail;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：zeroFeeGatheringDetail
 */
public class InPacketzeroFeeGatheringDetailEntity extends CommonInPacket<InPacketzeroFeeGatheringDetailBody> {
    /*报文体*/
    private InPacketzeroFeeGatheringDetailBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketzeroFeeGatheringDetailEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketzeroFeeGatheringDetailBody getResponsebody() {
        return responsebody;
    }

    /**
     * Writes only this class's field. getResponsebody returns whatever was last stored here.
     */
    public void setResponsebody(InPacketzeroFeeGatheringDetailBody responsebody) {
        this.responsebody = responsebody;
    }
}
