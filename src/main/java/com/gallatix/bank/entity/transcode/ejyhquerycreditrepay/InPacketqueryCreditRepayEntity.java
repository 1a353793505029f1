/*
 * Credit repayment query response packet: the constructor forwards the raw JSON to CommonInPacket,
 * typed on InPacketqueryCreditRepayBody, and getResponsebody returns the responsebody field.
 */
package com.gallatix.bank.entity.transcode.ejyhquerycreditrepay;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketqueryCreditRepayEntity extends CommonInPacket<InPacketqueryCreditRepayBody> {
	private InPacketqueryCreditRepayBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketqueryCreditRepayEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketqueryCreditRepayBody getResponsebody() {
		return responsebody;
	}
}
