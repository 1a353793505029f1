/*
 * Serializes an outgoing request as an optional header string followed by a JSON body. The body
 * comes either from the whole parameter map or from the single entity stored under the ModelKey
 * entry.
 */
package com.gallatix.bank.network.packet.commom;

import com.google.gson.Gson;
import com.gallatix.bank.network.packet.HeadPacket;
import com.gallatix.bank.network.packet.OutPacket;
import com.gallatix.bank.utils.common.JSONUtils;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 通用输出报文
 */
public class CommonOutPacket<T> extends OutPacket {

	public CommonOutPacket(HashMap<String, Object> taskParam) {
		super(taskParam);
	}

	public CommonOutPacket(HeadPacket headP, HashMap<String, Object> taskParam) {
		super(headP, taskParam);
	}

	public CommonOutPacket(int pageId, long seqNo,
			HashMap<String, Object> taskParam) {
		super(pageId, seqNo, taskParam);
	}

	public CommonOutPacket(int pageId, long seqNo, HeadPacket headP,
			HashMap<String, Object> taskParam) {
		super(pageId, seqNo, headP, taskParam);
	}

	@Override
	public String buildOutPacketData() {
		try {
			// With a header whose fields are incomplete, headToString returns an empty string, so
			// the result is only the JSON body; a JSONException makes the method return null.
			return headPacket == null ? JSONUtils.mapToJSON(taskParam)
					: headPacket.headToString()
					+ JSONUtils.mapToJSON(taskParam);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String buildOutPacketDataFromEntity() {
		try {
			Gson gson = new Gson();
			// Gson writes the text null when ModelKey is absent; a null taskParam throws here, and
			// the catch then returns null.
			String data = gson.toJson(taskParam.get("ModelKey"));
			return headPacket == null ? data
					: headPacket.headToString()
					+ data;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
