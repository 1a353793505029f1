/*
 * Builds the pipe-separated header prefix that goes before the JSON body of an outgoing request.
 */
package com.gallatix.bank.network.packet;

import com.gallatix.bank.utils.common.ValueUtil;

/**
 * uinpay协议文档头报文统一实现
 * 
 * 
 */
public class HeadPacket {
	private static final String HEAD_SPLIT = "|";
	private static final String HEAD_END = "#";

	private String sessionId;
	private String transCode;
	private String ReqTime;
	private String sign;

	/**
	 * Parameter order is transcode first and session id second, while headToString writes the
	 * session id first.
	 */
	public HeadPacket(String transcode, String sessionid, String reqtime,
			String sign) {

		this.sessionId = sessionid;
		this.transCode = transcode;
		this.ReqTime = reqtime;
		this.sign = sign;
	}

	public String headToString() {
		// If ValueUtil.isStrEmpty flags any field, the header is dropped entirely; otherwise
		// sessionId S, transCode T, ReqTime R and sign G give S|T|R|G|#.
		if (ValueUtil.isStrEmpty(sessionId) || ValueUtil.isStrEmpty(transCode)
				|| ValueUtil.isStrEmpty(ReqTime) || ValueUtil.isStrEmpty(sign))
			return "";
        return sessionId + HEAD_SPLIT + transCode
                + HEAD_SPLIT + ReqTime + HEAD_SPLIT
                + sign + HEAD_SPLIT + HEAD_END;
	}

}
