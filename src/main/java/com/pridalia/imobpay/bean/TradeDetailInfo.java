/*
 * Serializable trade record with nineteen text fields covering merchant, transaction name,
 * accounts, local date and time, amounts, fee, pay type, order and log numbers, mobile number,
 * branch, signature picture, status and terminal id. XmlParse.getXmlList can fill it by
 * reflection, matching element and attribute names to these field names exactly; a name with no
 * matching field is skipped.
 */
package com.pridalia.imobpay.bean;

import java.io.Serializable;

/**
 * 交易明细，各字段的值为 "标签|值"
 */
public class TradeDetailInfo implements Serializable {

	/**
	 * Every field is a String, so setField stores each value as it arrives, without parsing or
	 * splitting.
	 */
	private String merchantId;
	private String transName;
	private String account;
	private String account2;
	/**
	 * Date and time are kept as plain text; no format is checked here.
	 */
	private String localDate;
	private String localTime;
	private String amount;
	private String fee;
	private String payType;
	private String orderId;
	private String mobileno;
	/**
	 * The field name must stay spelled exactly as the XML name it is filled from.
	 */
	private String deawstatus;
	private String bizAmount;
	private String branchId;
	private String branchName;
	private String localLogNo;
	private String signPic;
	private String status;
	private String termId;

	/**
	 * A getter returns null for any field the response did not contain.
	 */
	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getTransName() {
		return transName;
	}

	public void setTransName(String transName) {
		this.transName = transName;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getAccount2() {
		return account2;
	}

	public void setAccount2(String account2) {
		this.account2 = account2;
	}

	public String getLocalDate() {
		return localDate;
	}

	public void setLocalDate(String localDate) {
		this.localDate = localDate;
	}

	public String getLocalTime() {
		return localTime;
	}

	public void setLocalTime(String localTime) {
		this.localTime = localTime;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getMobileno() {
		return mobileno;
	}

	public void setMobileno(String mobileno) {
		this.mobileno = mobileno;
	}

	public String getDeawstatus() {
		return deawstatus;
	}

	public void setDeawstatus(String deawstatus) {
		this.deawstatus = deawstatus;
	}

	public String getBizAmount() {
		return bizAmount;
	}

	public void setBizAmount(String bizAmount) {
		this.bizAmount = bizAmount;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getLocalLogNo() {
		return localLogNo;
	}

	public void setLocalLogNo(String localLogNo) {
		this.localLogNo = localLogNo;
	}

	public String getSignPic() {
		return signPic;
	}

	public void setSignPic(String signPic) {
		this.signPic = signPic;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Setters store the value as given, without trimming or checks.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getTermId() {
		return termId;
	}

	public void setTermId(String termId) {
		this.termId = termId;
	}
}
