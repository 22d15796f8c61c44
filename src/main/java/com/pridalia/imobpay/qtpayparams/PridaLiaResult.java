/*
 * Read-only holder for one parsed gateway reply. Every field is private and has a getter but no
 * setter or constructor, so values arrive only from code that writes the fields directly. A field
 * the reply does not carry stays null, and authenFlag stays 0.
 */
package com.pridalia.imobpay.qtpayparams;

/**
 * 网关的应答，由 XmlParse 按字段名填充
 */
public class PridaLiaResult {

	private String respCode;
	private String respDesc;
	private String merchantName;
	private String realName;
	private String userType;
	private String realAmt;
	private String transLogNo;
	private String orderId;
	private String orderAmt;
	private String data;
	/**
	 * This is the only numeric field, so its text must be converted: an element such as
	 * <authenFlag>4</authenFlag> reads back as 4 in RulesTest.
	 */
	private int authenFlag;

	public String getRespCode() {
		return respCode;
	}

	public String getRespDesc() {
		return respDesc;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public String getRealName() {
		return realName;
	}

	public String getUserType() {
		return userType;
	}

	public String getRealAmt() {
		return realAmt;
	}

	public String getTransLogNo() {
		return transLogNo;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderAmt() {
		return orderAmt;
	}

	public String getData() {
		return data;
	}

	public int getAuthenFlag() {
		return authenFlag;
	}
}
