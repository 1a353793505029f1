/*
 * Reply wrapper for getUserTermFeeInfoForMcc: passes the raw JSON to CommonInPacket, which is
 * typed on the fee body, and exposes that body through a getter alone.
 */
package com.gallatix.bank.entity.transcode.ejyhgetusertermfeeinfoformcc;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketgetUserTermFeeInfoForMccEntity extends CommonInPacket<InPacketgetUserTermFeeInfoForMccBody> {
	/*报文体*/
	private InPacketgetUserTermFeeInfoForMccBody responsebody;

	public InPacketgetUserTermFeeInfoForMccEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketgetUserTermFeeInfoForMccBody getResponsebody() {
		return responsebody;
	}
}
