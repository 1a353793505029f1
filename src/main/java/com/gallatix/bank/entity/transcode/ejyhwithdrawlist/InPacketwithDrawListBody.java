/*
 * Reply body for withDrawList. It holds the list of WithDrawList records and returns the same list
 * reference the setter received.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawlist;

import java.io.Serializable;
import java.util.List;

public class InPacketwithDrawListBody implements Serializable {
	private List<WithDrawList> withDrawList;

	public List<WithDrawList> getWithDrawList() {
		return withDrawList;
	}

	public void setWithDrawList(List<WithDrawList> withDrawList) {
		this.withDrawList = withDrawList;
	}
}
