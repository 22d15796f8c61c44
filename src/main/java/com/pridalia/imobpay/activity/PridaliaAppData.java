/*
 * Lazy singleton holding the session of the running process: login flag, token, phone numbers,
 * customer identity, authentication flag, user type, tag text and a shared list of public
 * attributes. The fields are plain and unsynchronized; only creation of the instance is
 * synchronized.
 */
package com.pridalia.imobpay.activity;

import android.content.Context;

import com.pridalia.imobpay.bean.Param;

import java.util.ArrayList;

/**
 * 运行中应用的会话数据，每个进程一份，只保存在内存中
 */
public class PridaliaAppData {

	private static PridaliaAppData instance;

	/**
	 * The getter returns this list itself, so callers fill and change the shared list directly.
	 */
	private ArrayList<Param> pridaliaPublicAttributeList = new ArrayList<Param>();
	private boolean login = false;
	/**
	 * token, phone and mobileNo start empty and have getters only, so nothing shown here changes
	 * them.
	 */
	private String token = "";
	private String phone = "";
	private String mobileNo = "";
	private String customerId = "";
	private String realName = "";
	private String customerName = "";
	/**
	 * Stays 0 until set.
	 */
	private int authenFlag;
	private String userType = "";
	private String tagDesc = "";

	private PridaliaAppData() {
	}

	/**
	 * The context is not used; any context, or null, gives the same instance.
	 */
	public static synchronized PridaliaAppData getInstance(Context context) {
		if (instance == null)
			instance = new PridaliaAppData();
		return instance;
	}

	public ArrayList<Param> getPridaliaPublicAttributeList() {
		return pridaliaPublicAttributeList;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	public String getToken() {
		return token;
	}

	public String getPhone() {
		return phone;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setAuthenFlag(int authenFlag) {
		this.authenFlag = authenFlag;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setTagDesc(String tagDesc) {
		this.tagDesc = tagDesc;
	}
}
