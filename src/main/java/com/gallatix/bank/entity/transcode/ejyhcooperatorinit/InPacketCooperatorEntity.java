/*
 * Packet entity typed on InPacketCooperatorBody. The constructor only forwards the raw JSON string
 * to CommonInPacket, and the body is exposed by a getter alone; InPacketcooperatorInitEntity
 * subclasses it.
 */
package com.gallatix.bank.entity.transcode.ejyhcooperatorinit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketCooperatorEntity extends CommonInPacket<InPacketCooperatorBody> {
	private InPacketCooperatorBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketCooperatorEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketCooperatorBody getResponsebody() {
		return responsebody;
	}
}
