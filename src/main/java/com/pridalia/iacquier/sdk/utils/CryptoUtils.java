/*
 * Process-wide singleton that hands out a six-digit transaction serial number and gives the
 * current local date and time as yyyyMMdd and HHmmss strings.
 */
package com.pridalia.iacquier.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 交易流水号与交易日期时间
 */
public class CryptoUtils {

	private static CryptoUtils instance;

	// 当前流水号, 0 表示还未取过
	private long transLogNo = 0;
	// false 时流水号保持不变
	private boolean transLogUpdate = true;

	private CryptoUtils() {
	}

	public static synchronized CryptoUtils getInstance() {
		if (instance == null) {
			instance = new CryptoUtils();
		}
		return instance;
	}

	/**
	 * 取流水号(6位), 每次取后加1, 999999 之后为 000001
	 */
	public synchronized String getTransLogNo() {
		if (transLogUpdate) {
			// Example: 5 becomes 6 and is returned as 000006; 999999 or more wraps to 1. With
			// updating off the stored number is returned unchanged, so a fresh instance gives
			// 000000.
			transLogNo = transLogNo >= 999999 ? 1 : transLogNo + 1;
		}
		return String.format(Locale.US, "%06d", transLogNo);
	}

	/**
	 * 设置当前流水号, 下次取到的是它的下一个
	 */
	public synchronized void setTransLogNo(long no) {
		// There is no range check; with updating on, any value of 999999 or more makes the next
		// call return 000001.
		transLogNo = no;
	}

	public synchronized void setTransLogUpdate(boolean update) {
		transLogUpdate = update;
	}

	/**
	 * A new SimpleDateFormat is made on every call, because that class is not thread-safe and
	 * these methods are not synchronized.
	 */
	public String getTransDate() {
		return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
	}

	public String getTransTime() {
		return new SimpleDateFormat("HHmmss", Locale.US).format(new Date());
	}
}
