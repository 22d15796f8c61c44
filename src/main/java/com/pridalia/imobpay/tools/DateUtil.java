/*
 * Converts between the compact 14-digit timestamp and a readable display form. Each call builds
 * its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.pridalia.imobpay.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期转换
 */
public class DateUtil {

	/** 解析 yyyyMMddHHmmss，无法解析时为 null */
	public static Date StrToDate(String str) {
		try {
			return new SimpleDateFormat("yyyyMMddHHmmss").parse(str);
		} catch (Exception e) {
			// This also covers null input, since parse throws on null.
			return null;
		}
	}

	/** 格式化为 yyyy-MM-dd HH:mm:ss，null 时为 "" */
	public static String DateToString(Date date) {
		if (date == null)
			return "";
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}
