/*
 * Response wrapper for getDeviceList, typed on InPacketgetDeviceListBody, with getters and setters
 * for both the body and the security field.
 */
package com.gallatix.bank.entity.transcode.ejyhgetdevicelist;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 已绑定设备查询应答
 */
public class InPacketgetDeviceListEntity extends CommonInPacket<InPacketgetDeviceListBody> {
	/*报文体*/
	private InPacketgetDeviceListBody responsebody;
	/*安全域*/
	private Responsesecurity responsesecurity;

	/**
	 * Forwards the raw JSON string to CommonInPacket; neither local field is assigned here.
	 */
	public InPacketgetDeviceListEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketgetDeviceListBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketgetDeviceListBody responsebody) {
		this.responsebody = responsebody;
	}

	public Responsesecurity getResponsesecurity() {
		return responsesecurity;
	}

	public void setResponsesecurity(Responsesecurity responsesecurity) {
		this.responsesecurity = responsesecurity;
	}
}
