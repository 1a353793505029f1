/*
 * Reply wrapper for appreciationInit that passes the JSON text to CommonInPacket and exposes the
 * goods body through getResponsebody.
 */
package com.gallatix.bank.entity.transcode.ejyhappreciationinit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketappreciationInitEntity extends CommonInPacket<InPacketappreciationInitBody> {
	private InPacketappreciationInitBody responsebody;
	private Responsesecurity responsesecurity;

	/**
	 * Assigns neither field itself.
	 */
	public InPacketappreciationInitEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketappreciationInitBody getResponsebody() {
		return responsebody;
	}
}
