/*
 * Debug logging stays off until setLogdebug(true) sets one static flag for the whole process.
 * Toasts are shown whatever that flag is.
 */
package com.pridalia.imobpay.tools;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 日志与提示
 */
public class LOG {

	private static boolean logdebug = false;

	public static void setLogdebug(boolean debug) {
		logdebug = debug;
	}

	public static void showLog(String msg) {
		if (logdebug)
			Log.d("pridalia", msg);
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
