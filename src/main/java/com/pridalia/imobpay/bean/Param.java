/*
 * Name and value pair used both for XML request fields and for detail list rows; the name is fixed
 * once built, and the value can change.
 */
package com.pridalia.imobpay.bean;

/**
 * 报文中的一个字段：名称与取值
 */
public class Param {

	private String name;
	private String value;

	/**
	 * The value stays null, which XmlParse writes as empty text.
	 */
	public Param(String name) {
		this.name = name;
	}

	public Param(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
