/*
 * Reply packet for withDrawDetail: the constructor forwards the raw JSON string to CommonInPacket,
 * and the body can be read or replaced through its getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawdetail;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：withDrawDetail
 */
public class InPacketwithDrawDetailEntity extends CommonInPacket<InPacketwithDrawDetailBody> {
    /*报文体*/
    private InPacketwithDrawDetailBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketwithDrawDetailEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketwithDrawDetailBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketwithDrawDetailBody responsebody) {
        this.responsebody = responsebody;
    }
}
