package com.gallatix.bank.utils.regex;

/**
 * 接口定义，定义要验证文本的类型
 * 
 */
public interface ValidateType {
	
	/**phoneNUM*/
	int PHONE_NUMBER_TYPE = 0;
	
	/**Telephone*/
	int TELEPHONE_TYPE = 1;
	/**CardNumber*/
	int CARD_NUMBER_TYPE = 2;
	
	/**Email*/
	int EMAIL_TYPE = 3;
	
	/**age*/
	int AGE_TYPE = 4;
	
	/**username*/
	int USERNAME_TYPE = 5;

	/**PWD*/
	int PWD_TYPE = 6;

	/**信用卡有效期*/
	int CREDIT_CARD_VALIDITY_TYPE = 7;
	
	/**金钱不能为空*/
	int MONEY_IS_NULL = 8;
	
	/**激活码*/
	int ACTIVATE_CODE = 9;

	/**个性化信息*/
	int PERSONALIZED_INFO = 10;

	/**your simple pwd*/
	int SIMPLE_PWD_TYPE = 11;
	/**短信内容*/
	int SMG_CONTENT_TYPE = 12;
	/**
	 * 账户
	 */
	int ACCOUNT = 13;

	/**
	 * 身份证号
	 */
	int USER_ID_CARD = 14;
	/**
	 *
	 其他证件号码
	 */
	int  OTHER_ID_CARD=15;
	/***
	 登录密码
	 */
	int  LOGIN_PWD_TYPE=16;
	/****
	 支付手机号
	 */
	int  PAY_PHONE_NUMBER=17;
	/***
	 支付密码
	 */
	int  PAY_PWD_TYPE=18;

	/***智能卡支付密码*/
	int  SMART_CARD_PWD_TYPE=19;

	/**取回密码 密码 */
	int  GET_PWD_TYPE=20;


	//是非空的　空就报空
	int EMPTY_TYPE = -1000;
}
