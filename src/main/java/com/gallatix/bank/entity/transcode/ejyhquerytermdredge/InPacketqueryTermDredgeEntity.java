/*
 * Term dredge response packet: the constructor forwards the raw JSON to CommonInPacket, typed on
 * InPacketqueryTermDredgeBody, and getResponsebody returns the responsebody field.
 */
package com.gallatix.bank.entity.transcode.ejyhquerytermdredge;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketqueryTermDredgeEntity extends CommonInPacket<InPacketqueryTermDredgeBody> {
	private InPacketqueryTermDredgeBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketqueryTermDredgeEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketqueryTermDredgeBody getResponsebody() {
		return responsebody;
	}
}
