package com.gallatix.bank.entity.transcode.ejyhproviderinit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketproviderInitEntity extends CommonInPacket<InPacketproviderInitBody> {
	private InPacketproviderInitBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketproviderInitEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketproviderInitBody getResponsebody() {
		return responsebody;
	}
}
