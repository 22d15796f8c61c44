/*
 * Null-safe blank check for strings.
 */
package com.pridalia.iacquier.sdk.utils;

public class StringUtils {

	/**
	 * null, 空串或全是空白
	 */
	public static boolean isBlank(String s) {
		// Null is checked first, so trim is never called on null.
		return s == null || s.trim().length() == 0;
	}
}
