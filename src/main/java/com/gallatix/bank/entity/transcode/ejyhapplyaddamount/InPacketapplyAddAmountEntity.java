/*
 * Holds the applyAddAmount reply: the JSON text goes to CommonInPacket, and the typed body is read
 * through getResponsebody.
 */
package com.gallatix.bank.entity.transcode.ejyhapplyaddamount;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketapplyAddAmountEntity extends CommonInPacket<InPacketapplyAddAmountBody> {
	private InPacketapplyAddAmountBody responsebody;
	private Responsesecurity responsesecurity;

	/**
	 * Does not assign either field itself.
	 */
	public InPacketapplyAddAmountEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketapplyAddAmountBody getResponsebody() {
		return responsebody;
	}
}
