/*
 * Packet entity typed on InPacketcardQueryInitBody, whose constructor does nothing but forward the
 * raw JSON string to CommonInPacket. The body is exposed through a getter only.
 */
package com.gallatix.bank.entity.transcode.ejyhcardqueryinit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketcardQueryInitEntity extends CommonInPacket<InPacketcardQueryInitBody> {
	private InPacketcardQueryInitBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketcardQueryInitEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketcardQueryInitBody getResponsebody() {
		return responsebody;
	}
}
