/*
 * Wraps a single licencePlateId string, which is null until set, behind one getter and setter
 * pair.
 */
package com.gallatix.bank.entity.transcode.ejyhsavelicenceplateinf;

public class InPacketsaveLicencePlateInfBody {

	private String licencePlateId;

	public String getLicencePlateId() {
		return licencePlateId;
	}

	public void setLicencePlateId(String licencePlateId) {
		this.licencePlateId = licencePlateId;
	}
}
