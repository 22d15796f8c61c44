/*
 * Serializable order bean: an int id plus merchant and product ids, amounts, description, remark,
 * type, second account, serial number and order id as strings. XmlParse.getXmlList can fill it
 * from a response by matching element or attribute names to these field names.
 */
package com.pridalia.imobpay.bean;

import java.io.Serializable;

/**
 * 订单信息
 */
public class OrderInfo implements Serializable {

	/**
	 * id is the only int field; XmlParse parses it from text and leaves it 0 when the value is
	 * blank.
	 */
	private int id;
	private String merchantId;
	private String productId;
	/**
	 * Amounts are held as text, with no format checked here.
	 */
	private String orderAmt;
	private String orderDesc;
	private String orderRemark;
	private String ordertype;
	private String account2;
	private String realAmt;
	/**
	 * Field names must match the XML names exactly, including case, for XmlParse to set them, so
	 * renaming a field stops it from being filled.
	 */
	private String transLogNo;
	private String orderId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
	}

	public String getOrderDesc() {
		return orderDesc;
	}

	public void setOrderDesc(String orderDesc) {
		this.orderDesc = orderDesc;
	}

	public String getOrderRemark() {
		return orderRemark;
	}

	public void setOrderRemark(String orderRemark) {
		this.orderRemark = orderRemark;
	}

	public String getOrdertype() {
		return ordertype;
	}

	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}

	public String getAccount2() {
		return account2;
	}

	public void setAccount2(String account2) {
		this.account2 = account2;
	}

	public String getRealAmt() {
		return realAmt;
	}

	public void setRealAmt(String realAmt) {
		this.realAmt = realAmt;
	}

	public String getTransLogNo() {
		return transLogNo;
	}

	public void setTransLogNo(String transLogNo) {
		this.transLogNo = transLogNo;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
