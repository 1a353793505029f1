/*
 * Process-wide store of server-sent ad lists keyed by a type string; setList replaces any earlier
 * list under the same key, and getMap returns the live map itself, not a copy.
 */
package com.gallatix.bank.constant;

import com.gallatix.bank.entity.transcode.ejyhappinit.adverList;

import java.util.HashMap;
import java.util.List;

/**
 * 服务器下发的广告，按 AdverType 分类保存
 */
public class AdverList {
	private static HashMap<String, List<adverList>> map = new HashMap<String, List<adverList>>();

	public static HashMap<String, List<adverList>> getMap() {
		return map;
	}

	public static void setList(String type, List<adverList> list) {
		map.put(type, list);
	}
}
