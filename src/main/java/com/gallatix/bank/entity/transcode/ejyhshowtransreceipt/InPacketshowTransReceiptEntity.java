/*
 * Reply packet for showTransReceipt: the constructor hands the raw JSON text to CommonInPacket,
 * and the receipt body is read back through getResponsebody.
 */
package com.gallatix.bank.entity.transcode.ejyhshowtransreceipt;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketshowTransReceiptEntity extends CommonInPacket<InPacketshowTransReceiptBody> {
	/*报文体*/
	private InPacketshowTransReceiptBody responsebody;

	public InPacketshowTransReceiptEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketshowTransReceiptBody getResponsebody() {
		return responsebody;
	}
}
