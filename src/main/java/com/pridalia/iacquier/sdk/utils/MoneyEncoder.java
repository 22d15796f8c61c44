/*
 * Converts amounts between yuan text and twelve-digit zero-padded fen text; both methods return an
 * empty string on any failure.
 */
package com.pridalia.iacquier.sdk.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * 金额转换: 元 <-> 12位分
 */
public class MoneyEncoder {

	/**
	 * "12.5" -> "000000001250"
	 */
	public static String encodeToPost(String yuan) {
		try {
			// Rounds half up to whole fen: 12.345 becomes 1234.5 and then 1235. A null or
			// non-numeric input throws and is caught.
			long fen = new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
			return String.format(Locale.US, "%012d", fen);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * "000000001250" -> "￥12.50"
	 */
	public static String decodeFormat(String posted) {
		try {
			// Example: 000000001250 becomes 12.50; a negative value keeps its minus sign after the
			// ￥.
			BigDecimal yuan = new BigDecimal(posted.trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP);
			return "￥" + yuan.toPlainString();
		} catch (Exception e) {
			return "";
		}
	}
}
