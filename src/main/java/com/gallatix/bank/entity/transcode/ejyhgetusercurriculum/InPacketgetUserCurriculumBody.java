/*
 * Holds four strings for one curriculum result, an error message, an id, a link and a flag, each
 * with a plain getter and setter and each null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhgetusercurriculum;

/**
 * 获取用户的课程信息
 */
public class InPacketgetUserCurriculumBody {
	/**
	 *错误信息描述  
	 */
	private String errMsg;
	/**
	 * 课程id
	 */
	private String fid;
	/**
	 * 课程链接
	 */
	private String curriculumUrl;
	/**
	 *领取彩贝课程  0  未领取   1  已领取 
	 */
	private String isActiveFirst;

	public String getCurriculumUrl() {
		return curriculumUrl;
	}

	public void setCurriculumUrl(String curriculumUrl) {
		this.curriculumUrl = curriculumUrl;
	}

	/**
	 * isActiveFirst is a String, so callers compare text values such as "0" and "1" rather than a
	 * boolean.
	 */
	public String getIsActiveFirst() {
		return isActiveFirst;
	}

	public void setIsActiveFirst(String isActiveFirst) {
		this.isActiveFirst = isActiveFirst;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}
}
