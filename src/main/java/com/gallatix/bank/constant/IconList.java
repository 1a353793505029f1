/*
 * Process-wide holder for the function menus keyed by type id string: map holds FunctionList lists
 * and areaMap holds function-area lists. Each setter replaces a whole map, so a reference taken
 * earlier from a getter keeps pointing at the old map.
 */
package com.gallatix.bank.constant;

import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhappinit.appFunctionArea;

import java.util.HashMap;
import java.util.List;

/**
 * appInit 返回的功能菜单，按 IconType 分类保存
 */
public class IconList {
	/**
	 * Both maps start empty rather than null, so a lookup before the first set returns a null list
	 * instead of throwing.
	 */
	private static HashMap<String, List<FunctionList>> map = new HashMap<String, List<FunctionList>>();
	private static HashMap<String, List<appFunctionArea>> areaMap = new HashMap<String, List<appFunctionArea>>();

	public static HashMap<String, List<FunctionList>> getMap() {
		return map;
	}

	public static void setMap(HashMap<String, List<FunctionList>> map) {
		IconList.map = map;
	}

	public static HashMap<String, List<appFunctionArea>> getAreaMap() {
		return areaMap;
	}

	public static void setAreaMap(HashMap<String, List<appFunctionArea>> areaMap) {
		IconList.areaMap = areaMap;
	}
}
