/*
 * Wraps the wkTransRecord reply. The JSON text is handed to CommonInPacket, typed on
 * InPacketwkTransRecordBody, and getResponsebody reads this class's own field.
 */
package com.gallatix.bank.entity.transcode.ejyhwktransrecord;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketwkTransRecordEntity extends CommonInPacket<InPacketwkTransRecordBody> {
	/*报文体*/
	private InPacketwkTransRecordBody responsebody;

	public InPacketwkTransRecordEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketwkTransRecordBody getResponsebody() {
		return responsebody;
	}
}
