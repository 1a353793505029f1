/*
 * Serializable body wrapping one list of CooperatorBody entries under statisList, stored by
 * reference and null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhcooperatorinit;

import java.io.Serializable;
import java.util.List;

public class InPacketCooperatorBody implements Serializable {
	private List<CooperatorBody> statisList;

	public List<CooperatorBody> getStatisList() {
		return statisList;
	}

	public void setStatisList(List<CooperatorBody> statisList) {
		this.statisList = statisList;
	}
}
