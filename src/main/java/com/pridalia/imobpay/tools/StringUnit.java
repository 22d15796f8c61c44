/*
 * Masks sensitive text for display. All four masks call one helper that keeps a given head and
 * tail and stars the middle; lengthLimit truncates instead.
 */
package com.pridalia.imobpay.tools;

/**
 * 显示用的掩码。null 或过短的字符串原样返回
 */
public class StringUnit {

	/** 只显示最后一个字 */
	public static String realNameJiaMi(String name) {
		return mask(name, 0, 1);
	}

	/** 保留前 4 位与后 4 位 */
	public static String certPidJiaMi(String certPid) {
		return mask(certPid, 4, 4);
	}

	/** 保留前 6 位与后 4 位 */
	public static String cardJiaMi(String card) {
		return mask(card, 6, 4);
	}

	/** 保留前 3 位与后 4 位 */
	public static String phoneJiaMi(String phone) {
		return mask(phone, 3, 4);
	}

	/** 超过 n 个字时截取前 n 个字并加 "..." */
	public static String lengthLimit(int n, String str) {
		if (str == null || str.length() <= n)
			return str;
		return str.substring(0, n) + "...";
	}

	private static String mask(String str, int head, int tail) {
		// The test uses <=, so text exactly head+tail long comes back unmasked; for example, an
		// 8-character ID with 4+4 is returned as is.
		if (str == null || str.length() <= head + tail)
			return str;
		StringBuilder sb = new StringBuilder(str.substring(0, head));
		// One star goes in for each hidden character: an 11-digit phone number with 3+4 gets 4
		// stars.
		for (int i = head; i < str.length() - tail; i++) {
			sb.append('*');
		}
		return sb.append(str.substring(str.length() - tail)).toString();
	}
}
