/*
 * Holds the list of receive-transaction records returned by the quick transaction query.
 */
package com.gallatix.bank.entity.transcode.ejyhquicktransquery;

import java.util.List;

public class InPacketquickTransQueryBody {

	private List<ReceiveTransHty> receiveTransHtyList;

	public List<ReceiveTransHty> getReceiveTransHtyList() {
		return receiveTransHtyList;
	}

	/**
	 * Stores the given list reference without copying it; the list stays null until this is
	 * called.
	 */
	public void setReceiveTransHtyList(List<ReceiveTransHty> receiveTransHtyList) {
		this.receiveTransHtyList = receiveTransHtyList;
	}
}
