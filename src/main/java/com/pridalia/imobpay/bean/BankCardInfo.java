/*
 * Serializable bean holding a bank card's name.
 */
package com.pridalia.imobpay.bean;

import java.io.Serializable;

/**
 * 银行卡信息
 */
public class BankCardInfo implements Serializable {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
