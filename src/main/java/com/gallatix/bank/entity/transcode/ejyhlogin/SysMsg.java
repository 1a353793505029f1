package com.gallatix.bank.entity.transcode.ejyhlogin;

import java.io.Serializable;

/**
 * 登录返回的系统公告
 */
public class SysMsg implements Serializable {
	private static final long serialVersionUID = 1L;

	private String noticeNewsDate;

	public String getNoticeNewsDate() {
		return noticeNewsDate;
	}

	public void setNoticeNewsDate(String noticeNewsDate) {
		this.noticeNewsDate = noticeNewsDate;
	}
}
