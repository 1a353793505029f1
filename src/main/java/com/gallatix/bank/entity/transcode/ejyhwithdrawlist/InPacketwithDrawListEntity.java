/*
 * Wraps the withDrawList reply. The JSON text goes to CommonInPacket, typed on
 * InPacketwithDrawListBody, and getResponsebody reads this class's own body field, which has no
 * setter here.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawlist;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketwithDrawListEntity extends CommonInPacket<InPacketwithDrawListBody> {
	private InPacketwithDrawListBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketwithDrawListEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketwithDrawListBody getResponsebody() {
		return responsebody;
	}
}
