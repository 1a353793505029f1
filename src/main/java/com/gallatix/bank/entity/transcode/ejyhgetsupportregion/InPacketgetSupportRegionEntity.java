/*
 * Reply wrapper for getSupportRegion: hands the raw JSON to CommonInPacket, which is typed on
 * InPacketgetSupportRegionBody, and exposes the body through a getter alone.
 */
package com.gallatix.bank.entity.transcode.ejyhgetsupportregion;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketgetSupportRegionEntity extends CommonInPacket<InPacketgetSupportRegionBody> {
	private InPacketgetSupportRegionBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketgetSupportRegionEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketgetSupportRegionBody getResponsebody() {
		return responsebody;
	}
}
