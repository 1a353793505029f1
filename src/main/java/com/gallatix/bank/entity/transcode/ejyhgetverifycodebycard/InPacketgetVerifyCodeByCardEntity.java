/*
 * Reply wrapper for getVerifyCodeByCard: passes the raw JSON to CommonInPacket, which is typed on
 * the payNo body, and exposes that body through a getter alone.
 */
package com.gallatix.bank.entity.transcode.ejyhgetverifycodebycard;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketgetVerifyCodeByCardEntity extends CommonInPacket<InPacketgetVerifyCodeByCardBody> {
	/*报文体*/
	private InPacketgetVerifyCodeByCardBody responsebody;

	public InPacketgetVerifyCodeByCardEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketgetVerifyCodeByCardBody getResponsebody() {
		return responsebody;
	}
}
