/*
 * Turns a string map into flat XML: a declaration, then <COMM><IN>, one <key>value</key> element
 * per entry, and the closing tags. A null map gives null, and an empty map gives only the wrapper.
 */
package com.gallatix.bank.utils.mpos;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MposXml {

	private static final String XML_HEAD = "<?xml version=\"1.0\"?>";
	
	private static final String COMM_HEAD = "<COMM>";
	
	private static final String IN_HEAD = "<IN>";
	
	private static final String IN_END = "</IN>";
	
	private static final String COMM_END = "</COMM>";
	
	public static String getXml(HashMap<String, String> map){
		if(map!=null){
			String xml = XML_HEAD + COMM_HEAD+IN_HEAD;
			Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, String> entry = iter.next();
				// Keys and values go in unescaped, in the HashMap's iteration order.
				xml+=getNodeByKeyValue(entry.getKey(),entry.getValue());
			}
			xml+=IN_END+COMM_END;
			return xml;
		}
		return null;
	}
	private static String getNodeByKeyValue(String key,String value){
		return "<"+key+">"+value+"</"+key+">";
	}
}
