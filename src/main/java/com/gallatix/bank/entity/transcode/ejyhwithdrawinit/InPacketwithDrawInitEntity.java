/*
 * Wraps the withDrawInit reply. The constructor hands the raw JSON text to CommonInPacket, typed
 * on InPacketwithDrawInitBody, and the class also keeps its own body field with a getter and
 * setter.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawinit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：withDrawInit
 */
public class InPacketwithDrawInitEntity extends CommonInPacket<InPacketwithDrawInitBody> {
    /*报文体*/
    private InPacketwithDrawInitBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketwithDrawInitEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketwithDrawInitBody getResponsebody() {
        return responsebody;
    }

    /**
     * Lets callers place a body here directly. getResponsebody reads only this class's own field,
     * which this setter writes.
     */
    public void setResponsebody(InPacketwithDrawInitBody responsebody) {
        this.responsebody = responsebody;
    }
}
