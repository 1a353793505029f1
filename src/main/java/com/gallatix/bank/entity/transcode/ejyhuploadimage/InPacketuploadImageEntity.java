/*
 * Image-upload reply wrapper: the constructor passes the raw JSON text to CommonInPacket. The body
 * and the Responsesecurity block both have getters and setters, so either can be replaced after
 * construction.
 */
package com.gallatix.bank.entity.transcode.ejyhuploadimage;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 图片上传应答
 */
public class InPacketuploadImageEntity extends CommonInPacket<InPacketuploadImageBody> {
	/*报文体*/
	private InPacketuploadImageBody responsebody;
	/*安全域*/
	private Responsesecurity responsesecurity;

	public InPacketuploadImageEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketuploadImageBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketuploadImageBody responsebody) {
		this.responsebody = responsebody;
	}

	public Responsesecurity getResponsesecurity() {
		return responsesecurity;
	}

	public void setResponsesecurity(Responsesecurity responsesecurity) {
		this.responsesecurity = responsesecurity;
	}
}
