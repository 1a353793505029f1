/*
 * Pairs each constant with a code string and a display label. Most labels come from
 * ValueUtil.getString on app string resources, and a few are literal text. Codes are not unique
 * across constants, so a code alone cannot always name one constant.
 */
package com.gallatix.bank.module.paycheckout.entity;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.ValueUtil;

public enum PayType{
	/**
	 * "10" is also the code of BillBoPayment and MoneyRMB; scanning values() for "10" meets Pay
	 * first, because values() keeps declaration order.
	 */
	Pay("10", ValueUtil.getString(R.string.string_PayType_Pay)), 
	PayQuickNoCard("90102", ValueUtil.getString(R.string.string_PayQuickNoCard)),
	PayNoCard("90103", ValueUtil.getString(R.string.string_PayNoCard)),
	PayNew("10301", ValueUtil.getString(R.string.string_PayType_PayNew)),
	PayFast("10302", ValueUtil.getString(R.string.string_PayType_FAST)),
	PayZeroCommission("60170", ValueUtil.getString(R.string.string_PayType_ZeroCommission)),
	PayByUser("10101", ValueUtil.getString(R.string.string_PayType_PayByUser)), 

	PayByCard("10200", ValueUtil.getString(R.string.string_PayType_PayByCard)), 
	PayByCardT1("1020031", ValueUtil.getString(R.string.string_PayType_PayByCardT1)), 
	PayByCardT2("1020032", ValueUtil.getString(R.string.string_PayType_PayByCardT2)),
	/**
	 * These labels are fixed literals and do not go through resource lookup.
	 */
	PayWeiXin("10601","微信"),
	PayZhiFuBao("10501","支付宝"),
	PayYinLian("10701","银行卡"),
	
	Gatthering("50", ValueUtil.getString(R.string.string_PayType_Gatthering)),
	GattheringT1("50101", ValueUtil.getString(R.string.string_PayType_GattheringT1)), 
	GattheringT2("50201", ValueUtil.getString(R.string.string_PayType_GattheringT2)),
	
	Consume("60", ValueUtil.getString(R.string.string_PayType_Consume)),
	ConsumeT1("60101", ValueUtil.getString(R.string.string_PayType_ConsumeT1)), 
	ConsumeT2("60201", ValueUtil.getString(R.string.string_PayType_ConsumeT2)),
	ConsumeT3("60301", ValueUtil.getString(R.string.string_PayType_ConsumeT3)), 
	VPayAuth("1101", ValueUtil.getString(R.string.string_PayType_VPayAuth)), 
	VPayIn("1102", ValueUtil.getString(R.string.string_PayType_VPayIn)),
	/**
	 * 代代付
	 * **/
	DDF16("60401", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf16)),
	/**
	 * Shares "60201" with ConsumeT2, so compare constants rather than codes to tell them apart.
	 */
	DDF17("60201", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf17)),
	DDF18("60120", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf18)),
	/**
	 * Shares "60401" with DDF16.
	 */
	DDF20("60401", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf20)),
	DDF21("60503", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf21)),
	DDF22("60502", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf22)),
	DDF23("60501", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf23)),
	
	DDF24("60801", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf24)),
	DDF25("60901", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf25)),
	
	DDF26("60110", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf26)),
	DDF27("60701", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf27)),
	
	DDF29("60130", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf29)),
	DDF30("60140", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf30)),
	
	DDF32("60160", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf32)),
	DDF33("60150", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf33)),
	
	DDFJZSK("8002", "集中收款"),
	// 入账方式
	PayBalance("01", ValueUtil.getString(R.string.string_PayType_PayBalance)), 
	payPOS("02", ValueUtil.getString(R.string.string_PayType_payPOS)), 
	payShortcut("03", ValueUtil.getString(R.string.string_PayType_payShortcut)), 
	payEBank("04", ValueUtil.getString(R.string.string_PayType_payEBank)), 

	BillBoPayment("10", ValueUtil.getString(R.string.string_PayType_BillBoPayment)),
	BillFail("20", ValueUtil.getString(R.string.string_PayType_BillFail)), 
	BillSuccess("30", ValueUtil.getString(R.string.string_PayType_BillSuccess)),
	BillHaveGone("40", ValueUtil.getString(R.string.string_PayType_BillHaveGone)),
	
	MoneyRMB("10", ValueUtil.getString(R.string.string_PayType_MoneyRMB)),
	
	CheckoutTypePay("1", ValueUtil.getString(R.string.string_PayType_CheckoutTypePay)),
	CheckoutTypeGet("2", ValueUtil.getString(R.string.string_PayType_CheckoutTypeGet));

	/**
	 * The label is resolved once per constant when the enum class is first initialized. After
	 * that, it only changes through setContent, not through later changes to what
	 * ValueUtil.getString returns.
	 */
	private String content;
	private String code;

	/**
	 * Each constant passes its code first and its label second.
	 */
	private PayType(String code, String content) {
		this.code = code;
		this.content = content;
	}

	public String getContent() {
		return content;
	}
	/**
	 * Each constant is one instance shared by the whole process, so this changes the label
	 * everywhere that constant is used.
	 */
	public void setContent(String content) {
		this.content = content;
	}

	public String getCode() {
		return code;
	}
	/**
	 * As with setContent, this changes the code of the shared constant, and any later code
	 * comparison sees the new value.
	 */
	public void setCode(String code) {
		this.code = code;
	}

}
