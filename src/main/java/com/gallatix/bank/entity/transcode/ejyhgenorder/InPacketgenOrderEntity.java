/*
 * Packet entity typed on InPacketgenOrderBody. The constructor only forwards the raw JSON string
 * to CommonInPacket, and the body is exposed through a getter alone.
 */
package com.gallatix.bank.entity.transcode.ejyhgenorder;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketgenOrderEntity extends CommonInPacket<InPacketgenOrderBody> {
	private InPacketgenOrderBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketgenOrderEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketgenOrderBody getResponsebody() {
		return responsebody;
	}
}
