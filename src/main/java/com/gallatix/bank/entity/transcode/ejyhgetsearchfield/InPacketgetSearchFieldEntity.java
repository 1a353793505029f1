/*
 * Reply wrapper for getSearchField: hands the raw JSON to CommonInPacket, which is typed on
 * InPacketgetSearchFieldBody, and exposes the body through a getter alone.
 */
package com.gallatix.bank.entity.transcode.ejyhgetsearchfield;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketgetSearchFieldEntity extends CommonInPacket<InPacketgetSearchFieldBody> {
	private InPacketgetSearchFieldBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketgetSearchFieldEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketgetSearchFieldBody getResponsebody() {
		return responsebody;
	}
}
