package com.gallatix.bank.entity.transcode.ejyhmycustomer;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 我的客户应答。
 */
public class InPacketmyCustomerEntity extends CommonInPacket<InPacketmyCustomerBody> {
    /*报文体*/
    private InPacketmyCustomerBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketmyCustomerEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketmyCustomerBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketmyCustomerBody responsebody) {
        this.responsebody = responsebody;
    }

    public Responsesecurity getResponsesecurity() {
        return responsesecurity;
    }

    public void setResponsesecurity(Responsesecurity responsesecurity) {
        this.responsesecurity = responsesecurity;
    }
}
