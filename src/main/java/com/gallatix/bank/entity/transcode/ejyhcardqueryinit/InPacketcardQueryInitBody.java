/*
 * Serializable body holding a single list of BalanceQueryEntity items. The setter stores the given
 * reference, and the list is null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhcardqueryinit;

import com.gallatix.bank.widget.entity.BalanceQueryEntity;
import java.io.Serializable;
import java.util.List;

public class InPacketcardQueryInitBody implements Serializable {
	private List<BalanceQueryEntity> newlyQueryList;

	public List<BalanceQueryEntity> getNewlyQueryList() {
		return newlyQueryList;
	}

	public void setNewlyQueryList(List<BalanceQueryEntity> newlyQueryList) {
		this.newlyQueryList = newlyQueryList;
	}
}
