/*
 * Checked exception holding an error code and an error message. The message is also passed to
 * super, so getMessage returns the same text.
 */
package com.gallatix.bank.framework.exception;

/**
 * 交易出错时交给界面的异常：错误码与错误信息
 */
public class BaseException extends Exception {
	private static final long serialVersionUID = 1L;

	private final String errorCode;
	private final String errorMessage;

	public BaseException(String errorCode, String errorMessage) {
		super(errorMessage);
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
