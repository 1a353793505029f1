/*
 * Holds the remove-special-login-way response. The body is typed only as Object, and the JSON
 * string goes to CommonInPacket.
 */
package com.gallatix.bank.entity.transcode.ejyhremovespecialloginway;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：removeSpecialLoginWay
 */
public class InPacketremoveSpecialLoginWayEntity extends CommonInPacket<Object> {
    /*报文体*/
    private Object responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketremoveSpecialLoginWayEntity(String jsonPacket) {
        super(jsonPacket);
    }

    /**
     * Declared as Object, so callers must check or cast it before reading any field.
     */
    public Object getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(Object responsebody) {
        this.responsebody = responsebody;
    }
}
