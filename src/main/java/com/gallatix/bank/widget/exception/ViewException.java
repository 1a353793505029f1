/*
 * Unchecked exception for view-layer errors that carries only a message.
 */
package com.gallatix.bank.widget.exception;

/**
 * 界面层异常类
 * 
 */
public class ViewException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ViewException(String msg) {
		super(msg);
	}
}
