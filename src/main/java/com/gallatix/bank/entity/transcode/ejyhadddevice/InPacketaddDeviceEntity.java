/*
 * Reply wrapper for addDevice; the constructor passes the JSON to CommonInPacket, and
 * getResponsebody returns a field this class never assigns.
 */
package com.gallatix.bank.entity.transcode.ejyhadddevice;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketaddDeviceEntity extends CommonInPacket<InPacketaddDeviceBody> {
	/*报文体*/
	private InPacketaddDeviceBody responsebody;

	public InPacketaddDeviceEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketaddDeviceBody getResponsebody() {
		return responsebody;
	}
}
