/*
 * Holds the applyLimitAmount reply, passing the raw JSON to CommonInPacket and exposing the typed
 * body through getResponsebody.
 */
package com.gallatix.bank.entity.transcode.ejyhapplylimitamount;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketapplyLimitAmountEntity extends CommonInPacket<InPacketapplyLimitAmountBody> {
	private InPacketapplyLimitAmountBody responsebody;
	private Responsesecurity responsesecurity;

	/**
	 * Does not set responsebody or responsesecurity itself.
	 */
	public InPacketapplyLimitAmountEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketapplyLimitAmountBody getResponsebody() {
		return responsebody;
	}
}
