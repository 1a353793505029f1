package com.gallatix.bank.entity.transcode.ejyhqueryappreciation;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketqueryAppreciationEntity extends CommonInPacket<InPacketappreciationListBody> {
	private InPacketappreciationListBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketqueryAppreciationEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketappreciationListBody getResponsebody() {
		return responsebody;
	}
}
