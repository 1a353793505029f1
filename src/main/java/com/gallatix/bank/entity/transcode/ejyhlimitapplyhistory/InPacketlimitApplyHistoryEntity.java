/*
 * Response wrapper for limitApplyHistory. It is typed on InPacketlimitApplyHistoryBody, forwards
 * the JSON text to CommonInPacket, and reads its body field through getResponsebody.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitapplyhistory;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketlimitApplyHistoryEntity extends CommonInPacket<InPacketlimitApplyHistoryBody> {
	private InPacketlimitApplyHistoryBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketlimitApplyHistoryEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketlimitApplyHistoryBody getResponsebody() {
		return responsebody;
	}
}
