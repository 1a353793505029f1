/*
 * Withdrawal reply packet: the constructor hands the raw JSON text to CommonInPacket, and
 * getResponsebody returns the field-less body as held.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdraw;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketwithDrawEntity extends CommonInPacket<InPacketwithDrawBody> {
	private InPacketwithDrawBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketwithDrawEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketwithDrawBody getResponsebody() {
		return responsebody;
	}
}
