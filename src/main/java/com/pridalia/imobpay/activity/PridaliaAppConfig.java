/*
 * Gives the gateway base URL, read from the pridalia.host system property on every call.
 */
package com.pridalia.imobpay.activity;

/**
 * 网关地址：取自系统属性 pridalia.host，默认是本机的网关替身
 */
public class PridaliaAppConfig {

	public static String gethost() {
		return System.getProperty("pridalia.host", "http://127.0.0.1:8086/");
	}
}
