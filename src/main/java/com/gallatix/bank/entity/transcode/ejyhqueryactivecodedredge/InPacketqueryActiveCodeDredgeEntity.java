package com.gallatix.bank.entity.transcode.ejyhqueryactivecodedredge;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketqueryActiveCodeDredgeEntity extends CommonInPacket<InPacketqueryActiveCodeDredgeBody> {
	private InPacketqueryActiveCodeDredgeBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketqueryActiveCodeDredgeEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketqueryActiveCodeDredgeBody getResponsebody() {
		return responsebody;
	}
}
