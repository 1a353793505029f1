/*
 * Request body for withDrawList: a fixed function name, plus a login ID, a query time and paging
 * values set by the caller.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawlist;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketwithDrawListEntity extends Requestbody {
	private final String functionName = "withDrawList";
	private String loginID;
	private String queryTime;
	/**
	 * Paging values are strings, so page 2 with 10 rows is set as "2" and "10". No range or number
	 * check is made here, and unset values stay null.
	 */
	private String pageNumber;
	private String pageSize;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getQueryTime() {
		return queryTime;
	}

	public void setQueryTime(String queryTime) {
		this.queryTime = queryTime;
	}

	public String getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
}
