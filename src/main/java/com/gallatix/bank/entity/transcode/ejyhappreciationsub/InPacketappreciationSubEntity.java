/*
 * Reply wrapper for appreciationSub: hands the JSON to CommonInPacket and exposes the billNo and
 * orderNo body through getResponsebody.
 */
package com.gallatix.bank.entity.transcode.ejyhappreciationsub;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketappreciationSubEntity extends CommonInPacket<InPacketappreciationSubBody> {
	private InPacketappreciationSubBody responsebody;
	private Responsesecurity responsesecurity;

	/**
	 * Assigns neither field itself.
	 */
	public InPacketappreciationSubEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketappreciationSubBody getResponsebody() {
		return responsebody;
	}
}
