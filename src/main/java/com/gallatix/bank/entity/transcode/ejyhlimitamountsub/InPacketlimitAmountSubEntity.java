/*
 * Models the incoming reply for the trade amount change, typed on InPacketlimitAmountSubBody. The
 * constructor only passes the raw JSON string to the CommonInPacket constructor.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitamountsub;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 修改交易额
 */
public class InPacketlimitAmountSubEntity extends CommonInPacket<InPacketlimitAmountSubBody> {
    /*报文体*/
    private InPacketlimitAmountSubBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    public InPacketlimitAmountSubEntity(String jsonPacket) {
        super(jsonPacket);
    }
}
