/*
 * Response wrapper for loginForFingerPwd. It shares InPacketloginBody with the other login replies
 * and holds the body and the security section in fields. Each field has a getter and a setter.
 */
package com.gallatix.bank.entity.transcode.ejyhloginforfingerpwd;

import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 指纹密码登录应答
 */
public class InPacketloginForFingerPwdEntity extends CommonInPacket<InPacketloginBody> {
	/*报文体*/
	private InPacketloginBody responsebody;
	/*安全域*/
	private Responsesecurity responsesecurity;

	/**
	 * Forwards the JSON text to CommonInPacket. This class assigns its two fields only in their
	 * setters.
	 */
	public InPacketloginForFingerPwdEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketloginBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketloginBody responsebody) {
		this.responsebody = responsebody;
	}

	public Responsesecurity getResponsesecurity() {
		return responsesecurity;
	}

	public void setResponsesecurity(Responsesecurity responsesecurity) {
		this.responsesecurity = responsesecurity;
	}
}
