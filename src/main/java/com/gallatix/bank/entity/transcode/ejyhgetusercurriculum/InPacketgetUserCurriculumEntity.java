/*
 * Holds the reply to getUserCurriculum. The constructor passes the raw JSON string to
 * CommonInPacket, which is typed on InPacketgetUserCurriculumBody, and the body is read or
 * replaced through the getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetusercurriculum;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 应答报文：getUserCurriculum
 */
public class InPacketgetUserCurriculumEntity extends CommonInPacket<InPacketgetUserCurriculumBody> {
    /*报文体*/
    private InPacketgetUserCurriculumBody responsebody;
    /*安全域*/
    private Responsesecurity responsesecurity;

    /**
     * The string goes to the superclass unchanged; this class performs no checks.
     */
    public InPacketgetUserCurriculumEntity(String jsonPacket) {
        super(jsonPacket);
    }

    public InPacketgetUserCurriculumBody getResponsebody() {
        return responsebody;
    }

    public void setResponsebody(InPacketgetUserCurriculumBody responsebody) {
        this.responsebody = responsebody;
    }
}
