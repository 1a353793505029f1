/*
 * Holds the fixed chat-service endpoints behind static getters: an HTTPS API host, a WebSocket
 * address, a file host and two robot hosts. QiZhiUrlApi builds its request URLs from getBaseHost.
 */
package com.pelnoren.customer.utils;

public class ChatBotBaseUrl {
	private static final String baseHost ="https://service.helpdesk.example:8081";
	
	private static final String baseWss ="wss://service.helpdesk.example:9001/websocket";
	
	/**
	 * Unlike the other hosts, this one ends with a slash, so a relative file path can be appended
	 * to it directly.
	 */
	private static final String baseFile = "https://files.helpdesk.example/";
	
	private static final String robotCloudHost = "https://cloud.helpdesk.example";

	private static final String robotApiHost = "https://api.helpdesk.example";
	
	public static String getBaseHost(){
		return  baseHost;
	}

	public static String getBaseWss(){
		return  baseWss;
	}
	
	public static String getBaseFile(){
		return  baseFile;
	}
	
	public static String getRobotApiHost() {
		return robotApiHost;
	}

	public static String getRobotCloudHost() {
		return robotCloudHost;
	}
	
	
}
