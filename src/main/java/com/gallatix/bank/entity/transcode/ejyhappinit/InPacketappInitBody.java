/*
 * Response body for app initialization. It collects banners, function groups, the login-page
 * advertisement, the agreement, the function config version, ad slots, help, two blacklists,
 * function areas, auth state and channel, personal configuration, token state and the SDK ad flag
 * in one holder. It does no work of its own: each field has its own accessor pair. A field left
 * unset keeps its Java default, which is null for objects and lists and 0 or false for primitives.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import java.util.List;

public class InPacketappInitBody {

	/**
	 * The field and its element type share the name lifeBannerList; Java keeps type names and
	 * variable names apart, so this compiles.
	 */
	private List<lifeBannerList> lifeBannerList;

	private List<FunctionModel> functionModel;

	/** 登录之前页面广告 **/
	private LogInAdvertisement logInAdvertisement;
	
	/**
	 * As with lifeBannerList, the field and its type share the name agreement.
	 */
	private agreement agreement;

	/** 功能配置版本号 **/
	private int functionConfigVersion;

	/** 广告位列表 **/
	private List<adverList> adverList;

	/** APP帮助文档信息 **/
	private AppHelp appHelp;
	/**
	 * 黑名单
	 **/
	private List<blackList> blackList;

	/**
	 * 插卡黑名单
	 **/
	private slotCardBlackList slotCardBlackList;

	/** 功能区域 **/
	private List<appFunctionArea> functionArea;

	/**
	 * A primitive, so an unset value reads as false rather than null.
	 */
	private boolean auth;

	private String authChannel;
	/**
	 * 个人配置
	 **/
	private appConfig personalConfig;

	/**
	 * 令牌状态
	 **/
	private String tokenValid;

	/**
	 * 是否展示SDK广告
	 **/
	private String sdkADFlag;

	/**
	 * The SDK ad flag is a string, not a boolean, and it is passed through as text with no parsing
	 * here.
	 */
	public String getSdkADFlag() {
		return sdkADFlag;
	}

	public void setSdkADFlag(String sdkADFlag) {
		this.sdkADFlag = sdkADFlag;
	}

	public List<lifeBannerList> getLifeBannerList() {
		return lifeBannerList;
	}

	public void setLifeBannerList(List<lifeBannerList> lifeBannerList) {
		this.lifeBannerList = lifeBannerList;
	}

	public List<FunctionModel> getFunctionModel() {
		return functionModel;
	}

	public void setFunctionModel(List<FunctionModel> functionModel) {
		this.functionModel = functionModel;
	}

	public LogInAdvertisement getLogInAdvertisement() {
		return logInAdvertisement;
	}

	public void setLogInAdvertisement(LogInAdvertisement logInAdvertisement) {
		this.logInAdvertisement = logInAdvertisement;
	}

	public int getFunctionConfigVersion() {
		return functionConfigVersion;
	}

	public void setFunctionConfigVersion(int functionConfigVersion) {
		this.functionConfigVersion = functionConfigVersion;
	}

	public List<adverList> getAdverList() {
		return adverList;
	}

	public void setAdverList(List<adverList> adverList) {
		this.adverList = adverList;
	}

	public AppHelp getAppHelp() {
		return appHelp;
	}

	public void setAppHelp(AppHelp appHelp) {
		this.appHelp = appHelp;
	}

	public agreement getAgreement() {
		return agreement;
	}

	public void setAgreement(agreement agreement) {
		this.agreement = agreement;
	}

	public List<blackList> getBlackList() {
		return blackList;
	}

	public void setBlackList(List<blackList> blackList) {
		this.blackList = blackList;
	}

	public slotCardBlackList getSlotCardBlackList() {
		return slotCardBlackList;
	}

	public void setSlotCardBlackList(slotCardBlackList slotCardBlackList) {
		this.slotCardBlackList = slotCardBlackList;
	}

	/**
	 * The accessors follow the field name functionArea, not the element type appFunctionArea.
	 */
	public List<appFunctionArea> getFunctionArea() {
		return functionArea;
	}

	public void setFunctionArea(List<appFunctionArea> functionArea) {
		this.functionArea = functionArea;
	}

	/**
	 * The field personalConfig has type appConfig, and its accessors follow the field name.
	 */
	public appConfig getPersonalConfig() {
		return personalConfig;
	}

	public void setPersonalConfig(appConfig personalConfig) {
		this.personalConfig = personalConfig;
	}

	/**
	 * Token state is also kept as a string, with no check on its value.
	 */
	public String getTokenValid() {
		return tokenValid;
	}

	public void setTokenValid(String tokenValid) {
		this.tokenValid = tokenValid;
	}

	/**
	 * @return the auth
	 */
	public boolean isAuth() {
		return auth;
	}

	/**
	 * @param auth
	 *            the auth to set
	 */
	public void setAuth(boolean auth) {
		this.auth = auth;
	}

	/**
	 * @return the authChannel
	 */
	public String getAuthChannel() {
		return authChannel;
	}

	/**
	 * @param authChannel
	 *            the authChannel to set
	 */
	public void setAuthChannel(String authChannel) {
		this.authChannel = authChannel;
	}

}
