/*
 * Serializable response body of the transfer account query, holding one list of RemittanceList
 * rows that the setter stores by reference.
 */
package com.gallatix.bank.entity.transcode.ejyhquerytransferaccount;

import java.io.Serializable;
import java.util.List;

public class InPacketqueryTransferAccountBody implements Serializable {
	private List<RemittanceList> remittanceList;

	public List<RemittanceList> getRemittanceList() {
		return remittanceList;
	}

	public void setRemittanceList(List<RemittanceList> remittanceList) {
		this.remittanceList = remittanceList;
	}
}
