/*
 * Base for a server response: it keeps the raw response text and leaves turning it into objects to
 * parseData in subclasses.
 */
package com.gallatix.bank.network.packet;

public abstract class InPacket extends AbsPacket {

	/**
	 * 单实例模式
	 */
	public static final int RETURN_SINGLE_MODEL = 1;
	/**
	 * 返回list模式
	 */
	public static final int RETURN_LIST_MODEL = 2;

	protected boolean mState;
	/**
	 * The error fields start as empty strings rather than null, so getErrorInfo and getErrorCode
	 * return "" until a subclass sets them.
	 */
	protected String mErrorInfo = "";
	protected String mErrorCode = "";
	protected String mResultData;
	protected String mResponseContent;

	public String getmResponseContent() {
		return mResponseContent;
	}

	public InPacket(String responseContent) {
		super();
		this.mResponseContent = responseContent;
	}

	public abstract Object parseData();

	public String getErrorInfo() {
		return mErrorInfo;
	}

	public String getErrorCode() {
		return mErrorCode;
	}

}
