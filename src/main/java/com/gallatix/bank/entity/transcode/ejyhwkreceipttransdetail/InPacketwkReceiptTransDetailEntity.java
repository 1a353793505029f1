/*
 * Wraps the wkReceiptTransDetail reply. The JSON text goes to CommonInPacket, typed on
 * InPacketwkReceiptTransDetailBody, and getResponsebody returns this class's own body field.
 */
package com.gallatix.bank.entity.transcode.ejyhwkreceipttransdetail;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketwkReceiptTransDetailEntity extends CommonInPacket<InPacketwkReceiptTransDetailBody> {
	/*报文体*/
	private InPacketwkReceiptTransDetailBody responsebody;

	public InPacketwkReceiptTransDetailEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketwkReceiptTransDetailBody getResponsebody() {
		return responsebody;
	}
}
