// Stand-in for the Itron reader SDK's logger: written from its callers in this project.
package com.itron.android.lib;

import android.util.Log;

/**
 * 按类名打日志
 */
public class Logger {

	private String tag;

	private Logger(String tag) {
		this.tag = tag;
	}

	public static Logger getInstance(Class<?> cls) {
		return new Logger(cls.getSimpleName());
	}

	public void info(String msg) {
		Log.i(tag, msg);
	}
}
