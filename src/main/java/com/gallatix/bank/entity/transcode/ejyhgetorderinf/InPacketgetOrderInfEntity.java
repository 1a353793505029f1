/*
 * Reply wrapper for getOrderInf: hands the raw JSON to CommonInPacket, which is typed on
 * InPacketgetOrderInfBody, and exposes the body through a getter alone.
 */
package com.gallatix.bank.entity.transcode.ejyhgetorderinf;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketgetOrderInfEntity extends CommonInPacket<InPacketgetOrderInfBody> {
	private InPacketgetOrderInfBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketgetOrderInfEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketgetOrderInfBody getResponsebody() {
		return responsebody;
	}
}
