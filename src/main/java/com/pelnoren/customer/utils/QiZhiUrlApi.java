/*
 * Collects the chat service's REST endpoint URLs as interface constants, each built by joining the
 * base host from ChatBotBaseUrl with a fixed path. Interface fields are implicitly static final.
 * Each value calls a method, so it is not a compile-time constant and is not inlined into callers.
 * Instead, every URL is computed once, when the interface is initialized on the first read of any
 * of its constants.
 */
package com.pelnoren.customer.utils;

public interface QiZhiUrlApi {
	// 文件上传
	public final static String api_uploadFile = ChatBotBaseUrl.getBaseHost() + "/fastDFS/uploadFile";
	// 获取连接信息
	public final static String api_getLinkByThirdId = ChatBotBaseUrl.getBaseHost() + "/setLink/getLinkByThirdId";
	// 根据客户渠道id查询客户id
	public final static String api_getCustomerIdByCustomerChannelId = ChatBotBaseUrl.getBaseHost() + "/customer/getCustomerIdByCustomerChannelId";
	// 获取客户信息
	public final static String api_getCustomerById = ChatBotBaseUrl.getBaseHost() + "/customer/getCustomerById";
	// 创建客户
	public final static String api_createCustomer = ChatBotBaseUrl.getBaseHost() + "/customer/createCustomer";
	
	/**
	 * From here on, the endpoints use the setSession, channel, setRobot, chatCustomer,
	 * personalSet, setEvaluate, setNotice, chatHistoryCustomer and leaveMsg path prefixes. A new
	 * endpoint should also be built on getBaseHost, so that changing the host in ChatBotBaseUrl
	 * moves it along with the others.
	 */
	public final static String api_querySetSessionInfo = ChatBotBaseUrl.getBaseHost() + "/setSession/querySetSessionInfo";
	
	public final static String api_getChannelByChannelId = ChatBotBaseUrl.getBaseHost() + "/channel/getChannelByChannelId";
	
	public final static String api_getRobotById = ChatBotBaseUrl.getBaseHost() + "/setRobot/getRobotById";

	public final static String api_getOnlineSessionByCustomerChannelId = ChatBotBaseUrl.getBaseHost() + "/chatCustomer/getOnlineSessionByCustomerChannelId";
	
	public final static String api_createRobotSession = ChatBotBaseUrl.getBaseHost() + "/chatCustomer/createRobotSession";
	
	public final static String api_createArtificialSession = ChatBotBaseUrl.getBaseHost() + "/chatCustomer/createArtificialSession";
	
	public final static String api_transferArtificial = ChatBotBaseUrl.getBaseHost() + "/chatCustomer/transferArtificial";
	
	public final static String api_refreshRobotTimes = ChatBotBaseUrl.getBaseHost() + "/chatCustomer/refreshRobotTimes";
	
	public final static String api_getPersonalSetInfo = ChatBotBaseUrl.getBaseHost() + "/personalSet/getPersonalSetInfo";

	public final static String api_getChannelConsultTypeById= ChatBotBaseUrl.getBaseHost()+ "/channel/getChannelConsultTypeById";
	
	public final static String api_closeSessionByCustomer= ChatBotBaseUrl.getBaseHost()+ "/chatCustomer/closeSessionByCustomer";
	
	public final static String api_getEvaluateByCompanyId= ChatBotBaseUrl.getBaseHost()+ "/setEvaluate/getEvaluateByCompanyId";
	
	public final static String api_getNoticeByChannelId= ChatBotBaseUrl.getBaseHost()+ "/setNotice/getNoticeByChannelId";

	public final static String api_selectQueueNumByCustomer = ChatBotBaseUrl.getBaseHost()+ "/chatCustomer/selectQueueNumByCustomer";
	
	public final static String api_getWelcome = ChatBotBaseUrl.getBaseHost()+ "/chatCustomer/getWelcome";
	
	public final static String api_getHistoryByCustomerChannelId = ChatBotBaseUrl.getBaseHost()+ "/chatHistoryCustomer/getHistoryByCustomerChannelId";
	
	public final static String api_queryUnreadMessageByCustomer = ChatBotBaseUrl.getBaseHost()+ "/chatHistoryCustomer/queryUnreadMessageByCustomer";
	
	public final static String api_customerEvaluate = ChatBotBaseUrl.getBaseHost()+ "/chatCustomer/customerEvaluate";
	
	/**
	 * Every constant here uses getBaseHost. None uses getBaseWss, getBaseFile or the robot hosts,
	 * so api_uploadFile also targets the base host rather than the file host.
	 */
	public final static String api_saveLeaveMsg = ChatBotBaseUrl.getBaseHost()+ "/leaveMsg/saveLeaveMsg";
	

	
	
}
