package com.gallatix.bank.entity.transcode.ejyhobtainmerchantsub;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：obtainMerchantSub
 */
public class InPacketobtainMerchantSubEntity extends CommonInPacket<InPacketobtainMerchantSubBody> {
    /*报文体*/
    private InPacketobtainMerchantSubBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketobtainMerchantSubEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketobtainMerchantSubBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketobtainMerchantSubBody responsebody) {
        this.responsebody = responsebody;
    }
}
