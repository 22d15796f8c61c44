/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent, written from its callers in this project.
 * An analytics service is not rebuilt here: the calls record nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
