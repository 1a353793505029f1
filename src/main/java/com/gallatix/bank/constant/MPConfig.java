/*
 * Reads the same server property as Contant once, at class load; both the session and no-session
 * URLs are that server plus the mobile path.
 */
package com.gallatix.bank.constant;

/**
 * 服务地址配置，与 Contant 读同一设置项
 */
public class MPConfig {
	private static final String SERVER = System.getProperty(Contant.SERVER_SETTING, Contant.DEFAULT_SERVER);
	public static final String URL_HOST_SESSION = SERVER + Contant.MODULE_USER_PATH;
	public static final String URL_HOST_NO_SESSION = SERVER + Contant.MODULE_USER_PATH;
	/** 地图服务的 key（地图为替身，不使用） */
	public static final String BAIDU_MAP_API_KEY_CURRENT = "";
}
