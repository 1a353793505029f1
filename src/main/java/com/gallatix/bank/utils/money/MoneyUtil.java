/*
 * Converts amounts between the integer-cent values used in requests and two-decimal display
 * values, and strips or extracts parts of amount strings. Each scale change truncates with
 * ROUND_DOWN instead of rounding. toShow and toRequest turn null or unparsable input into zero
 * instead of throwing.
 */
package com.gallatix.bank.utils.money;

import java.math.BigDecimal;

/**
 * 金额一般规则处理工具类
 *
 */
public class MoneyUtil {
	
	public static String COLON = "：";

	/**
	 * 交易转化 为前台显示
	 */
	public static BigDecimal toShow(BigDecimal t) {
		// Truncates to two places before dividing: 12345 becomes "12345.00" and then 123.45, and
		// 1.239 becomes "1.23" and then 0.01.
		if(t != null)
			return toShow(t.setScale(2, BigDecimal.ROUND_DOWN).toString());
		return toShow("0.00");
	}

	public static BigDecimal toShow(String t) {
		try {
			if (t == null)
				t = "0.00";
			// Dividing by 100 always terminates, so no ArithmeticException can occur here; "12345"
			// gives 123.45.
			return new BigDecimal(t).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when the text does not parse, such as "abc", and gives 0.00.
		return new BigDecimal(0).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN);
	}

	/**
	 * 前台数字转化为交易需求
	 */
	public static BigDecimal toRequest(BigDecimal t) {
		if(t != null)
			return toRequest(t.toString());
		return toRequest("0");
	}

	public static BigDecimal toRequest(String t) {
		try {
			if (t == null)
				t = "0";
			// Fractions of a cent are cut off, as toShow does: "1.239" gives 123.
			return new BigDecimal(t).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_DOWN);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new BigDecimal(0).multiply(new BigDecimal(100)).setScale(0);
	}

	/**
	 * 交易与服务费率转化
	 */
	public static BigDecimal toGetAftTaxMoney(BigDecimal t, BigDecimal f) {
		// Multiplies, divides by 100 and truncates: t 200 with f 0.6 gives 1.20. A null t gives
		// 0.00, but f must be non-null.
		if (t != null)
			return t.multiply(f).divide(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_DOWN);
		return new BigDecimal(0).setScale(2, BigDecimal.ROUND_DOWN);
	}

	/**
	 * 根据带中文冒号的字符串，获取金额数
	 * @param str
	 * @return
	 */
	public static String GetMoneyNumFromStrAfterColon(String str){
		if(str == null)
			return "0.0";
		// With no full-width colon, indexOf gives -1, so the whole string comes back. "x：12.00"
		// gives "12.00".
		return str.substring((str.indexOf(COLON) + 1), str.length());
	}

	/**
	 * 前台接口传递 明细或金额展示参数金额  带. 带小数点
	 * @param money
	 * @return
	 */
	public static String showMoneyWithPoint(String money){

		String pointStr = MoneyUtil.toShow(money).toString();
		return pointStr;
	}

	/**
	 * 从服务端获取到的money 分
	 * 转化成 不带. 分
	 * @param money
	 * @return
	 */
	public static String getMoneyByDelPoint(String money){
		//元
		if(money == null )
			return money;
		// Only the first point is removed and the digits are joined as they are: "12.50" gives
		// "1250", but "12.5" gives "125".
		if(!money.contains("."))
			return money;
		int point = money.indexOf(".");
		if(point!=-1){
			String integerPart = money.substring(0, point);
			String fractionPart = money.substring(point+1, money.length());
			money = integerPart+fractionPart;
		}
		return money;
	}

	/**
	 * 去掉 . 又去掉结尾
	 * @param money
	 * @return
	 */
	public static String cutPointAndEnd(String money){
		//元
		if(money == null )
			return money;
		if(!money.contains("."))
			return money;


		int point = money.indexOf(".");

		// Keeps everything before the first point, so "12.99" gives "12" with no rounding.
		if(point!=-1){
			String integerPart = money.substring(0, point);
			money = integerPart;
		}
		return money;
	}

	/**
	 * 将用户输入的金额数也保留2位小数
	 * @param amount
	 * @return
	 */
	public static String getString2pointByDouble(Double amount){
		// valueOf uses the double's shortest decimal form, so 2.675 stays 2.675 and truncates to
		// "2.67". A null amount fails on unboxing.
		BigDecimal b  = BigDecimal.valueOf(amount);
		String str = b.setScale(2, BigDecimal.ROUND_DOWN).toString();
		return str;
	}

	// 相乘后转化为交易需求的金额
	public static String mul(double v1, double v2) {
		// Going through Double.toString keeps 1.1 as exactly 1.1 instead of its binary expansion.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// The product goes back through double before toRequest: 1.1 and 3 give 3.3, then "330".
		double x = b1.multiply(b2).doubleValue();
		return MoneyUtil.toRequest(String.valueOf(x)).toString();
	}
}
