/*
 * Holds the reply to the apkUpgrade request: the raw JSON string goes to the CommonInPacket
 * constructor, and the typed body and the Responsesecurity part sit in two fields reached through
 * plain getters and setters.
 */
package com.gallatix.bank.entity.transcode.ejyhapkupgrade;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 版本检查应答
 */
public class InPacketapkUpgradeEntity extends CommonInPacket<InPacketapkUpgradeBody> {
	/*报文体*/
	private InPacketapkUpgradeBody responsebody;
	/*安全域*/
	private Responsesecurity responsesecurity;

	/**
	 * Passes the received JSON text to the superclass; this constructor assigns neither field
	 * itself.
	 */
	public InPacketapkUpgradeEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketapkUpgradeBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketapkUpgradeBody responsebody) {
		this.responsebody = responsebody;
	}

	public Responsesecurity getResponsesecurity() {
		return responsesecurity;
	}

	public void setResponsesecurity(Responsesecurity responsesecurity) {
		this.responsesecurity = responsesecurity;
	}
}
