package com.gallatix.bank.entity.transcode.ejyhqueryStatis;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketCooperatorDetailEntity extends CommonInPacket<InPacketCooperatorDetailBody> {
	private InPacketCooperatorDetailBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketCooperatorDetailEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketCooperatorDetailBody getResponsebody() {
		return responsebody;
	}
}
