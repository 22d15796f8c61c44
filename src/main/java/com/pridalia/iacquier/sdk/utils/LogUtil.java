/*
 * Writes info logs under the tag iacquier, switched on and off by a static flag that starts true.
 */
package com.pridalia.iacquier.sdk.utils;

import android.util.Log;

/**
 * SDK 日志
 */
public class LogUtil {

	private static final String TAG = "iacquier";

	private static boolean logdebug = true;

	/**
	 * Affects every later printInfo call in the process.
	 */
	public static void setLogdebug(boolean debug) {
		logdebug = debug;
	}

	public static void printInfo(String msg) {
		if (logdebug) {
			Log.i(TAG, msg);
		}
	}
}
