/*
 * Caches the server responses a chat session needs: link, customer, channel, robot and session
 * settings, and the current session. It also keeps the message history and whether the welcome
 * text was sent. Callers store what they fetched through the setters. clearCache resets everything
 * except the link information.
 */
package com.pelnoren.customer.utils;

import com.pelnoren.customer.model.CustomerResponseDto;
import com.pelnoren.customer.model.CustomerSessionRespDto;
import com.pelnoren.customer.model.RouteChannelResponseDto;
import com.pelnoren.customer.model.SessionMessageRespDto;
import com.pelnoren.customer.model.SetLinkRespDto;
import com.pelnoren.customer.model.SetRobotRespDto;
import com.pelnoren.customer.model.SetSessionRespDto;

import java.util.ArrayList;
import java.util.List;

public class QiZhiConfig {
	/**
     * 跟客户连接信息
     */
    private SetLinkRespDto setLinkRespDto;
    /**
     * 客户信息
     */
    private CustomerResponseDto customer;

    /**
     * 服务渠道
     */
    private RouteChannelResponseDto channelInfo;
    /**
     * 机器人设置
     */
    private SetRobotRespDto robotInfo;
    /**
     * 渠道通用设置
     */
    private SetSessionRespDto sessionSetInfo;
	
	/**
     * 客户会话信息
     */
    private CustomerSessionRespDto customerSession;

	/**
	 * 会话消息记录
	 */
	private List<SessionMessageRespDto> messageList = new ArrayList<>();

	/**
	 * 是否已发送欢迎语
	 */
	private boolean welcomeFlag = false;


	/**
	 * The contents are replaced in place rather than by swapping the reference, so a list obtained
	 * earlier from getMessageList sees the new messages. A null argument leaves the old messages
	 * untouched.
	 */
	public void setMessageList(List<SessionMessageRespDto> sessionMessageRespDtoList) {
		if (sessionMessageRespDtoList != null && messageList != null) {
			messageList.clear();
			messageList.addAll(sessionMessageRespDtoList);
		}
	}

	public void addMessage(SessionMessageRespDto sessionMessageRespDto) {
		if (sessionMessageRespDto != null && messageList != null) {
			messageList.add(sessionMessageRespDto);
		}
	}

	/**
	 * This returns the live internal list, not a copy. Anything a caller adds or removes changes
	 * the cache itself.
	 */
	public List<SessionMessageRespDto> getMessageList() {
		return messageList;
	}

	public void clearMessageList() {
		if (messageList != null) {
			messageList.clear();
		}
	}
	
	/**
	 * setLinkRespDto is deliberately left alone here. After a reset the link information survives,
	 * while the customer, channel, robot and session data, the messages and the welcome flag all
	 * start empty.
	 */
	public void clearCache() {
		clearMessageList();
		customerSession = null;
		customer = null;
		channelInfo = null;
		robotInfo = null;
		sessionSetInfo = null;
		// Because welcomeFlag returns to false, isWelcomeFlag reports that no welcome has been
		// sent once the cache is reset.
		welcomeFlag = false;
	}

	public CustomerResponseDto getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerResponseDto customer) {
		this.customer = customer;
	}

	public SetLinkRespDto getSetLinkRespDto() {
		return setLinkRespDto;
	}

	public void setSetLinkRespDto(SetLinkRespDto setLinkRespDto) {
		this.setLinkRespDto = setLinkRespDto;
	}

	public RouteChannelResponseDto getChannelInfo() {
		return channelInfo;
	}

	public void setChannelInfo(RouteChannelResponseDto channelInfo) {
		this.channelInfo = channelInfo;
	}

	public SetRobotRespDto getRobotInfo() {
		return robotInfo;
	}

	public void setRobotInfo(SetRobotRespDto robotInfo) {
		this.robotInfo = robotInfo;
	}

	public SetSessionRespDto getSessionSetInfo() {
		return sessionSetInfo;
	}

	public void setSessionSetInfo(SetSessionRespDto sessionSetInfo) {
		this.sessionSetInfo = sessionSetInfo;
	}

	public CustomerSessionRespDto getCustomerSession() {
		return customerSession;
	}

	public void setCustomerSession(CustomerSessionRespDto customerSession) {
		this.customerSession = customerSession;
	}

	public boolean isWelcomeFlag() {
		return welcomeFlag;
	}

	public void setWelcomeFlag(boolean welcomeFlag) {
		this.welcomeFlag = welcomeFlag;
	}

}
