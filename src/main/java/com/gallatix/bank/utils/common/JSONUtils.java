/*
 * Copies a map's entries into a JSONObject and returns its text. org.json drops entries whose
 * value is null and throws JSONException for NaN or infinite numbers.
 */
package com.gallatix.bank.utils.common;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * JSON 转换
 */
public class JSONUtils {

	public static String mapToJSON(Map<String, Object> map) throws JSONException {
		JSONObject json = new JSONObject();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			json.put(e.getKey(), e.getValue());
		}
		return json.toString();
	}
}
