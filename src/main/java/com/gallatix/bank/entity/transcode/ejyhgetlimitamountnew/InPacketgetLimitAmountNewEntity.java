/*
 * Response wrapper for getLimitAmountNew: CommonInPacket typed on InPacketgetLimitAmountNewBody,
 * with a body getter only.
 */
package com.gallatix.bank.entity.transcode.ejyhgetlimitamountnew;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketgetLimitAmountNewEntity extends CommonInPacket<InPacketgetLimitAmountNewBody> {
	private InPacketgetLimitAmountNewBody responsebody;
	private Responsesecurity responsesecurity;

	/**
	 * Forwards the raw JSON string to CommonInPacket; responsebody is not assigned here.
	 */
	public InPacketgetLimitAmountNewEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketgetLimitAmountNewBody getResponsebody() {
		return responsebody;
	}
}
