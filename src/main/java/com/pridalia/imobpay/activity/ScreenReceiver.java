/*
 * Broadcast receiver whose onReceive ignores every broadcast it gets.
 */
package com.pridalia.imobpay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 屏幕状态广播（BaseActivity 只持有该类型的字段，未注册）
 */
public class ScreenReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
