/*
 * Response wrapper for limitAmountHistory. It is typed on InPacketlimitAmountHistoryBody, passes
 * the JSON text to CommonInPacket, and reads its body field through getResponsebody.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitamounthistory;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketlimitAmountHistoryEntity extends CommonInPacket<InPacketlimitAmountHistoryBody> {
	private InPacketlimitAmountHistoryBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketlimitAmountHistoryEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketlimitAmountHistoryBody getResponsebody() {
		return responsebody;
	}
}
