/*
 * Holds the save-licence-plate-info response, typed on InPacketsaveLicencePlateInfBody. It passes
 * the JSON string to CommonInPacket and has a read-only accessor for the body.
 */
package com.gallatix.bank.entity.transcode.ejyhsavelicenceplateinf;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketsaveLicencePlateInfEntity extends CommonInPacket<InPacketsaveLicencePlateInfBody> {
	private InPacketsaveLicencePlateInfBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketsaveLicencePlateInfEntity(String jsonPacket) {
		super(jsonPacket);
	}

	/**
	 * Read-only: this class has no setter for the body.
	 */
	public InPacketsaveLicencePlateInfBody getResponsebody() {
		return responsebody;
	}
}
