/*
 * Global constants plus mutable service addresses. When the class loads, the static block points
 * IpList and IpListIp at the server named by the gallatix.server.url system property, falling back
 * to the loopback default. Afterwards a caller sets SERVER_URL and then calls setMODULE_USER and
 * setUPLOAD_FILE, which build their URLs from it. Because of that, the order of these calls
 * matters.
 */
package com.gallatix.bank.constant;

import com.gallatix.bank.module.mainpage.MainPageActivity;

/**
 * 全局常量与服务地址
 */
public class Contant {

	/** 地址列表所指服务的设置项（系统属性），指向本机 */
	public static final String SERVER_SETTING = "gallatix.server.url";
	public static final String DEFAULT_SERVER = "http://127.0.0.1:18080";
	/** 地址列表查询的路径 */
	public static final String IP_LIST_PATH = "/ewb/serverInfo";
	/** 业务报文的路径 */
	public static final String MODULE_USER_PATH = "/ewb/mobile";
	/** 文件上传的路径 */
	public static final String UPLOAD_FILE_PATH = "/ewb/upload";

	/** 地址列表（用于 loadServerInfoMap 的轮询） */
	public static String[] IpList;
	/** 地址列表中各地址对应的目标 ip */
	public static String[] IpListIp;

	static {
		// Runs once at class load; if the property changes later, setIpList must be called again.
		setIpList(System.getProperty(SERVER_SETTING, DEFAULT_SERVER));
	}

	/** 服务地址，loadServerInfoMap 返回后赋值 */
	public static String SERVER_URL = "";
	public static String MODULE_USER = "";
	public static String UPLOAD_FILE = "";
	/** 报文头中的目标 ip */
	public static String targetIp = "";

	/** 渠道号 */
	public static final String MOBILE_CHANNEL = "OEM0002";
	/** 界面风格 */
	public static final String APP_MODULE = "module_one";

	public static final String MENU_CONFIG = "MENU_CONFIG";
	public static final String UP_TIME_STAMP = "UP_TIME_STAMP";

	public static final String currentMaxCustomerId = "currentMaxCustomerId";
	public static final String customerCount = "customerCount";
	public static final String VIP_INDEX = "VIP_INDEX";
	/**
	 * Holds the same string as VIP_INDEX.
	 */
	public static final String e4d57d171b139c7 = VIP_INDEX;
	public static final String PRESET_VIP_POSITION = "PRESET_VIP_POSITION";
	public static final String BUY_VIP_MODEL = "BUY_VIP_MODEL";
	/**
	 * Holds the same string as BUY_VIP_MODEL.
	 */
	public static final String b12e0ea9fac34b20ce45e04d78a11d7f = BUY_VIP_MODEL;
	public static final String JUMP_TO_COMMON = "JUMP_TO_COMMON";

	public static final String[] SUGGESTION_LIST = {"功能建议", "界面建议", "操作问题", "交易问题", "其他"};

	/** 支付开关 */
	public static boolean paySwitch = true;
	/** 回到首页 */
	public static boolean isBackToTop = false;


	/**
	 * 把地址列表指向 serverUrl 所在的服务
	 */
	public static void setIpList(String serverUrl) {
		IpList = new String[]{serverUrl + IP_LIST_PATH};
		IpListIp = new String[]{hostOf(serverUrl)};
	}

	private static String hostOf(String url) {
		String host = url.substring(url.indexOf("://") + 3);
		int end = host.indexOf(':') >= 0 ? host.indexOf(':') : host.indexOf('/');
		return end >= 0 ? host.substring(0, end) : host;
	}

	public static void setSERVER_URL(String url) {
		SERVER_URL = url;
	}

	public static void setMODULE_USER() {
		// If this runs before setSERVER_URL, SERVER_URL is still empty and MODULE_USER becomes
		// just "/ewb/mobile".
		MODULE_USER = SERVER_URL + MODULE_USER_PATH;
	}

	public static void setUPLOAD_FILE() {
		// Has the same ordering rule as setMODULE_USER: SERVER_URL must already be set.
		UPLOAD_FILE = SERVER_URL + UPLOAD_FILE_PATH;
	}

	/**
	 * @return 1 到 4，对应 APP_MODULE 的 module_one 到 module_four
	 */
	public static int getAppModule() {
		// With APP_MODULE fixed at "module_one", none of these branches match and the method
		// returns 1.
		if ("module_two".equals(APP_MODULE)) {
			return 2;
		} else if ("module_three".equals(APP_MODULE)) {
			return 3;
		} else if ("module_four".equals(APP_MODULE)) {
			return 4;
		}
		return 1;
	}

	public static Class<?> getMainPageActivity() {
		return MainPageActivity.class;
	}

	/**
	 * 关闭首页（MainPageActivity.destoryMyself）
	 */
	public static void mainPageActivityDestory() {
		MainPageActivity.destoryMyself();
	}
}
