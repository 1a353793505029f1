/*
 * Holds the data for one payment result screen: a PayResultActivity.PayResult outcome, a title,
 * msg1 and msg2, plus optional bt and transType strings. Instances come from the three
 * constructors or from the getSuccess, getFail and getPro factories, which fix the outcome. Every
 * field is a String or an enum value, so the whole object can be serialized.
 */
package com.gallatix.bank.module.pay.entity;

import com.gallatix.bank.module.pay.PayResultActivity;

import java.io.Serializable;

public class ResultView implements Serializable {
	private PayResultActivity.PayResult type;
	private String title;
	private String msg1;
	private String msg2;
	private String bt;
	/**
	 * No constructor sets this, so it stays null until setTransType is called.
	 */
	private String transType;

	public ResultView(PayResultActivity.PayResult type, String title) {
		super();
		this.type = type;
		this.title = title;
	}

	public ResultView(PayResultActivity.PayResult type, String title, String msg1, String msg2) {
		super();
		this.type = type;
		this.title = title;
		this.msg1 = msg1;
		this.msg2 = msg2;
	}

	/**
	 * This is the only constructor that fills bt; the other two leave it null.
	 */
	public ResultView(PayResultActivity.PayResult type, String title, String msg1, String msg2, String bt) {
		super();
		this.type = type;
		this.title = title;
		this.msg1 = msg1;
		this.msg2 = msg2;
		this.bt = bt;
	}

	/**
	 * The three factories differ only in the outcome they fix (SUCESS, FAIL or HAVEPROBLEM), and
	 * none of them sets bt or transType.
	 */
	public static ResultView getSuccess(String title, String msg1, String msg2) {
		return new ResultView(PayResultActivity.PayResult.SUCESS, title, msg1, msg2);
	}

	public static ResultView getFail(String title, String msg1, String msg2) {
		return new ResultView(PayResultActivity.PayResult.FAIL, title, msg1, msg2);
	}

	public static ResultView getPro(String title, String msg1, String msg2) {
		return new ResultView(PayResultActivity.PayResult.HAVEPROBLEM, title, msg1, msg2);
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getBt() {
		return bt;
	}

	public void setBt(String bt) {
		this.bt = bt;
	}

	public PayResultActivity.PayResult getType() {
		return type;
	}

	public void setType(PayResultActivity.PayResult type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMsg1() {
		return msg1;
	}

	public void setMsg1(String msg1) {
		this.msg1 = msg1;
	}

	public String getMsg2() {
		return msg2;
	}

	public void setMsg2(String msg2) {
		this.msg2 = msg2;
	}
}
