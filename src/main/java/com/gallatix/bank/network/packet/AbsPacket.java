/*
 * Base for request and response packets, holding the page id and sequence number that OutPacket's
 * constructors fill in.
 */
package com.gallatix.bank.network.packet;

public abstract class AbsPacket {

	protected int pageId;
	protected long seqNo;

	public int getPageId() {
		return pageId;
	}

	public void setPageId(int pageId) {
		this.pageId = pageId;
	}

	public long getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(long seqNo) {
		this.seqNo = seqNo;
	}

}
