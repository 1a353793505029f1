/*
 * Holds the values a checkout display is built from, filled in one of two ways: with a PayType
 * plus bill and order numbers, or with plain strings for type text, order number, fee type, scene
 * and amount. Whatever the chosen constructor does not set stays null, so a reader must know which
 * constructor built the object before relying on a getter.
 */
package com.gallatix.bank.module.paycheckout.entity;

import java.io.Serializable;

public class CheckOutDisplayContant implements Serializable{

	/**
	 * Java serialization writes only the enum constant's name, so a code or label changed through
	 * PayType's setters does not travel with this object.
	 */
	private PayType type;
	private String billNo;
	private String orderNo;
	private String typeString;
	private String feeType;
	private String scene;
	private boolean needPay;
	private String money;
	
	public CheckOutDisplayContant(PayType type,String billNo,String orderNo) {
		super();
		this.type = type;
		this.billNo = billNo;
		this.orderNo = orderNo;
		// needPay defaults to true here; the other two constructors take it as an argument.
		this.needPay = true;
	}
	
	public CheckOutDisplayContant(PayType type,String billNo,String orderNo,boolean needPay) {
		super();
		this.type = type;
		this.billNo = billNo;
		this.orderNo = orderNo;
		this.needPay = needPay;
	}
	
	public CheckOutDisplayContant(String typeString,String orderNo,String feeType,String scene,String money,boolean needPay) {
		super();
		this.typeString = typeString;
		this.orderNo = orderNo;
		this.feeType = feeType;
		this.scene = scene;
		this.money = money;
		this.needPay = needPay;
	}
	
	

	public boolean isNeedPay() {
		return needPay;
	}

	public void setNeedPay(boolean needPay) {
		this.needPay = needPay;
	}

	public PayType getType() {
		return type;
	}

	public void setType(PayType type) {
		this.type = type;
	}

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getTypeString() {
		return typeString;
	}

	public void setTypeString(String typeString) {
		this.typeString = typeString;
	}

	public String getFeeType() {
		return feeType;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	public String getScene() {
		return scene;
	}

	public void setScene(String scene) {
		this.scene = scene;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	
}
