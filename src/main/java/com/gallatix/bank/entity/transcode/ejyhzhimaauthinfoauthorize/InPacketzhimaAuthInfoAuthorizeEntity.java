/*
 * Wraps the zhimaAuthInfoAuthorize reply. The JSON text goes to CommonInPacket, typed on
 * InPacketzhimaAuthInfoAuthorizeBody, and getResponsebody reads this class's own field, which has
 * no setter here.
 */
package com.gallatix.bank.entity.transcode.ejyhzhimaauthinfoauthorize;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketzhimaAuthInfoAuthorizeEntity extends CommonInPacket<InPacketzhimaAuthInfoAuthorizeBody> {
	private InPacketzhimaAuthInfoAuthorizeBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketzhimaAuthInfoAuthorizeEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketzhimaAuthInfoAuthorizeBody getResponsebody() {
		return responsebody;
	}
}
