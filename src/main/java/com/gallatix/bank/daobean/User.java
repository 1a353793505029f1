/*
 * Bean for a locally stored notice record. id is a boxed Long and can be null, while time and the
 * read flag are primitives that default to 0 and false when the no-argument constructor is used.
 */
package com.gallatix.bank.daobean;

/**
 * 本地保存的公告：公告号、所属用户、时间与是否已读（表 USER）
 */
public class User {
	private Long id;
	private String noticeId;
	private String loginId;
	private long time;
	private boolean isRead;

	public User() {
	}

	public User(Long id, String noticeId, String loginId, long time, boolean isRead) {
		this.id = id;
		this.noticeId = noticeId;
		this.loginId = loginId;
		this.time = time;
		this.isRead = isRead;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean getIsRead() {
		return isRead;
	}

	public void setIsRead(boolean isRead) {
		this.isRead = isRead;
	}
}
